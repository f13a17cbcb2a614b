// Stand-in for the Bing Maps Android SDK (org.bingmaps.sdk), never published to a registry: a WebView that draws no map
// (no map service here) and keeps the centre, zoom and layers the code sets.
package org.bingmaps.sdk;

import java.util.ArrayList;
import java.util.List;

public class EntityLayer extends BaseLayer {
    private final List<Pushpin> entities = new ArrayList<>();

    public EntityLayer(String layerName) {
        super(layerName);
    }

    public void add(Pushpin pushpin) {
        entities.add(pushpin);
    }

    public void clear() {
        entities.clear();
    }

    /** Nothing is drawn, so there is nothing to redraw. */
    public void updateLayer() {
    }

    public List<Pushpin> getEntities() {
        return new ArrayList<>(entities);
    }
}
