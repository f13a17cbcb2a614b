/*
 * Accept icon that shows a checkmark glyph and takes the HeaderAccept id. On each click the base
 * class switches it to its pressed color, then it calls actionAccept on its hosting context.
 */
package com.pelvoria.lantevex.v3.icons;

import android.content.Context;
import android.util.AttributeSet;

import com.pelvoria.lantevex.R;

public class IconAccept extends IconBase {
    private IconAcceptDelegate delegate;

    public IconAccept(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public IconAccept(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconAccept(Context context) {
        super(context);
    }

    public void destroy() {
        delegate = null;
        super.destroy();
    }

    @Override
    public void createButton(Context context) {
        super.createButton(context);
        setImage(getResources().getString(R.string.icon_checkmark_thin));
        setId(R.id.HeaderAccept);
        // The context must implement IconAcceptDelegate; this cast runs during construction,
        // because the base constructor calls createButton.
        delegate = (IconAcceptDelegate) context;
    }

    @Override
    public void executeAction() {
        super.executeAction();
        delegate.actionAccept();
    }


    public interface IconAcceptDelegate {
        void actionAccept();
    }
}
