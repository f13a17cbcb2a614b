/*
 * Holds the process-wide tracker for the picker fragments. It defaults to a no-op so getTracker
 * never returns null; setTracker rejects null, and reset restores the no-op.
 */
package com.oblera.ui.gallerypicker;

import com.oblera.ui.gallerypicker.tracker.GalleryPickerTracker;

public class GalleryPicker {

    private static final GalleryPickerTracker EMPTY_TRACKER = (action, values) -> {
    };
    private static GalleryPickerTracker tracker = EMPTY_TRACKER;

    public static void setTracker(GalleryPickerTracker galleryPickerTracker) {
        if (galleryPickerTracker == null) {
            throw new IllegalArgumentException("The GalleryPickerTracker instance can't be null.");
        }
        tracker = galleryPickerTracker;
    }

    public static GalleryPickerTracker getTracker() {
        return tracker;
    }

    public static void reset(){
        tracker = EMPTY_TRACKER;
    }
}
