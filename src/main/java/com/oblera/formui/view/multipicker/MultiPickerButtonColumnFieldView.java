/*
 * Same button multi-picker field as its parent with only the inflated layout changed; the parent's
 * constructors call getView, so binding, tag selection and value writing are inherited unchanged.
 */
package com.oblera.formui.view.multipicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.fenlelia.android.common.lib.frombuilder.formui.R;

public class MultiPickerButtonColumnFieldView extends MultiPickerButtonFieldView {

    public MultiPickerButtonColumnFieldView(Context context) {
        super(context);
    }

    public MultiPickerButtonColumnFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiPickerButtonColumnFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must attach to this view and return a root that holds the ids init looks up.
     */
    @Override protected View getView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.formbuilder_field_multipicker_column_button, this, true);
    }
}
