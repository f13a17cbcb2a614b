/*
 * Connects the views of a FastSearch layout to its fields and forwards button clicks and the
 * switch's checked changes to its methods. bind finds each required view by id in source, casts it
 * into the matching field on the target, and attaches the listener that calls the target method.
 * unbind clears those fields again. The search button is looked up only to attach its click
 * handler, so it has no field and nothing to clear.
 */
package com.pelvoria.lantevex.v5.home.view;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvoria.lantevex.R;

public class FastSearch$$ViewBinder<T extends FastSearch> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws when the id is absent from source, and the description
    // string names the field in that error, so a layout without one of these ids fails here at
    // bind time.
    view = finder.findRequiredView(source, R.id.HomeSuggest, "field 'txtSuggest'");
    target.txtSuggest = finder.castView(view, R.id.HomeSuggest, "field 'txtSuggest'");
    view = finder.findRequiredView(source, R.id.btnOfferTypeSend, "field 'btnOfferTypeSend' and method 'selectOfferTypeSale'");
    target.btnOfferTypeSend = finder.castView(view, R.id.btnOfferTypeSend, "field 'btnOfferTypeSend'");
    // The debouncing listener drops a click that comes right after another one, so a fast double
    // tap does not run selectOfferTypeSale twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectOfferTypeSale();
      }
    });
    view = finder.findRequiredView(source, R.id.btnOfferTypeRent, "field 'btnOfferTypeRent' and method 'selectOfferTypeRent'");
    target.btnOfferTypeRent = finder.castView(view, R.id.btnOfferTypeRent, "field 'btnOfferTypeRent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectOfferTypeRent();
      }
    });
    view = finder.findRequiredView(source, R.id.btnOfferTypeShared, "field 'btnOfferTypeShared' and method 'selectOfferTypeShared'");
    target.btnOfferTypeShared = finder.castView(view, R.id.btnOfferTypeShared, "field 'btnOfferTypeShared'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectOfferTypeShared();
      }
    });
    view = finder.findRequiredView(source, R.id.btnMyLocation, "field 'btnMyLocation' and method 'selectMyLocation'");
    target.btnMyLocation = finder.castView(view, R.id.btnMyLocation, "field 'btnMyLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectMyLocation();
      }
    });
    view = finder.findRequiredView(source, R.id.HomeSwitchNewPurcahse, "field 'switchNewPurchase' and method 'onChecked'");
    target.switchNewPurchase = finder.castView(view, R.id.HomeSwitchNewPurcahse, "field 'switchNewPurchase'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChecked(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSearchText, "field 'btnSearchText'");
    target.btnSearchText = finder.castView(view, R.id.btnSearchText, "field 'btnSearchText'");
    // This view is not stored in any field; it is found only so a click on it can call search.
    view = finder.findRequiredView(source, R.id.btnSearch, "method 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.search();
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.txtSuggest = null;
    target.btnOfferTypeSend = null;
    target.btnOfferTypeRent = null;
    target.btnOfferTypeShared = null;
    target.btnMyLocation = null;
    target.switchNewPurchase = null;
    target.btnSearchText = null;
  }
}
