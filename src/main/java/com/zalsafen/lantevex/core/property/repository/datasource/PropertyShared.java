/*
 * Holds one PropertyWS in a static field, shared by every caller through a lazily created single
 * instance.
 */
package com.zalsafen.lantevex.core.property.repository.datasource;

import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyWS;

public class PropertyShared {

    private static PropertyShared instance;
    private static PropertyWS advertisement;

    public static PropertyShared getInstance() {
        if (instance == null) {
            instance = new PropertyShared();
            // The first getInstance call puts an empty PropertyWS in place, so getAdvertisement
            // returns that object before any set.
            advertisement = new PropertyWS();
        }
        return instance;
    }

    public void setAdvertisement(PropertyWS advertisement) {
        PropertyShared.advertisement = advertisement;
    }

    public PropertyWS getAdvertisement() {
        return advertisement;
    }
}
