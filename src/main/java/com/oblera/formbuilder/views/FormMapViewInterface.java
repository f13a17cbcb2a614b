package com.oblera.formbuilder.views;

/**
 * The screen a map field opens to pick a point. The presenters here only hold it; NullMapView
 * stands in while no screen is bound.
 */
public interface FormMapViewInterface {

    class NullMapView implements FormMapViewInterface {
    }
}
