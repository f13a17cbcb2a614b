/*
 * Tracks one image by id, local path and URL path, together with a mutable transfer status.
 * Identity comes from a single path: the local one when present, otherwise the URL.
 */
package com.oblera.formbuilder.entities;

import java.io.Serializable;

public class ImageContainer implements Serializable {

    public enum Status {
        MOVING,
        REMOVING,
        UPLOADING,
        UPLOADED,
        ERROR
    }
    private String id;
    private String localPath;
    private String urlPath;
    private Status status;

    public ImageContainer(String id, String localPath, String urlPath) {
        this.id = id;
        this.localPath = localPath;
        this.urlPath = urlPath;
        // A container built with an id and a URL counts as already uploaded.
        status = Status.UPLOADED;
    }

    public ImageContainer(String id, String urlPath) {
        this.id = id;
        this.localPath = "";
        this.urlPath = urlPath;
        status = Status.UPLOADED;
    }

    /**
     * A local-only image starts as uploading, with empty id and URL until setId and setUrlPath
     * fill them.
     */
    public ImageContainer(String localPath) {
        id = "";
        this.localPath = localPath;
        urlPath = "";
        status = Status.UPLOADING;
    }

    public String getId() {
        return id;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public Status getStatus() {
        return status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public boolean isUploading() {
        return status.equals(Status.UPLOADING);
    }

    public boolean isUploaded() {
        return status.equals(Status.UPLOADED);
    }

    /**
     * True only for ERROR; the other non-uploaded states are reported by their own checks.
     */
    public boolean isNotUploaded() {
        return status.equals(Status.ERROR);
    }

    public boolean isMoving() {
        return status.equals(Status.MOVING);
    }

    public boolean isRemoving() {
        return status.equals(Status.REMOVING);
    }

    public void setUploadedStatus() {
        status = Status.UPLOADED;
    }

    public void setUploadingStatus() {
        status = Status.UPLOADING;
    }

    public void setErrorStatus() {
        status = Status.ERROR;
    }

    public void setMovingStatus() {
        status = Status.MOVING;
    }

    public void setRemovingStatus() {
        status = Status.REMOVING;
    }

    private String getPath() {
        // Prefers a non-empty local path. For example, a container with local path "a.jpg" and URL
        // "b" uses "a.jpg", and one with an empty local path uses its URL.
        return localPath != null && !localPath.isEmpty() ? localPath : urlPath;
    }

    /**
     * Ids and status are ignored, so two containers with the same chosen path are equal. Status
     * can change without affecting hashing.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof ImageContainer && getPath().equals(((ImageContainer) o).getPath());
    }

    @Override
    public int hashCode() {
        return getPath().hashCode();
    }
}
