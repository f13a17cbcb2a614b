/*
 * Header right-arrow icon that calls Next on the hosting activity, which must implement
 * IconNextDelegate, when clicked. The _enabled flag is set by the constructors, enabled() and
 * disabled(). It picks the active or inactive color and decides whether a click does anything at
 * all.
 */
package com.pelvoria.lantevex.v3.icons;

import android.content.Context;
import android.util.AttributeSet;

import com.pelvoria.lantevex.R;

public class IconNext extends IconBase
{

    private IconNextDelegate _delegate;
    boolean _enabled;

    public interface IconNextDelegate
    {
        void Next();
    }

    public IconNext(Context context)
    {
        super(context);

        _enabled = true;
    }

    public IconNext(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        _enabled = true;
    }

    public IconNext(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        _enabled = true;
    }

    public void destroy()
    {
        // The base cleanup runs before the delegate is cleared.
        super.destroy();

        _delegate = null;
    }

    public void unselect()
    {
        super.unselect();

        // unselect keeps the disabled look: after disabled(), for example, it paints
        // color_icon_inactive and not the active color.
        if (_enabled)
        {
            setTextColor(getContext().getResources().getColor(R.color.color_icon_active));
        }
        else
        {
            setTextColor(getContext().getResources().getColor(R.color.color_icon_inactive));
        }
    }

    public void disabled()
    {
        super.disabled();

        _enabled = false;

        setTextColor(getContext().getResources().getColor(R.color.color_icon_inactive));
    }

    public void enabled()
    {
        super.enabled();

        _enabled = true;

        setTextColor(getContext().getResources().getColor(R.color.color_icon_active));
    }

    public void createButton(Context context)
    {
        super.createButton(context);

        setImage(getResources().getString(R.string.icon_rightArrow_thin));

        setId(R.id.HeaderNext);

        // The context itself is the delegate; a context that does not implement IconNextDelegate
        // throws ClassCastException here.
        _delegate = (IconNextDelegate) context;
    }

    public void executeAction()
    {
        // The base action is inside the check as well, so a click while disabled has no effect at
        // all.
        if (_enabled)
        {
            super.executeAction();

            _delegate.Next();

        }
    }
}
