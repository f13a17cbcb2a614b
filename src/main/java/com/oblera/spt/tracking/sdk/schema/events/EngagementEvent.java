/*
 * Records a user interaction such as a click or a scroll as a TrackerEvent, optionally with its
 * duration, its scroll position and the content it started from. The constructors differ only in
 * how many of these fields they fill.
 */
package com.oblera.spt.tracking.sdk.schema.events;

import android.support.annotation.NonNull;

import com.oblera.spt.tracking.sdk.schema.EventType;
import com.oblera.spt.tracking.sdk.schema.objects.Content;
import com.oblera.spt.tracking.sdk.schema.objects.Organization;

public class EngagementEvent extends TrackerEvent {

    public enum Action {

        Click, Zoom, Pinch, Swipe, Drag, Drop, Spin, Scroll
    }

    public Action action;

    public Integer duration;

    public Integer scrollPosition;

    public EngagementEvent(@NonNull EventType type, @NonNull Organization provider) {
        super(type, provider);
    }

    public EngagementEvent(@NonNull EventType type, @NonNull Organization provider, Action action,
                           Integer duration, Integer scrollPosition, Content origin) {

        super(type, provider);

        this.action = action;
        this.duration = duration;
        this.scrollPosition = scrollPosition;
        this.origin = origin;
    }

    /**
     * super generates a fresh id and timestamp, and this constructor then replaces both with the
     * given values, so an event can be rebuilt with its identity kept.
     */
    public EngagementEvent(@NonNull String id, @NonNull EventType type, @NonNull Organization provider,
                           @NonNull String published, Action action, Integer duration, Integer scrollPosition,
                           Content origin) {

        super(type, provider);

        this.id = id;
        this.published = published;
        this.action = action;
        this.duration = duration;
        this.scrollPosition = scrollPosition;
        this.origin = origin;
    }
}
