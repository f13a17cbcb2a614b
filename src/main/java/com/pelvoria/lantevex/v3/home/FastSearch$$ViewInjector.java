package com.pelvoria.lantevex.v3.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvoria.lantevex.R;

/**
 * Binds _txtSuggest to R.id.HomeSuggest. findRequiredView fails with a message naming the field if
 * the view is absent.
 */
public class FastSearch$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pelvoria.lantevex.v3.home.FastSearch target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.HomeSuggest, "field '_txtSuggest'");
    target._txtSuggest = (TextView) view;
  }

  public static void reset(com.pelvoria.lantevex.v3.home.FastSearch target) {
    // Clears the binding so the view is no longer held.
    target._txtSuggest = null;
  }
}
