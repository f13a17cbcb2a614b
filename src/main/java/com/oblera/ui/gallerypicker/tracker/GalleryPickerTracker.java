package com.oblera.ui.gallerypicker.tracker;

/**
 * Receives the gallery picker's events: the event's name and, for some events, a value (the time
 * spent, in seconds).
 */
public interface GalleryPickerTracker {

    void onEventTracked(String action, Object... values);
}
