/*
 * A PickerButtonFieldView that inflates the inline button layout. The superclass constructors call
 * getView, and init looks up the same view ids in this layout.
 */
package com.oblera.formui.view.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.fenlelia.android.common.lib.frombuilder.formui.R;

public class PickerButtonInlineFieldView extends PickerButtonFieldView {

    public PickerButtonInlineFieldView(final Context context) {
        super(context);
    }

    public PickerButtonInlineFieldView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public PickerButtonInlineFieldView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs before this class's constructor body, so it must not depend on any field of this class.
     */
    @Override
    protected View getView(final Context context) {
        return LayoutInflater.from(context).inflate(R.layout.formbuilder_field_picker_button_inline, this, true);
    }

}
