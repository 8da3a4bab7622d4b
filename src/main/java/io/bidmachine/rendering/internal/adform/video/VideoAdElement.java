/*
 * Plays a video ad element through a VideoPlayer and reports its lifecycle to an optional
 * VideoMeasurer. load checks the source URL, posts player creation to the UI thread, and asks the
 * repository for the video. VideoSourceCallback then sets the source and prepares the player, and
 * a VideoPlayerCallback is the player's listener. Player calls run on the UI thread and check the
 * player for null, since it may not exist yet or may be released. Loading failures go to
 * onAdElementLoadFailed, playback failures to onAdElementFailed.
 */
package io.bidmachine.rendering.internal.adform.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.rendering.internal.Logger2;
import io.bidmachine.rendering.internal.VideoEventListener;
import io.bidmachine.rendering.internal.adform.AdElement;
import io.bidmachine.rendering.internal.adform.AdElementListener;
import io.bidmachine.rendering.internal.adform.video.player.VideoPlayer;
import io.bidmachine.rendering.internal.adform.video.player.VideoPlayerFactory;
import io.bidmachine.rendering.internal.event.EventTracker;
import io.bidmachine.rendering.internal.repository.Repository;
import io.bidmachine.rendering.measurer.VideoMeasurer;
import io.bidmachine.rendering.model.AdElementParams;
import io.bidmachine.rendering.model.Error;
import io.bidmachine.rendering.model.MediaSource;
import io.bidmachine.rendering.utils.UiUtils;

public class VideoAdElement extends AdElement implements VideoEventListener {

    /**
     * Null until createPlayer succeeds on the UI thread, and null again after releasePlayer. It is
     * package-visible so VideoSourceCallback can reach it.
     */
    VideoPlayer player;

    /**
     * May be null; every use checks it first.
     */
    final VideoMeasurer measurer;

    public VideoAdElement(@NonNull Context context,
                          @NonNull Repository repository,
                          @NonNull AdElementParams adElementParams,
                          @NonNull AdElementListener adElementListener,
                          @NonNull EventTracker eventTracker,
                          @Nullable VideoMeasurer videoMeasurer) {
        super(context, repository, adElementParams, adElementListener, eventTracker);
        this.measurer = videoMeasurer;
    }

    @Override
    public void load() {
        String url = getParams().getSource();
        // A null or empty source fails the load before any player is created or request made.
        if (TextUtils.isEmpty(url)) {
            notifyError(new Error("Source is null or empty"));
            return;
        }
        MediaSource mediaSource = MediaSource.fromUrl(url);
        // Streamed sources use the "exo" player. Any other source uses the "player" custom param,
        // which may be null and is passed to the factory as is.
        String playerType = mediaSource.getDeliveryType() == MediaSource.DeliveryType.STREAM ?
                "exo" : getParams().getCustomParam("player");
        // Creation is posted, while the video request below starts at once. prepareSource
        // therefore checks for a player before using it.
        UiUtils.onUiThread(() -> createPlayer(playerType));
        getRepository().loadVideo(getContext(), mediaSource, new VideoSourceCallback(this));
    }

    @Override
    public void attachToContainer(@Nullable ViewGroup container) {
        UiUtils.onUiThread(() -> notifyViewAdded(container));
    }

    @Override
    public void show() {
        startAd();
    }

    /**
     * Load-time failure, used for a bad source, player creation errors and video source errors.
     */
    void notifyError(@NonNull Error error) {
        if (measurer != null) {
            measurer.onError(error);
        }
        getListener().onAdElementLoadFailed(this, error);
    }

    private void createPlayer(@Nullable String type) {
        // Any throwable from the factory, setListener or the measurer becomes a load error instead
        // of escaping on the UI thread.
        try {
            player = VideoPlayerFactory.create(getContext(), type);
            player.setListener(new VideoPlayerCallback(this));
            if (null != measurer) {
                measurer.onViewCreated(player.getView());
            }
        } catch (Throwable throwable) {
            Logger2.log(throwable);
            notifyError(Error.create(throwable));
        }
    }

    private void notifyViewAdded(@Nullable ViewGroup container) {
        if (measurer != null && player != null) {
            measurer.onViewAddedToContainer(player.getView(), container);
        }
    }

    /**
     * Failure during playback, reported as an element failure rather than a load failure.
     */
    void notifyAdError(@NonNull Error error) {
        if (measurer != null) {
            measurer.onError(error);
        }
        getListener().onAdElementFailed(this, error);
    }


    @Override
    public void onStart() {
        // onStart maps to play and startAd to player.startAd. Like the other posted actions, both
        // do nothing when there is no player.
        UiUtils.onUiThread(this::startPlayer);
    }

    @Override
    public void onStop() {
        UiUtils.onUiThread(this::pausePlayer);
    }

    @Override
    public void startAd() {
        UiUtils.onUiThread(this::resumePlayer);
    }

    @Override
    public void onReady() {
        UiUtils.onUiThread(this::notifyReady);
    }

    @Nullable
    @Override
    public View getView() {
        // Null before the player exists on the UI thread or after it is released.
        return player != null ? player.getView() : null;
    }

    @Override
    public void onComplete() {
        UiUtils.onUiThread(this::notifyComplete);
    }

    @Override
    public void onClick() {
        // Base click handling runs first, then the measurer is told.
        super.onClick();
        if (measurer != null) {
            measurer.onClicked();
        }
    }

    @Override
    public void destroy() {
        // The player is released once the measurer has finished.
        if (measurer != null) {
            // The measurer gets release as its finish callback, so the player outlives
            // measurement.
            measurer.destroy(this::release);
        } else {
            release();
        }
    }

    public void release() {
        UiUtils.onUiThread(this::releasePlayer);
    }

    private void startPlayer() {
        if (player != null) {
            player.play();
        }
    }

    private void resumePlayer() {
        if (player != null) {
            player.startAd();
        }
    }

    private void notifyReady() {
        if (player != null) {
            player.onReady();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            // Clearing the field makes later posted calls and a repeated release do nothing.
            player = null;
        }
    }

    private void notifyComplete() {
        if (player != null) {
            player.onComplete();
        }
    }

    private void pausePlayer() {
        if (player != null) {
            player.pause();
        }
    }

}
