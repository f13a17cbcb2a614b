// Stand-in for the Bing Maps Android SDK (org.bingmaps.sdk), never published to a registry: a WebView that draws no map
// (no map service here) and keeps the centre, zoom and layers the code sets.
package org.bingmaps.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BingMapsView extends WebView {
    private static final int MIN_ZOOM = 1;
    private static final int MAX_ZOOM = 21;

    public MoveMapDelegate delegate;

    private final LayerManager layerManager = new LayerManager();
    private Coordinate center = new Coordinate();
    private int zoomLevel = MIN_ZOOM;

    public BingMapsView(Context context) {
        super(context);
    }

    public BingMapsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No map service: nothing is loaded. */
    public void loadMap() {
    }

    public LayerManager getLayerManager() {
        return layerManager;
    }

    public Coordinate getCenter() {
        return center;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public void setCenterAndZoom(Coordinate center, int zoomLevel) {
        this.center = center;
        this.zoomLevel = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoomLevel));
    }

    @Override
    public boolean zoomIn() {
        setCenterAndZoom(center, zoomLevel + 1);
        return true;
    }

    @Override
    public boolean zoomOut() {
        setCenterAndZoom(center, zoomLevel - 1);
        return true;
    }

    public interface MoveMapDelegate {
        void MoveMap(Coordinate center, Coordinate topLeft, Coordinate topRight, Coordinate bottomRight, Coordinate bottomLeft, int zoom);

        void ClickEntityProperty(int propertyId, double latitude, double longitude);

        void ClickEntityClusted(double latitude, double longitude);

        void ClickCenterPoi(double latitude, double longitude);
    }
}
