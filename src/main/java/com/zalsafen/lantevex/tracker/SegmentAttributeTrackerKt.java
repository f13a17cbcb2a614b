/*
 * Helpers that turn a tracking user attribute into a Kotlin key/value pair and copy an attribute
 * map into a Segment Traits object.
 */
package com.zalsafen.lantevex.tracker;

import com.zalsafen.lantevex.tracking.model.UserAttribute;
import com.segment.analytics.Traits;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class SegmentAttributeTrackerKt {
    static final Pair<String, Object> toPair(UserAttribute attribute) {
        return TuplesKt.to(attribute.getKey(), attribute.getValue());
    }

    static final Traits toTraits(Map<String, ? extends Object> attributes) {
        Traits traits = new Traits();
        // Entries are copied into a fresh Traits, so later puts or removals on traits leave
        // attributes unchanged.
        traits.putAll(attributes);
        return traits;
    }
}
