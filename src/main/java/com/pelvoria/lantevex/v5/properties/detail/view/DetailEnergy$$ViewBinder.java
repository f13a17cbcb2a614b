/*
 * Wires the three child views of a DetailEnergy into its fields by resource id and clears them
 * again. bind looks up each id in the source hierarchy, casts the view to the field's type and
 * assigns it; unbind only nulls the same three fields.
 */
package com.pelvoria.lantevex.v5.properties.detail.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvoria.lantevex.R;

public class DetailEnergy$$ViewBinder<T extends DetailEnergy> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.DetailEnergyInfo, "field 'info'");
    target.info = finder.castView(view, R.id.DetailEnergyInfo, "field 'info'");
    view = finder.findRequiredView(source, R.id.DetailEnergyLetter, "field 'letterView'");
    target.letterView = finder.castView(view, R.id.DetailEnergyLetter, "field 'letterView'");
    view = finder.findRequiredView(source, R.id.DetailEnergyArrow, "field 'arrowView'");
    target.arrowView = finder.castView(view, R.id.DetailEnergyArrow, "field 'arrowView'");
  }

  /**
   * After this the target's fields are null, so loadData or setStyleEnergy on DetailEnergy would
   * fail until bind runs again.
   */
  @Override public void unbind(T target) {
    target.info = null;
    target.letterView = null;
    target.arrowView = null;
  }
}
