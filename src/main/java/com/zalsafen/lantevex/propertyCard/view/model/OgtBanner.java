/*
 * Single shared list header; the private constructor leaves INSTANCE as the only object.
 */
package com.zalsafen.lantevex.propertyCard.view.model;

public final class OgtBanner implements PropertiesListHeader {
    public final static OgtBanner INSTANCE = new OgtBanner();

    private OgtBanner() {
    }
}
