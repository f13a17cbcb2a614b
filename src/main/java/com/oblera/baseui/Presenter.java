/*
 * Lifecycle contract for presenters; initialize and save restore and store Icepick-managed fields
 * through the given bundle.
 */
package com.oblera.baseui;

import android.os.Bundle;

import icepick.Icepick;

public abstract class Presenter {

    public void initialize(Bundle savedState) {
        Icepick.restoreInstanceState(this, savedState);
    }

    abstract void update();

    abstract void pause();

    abstract void terminate();

    public void save(Bundle outState) {
        Icepick.saveInstanceState(this, outState);
    }
}
