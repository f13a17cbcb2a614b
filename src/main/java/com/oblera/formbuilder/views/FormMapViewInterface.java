package com.oblera.formbuilder.views;

/**
 * The screen a map field opens to pick a point. The presenters here only hold it; NullMapView
 * stands in while no screen is bound.
 */
public interface FormMapViewInterface {

    void onOpenMap(String fieldId, double latitude, double longitude);

    class NullMapView implements FormMapViewInterface {
        @Override
        public void onOpenMap(String fieldId, double latitude, double longitude) {
        }
    }
}
