/*
 * Reads named fields of a system message from its type-attributes map, with one static lookup per
 * field. The key strings are public constants, so code that writes these attributes and code that
 * reads them can share them. A null message, a null map or a missing key yields null, except for
 * the subtype, which falls back to an empty string.
 */
package com.oblera.domain.messaging.ui.actions;

import com.oblera.domain.messaging.model.message.Message;

import java.util.Map;

/**
 * Holds only static members and no instance state, so each lookup depends solely on the message
 * passed in.
 */
public final class MessagingSystemMessageUtilKt {
    public static final String SYSTEM_MESSAGE_IMAGE = "image";
    public static final String SYSTEM_MESSAGE_HEADER = "header";
    public static final String SYSTEM_MESSAGE_TEXT = "text";
    public static final String SYSTEM_MESSAGE_SUB_TEXT = "subText";
    public static final String SYSTEM_MESSAGE_LINK_LABEL = "label";
    public static final String SYSTEM_MESSAGE_LINK_URL = "link";
    public static final String SYSTEM_MESSAGE_SUBTYPE = "subtype";

    public static final String extractSystemMessageImage(Message message) {
        // Both null checks are needed: a null message skips the getTypeAttributes call, and a null
        // map skips the get call, so no lookup here throws on missing data.
        Map<String, String> typeAttributes = message != null ? message.getTypeAttributes() : null;
        return typeAttributes != null ? typeAttributes.get(SYSTEM_MESSAGE_IMAGE) : null;
    }

    public static final String extractSystemMessageHeader(Message message) {
        Map<String, String> typeAttributes = message != null ? message.getTypeAttributes() : null;
        return typeAttributes != null ? typeAttributes.get(SYSTEM_MESSAGE_HEADER) : null;
    }

    public static final String extractSystemMessageText(Message message) {
        Map<String, String> typeAttributes = message != null ? message.getTypeAttributes() : null;
        return typeAttributes != null ? typeAttributes.get(SYSTEM_MESSAGE_TEXT) : null;
    }

    public static final String extractSystemMessageSubText(Message message) {
        Map<String, String> typeAttributes = message != null ? message.getTypeAttributes() : null;
        return typeAttributes != null ? typeAttributes.get(SYSTEM_MESSAGE_SUB_TEXT) : null;
    }

    public static final String extractSystemMessageLinkLabel(Message message) {
        Map<String, String> typeAttributes = message != null ? message.getTypeAttributes() : null;
        return typeAttributes != null ? typeAttributes.get(SYSTEM_MESSAGE_LINK_LABEL) : null;
    }

    public static final String extractSystemMessageLinkUrl(Message message) {
        Map<String, String> typeAttributes = message != null ? message.getTypeAttributes() : null;
        return typeAttributes != null ? typeAttributes.get(SYSTEM_MESSAGE_LINK_URL) : null;
    }

    public static final String extractSystemMessageSubtype(Message message) {
        Map<String, String> typeAttributes = message != null ? message.getTypeAttributes() : null;
        String subtype = typeAttributes != null ? typeAttributes.get(SYSTEM_MESSAGE_SUBTYPE) : null;
        // Callers can compare the subtype without a null check, because a null message, a null map
        // and a missing or null entry all give an empty string.
        return subtype != null ? subtype : "";
    }
}
