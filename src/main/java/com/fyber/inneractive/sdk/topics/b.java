/*
 * Keeps Android Topics API results and turns them into JSON arrays, one method for plain topics
 * and one for encrypted ones. A one-time initializer builds the GetTopicsRequest h and the
 * callback g, and c() then hands both to the system TopicsManager, so initialization must come
 * first. The lists f and e hold the topics that b() and a() serialize, and each method caches the
 * JSON it builds per topic so that a topic is converted once.
 */
package com.fyber.inneractive.sdk.topics;

import android.adservices.topics.EncryptedTopic;
import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.Topic;
import android.adservices.topics.TopicsManager;
import android.content.Context;
import android.util.Base64;

import com.applovin.impl.h4$$ExternalSyntheticApiModelOutline0;
import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.o;
import com.fyber.inneractive.sdk.util.r;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public final class b {

    /**
     * Cache of converted encrypted topics, looked up by EncryptedTopic equality; a topic whose
     * conversion failed is never stored here.
     */
    public final HashMap<EncryptedTopic, JSONObject> c = new HashMap<>();

    public final HashMap<Topic, JSONObject> d = new HashMap<>();

    public ArrayList<EncryptedTopic> e = new ArrayList<>();
    public ArrayList<Topic> f = new ArrayList<>();

    public boolean a;
    public boolean b;

    /**
     * Guards the initializer so that its body runs once per instance, even when several threads
     * call it.
     */
    public final AtomicBoolean i = new AtomicBoolean(false);

    public GetTopicsRequest h;
    public a g;

    /**
     * Only the first call wins the compareAndSet; later calls are ignored even with different
     * flags, so h and g are built a single time.
     */
    public final void a(boolean adsEnabled, boolean limitedTracking) {
        if (i.compareAndSet(false, true)) {
            this.a = adsEnabled;
            this.b = limitedTracking;
            GetTopicsRequest.Builder builder = h4$$ExternalSyntheticApiModelOutline0.m();
            h4$$ExternalSyntheticApiModelOutline0.m_5(builder);
            h = builder.build();
            g = new a(this);
        }
    }

    /**
     * Returns null both when f is empty and when every topic failed to convert, never an empty
     * array. Example: three topics where one throws while building give an array of two objects
     * with keys id, mv and tv.
     */
    public final JSONArray b() {
        if (f.isEmpty()) {
            return null;
        }
        JSONArray topics = new JSONArray();
        for (Topic topic : f) {
            JSONObject jsonObject = null;
            if (d.containsKey(topic)) {
                jsonObject = d.get(topic);
            } else {
                try {
                    JSONObject topicsJSON = new JSONObject();
                    topicsJSON.put("id", topic.getTopicId());
                    topicsJSON.put("mv", topic.getModelVersion());
                    topicsJSON.put("tv", topic.getTaxonomyVersion());
                    d.put(topic, topicsJSON);
                    jsonObject = topicsJSON;
                } catch (Exception e) {
                    // The failed topic is left out and not cached, so the next call tries it
                    // again.
                    IAlog.a("%sException when convertTopicToJSON called", e, new Object[]{IAlog.a(this)});
                }
            }
            if (jsonObject != null) {
                topics.put(jsonObject);
            }
        }

        if (topics.length() > 0) {
            return topics;
        } else {
            return null;
        }
    }


    /**
     * Starts an asynchronous fetch whose outcome goes to g; it does nothing when there is no base
     * context or no TopicsManager service, and the caller gets no signal in that case.
     */
    public final void c() {
        Context context = o.a.getBaseContext();
        if (context != null) {
            TopicsManager topicsManager = context.getSystemService(TopicsManager.class);
            if (topicsManager != null) {
                topicsManager.getTopics(h, r.a, g);
            }
        }
    }

    /**
     * Same shape as b() but for e, and the IAConfigManager.c() check inside the loop skips every
     * topic while it returns false, giving null. A null byte array is passed to put as null, which
     * in org.json removes the key, so that field is absent.
     */
    public final JSONArray a() {
        if (e.isEmpty()) {
            return null;
        }

        JSONArray encryptedTopics = new JSONArray();
        for (EncryptedTopic encryptedTopic : e) {
            JSONObject jsonObject = null;

            if (!IAConfigManager.c()) {
                continue;
            }

            if (c.containsKey(encryptedTopic)) {
                jsonObject = c.get(encryptedTopic);
            } else {
                try {
                    JSONObject encryptedTopicsJSON = new JSONObject();
                    byte[] et = encryptedTopic.getEncryptedTopic();
                    // URL_SAFE uses - and _ instead of + and /, and NO_WRAP keeps the text on one
                    // line.
                    encryptedTopicsJSON.put("et", et == null ? null : Base64.encodeToString(et, Base64.URL_SAFE | Base64.NO_WRAP));
                    encryptedTopicsJSON.put("ki", encryptedTopic.getKeyIdentifier());
                    byte[] ek = encryptedTopic.getEncapsulatedKey();
                    encryptedTopicsJSON.put("ek", ek == null ? null : Base64.encodeToString(ek, Base64.URL_SAFE | Base64.NO_WRAP));
                    c.put(encryptedTopic, encryptedTopicsJSON);
                    jsonObject = encryptedTopicsJSON;
                } catch (Exception e) {
                    IAlog.a("%sException when convertEncryptedTopicToJSON called", e, new Object[]{IAlog.a(this)});
                }
            }

            if (jsonObject != null) {
                encryptedTopics.put(jsonObject);
            }
        }

        if (encryptedTopics.length() > 0) {
            return encryptedTopics;
        } else {
            return null;
        }
    }
}
