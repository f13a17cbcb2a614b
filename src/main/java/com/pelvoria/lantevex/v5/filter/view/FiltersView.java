/*
 * Adds to the form view contract a callback for loading the location screen, with a NullView that
 * ignores it.
 */
package com.pelvoria.lantevex.v5.filter.view;

import com.oblera.formbuilder.views.FormViewInterface;

public interface FiltersView extends FormViewInterface {

    void loadLocationActivity();

    class NullView extends FormViewInterface.NullView implements FiltersView {
        @Override
        public void loadLocationActivity() {

        }
    }
}
