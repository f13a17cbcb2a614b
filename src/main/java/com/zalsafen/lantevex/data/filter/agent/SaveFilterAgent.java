/*
 * Contract for passing a FilterDto together with two id strings, returning nothing.
 */
package com.zalsafen.lantevex.data.filter.agent;

import com.zalsafen.lantevex.data.filter.agent.model.FilterDto;

public interface SaveFilterAgent {

    void saveFilter(final FilterDto filter,
                    final String olapOriginId,
                    final String platformId);

}
