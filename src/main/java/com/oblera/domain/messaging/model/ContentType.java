/*
 * Links attachment kinds to a file extension and a MIME type. Both lookups scan values() in
 * declaration order, compare without regard to case, and fall back to UNDEFINED when nothing
 * matches.
 */
package com.oblera.domain.messaging.model;

public enum ContentType {
    IMAGE_JPG("jpg", "image/jpg"),
    IMAGE_JPEG("jpeg", "image/jpeg"),
    IMAGE_PNG("png", "image/png"),
    IMAGE_BMP("bmp", "image/bmp"),
    IMAGE_GIF("gif", "image/gif"),
    IMAGE_TIFF("tiff", "image/tiff"),

    DOCUMENT_PDF("pdf", "application/pdf"),
    DOCUMENT_TXT("txt", "text/plain"),
    DOCUMENT_RTF("rtf", "text/rtf"),
    /**
     * Fallback for unknown types. Its "document/file" value is what uploads use as the MIME type
     * when the content type is unknown.
     */
    UNDEFINED("file", "document/file");

    private final String extension;
    private final String mimeType;

    ContentType(String extension, String mimeType) {
        this.extension = extension;
        this.mimeType = mimeType;
    }

    /**
     * A null input matches nothing and gives UNDEFINED. For example, "IMAGE/PNG" gives IMAGE_PNG,
     * and "document/file" maps back to UNDEFINED itself.
     */
    public static ContentType fromMimeType(String type) {
        ContentType[] contentTypes = values();
        for (ContentType contentType : contentTypes) {
            if (contentType.getMimeType().equalsIgnoreCase(type)) {
                return contentType;
            }
        }

        return UNDEFINED;
    }

    /**
     * "jpg" and "jpeg" map to separate constants, so "JPEG" gives IMAGE_JPEG. "file" gives
     * UNDEFINED.
     */
    public static ContentType fromExtension(String type) {
        ContentType[] contentTypes = values();
        for (ContentType contentType : contentTypes) {
            if (contentType.getExtension().equalsIgnoreCase(type)) {
                return contentType;
            }
        }

        return UNDEFINED;
    }

    public String getExtension() {
        return extension;
    }

    public String getMimeType() {
        return mimeType;
    }
}
