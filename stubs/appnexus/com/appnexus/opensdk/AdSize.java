// Stand-in for the AppNexus (Xandr) Mobile SDK, which no registry serves: every request ends in "unable to fill".
package com.appnexus.opensdk;

public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }
}
