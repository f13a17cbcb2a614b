/*
 * Toolbar icon that opens the MapDetail screen with no extras. It keeps an _enabled flag that
 * enabled() and disabled() switch, and unselect, enabled() and disabled() all paint the text the
 * same blue.
 */
package com.pelvoria.lantevex.v3.icons;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.constants.ConstantsIcons;
import com.pelvoria.lantevex.v3.map.MapDetail;

public class IconMap extends IconBase
{

    /**
     * Set true by every constructor and switched only by enabled() and disabled().
     */
    boolean _enabled;

    public IconMap(Context context)
    {
        super(context);

        _enabled = true;
    }

    public IconMap(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        _enabled = true;
    }

    public IconMap(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        _enabled = true;
    }

    public void destroy()
    {
        super.destroy();
    }

    public void unselect()
    {
        super.unselect();

        setTextColor(ConstantsIcons.COLOR_ICON_BLUE);
    }

    public void disabled()
    {
        super.disabled();

        _enabled = false;

        // Disabled and enabled set the same color, so the two states look alike in text color.
        setTextColor(ConstantsIcons.COLOR_ICON_BLUE);
    }

    public void enabled()
    {
        super.enabled();

        _enabled = true;

        setTextColor(ConstantsIcons.COLOR_ICON_BLUE);
    }

    public void createButton(Context context)
    {
        super.createButton(context);

        setImage(getResources().getString(R.string.icon_checkmark));

        setId(R.id.ToolBarMap);
    }

    public void executeAction()
    {
        super.executeAction();

        // The screen is started from the plain context, with nothing attached to the Intent.
        Intent i = new Intent(getContext(), MapDetail.class);
        getContext().startActivity(i);
    }
}
