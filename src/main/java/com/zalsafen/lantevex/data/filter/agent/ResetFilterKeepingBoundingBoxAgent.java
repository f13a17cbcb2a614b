/*
 * Contract for a void reset variant keyed by the same two id strings.
 */
package com.zalsafen.lantevex.data.filter.agent;

public interface ResetFilterKeepingBoundingBoxAgent {

    void resetFilterKeepingBoundingBox(final String olapOriginId,
                                       final String platformId);
}
