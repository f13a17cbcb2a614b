/*
 * Turns the string map of a push payload into a notification value. fromData reads the reserved
 * keys: every key below except "content" starts with "&". It passes them to the Builder, and
 * withData keeps only the remaining keys as extra data. Builder.build rejects a payload missing
 * any of the notification, service or request ids. It fills defaults for the other optional fields
 * and normalises the site name. Every instance therefore has non-null eventId, siteName,
 * contentType, contentId, product and data. userId and content can still be null. equals and
 * hashCode compare every field, including the data map.
 */
package com.oblera.knocker.android.model;

import com.oblera.knocker.android.exceptions.NonValidNotificationException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class KnockerNotification {

    /**
     * These keys are both read by fromData and removed from the extra data by withData. A new
     * reserved key must be added in both places, or it will also appear in getData().
     */
    private static final String NOTIFICATION_REQUEST_ID = "&notification_request_id";
    private static final String NOTIFICATION_SERVICE_ID = "&notification_service_id";
    private static final String NOTIFICATION_USER_ID = "&notification_user_id";
    private static final String NOTIFICATION_ID = "&notification_id";
    private static final String NOTIFICATION_EVENT_ID = "&event_id";
    private static final String NOTIFICATION_SITE_NAME = "&notification_site_name";
    private static final String NOTIFICATION_CONTENT_TYPE = "&notification_content_type";
    private static final String NOTIFICATION_CONTENT_ID = "&notification_content_id";
    private static final String NOTIFICATION_PRODUCT = "&notification_product";
    private static final String NOTIFICATION_CONTENT = "content";

    private final String notificationId;
    private final String userId;
    private final String serviceId;
    private final String requestId;
    private final String eventId;
    private final String siteName;
    private final String contentType;
    private final String contentId;
    private final String product;
    private final String content;

    /**
     * Holds only the payload entries that are not reserved keys. It is always unmodifiable: either
     * a wrapped copy from withData or Collections.emptyMap().
     */
    private final Map<String, String> data;

    private KnockerNotification(Builder builder) {
        this.notificationId = builder.notificationId;
        this.userId = builder.userId;
        this.serviceId = builder.serviceId;
        this.requestId = builder.requestId;
        this.eventId = builder.eventId;
        this.siteName = builder.siteName;
        this.contentType = builder.contentType;
        this.contentId = builder.contentId;
        this.content = builder.content;
        this.product = builder.product;

        this.data = builder.data;
    }

    /**
     * A null map throws NullPointerException at the first get. A map without "&notification_id",
     * "&notification_service_id" or "&notification_request_id", or with one of them empty, throws
     * NonValidNotificationException from build. Other missing keys only produce defaults.
     */
    public static KnockerNotification fromData(Map<String, String> stringData) {
        return new Builder(
                stringData.get(NOTIFICATION_ID),
                stringData.get(NOTIFICATION_SERVICE_ID),
                stringData.get(NOTIFICATION_REQUEST_ID))
                .withUserId(stringData.get(NOTIFICATION_USER_ID))
                .withEventId(stringData.get(NOTIFICATION_EVENT_ID))
                .withSiteName(stringData.get(NOTIFICATION_SITE_NAME))
                .withContentType(stringData.get(NOTIFICATION_CONTENT_TYPE))
                .withContentId(stringData.get(NOTIFICATION_CONTENT_ID))
                .withContent(stringData.get(NOTIFICATION_CONTENT))
                .withProduct(stringData.get(NOTIFICATION_PRODUCT))
                .withData(stringData)
                .build();
    }

    public String getNotificationId() {
        return this.notificationId;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getServiceId() {
        return this.serviceId;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public String getEventId() {
        return this.eventId;
    }

    public String getSiteName() {
        return this.siteName;
    }

    public String getContentType() {
        return this.contentType;
    }

    public String getContentId() {
        return this.contentId;
    }

    public String getProduct() {
        return this.product;
    }

    public String getContent() {
        return this.content;
    }

    public Map<String, String> getData() {
        return this.data;
    }

    /**
     * Uses getClass() rather than instanceof, so an instance of a subclass never equals a plain
     * KnockerNotification. Null fields compare equal only to null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        KnockerNotification notification = (KnockerNotification) o;

        if (notificationId != null ? !notificationId.equals(notification.notificationId) : notification.notificationId != null)
            return false;
        if (userId != null ? !userId.equals(notification.userId) : notification.userId != null)
            return false;
        if (serviceId != null ? !serviceId.equals(notification.serviceId) : notification.serviceId != null)
            return false;
        if (requestId != null ? !requestId.equals(notification.requestId) : notification.requestId != null)
            return false;
        if (eventId != null ? !eventId.equals(notification.eventId) : notification.eventId != null)
            return false;
        if (siteName != null ? !siteName.equals(notification.siteName) : notification.siteName != null)
            return false;
        if (contentType != null ? !contentType.equals(notification.contentType) : notification.contentType != null)
            return false;
        if (contentId != null ? !contentId.equals(notification.contentId) : notification.contentId != null)
            return false;
        if (content != null ? !content.equals(notification.content) : notification.content != null)
            return false;
        if (product != null ? !product.equals(notification.product) : notification.product != null)
            return false;
        return data != null ? data.equals(notification.data) : notification.data == null;
    }

    /**
     * Combines the same fields as equals, each null counted as 0, with the usual multiplier of 31,
     * so equal objects always get equal hash codes.
     */
    @Override
    public int hashCode() {
        int result = notificationId != null ? notificationId.hashCode() : 0;
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (serviceId != null ? serviceId.hashCode() : 0);
        result = 31 * result + (requestId != null ? requestId.hashCode() : 0);
        result = 31 * result + (eventId != null ? eventId.hashCode() : 0);
        result = 31 * result + (siteName != null ? siteName.hashCode() : 0);
        result = 31 * result + (contentType != null ? contentType.hashCode() : 0);
        result = 31 * result + (contentId != null ? contentId.hashCode() : 0);
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (product != null ? product.hashCode() : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    /**
     * Only null and "" count as empty. A value of spaces, such as " ", passes validation and is
     * kept unchanged.
     */
    private static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Collects the fields, then applies validation and defaults only inside build(). Values set
     * through the with methods can therefore differ from what the getters later return.
     */
    public static class Builder {

        private final String notificationId;
        private final String serviceId;
        private final String requestId;
        private String userId;
        private String eventId;
        private String siteName;
        private String content;
        private String contentType;
        private String contentId;
        private String product;

        private Map<String, String> data;

        /**
         * The three ids are required. They are not checked here but in build(), which rejects null
         * or empty values.
         */
        public Builder(String notificationId, String serviceId, String requestId) {
            this.notificationId = notificationId;
            this.serviceId = serviceId;
            this.requestId = requestId;
        }

        public Builder withUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder withEventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder withSiteName(String siteName) {
            this.siteName = siteName;
            return this;
        }

        public Builder withContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder withContentId(String contentId) {
            this.contentId = contentId;
            return this;
        }

        public Builder withProduct(String product) {
            this.product = product;
            return this;
        }

        public Builder withContent(String content){
            this.content = content;
            return this;
        }

        /**
         * The caller's map is copied, so it is not modified. For example,
         * {"&notification_id":"n1","content":"hi","deep_link":"x"} leaves data as
         * {"deep_link":"x"}. A null map throws NullPointerException from the HashMap constructor.
         */
        public Builder withData(Map<String, String> stringData) {
            Map<String, String> newStringData = new HashMap<>(stringData);
            newStringData.remove(NOTIFICATION_ID);
            newStringData.remove(NOTIFICATION_USER_ID);
            newStringData.remove(NOTIFICATION_SERVICE_ID);
            newStringData.remove(NOTIFICATION_REQUEST_ID);
            newStringData.remove(NOTIFICATION_EVENT_ID);
            newStringData.remove(NOTIFICATION_SITE_NAME);
            newStringData.remove(NOTIFICATION_CONTENT_TYPE);
            newStringData.remove(NOTIFICATION_CONTENT_ID);
            newStringData.remove(NOTIFICATION_CONTENT);
            newStringData.remove(NOTIFICATION_PRODUCT);
            this.data = Collections.unmodifiableMap(newStringData);
            return this;
        }

        /**
         * Validation comes before the defaults, so a notification lacking a required id fails no
         * matter what else the payload holds.
         */
        public KnockerNotification build() {
            if (isEmpty(notificationId) || isEmpty(serviceId) || isEmpty(requestId))
                throw new NonValidNotificationException();

            if (isEmpty(this.eventId)) {
                this.eventId = "";
            }

            // The site name is lowercased with Locale.ENGLISH so the result does not depend on the
            // device locale. Then each character outside the class is replaced by ".". For
            // example, "My Site!" becomes "my site!" and then "my.site.".
            if (isEmpty(this.siteName)) {
                this.siteName = "nosite";
            } else {
                this.siteName = this.siteName.toLowerCase(Locale.ENGLISH).replaceAll("[^a-z0-9-.]", ".");
            }

            if (isEmpty(this.contentType)) {
                this.contentType = "content";
            }

            if (isEmpty(this.contentId)) {
                this.contentId = "noid";
            }

            if (isEmpty(this.product)) {
                this.product = "knocker";
            }

            // Applies when withData was never called. In that case getData() still returns an
            // empty, unmodifiable map rather than null.
            if (this.data == null) {
                this.data = Collections.emptyMap();
            }

            return new KnockerNotification(this);
        }
    }
}
