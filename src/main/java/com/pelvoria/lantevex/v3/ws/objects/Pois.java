/*
 * Serializable wrapper around a list of Poi objects, exposed through a plain getter and setter.
 */
package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;
import java.util.List;

public class Pois implements Serializable {

    private static final long serialVersionUID = -1151594927399594866L;
    private List<Poi> Pois;

    public void setPois(List<Poi> pois) {
        Pois = pois;
    }

    public List<Poi> getPois() {
        return Pois;
    }
}
