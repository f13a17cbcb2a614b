// Stand-in for ramijemli's Easings, which no registry serves: the easing curve the code asks for.
package com.ramijemli.easings;

public enum Easings {
    /** Quadratic: accelerates to the middle, then slows down. */
    QUAD_IN_OUT;

    float ease(float t) {
        return t < 0.5f ? 2f * t * t : -1f + (4f - 2f * t) * t;
    }
}
