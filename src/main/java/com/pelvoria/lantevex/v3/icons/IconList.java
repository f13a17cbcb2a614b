/*
 * Toolbar icon that switches to the list view. A click selects and disables the icon, then asks
 * the hosting activity, which must implement IconListDelegate, to show the list. unselect restores
 * the blue color and enables the icon again.
 */
package com.pelvoria.lantevex.v3.icons;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.constants.ConstantsIcons;
import com.pelvoria.lantevex.v3.utilities.Utilities;

public class IconList extends IconBase
{

    private IconListDelegate _delegate;

    public IconList(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public IconList(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public IconList(Context context)
    {
        super(context);
    }

    public void destroy()
    {
        _delegate = null;
        super.destroy();
    }

    public void unselect()
    {
        super.unselect();

        setTextColor(ConstantsIcons.COLOR_ICON_BLUE);
        setEnabled(true);
    }

    public void select()
    {
        super.select();

        setTextColor(ConstantsIcons.COLOR_ICON_SELECTED_BLUE);
        // Disabled while selected, so the icon for the view already shown cannot fire again until
        // unselect re-enables it.
        setEnabled(false);
    }

    public interface IconListDelegate
    {
        void ShowList();
    }

    public void createButton(Context context)
    {
        super.createButton(context);

        setId(R.id.ToolBarList);

        // The context itself is the delegate; a context that does not implement IconListDelegate
        // throws ClassCastException here.
        _delegate = (IconListDelegate) context;

        setImage(getResources().getString(R.string.icon_list));
    }

    public void executeAction()
    {
        super.executeAction();

        // The delegate is cast back to Activity, so the context must be both an Activity and an
        // IconListDelegate; once it is finishing or destroyed the click is ignored.
        if (!((Activity) _delegate).isFinishing() && Utilities.ActivityIsNotDestroyed(getContext()))
        {
            select();

            _delegate.ShowList();
        }
    }
}
