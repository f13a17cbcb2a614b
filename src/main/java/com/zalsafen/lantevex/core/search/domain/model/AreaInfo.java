/*
 * Holds the property summaries for one area, keeping and returning the exact list reference it was
 * given.
 */
package com.zalsafen.lantevex.core.search.domain.model;

import java.util.List;

public class AreaInfo {
    private final List<PropertyResume> properties;

    public AreaInfo(List<PropertyResume> properties) {
        this.properties = properties;
    }

    public List<PropertyResume> getProperties() {
        return properties;
    }
}
