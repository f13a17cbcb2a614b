/*
 * Broadcasts form builder events through one static PublishSubject shared by the whole process.
 * Subscribers to getEventsStream receive only events sent after they subscribe; nothing is
 * replayed.
 */
package com.oblera.formbuilder.tracker;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

public class FormTracker {

    private static PublishSubject<FormBuilderEvent> events = PublishSubject.create();

    public static void send(@NonNull FormBuilderEvent event) {
        events.onNext(event);
    }

    public static Observable<FormBuilderEvent> getEventsStream() {
        return events;
    }
}
