/*
 * Looks up the fragment's clear button by view id when the view is bound, and drops the reference
 * when it is unbound.
 */
package com.pelvoria.lantevex.v5.filter.view;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.pelvoria.lantevex.R;

public class FiltersViewImp$$ViewBinder<T extends com.pelvoria.lantevex.v5.filter.view.FiltersViewImp> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the layout has no button_filter_clear. The quoted field name is
    // used in that error message.
    view = (View) finder.findRequiredView(source, R.id.button_filter_clear, "field 'buttonFilterClear'");
    target.buttonFilterClear = (Button) finder.castView(view, R.id.button_filter_clear, "field 'buttonFilterClear'");
  }

  @Override public void unbind(T target) {
    // Clearing the reference keeps the fragment from holding on to the old view.
    target.buttonFilterClear = null;
  }
}
