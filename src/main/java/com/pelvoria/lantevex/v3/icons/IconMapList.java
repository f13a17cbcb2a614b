package com.pelvoria.lantevex.v3.icons;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.constants.ConstantsIcons;
import com.pelvoria.lantevex.v3.map.search.MapSearchV2;

/**
 * Toolbar icon that opens map search, passing origin along.
 */
public class IconMapList extends IconBase
{

    boolean _enabled;
    /**
     * Sent as the "origin" extra. It is null unless assigned before a tap.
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

    public void Destroy()
    {
        super.Destroy();
    }

    public void Select()
    {
        super.Select();

        setTextColor(ConstantsIcons.COLOR_ICON_SELECTED_BLUE);
        // Disabled while selected, so it ignores taps until Unselect runs.
        setEnabled(false);
    }

    public void Unselect()
    {
        super.Unselect();

        setTextColor(ConstantsIcons.COLOR_ICON_BLUE);
        setEnabled(true);
    }

    public void Disabled()
    {
        super.Disabled();

        _enabled = false;

        // The disabled state is shown in white, and the enabled state in blue.
        setTextColor(ConstantsIcons.COLOR_ICON_WHITE);
    }

    public void Enabled()
    {
        super.Enabled();

        _enabled = true;

        setTextColor(ConstantsIcons.COLOR_ICON_BLUE);
    }

    public void CreateButton(Context context)
    {
        super.CreateButton(context);

        setId(R.id.ToolBarMapList);

        SetImage(getResources().getString(R.string.icon_location));
    }

    public void ExecuteAction()
    {
        super.ExecuteAction();

        // The base action always runs. Map search opens only while enabled, after Enabled() or the
        // constructor default.
        if (_enabled)
        {
            Intent i = new Intent(getContext(), MapSearchV2.class);
            i.putExtra("origin", origin);
            getContext().startActivity(i);
        }
    }
}
