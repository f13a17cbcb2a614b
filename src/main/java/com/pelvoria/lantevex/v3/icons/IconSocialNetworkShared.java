/*
 * A share icon built on IconBase. createButton sets its glyph and blue colour, and executeAction
 * opens the system chooser with a plain-text ACTION_SEND whose text joins the text and address
 * given through the setters.
 */
package com.pelvoria.lantevex.v3.icons;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.constants.ConstantsIcons;

/**
 * Share icon: offers the text and the address it was given to the apps that take shared text.
 */
public class IconSocialNetworkShared extends IconBase
{
    /**
     * Both start empty, so if a setter is never called, only the value that was set is shared.
     */
    private String _url = "";
    private String _textToShared = "";

    public IconSocialNetworkShared(Context context)
    {
        super(context);
    }

    public IconSocialNetworkShared(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public IconSocialNetworkShared(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void set_url(String url)
    {
        _url = url;
    }

    public void set_textToShared(String textToShared)
    {
        _textToShared = textToShared;
    }

    public void createButton(Context context)
    {
        super.createButton(context);
        // The glyph is given as the text of a string resource, and the colour is applied through
        // setTextColor.
        setImage(getResources().getString(R.string.icon_share));
        setTextColor(ConstantsIcons.COLOR_ICON_BLUE);
    }

    public void executeAction()
    {
        super.executeAction();
        // The two parts are joined by a space and trimmed, so the text "Flat" with an empty
        // address is shared as "Flat", with no trailing space.
        String text = (_textToShared + " " + _url).trim();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser, titled with SharedSocialNetworkTitle, lets the user pick the receiving app.
        getContext().startActivity(Intent.createChooser(share, getResources().getString(R.string.SharedSocialNetworkTitle)));
    }
}
