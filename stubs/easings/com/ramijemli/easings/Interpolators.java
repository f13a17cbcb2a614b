// Stand-in for ramijemli's Easings, which no registry serves: an Interpolator over one easing curve.
package com.ramijemli.easings;

import android.view.animation.Interpolator;

public class Interpolators implements Interpolator {
    private final Easings easing;

    public Interpolators(Easings easing) {
        this.easing = easing;
    }

    @Override
    public float getInterpolation(float input) {
        return easing.ease(input);
    }
}
