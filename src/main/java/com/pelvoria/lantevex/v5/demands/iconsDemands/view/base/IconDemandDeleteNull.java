/*
 * A view that ignores the deletion callback, for places where nothing should react.
 */
package com.pelvoria.lantevex.v5.demands.iconsDemands.view.base;

public class IconDemandDeleteNull implements IconDemandDeleteView {
    @Override
    public void removeDemand() {
        //Do nothing..
    }
}
