/*
 * Toolbar camera icon that asks the hosting activity, through IconListPhotosDelegate, to show the
 * photo list. It uses the same select and unselect coloring and enabling as IconList. Its
 * executeAction does not call select, so a click does not change its selected state.
 */
package com.pelvoria.lantevex.v3.icons;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.constants.ConstantsIcons;
import com.pelvoria.lantevex.v3.utilities.Utilities;

public class IconListPhotos extends IconBase
{

    private IconListPhotosDelegate _delegate;

    public IconListPhotos(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public IconListPhotos(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public IconListPhotos(Context context)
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
        setEnabled(false);
    }

    public interface IconListPhotosDelegate
    {
        void ShowPhotoList();
    }

    public void createButton(Context context)
    {
        super.createButton(context);

        setId(R.id.ToolBarPhotosList);

        // The context itself is the delegate; a context that does not implement IconListDelegate
        // throws ClassCastException.
        _delegate = (IconListPhotosDelegate) context;

        setImage(getResources().getString(R.string.icon_camera));

        // Wrap_content with weight 1.0 lets the icon share spare width with the other weighted
        // children; these params only take effect inside a LinearLayout parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        setLayoutParams(params);
        setGravity(Gravity.CENTER);

        // Applied after the base button setup, so this transparent background replaces any
        // background that setup applied.
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void executeAction()
    {
        super.executeAction();

        // Casting the delegate to Activity requires the context to be an Activity; when it is
        // finishing or destroyed, nothing is shown.
        if (!((Activity) _delegate).isFinishing() && Utilities.ActivityIsNotDestroyed(getContext()))
        {
            _delegate.ShowPhotoList();
        }

    }
}
