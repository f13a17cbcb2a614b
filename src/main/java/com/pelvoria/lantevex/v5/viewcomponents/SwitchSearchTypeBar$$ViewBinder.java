/*
 * Wires a SwitchSearchTypeBar to its inflated views. bind looks up the two icons and the two
 * labels and stores them in the target's fields, then hooks the list and map containers to the
 * bar's navigation methods. unbind clears the four view fields but leaves the click listeners on
 * the views.
 */
package com.pelvoria.lantevex.v5.viewcomponents;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvoria.lantevex.R;

public class SwitchSearchTypeBar$$ViewBinder<T extends SwitchSearchTypeBar> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent, so every
    // bound id must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.imageView_switchSearchTypeBar_list, "field 'listIcon'");
    target.listIcon = finder.castView(view, R.id.imageView_switchSearchTypeBar_list, "field 'listIcon'");
    view = finder.findRequiredView(source, R.id.textView_switchSearchTypeBar_list, "field 'listText'");
    target.listText = finder.castView(view, R.id.textView_switchSearchTypeBar_list, "field 'listText'");
    view = finder.findRequiredView(source, R.id.imageView_switchSearchTypeBar_map, "field 'mapIcon'");
    target.mapIcon = finder.castView(view, R.id.imageView_switchSearchTypeBar_map, "field 'mapIcon'");
    view = finder.findRequiredView(source, R.id.textView_switchSearchTypeBar_map, "field 'mapText'");
    target.mapText = finder.castView(view, R.id.textView_switchSearchTypeBar_map, "field 'mapText'");
    view = finder.findRequiredView(source, R.id.linearLayout_secondaryBar_list, "method 'goToListSearch'");
    // The debouncing listener drops clicks that arrive right after another one, so a quick double
    // tap cannot start two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.goToListSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout_secondaryBar_map, "method 'goToMapSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.goToMapSearch();
      }
    });
  }

  @Override public void unbind(T target) {
    target.listIcon = null;
    target.listText = null;
    target.mapIcon = null;
    target.mapText = null;
  }
}
