/*
 * Resolves the form builder's primary and accent color theme attributes into color ints through
 * the Context's styled attributes; both named getters go through getColorFromResource.
 */
package com.oblera.formui.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

import com.fenlelia.android.common.lib.frombuilder.formui.R;

public class ThemeUtils {

    public static int getPrimaryColor(Context context) {
        return getColorFromResource(context, R.attr.formbuilder_colorPrimary);
    }

    public static int getAccentColor(Context context) {
        return getColorFromResource(context, R.attr.formbuilder_colorAccent);
    }

    public static int getColorFromResource(Context context, int resId) {
        TypedValue colorValue = new TypedValue();
        TypedArray arr = context.obtainStyledAttributes(colorValue.data, new int[]{resId});
        // Index 0 is the only attribute requested; the default 0 is returned when the theme does
        // not define it.
        int color = arr.getColor(0, 0);
        // TypedArray instances are pooled, so recycle must come after the read and before
        // returning.
        arr.recycle();
        return color;
    }
}
