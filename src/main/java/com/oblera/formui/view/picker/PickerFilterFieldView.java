/*
 * A PickerFieldView whose row tap asks FieldActions to open an activity for the field, in place of
 * the inherited dialog. Everything else is inherited.
 */
package com.oblera.formui.view.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

public class PickerFilterFieldView extends PickerFieldView {

    public PickerFilterFieldView(@NonNull Context context) {
        super(context);
    }

    public PickerFilterFieldView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PickerFilterFieldView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reads pickerField at tap time, so it needs a bound view.
     */
    @NotNull
    @Override
    protected View.OnClickListener provideOnClickListenerRow() {
        return view -> fieldActions.onOpenActivity(pickerField);
    }
}
