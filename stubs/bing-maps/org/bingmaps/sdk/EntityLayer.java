// Stand-in for the Bing Maps Android SDK (org.bingmaps.sdk), never published to a registry: a WebView that draws no map
// (no map service here) and keeps the centre, zoom and layers the code sets.
package org.bingmaps.sdk;

/** Nothing is drawn, so pins added here go nowhere. */
public class EntityLayer extends BaseLayer {
    public EntityLayer(String layerName) {
        super(layerName);
    }

    public void add(Pushpin pushpin) {
    }

    /** Adds the pin under the caller's id (nothing is drawn, as with add). */
    public void customAdd(Pushpin pushpin, int id) {
        add(pushpin);
    }

    public void clear() {
    }

    public void updateLayer() {
    }
}
