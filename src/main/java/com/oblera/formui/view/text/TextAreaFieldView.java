/*
 * Differs from TextFieldView only in its layout. getView inflates the text-area layout and the
 * parent's init then looks up its widgets there, so that layout must hold the same ids: field_row,
 * input_value_text and value_text.
 */
package com.oblera.formui.view.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.fenlelia.android.common.lib.frombuilder.formui.R;

public class TextAreaFieldView extends TextFieldView {
    public TextAreaFieldView(Context context) {
        super(context);
    }

    public TextAreaFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextAreaFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View getView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.formbuilder_field_text_textarea, this, true);
    }

}
