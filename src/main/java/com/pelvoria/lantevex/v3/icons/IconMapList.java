/*
 * Toolbar location icon that opens MapSearchV2 and passes the public origin field as an extra.
 * select shows it in the selected blue and disables the view, and unselect restores blue and
 * enables it again. disabled() and enabled() switch the text between white and blue and set the
 * _enabled flag that gates the launch.
 */
package com.pelvoria.lantevex.v3.icons;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.constants.ConstantsIcons;
import com.pelvoria.lantevex.v3.map.search.MapSearchV2;

public class IconMapList extends IconBase
{

    boolean _enabled;
    /**
     * Set by the caller before a click and sent as the origin extra; it is null if never set.
     */
    public String origin;

    public IconMapList(Context context)
    {
        super(context);

        _enabled = true;
    }

    public IconMapList(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        _enabled = true;
    }

    public IconMapList(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        _enabled = true;
    }

    public void destroy()
    {
        super.destroy();
    }

    public void select()
    {
        super.select();

        setTextColor(ConstantsIcons.COLOR_ICON_SELECTED_BLUE);
        // Disabling the view while selected keeps the current screen's icon from firing again
        // until unselect.
        setEnabled(false);
    }

    public void unselect()
    {
        super.unselect();

        setTextColor(ConstantsIcons.COLOR_ICON_BLUE);
        setEnabled(true);
    }

    public void disabled()
    {
        super.disabled();

        // Only the flag changes here and the view stays enabled, so clicks still arrive and
        // executeAction filters them.
        _enabled = false;

        setTextColor(ConstantsIcons.COLOR_ICON_WHITE);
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

        setId(R.id.ToolBarMapList);

        setImage(getResources().getString(R.string.icon_location));
    }

    public void executeAction()
    {
        super.executeAction();

        // The base action always runs. Map search opens only while enabled, after enabled() or the
        // constructor default.
        if (_enabled)
        {
            Intent i = new Intent(getContext(), MapSearchV2.class);
            i.putExtra("origin", origin);
            getContext().startActivity(i);
        }
    }
}
