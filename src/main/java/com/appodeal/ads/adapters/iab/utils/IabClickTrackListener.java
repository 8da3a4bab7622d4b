/*
 * Turns a click-tracking server response into click URLs to open, stores the opener's result in a
 * shared holder and reports failure to the callback. onTrackSuccess parses the JSON, gathers the
 * target URLs and passes them to ClickUrlOpener along with a wrapper built around the callback. A
 * parse failure, a status other than "ok" or an empty URL list each ends in callback.onError, and
 * so does onTrackError.
 */
package com.appodeal.ads.adapters.iab.utils;

import android.content.Context;

import com.appodeal.ads.ClickResultHolder;
import com.appodeal.ads.k$$ExternalSyntheticLambda0;
import com.appodeal.ads.unified.UnifiedAdCallbackClickTrackListener;
import com.appodeal.ads.utils.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class IabClickTrackListener implements UnifiedAdCallbackClickTrackListener {

    public final IabClickTrackCallback callback;
    public final ClickResultHolder resultHolder;
    public final Context context;

    public IabClickTrackListener(ClickResultHolder resultHolder, IabClickTrackCallback callback, Context context) {
        this.resultHolder = resultHolder;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onTrackSuccess(JSONObject response) {
        try {
            // A null response, a status other than "ok", or no URLs at all falls through to the
            // onError call at the end of the try block.
            if (response != null) {
                String status = response.getString("status");
                if (status.equals("ok")) {
                    // The "urls" array and a single "url" string are merged: urls ["a","b"] plus
                    // url "c" gives three entries to open, and a response with only "url" gives
                    // one.
                    JSONArray urls = response.has("urls") ? response.getJSONArray("urls") :
                            null;
                    if (urls == null) {
                        urls = new JSONArray();
                    }
                    if (response.has("url")) {
                        String url = response.getString("url");
                        urls.put(url);
                    }
                    if (urls.length() > 0) {
                        // The open result goes into the shared holder so anything reading
                        // resultHolder sees it; the return skips the onError below.
                        resultHolder.result = ClickUrlOpener.open(
                                context,
                                urls,
                                new k$$ExternalSyntheticLambda0(callback, 6)
                        );
                        return;
                    }
                }
            }
            callback.onError();
        } catch (JSONException e) {
            Log.log(e);
            callback.onError();
        }
    }

    @Override
    public final void onTrackError() {
        callback.onError();
    }
}
