/*
 * Header filter icon that opens a search screen chosen by the hosting context: the microsite List
 * activity gets MicrositeSearch, and any other context gets ListParametersSearch.
 */
package com.pelvoria.lantevex.v3.icons;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.microsite.List;
import com.pelvoria.lantevex.v3.microsite.MicrositeSearch;
import com.pelvoria.lantevex.v3.search.ListParametersSearch;

public class IconFilter extends IconBase
{

    public IconFilter(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public IconFilter(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public IconFilter(Context context)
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

        setImage(getResources().getString(R.string.icon_filter));
        setId(R.id.HeaderFilter);
    }

    public void executeAction()
    {
        super.executeAction();

        // The instanceof test picks the screen; MicrositeSearch is started with no extras.
        if (getContext() instanceof List)
        {
            Intent i = new Intent(getContext(), MicrositeSearch.class);
            getContext().startActivity(i);
        }
        else
        {
            Intent i = new Intent(getContext(), ListParametersSearch.class);
            // The host's toString text is passed as the ListFilter extra, so the receiver gets a
            // string and not an object reference.
            i.putExtra("ListFilter", getContext().toString());
            getContext().startActivity(i);
        }
    }
}
