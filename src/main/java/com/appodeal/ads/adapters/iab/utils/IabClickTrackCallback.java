/*
 * Receives click-tracking outcomes, success or error, after a tracking listener is attached to it.
 */
package com.appodeal.ads.adapters.iab.utils;

public interface IabClickTrackCallback {

    void setTrackListener(IabClickTrackListener listener);

    void onSuccess();

    void onError();
}
