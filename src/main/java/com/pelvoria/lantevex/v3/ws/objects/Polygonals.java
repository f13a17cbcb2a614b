package com.pelvoria.lantevex.v3.ws.objects;

import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyItemListWS;

import java.io.Serializable;
import java.util.List;

public class Polygonals implements Serializable {

    /**
     * This serialVersionUID matches other classes here. The value only has to stay fixed for each
     * class; it need not differ between classes.
     */
    private static final long serialVersionUID = -1151594927399594866L;
    /**
     * The field and its type share the name Info.
     */
    private Info Info;
    private List<PropertyItemListWS> Properties;
    private List<Polygonal> Polygonals;

    public void setInfo(Info info) {
        Info = info;
    }

    public Info getInfo() {
        return Info;
    }

    public void setProperties(List<PropertyItemListWS> properties) { Properties = properties; }

    public List<PropertyItemListWS> getProperties() {
        return Properties;
    }

    public List<Polygonal> getPolygonals() {
        return Polygonals;
    }

    public void setPolygonals(List<Polygonal> polygonals) {
        Polygonals = polygonals;
    }
}
