/*
 * A single callback that fills an info panel from one augmented-reality point.
 */
package com.pelvoria.lantevex.v5.ra.raModule.view.components;

import com.pelvoria.lantevex.v5.ra.raModule.view.model.AugmentedRealityGenericPoint;

public interface PointInfoView {
    void fillPropertyInfo(AugmentedRealityGenericPoint point);
}
