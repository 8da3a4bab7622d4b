/*
 * Takes the repository's result for an ImageAdElement and puts the loaded bitmap into its
 * ImageView. Errors are dropped, so the placeholder stays visible.
 */
package io.bidmachine.rendering.internal.adform.image;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.rendering.internal.repository.RepositoryCallback;
import io.bidmachine.rendering.model.Error;

public final class ImageLoadCallback implements RepositoryCallback {

    final ImageAdElement adElement;

    public ImageLoadCallback(@NonNull ImageAdElement adElement) {
        this.adElement = adElement;
    }

    @Override
    public void onSuccess(@Nullable Object data) {
        // The success data is cast to Bitmap, so anything else would throw ClassCastException
        // here.
        showBitmap((Bitmap) data);
    }

    @Override
    public void onError(@NonNull Error error) {
        // Loading errors are ignored.
    }

    public void showBitmap(@NonNull Bitmap bitmap) {
        adElement.imageView.setImageBitmap(bitmap);
    }

}
