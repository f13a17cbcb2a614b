/*
 * Maps push type strings to handler instances, all created once in the constructor and shared by
 * later lookups. Any type without an entry, null included, gets the base handler, which shows
 * nothing.
 */
package com.pelvoria.lantevex.v5.gcm.Notifications;

import java.util.HashMap;
import java.util.Map;

public class NotificationFactory {

    /**
     * Keys are matched by exact, case-sensitive string equality, so "blog" would fall back to the
     * base handler.
     */
    public static final String NOTIFICATION_PTA = "Pta";
    public static final String NOTIFICATION_BLOG = "Blog";
    public static final String NOTIFICATION_INFO = "Info";
    public static final String NOTIFICATION_WEB = "Web";
    public static final String NOTIFICATION_DEMAND = "Demand";
    public static final String NOTIFICATION_RECOMMENDER = "Recommender";

    private LantevexNotification EmptyNotification;
    private Map<String, LantevexNotification> notifications;

    public NotificationFactory() {
        EmptyNotification = new LantevexNotification();

        notifications = new HashMap<>();
        notifications.put(NOTIFICATION_PTA, new LantevexNotificationPta());
        notifications.put(NOTIFICATION_BLOG, new LantevexNotificationBlog());
        notifications.put(NOTIFICATION_INFO, new LantevexNotificationInfo());
        notifications.put(NOTIFICATION_WEB, new LantevexNotificationWeb());
        notifications.put(NOTIFICATION_DEMAND, new LantevexNotificationDemand());
        notifications.put(NOTIFICATION_RECOMMENDER, new LantevexNotificationRecommender());
    }

    public LantevexNotification provideNotification(String pushType){
        // containsKey(null) is false for this map, so a null type returns the base handler rather
        // than null.
        return notifications.containsKey(pushType) ? notifications.get(pushType) : EmptyNotification;
    }
}
