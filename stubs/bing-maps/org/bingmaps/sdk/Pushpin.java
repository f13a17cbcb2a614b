// Stand-in for the Bing Maps Android SDK (org.bingmaps.sdk), never published to a registry: a WebView that draws no map
// (no map service here) and keeps the centre, zoom and layers the code sets.
package org.bingmaps.sdk;

public class Pushpin {
    public String Title;

    public Pushpin(Coordinate location, PushpinOptions options) {
    }
}
