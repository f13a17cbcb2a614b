/*
 * A LinearLayout that inflates toolbar_detail into itself and exposes its phone and mail buttons:
 * destroy releases both buttons and empties the layout, and setVisibility shows or hides them
 * together.
 */
package com.pelvoria.lantevex.v3.commoncomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnGoMail;
import com.pelvoria.lantevex.v3.buttons.BtnPhone;

public class ToolbarDetail extends LinearLayout {

    public ToolbarDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
        createToolbar();
    }

    public ToolbarDetail(Context context) {
        super(context);
        createToolbar();
    }

    private void createToolbar() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated children become this layout's own and findViewById
        // can reach them.
        inflater.inflate(R.layout.toolbar_detail, this, true);
    }

    public void destroy(){
        ((BtnPhone)findViewById(R.id.ToolbarDetail_Phone)).destroy();
        ((BtnGoMail)findViewById(R.id.ToolbarDetail_Mail)).destroy();
        // After this the buttons are gone; setVisibility must not be called, since findViewById
        // would return null.
        removeAllViews();
    }

    /**
     * Overloads View.setVisibility(int) rather than overriding it; true makes both buttons VISIBLE
     * and false makes both GONE.
     */
    public void setVisibility(boolean telepointEnabled) {
        findViewById(R.id.ToolbarDetail_Phone).setVisibility(telepointEnabled ? View.VISIBLE : View.GONE);
        findViewById(R.id.ToolbarDetail_Mail).setVisibility(!telepointEnabled ? View.GONE : View.VISIBLE);
    }
}
