/*
 * Serializable container that holds an Info object, a list of Property items and a list of
 * Polygonal items. Each accessor reads or writes its field directly.
 */
package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;
import java.util.List;

public class Polygonals implements Serializable {

    /**
     * This value is the same as the one in Pois and PropertiesContactAds, which causes no clash
     * because the classes differ.
     */
    private static final long serialVersionUID = -1151594927399594866L;
    private Info Info;
    private List<Property> Properties;
    private List<Polygonal> Polygonals;

    public void setInfo(Info info) {
        Info = info;
    }

    public Info getInfo() {
        return Info;
    }

    public void setProperties(List<Property> properties) { Properties = properties; }

    public List<Property> getProperties() {
        return Properties;
    }

    public List<Polygonal> getPolygonals() {
        return Polygonals;
    }

    public void setPolygonals(List<Polygonal> polygonals) {
        Polygonals = polygonals;
    }
}
