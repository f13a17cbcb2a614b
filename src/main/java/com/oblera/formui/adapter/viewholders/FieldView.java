/*
 * Base holder for a form row in a RecyclerView: subclasses bind a field with bindField and use the
 * helpers here to show or hide error text, apply the field's enabled look through BaseFieldHook,
 * set equal margins and read theme colors.
 */
package com.oblera.formui.adapter.viewholders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.presenters.FormPresenter;
import com.oblera.formui.base.view.BaseFieldHook;
import com.oblera.formui.utils.ThemeUtils;

import java.util.List;

/**
 * The row holder of the older form engine that its field rows extend (written from their calls):
 * a row binds its field, shows the field's errors in the errors text and dims a disabled field.
 */
public abstract class FieldView extends RecyclerView.ViewHolder {

    /**
     * Never set here; a subclass must assign it before showExceptions or hideException, or they
     * throw NullPointerException.
     */
    protected TextView errors;

    public FieldView(View itemView) {
        super(itemView);
    }

    public abstract void bindField(Field field, FormPresenter formBuilderPresenter);

    /**
     * An empty list hides the errors, which also keeps getErrorText away from empty input.
     */
    protected void showExceptions(List<String> errorMessages) {
        if (!errorMessages.isEmpty()) {
            errors.setText(getErrorText(errorMessages));
            errors.setVisibility(View.VISIBLE);
        } else {
            errors.setVisibility(View.GONE);
        }
    }

    /**
     * Joins with newlines then drops the last one: ["Required", "Too short"] gives "Required\nToo
     * short"; an empty list would throw, as the substring end becomes -1.
     */
    protected String getErrorText(List<String> errorMessages) {
        StringBuilder errorMessage = new StringBuilder();
        for (String s : errorMessages) {
            errorMessage.append(s).append("\n");
        }
        return errorMessage.substring(0, errorMessage.length() - 1);
    }

    protected void hideException() {
        errors.setVisibility(View.GONE);
    }

    protected void showEnabled(Field field) {
        BaseFieldHook.onBind(field, itemView);
    }

    /**
     * Sets the same value on all four sides, in pixels, and does nothing when the view's layout
     * params carry no margins.
     */
    protected void setMargins(View view, int dimen) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(dimen, dimen, dimen, dimen);
            view.requestLayout();
        }
    }

    protected int getPrimaryColor(Context context) {
        return ThemeUtils.getPrimaryColor(context);
    }

    protected int getAccentColor(Context context) {
        return ThemeUtils.getAccentColor(context);
    }
}
