/*
 * Shows an image ad element in an ImageView. The placeholder from the params, if it converts to a
 * bitmap, is set at construction. load reports the element as loaded at once and then asks the
 * repository for the source image. ImageLoadCallback swaps the result into the same view. The view
 * exists from construction, so getView works before load.
 */
package io.bidmachine.rendering.internal.adform.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import io.bidmachine.rendering.internal.BitmapLoader;
import io.bidmachine.rendering.internal.adform.AdElement;
import io.bidmachine.rendering.internal.adform.AdElementListener;
import io.bidmachine.rendering.internal.event.EventTracker;
import io.bidmachine.rendering.internal.repository.Repository;
import io.bidmachine.rendering.model.AdElementParams;
import io.bidmachine.rendering.model.MediaSource;

public class ImageAdElement extends AdElement {

    /**
     * Package-visible so ImageLoadCallback can set the loaded bitmap on it.
     */
    final ImageView imageView;

    public ImageAdElement(@NonNull Context context,
                          @NonNull Repository repository,
                          @NonNull AdElementParams adElementParams,
                          @NonNull AdElementListener adElementListener,
                          @NonNull EventTracker eventTracker) {
        super(context, repository, adElementParams, adElementListener, eventTracker);

        imageView = new ImageView(context);

        // If the placeholder gives no bitmap (null), the view stays empty until the real image
        // arrives.
        Bitmap placeholderBitmap = BitmapLoader.toBitmap(adElementParams.getPlaceholder());
        if (placeholderBitmap != null) {
            imageView.setImageBitmap(placeholderBitmap);
        }
    }

    @Override
    public void load() {
        // Success is reported before any fetch, so an empty source or a failed download never
        // fails the element; it keeps the placeholder instead.
        getListener().onAdElementLoaded(this);

        String url = getParams().getSource();
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The image is requested as a PRELOAD media source, and the result goes to
        // ImageLoadCallback.
        getRepository().loadBitmap(getContext(), new MediaSource(url, MediaSource.DeliveryType.PRELOAD), new ImageLoadCallback(this));
    }

    @NonNull
    @Override
    public View getView() {
        return imageView;
    }

}
