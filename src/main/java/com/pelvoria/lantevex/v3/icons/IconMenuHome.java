/*
 * Toolbar options icon that opens the hosting activity's options menu when clicked; its unselected
 * look is white text.
 */
package com.pelvoria.lantevex.v3.icons;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.constants.ConstantsIcons;
import com.pelvoria.lantevex.v3.utilities.UtilidadesApi4;

public class IconMenuHome extends IconBase
{

    public IconMenuHome(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public IconMenuHome(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public IconMenuHome(Context context)
    {
        super(context);
    }

    public void destroy()
    {
        super.destroy();
    }

    public void unselect()
    {
        super.unselect();

        setTextColor(ConstantsIcons.COLOR_ICON_WHITE);
    }

    public void createButton(Context context)
    {
        super.createButton(context);

        setImage(getResources().getString(R.string.icon_option));

        setId(R.id.ToolBarMenu);

        // Shown only on devices without a hardware menu key
        if (!UtilidadesApi4.HasPermanentMenuKey(getContext()))
            setVisibility(VISIBLE);
    }

    public void executeAction()
    {
        // The base action runs first, then the menu opens on the context cast to Activity, so a
        // context that is not an Activity throws ClassCastException.
        super.executeAction();

        ((Activity) this.getContext()).openOptionsMenu();
    }
}
