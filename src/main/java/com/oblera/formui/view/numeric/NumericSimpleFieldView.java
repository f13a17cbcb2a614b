/*
 * A numeric field that reports the raw text on every change instead of using the formatting
 * watcher. init runs from the superclass constructors and builds the watcher there, so splitted is
 * cleared before super.init is called.
 */
package com.oblera.formui.view.numeric;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NumericSimpleFieldView extends NumericFieldView {

    public NumericSimpleFieldView(final Context context) {
        super(context);
    }

    public NumericSimpleFieldView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public NumericSimpleFieldView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(final View view, final AttributeSet attrs) {
        splitted = false;
        super.init(view, attrs);
    }
}
