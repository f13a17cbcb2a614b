/*
 * Serializable wrapper around a list of PropertyContactAd entries, exposed through a plain getter
 * and setter.
 */
package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;
import java.util.List;

public class PropertiesContactAds implements Serializable {

    private static final long serialVersionUID = -1151594927399594866L;
    private List<PropertyContactAd> ContactedAd;

    public List<PropertyContactAd> getContactedAd() {
        return ContactedAd;
    }

    public void setContactedAd(List<PropertyContactAd> contactedAd) {
        ContactedAd = contactedAd;
    }

}
