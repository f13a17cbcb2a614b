/*
 * Base for font-glyph icons: a TextView set in the icon font and centered in a weighted
 * LinearLayout slot, which shows a pressed color briefly when clicked. Each constructor runs
 * createButton and then createAction. Subclasses set their glyph and colors by overriding
 * createButton and calling super first, and they react to taps by overriding executeAction. A
 * click runs executeAction, which colors the icon through select, and then schedules UnselectIcon
 * to restore the idle color 500 ms later.
 */
package com.pelvoria.lantevex.v3.icons;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.utilities.TypeFaceProvider;
import com.pelvoria.lantevex.v3.utilities.Utilities;

public class IconBase extends TextView {
    private Handler myHandler;
    /**
     * When true, the pressed color stays after a click because UnselectIcon skips unselect.
     */
    public Boolean isPermenentSelectable = false;
    private Runnable UnselectIcon = () -> {
        if (!isPermenentSelectable) {
            unselect();
        }
    };

    public IconBase(Context context) {
        super(context);
        createButton(context);
        createAction();
    }

    public IconBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        createButton(context);
        createAction();
    }

    public IconBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        createButton(context);
        createAction();
    }

    public void setImage(String image) {
        setText(image);
    }

    protected void unselect() {
        setTextColor(getContext().getResources().getColor(R.color.color_icon_active));
    }

    protected void select() {
        setTextColor(getContext().getResources().getColor(R.color.color_icon_click));
    }

    protected void enabled() {
        setTextColor(getContext().getResources().getColor(R.color.color_icon_active));
    }

    protected void disabled() {
        setTextColor(getContext().getResources().getColor(R.color.color_icon_inactive));
    }

    protected void createButton(Context context) {
        // A weight of 1 lets several icons in one row share its spare width equally.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        lp.gravity = Gravity.CENTER;
        setLayoutParams(lp);
        setBackgroundColor(0);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, getContext().getResources().getInteger(R.integer.IconSize));
        setPadding(Utilities.TransformDpiToPixels(8), Utilities.TransformDpiToPixels(8), Utilities.TransformDpiToPixels(8), Utilities.TransformDpiToPixels(8));
        unselect();
        setTypeface(TypeFaceProvider.getTypeFace(getContext(), "lantevex-iconset-basic"));
        setIncludeFontPadding(false);
        setGravity(Gravity.CENTER);

        // The handler is created here, so any override of createButton must call super before a
        // click can schedule the unselect.
        myHandler = new Handler();
    }

    protected void executeAction() {
        select();
    }

    private void createAction() {
        setOnClickListener(view -> {
            executeAction();
            // Removing the pending runnable first restarts the timer, so rapid taps keep the icon
            // pressed until 500 ms after the last one.
            myHandler.removeCallbacks(UnselectIcon);
            myHandler.postDelayed(UnselectIcon, 500);
        });
    }

    public void destroy() {
        this.myHandler = null;
    }
}
