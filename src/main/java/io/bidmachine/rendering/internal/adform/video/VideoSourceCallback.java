/*
 * Receives the repository's video result for a VideoAdElement. On success the Uri is posted to the
 * UI thread, set as the player's source, and the player is prepared. Repository errors and
 * throwables from setting up the source are reported as load failures through the element.
 */
package io.bidmachine.rendering.internal.adform.video;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.rendering.internal.Logger2;
import io.bidmachine.rendering.internal.repository.RepositoryCallback;
import io.bidmachine.rendering.model.Error;
import io.bidmachine.rendering.utils.UiUtils;

public final class VideoSourceCallback implements RepositoryCallback {

    final VideoAdElement adElement;

    public VideoSourceCallback(@NonNull VideoAdElement adElement) {
        this.adElement = adElement;
    }

    @Override
    public void onSuccess(@Nullable Object data) {
        // The success data is cast to Uri.
        postSource((Uri) data);
    }

    @Override
    public void onError(@NonNull Error error) {
        adElement.notifyError(error);
    }

    public void postSource(@NonNull Uri uri) {
        UiUtils.onUiThread(() -> prepareSource(uri));
    }

    private void prepareSource(@NonNull Uri uri) {
        try {
            // With no player (not yet created, creation failed, or released) the source is dropped
            // silently.
            if (null != adElement.player) {
                adElement.player.setSource(uri);
                adElement.player.prepare();
            }
        } catch (Throwable e) {
            Logger2.log(e);
            adElement.notifyError(Error.create(e));
        }
    }

}
