/*
 * Icon drawn white at 20 sp that turns to the active icon color while pressed and reports each
 * click to a delegate, if one is set.
 */
package com.pelvoria.lantevex.v3.icons;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.pelvoria.lantevex.R;

public class IconDisconnectFc extends IconBase {
    public IconDisconnectFcDelegate delegate;

    public IconDisconnectFc(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public IconDisconnectFc(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconDisconnectFc(Context context) {
        super(context);
    }

    public void destroy() {
        delegate = null;
        super.destroy();
    }

    @Override
    public void createButton(Context context) {
        super.createButton(context);
        setImage(getResources().getString(R.string.icon_cerrar_sesion));
        // These calls must come after super.createButton, because they override the base color and
        // size it set.
        setTextColor(context.getResources().getColor(R.color.color_white));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
    }


    /**
     * Replaces the base colors: the active color while pressed, and white again once the base
     * timer calls unselect.
     */
    public void select() {
        setTextColor(getContext().getResources().getColor(R.color.color_icon_active));
    }

    public void unselect() {
        setTextColor(getContext().getResources().getColor(R.color.color_white));
    }

    @Override
    public void executeAction() {
        super.executeAction();
        // The owner assigns the delegate after construction and it may be null; a click then only
        // changes the color.
        if (delegate != null) {
            delegate.iconDisconnectClick();
        }
    }

    public interface IconDisconnectFcDelegate {
        void iconDisconnectClick();
    }
}
