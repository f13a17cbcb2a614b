/*
 * Header icon that forwards its click to the back icon or the menu icon, whichever is visible in
 * the same activity. Each constructor builds the button at once by calling createButton. After it
 * triggers the menu icon, it posts a Runnable that unselects that icon one second later.
 */
package com.pelvoria.lantevex.v3.icons;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.utilities.Utilities;

public class IconFtc extends IconBase
{

    public IconFtcDelegate delegate;
    public boolean DisabledAction = false;

    /**
     * Finds HeaderMenu when it runs, not when posted, and casts it to IconMenu, so it needs an
     * Activity context that holds that view.
     */
    final Runnable IconMenuUnselect = new Runnable()
    {
        public void run()
        {
            ((IconMenu) ((Activity) getContext()).findViewById(R.id.HeaderMenu)).unselect();
        }
    };

    public interface IconFtcDelegate
    {
        void GoPreviousPage();
    }

    public IconFtc(Context context)
    {
        super(context);

        createButton(context);
    }

    public IconFtc(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        createButton(context);
    }

    public IconFtc(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        createButton(context);
    }

    public void destroy()
    {
        delegate = null;
        super.destroy();
    }

    public void createButton(Context context)
    {
        super.createButton(context);

        // 2 dp on the left, 8 dp on top and bottom, and none on the right.
        setPadding(Utilities.TransformDpiToPixels(2), Utilities.TransformDpiToPixels(8), 0,
                Utilities.TransformDpiToPixels(8));
        setImage(getResources().getString(R.string.icon_fc));
        setId(R.id.HeaderIcon);
    }

    public void executeAction()
    {
        super.executeAction();

        // Back takes priority, so when both are shown only the back icon runs; when neither is
        // shown, only the base action runs.
        if (((Activity) this.getContext()).findViewById(R.id.HeaderBack).isShown())
            ((IconBack) ((Activity) this.getContext()).findViewById(R.id.HeaderBack)).executeAction();
        else if (((Activity) this.getContext()).findViewById(R.id.HeaderMenu).isShown())
        {
            ((IconMenu) ((Activity) this.getContext()).findViewById(R.id.HeaderMenu)).executeAction();

            // Posted with a 1000 ms delay on a Handler bound to the current thread's looper.
            new Handler().postDelayed(IconMenuUnselect, 1000);
        }
    }

    protected void unselect()
    {
        // The unselected look here is only a text color change to color_blue_fc.
        setTextColor(getContext().getResources().getColor(R.color.color_blue_fc));
    }

}
