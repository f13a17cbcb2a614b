/*
 * ButterKnife binder that finds the HomeSuggest view in the source and stores it in the target's
 * _txtSuggest; unbind clears it. findRequiredView fails with that field description when the view
 * is absent.
 */
package com.pelvoria.lantevex.v3.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvoria.lantevex.R;

public class FastSearch$$ViewBinder<T extends com.pelvoria.lantevex.v3.home.FastSearch> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.HomeSuggest, "field '_txtSuggest'");
    target._txtSuggest = (TextView) view;
  }

  @Override
  public void unbind(T target) {
    target._txtSuggest = null;
  }
}
