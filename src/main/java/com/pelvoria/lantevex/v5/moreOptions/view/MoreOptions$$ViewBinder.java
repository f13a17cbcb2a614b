/*
 * Binds the MoreOptions activity's RecyclerView field to its layout view, and clears that field
 * again on unbind.
 */
package com.pelvoria.lantevex.v5.moreOptions.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelvoria.lantevex.R;

public class MoreOptions$$ViewBinder<T extends com.pelvoria.lantevex.v5.moreOptions.view.MoreOptions> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if no view with this id exists in the source, rather than returning
    // null.
    view = (View) finder.findRequiredView(source, R.id.moreOptionsRecyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.moreOptionsRecyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the reference lets the activity release the view once it is destroyed.
    target.recyclerView = null;
  }
}
