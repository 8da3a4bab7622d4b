/*
 * Progress indicator element with no remote content. load reports success immediately, and each
 * update received through ProgressListener is passed unchanged to the ProgressView that getView
 * returns.
 */
package io.bidmachine.rendering.internal.adform.progress;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import io.bidmachine.rendering.internal.ProgressListener;
import io.bidmachine.rendering.internal.adform.AdElement;
import io.bidmachine.rendering.internal.adform.AdElementListener;
import io.bidmachine.rendering.internal.event.EventTracker;
import io.bidmachine.rendering.internal.repository.Repository;
import io.bidmachine.rendering.internal.view.ProgressView;
import io.bidmachine.rendering.model.AdElementParams;

public class ProgressAdElement extends AdElement implements ProgressListener {

    /**
     * Created once in the constructor, so every progress update lands on the same view that was
     * handed out by getView.
     */
    private final ProgressView progressView;

    public ProgressAdElement(@NonNull Context context,
                             @NonNull Repository repository,
                             @NonNull AdElementParams adElementParams,
                             @NonNull AdElementListener adElementListener,
                             EventTracker eventTracker) {
        super(context, repository, adElementParams, adElementListener, eventTracker);
        this.progressView = new ProgressView(context);
    }

    @Override
    public void load() {
        // There is nothing to fetch, so the element counts as loaded as soon as load is called.
        getListener().onAdElementLoaded(this);
    }

    @NonNull
    @Override
    public View getView() {
        return progressView;
    }

    @Override
    public void onProgress(long currentTimeMillis, long durationTimeMillis, float progress) {
        // Values are forwarded as received; ProgressView decides how to draw them.
        progressView.setProgress(currentTimeMillis, durationTimeMillis, progress);
    }

}
