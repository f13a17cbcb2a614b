/*
 * A LinearLayout whose three constructors, used from code or from XML, all inflate
 * layout_secondary_bar into it right after the superclass is set up.
 */
package com.pelvoria.lantevex.v5.viewcomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.R;

public class SecondaryBar extends LinearLayout {

  public SecondaryBar(Context context) {
    super(context);
    createView(context);
  }

  public SecondaryBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    createView(context);
  }

  public SecondaryBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    createView(context);
  }

  private void createView(Context context) {
    LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // With attachToRoot true, the inflated views become children of this bar rather than a
    // detached tree.
    layoutInflater.inflate(R.layout.layout_secondary_bar, this, true);
  }
}
