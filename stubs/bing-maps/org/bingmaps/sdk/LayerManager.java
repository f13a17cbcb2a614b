// Stand-in for the Bing Maps Android SDK (org.bingmaps.sdk), never published to a registry: a WebView that draws no map
// (no map service here) and keeps the centre, zoom and layers the code sets.
package org.bingmaps.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class LayerManager {
    private final Map<String, BaseLayer> layers = new LinkedHashMap<>();

    public BaseLayer getLayerByName(String name) {
        return layers.get(name);
    }

    public void addLayer(BaseLayer layer) {
        layers.put(layer.getLayerName(), layer);
    }
}
