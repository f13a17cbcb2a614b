/*
 * Declares what a Segment analytics wrapper offers: identifying a user with traits, tracking
 * versioned events, reading environment attributes and the anonymous id, and resetting.
 */
package com.zalsafen.lantevex.segment.base;

import com.zalsafen.lantevex.tracking.Sdrn;
import com.segment.analytics.Traits;

import java.util.Map;

public interface SegmentWrapper {

    void identify(Sdrn sdrn, String anonymousId, Traits properties);

    void track(String eventName, Map<String, ? extends Object> attributes, int schemaVersion);

    Map<String, Object> getEnvironmentAttributes();

    String getAnonymousUserId();

    void reset();

}
