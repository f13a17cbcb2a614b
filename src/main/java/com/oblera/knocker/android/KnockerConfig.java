/*
 * Each public with or add method stores one setting and returns the same object, so settings can
 * be chained. Calling a with method again replaces the earlier value. The package-private getters
 * hand those settings to the rest of the package, the list and map as the live objects rather than
 * copies. Handlers, callback and storage that are never set stay null.
 */
package com.oblera.knocker.android;

import com.oblera.knocker.android.storage.KnockerStorage;
import com.oblera.knocker.android.tracking.KnockerEventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * What Knocker starts with: its back end, the handlers of notifications (by service id, the
 * default one and the one for pushes that are not Knocker's), the token callback, the event
 * trackers and the notification storage (null: Knocker's own).
 */
public class KnockerConfig {

    /** The back end; the setting lantevex.backend.url points it at this machine's replacement. */
    private static final String DEFAULT_BASE_URL = "https://knocker.homes.example";

    /**
     * Read from the system property when the config is created; HttpUrl.get throws
     * IllegalArgumentException if the text is not a valid http or https URL.
     */
    private HttpUrl baseUrl = HttpUrl.get(System.getProperty("lantevex.backend.url", DEFAULT_BASE_URL));
    private final List<KnockerEventTracker> eventTrackers = new ArrayList<>();
    private final Map<String, KnockerNotificationHandler> knockerNotificationHandlerList = new HashMap<>();
    private KnockerNotificationHandler defaultKnockerNotificationHandler;
    private FallbackNotificationHandler fallbackNotificationHandler;
    private KnockerTokenManagerCallback knockerTokenManagerCallback;
    private KnockerStorage knockerStorage;

    public KnockerConfig withBaseUrl(HttpUrl baseUrl) {
        // Replaces the URL read from the system property.
        this.baseUrl = baseUrl;
        return this;
    }

    public KnockerConfig withNotificationHandler(KnockerNotificationHandler handler) {
        this.defaultKnockerNotificationHandler = handler;
        return this;
    }

    public KnockerConfig withNotificationHandlerFor(String serviceId, KnockerNotificationHandler handler) {
        // Giving the same service id again replaces its handler.
        this.knockerNotificationHandlerList.put(serviceId, handler);
        return this;
    }

    public KnockerConfig withFallbackNotificationHandler(FallbackNotificationHandler handler) {
        this.fallbackNotificationHandler = handler;
        return this;
    }

    public KnockerConfig withTokenManagerCallback(KnockerTokenManagerCallback callback) {
        this.knockerTokenManagerCallback = callback;
        return this;
    }

    public KnockerConfig addNotificationEventTracker(KnockerEventTracker tracker) {
        // Trackers accumulate in the order added; adding one twice keeps both entries.
        this.eventTrackers.add(tracker);
        return this;
    }

    public KnockerConfig withKnockerStorage(KnockerStorage knockerStorage) {
        this.knockerStorage = knockerStorage;
        return this;
    }

    HttpUrl getBaseUrl() {
        return baseUrl;
    }

    List<KnockerEventTracker> getEventTrackers() {
        // Returns the list itself, so changes made through it reach this config.
        return eventTrackers;
    }

    KnockerStorage getKnockerStorage() {
        return knockerStorage;
    }

    KnockerNotificationHandler getDefaultKnockerNotificationHandler() {
        return defaultKnockerNotificationHandler;
    }

    Map<String, KnockerNotificationHandler> getKnockerNotificationHandlerList() {
        return knockerNotificationHandlerList;
    }

    FallbackNotificationHandler getFallbackNotificationHandler() {
        return fallbackNotificationHandler;
    }

    KnockerTokenManagerCallback getKnockerTokenManagerCallback() {
        return knockerTokenManagerCallback;
    }
}
