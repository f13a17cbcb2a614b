/*
 * Contract for a filter reset keyed by two id strings, returning nothing.
 */
package com.zalsafen.lantevex.data.filter.agent;

public interface ResetFilterAgent {

    void resetFilter(final String olapOriginId,
                     final String platformId);

}
