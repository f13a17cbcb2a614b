/*
 * Header menu icon that asks the hosting activity, through IconMenuDelegate, to open the left
 * menu. createButton sets its layout and look and captures the context as the delegate. Until
 * createButton runs the delegate is null, and a click then does nothing beyond the base action.
 */
package com.pelvoria.lantevex.v3.icons;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.utilities.Utilities;

public class IconMenu extends IconBase
{

    private IconMenuDelegate delegate;

    public interface IconMenuDelegate
    {
        void OpenLeftMenu();
    }

    public IconMenu(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public IconMenu(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public IconMenu(Context context)
    {
        super(context);
    }

    public void destroy()
    {
        super.destroy();
    }

    public void createButton(Context context)
    {
        super.createButton(context);

        // The context itself is the delegate; a context that does not implement IconMenuDelegate
        // throws ClassCastException here.
        delegate = (IconMenuDelegate) context;

        // Wrap_content with weight 1.0, centered, so it shares spare width inside a LinearLayout
        // parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);

        params.gravity = Gravity.CENTER;
        setLayoutParams(params);

        setBackgroundColor(Color.TRANSPARENT);

        // Sized in sp, so it scales with the user's font-size setting.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        // No left padding, 4 dp on the right and 8 dp on top and bottom.
        setPadding(0, Utilities.TransformDpiToPixels(8),
                Utilities.TransformDpiToPixels(4), Utilities.TransformDpiToPixels(8));
        setImage(getResources().getString(R.string.icon_lateral_plegat));
        setId(R.id.HeaderMenu);
    }

    public void executeAction()
    {
        super.executeAction();

        if (delegate != null)
            delegate.OpenLeftMenu();
    }
}
