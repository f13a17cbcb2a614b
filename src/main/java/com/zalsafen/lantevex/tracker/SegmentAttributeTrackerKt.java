package com.zalsafen.lantevex.tracker;

import com.zalsafen.lantevex.tracking.model.UserAttribute;
import com.segment.analytics.Traits;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class SegmentAttributeTrackerKt {
    /**
     * Pairs the attribute's key with its value.
     */
    static final Pair<String, Object> toPair(UserAttribute $this$toPair) {
        return TuplesKt.to($this$toPair.getKey(), $this$toPair.getValue());
    }

    /**
     * Copies every map entry into new Traits.
     */
    static final Traits toTraits(Map<String, ? extends Object> $this$toTraits) {
        Traits traits = new Traits();
        traits.putAll($this$toTraits);
        return traits;
    }
}
