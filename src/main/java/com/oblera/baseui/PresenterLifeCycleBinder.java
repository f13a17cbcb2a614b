/*
 * Ordered list of presenters that fans each lifecycle call out to all of them in insertion order,
 * allowing at most one presenter per class.
 */
package com.oblera.baseui;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class PresenterLifeCycleBinder {

    private List<Presenter> presenters = new ArrayList<>();

    public void add(Presenter presenter) {
        Class objectClass = presenter.getClass();
        // get matches by instance, so this also throws when an already added presenter is an
        // instance of the new one's class, such as a subclass of it.
        if (get(objectClass) != null) {
            throw new IllegalArgumentException("An object of the same class has already been added");
        }
        presenters.add(presenter);
    }

    /**
     * Returns the first presenter, in insertion order, that is an instance of type, or null when
     * none is.
     */
    public <T extends Presenter> T get(Class<T> type) {
        T o = null;
        for (Presenter object : presenters) {
            if (type.isInstance(object)) {
                o = type.cast(object);
                break;
            }

        }
        return o;
    }

    void initialize(Bundle savedState) {
        for (int i = 0; i < presenters.size(); i++) {
            Presenter presenter = presenters.get(i);
            presenter.initialize(savedState);
        }
    }

    void update() {
        for (Presenter presenter : presenters) {
            presenter.update();
        }
    }

    void pause() {
        for (Presenter presenter : presenters) {
            presenter.pause();
        }
    }

    void terminate() {
        for (Presenter presenter : presenters) {
            presenter.terminate();
        }
    }

    void save(Bundle outState) {
        for (int i = 0; i < presenters.size(); i++) {
            Presenter presenter = presenters.get(i);
            presenter.save(outState);
        }
    }
}
