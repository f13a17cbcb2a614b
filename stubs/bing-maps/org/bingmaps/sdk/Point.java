// Stand-in for the Bing Maps Android SDK (org.bingmaps.sdk), never published to a registry: a WebView that draws no map
// (no map service here) and keeps the centre, zoom and layers the code sets.
package org.bingmaps.sdk;

public class Point {
    public Point(int x, int y) {
    }
}
