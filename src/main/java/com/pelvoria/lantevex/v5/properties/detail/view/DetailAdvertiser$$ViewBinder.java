/*
 * Binds DetailAdvertiser's five views by resource id and attaches debounced click listeners that
 * call its logo and microsite-link handlers; unbind clears the same fields.
 */
package com.pelvoria.lantevex.v5.properties.detail.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvoria.lantevex.R;

public class DetailAdvertiser$$ViewBinder<T extends DetailAdvertiser> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the inflated layout, so every id bound here
    // must exist in the advertiser layout.
    view = (View) finder.findRequiredView(source, R.id.detailAdvertiserLogo, "field 'logo' and method 'clickLogoGoMicrosite'");
    target.logo = (RelativeLayout) finder.castView(view, R.id.detailAdvertiserLogo, "field 'logo'");
    // DebouncingOnClickListener ignores further taps until the current one has been handled, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickLogoGoMicrosite();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.DetailAdvertiserData, "field 'data'");
    target.data = (TextView) finder.castView(view, R.id.DetailAdvertiserData, "field 'data'");
    view = (View) finder.findRequiredView(source, R.id.DetailAdvertiserAndalucia, "field 'txtAndalucia'");
    target.txtAndalucia = (TextView) finder.castView(view, R.id.DetailAdvertiserAndalucia, "field 'txtAndalucia'");
    view = (View) finder.findRequiredView(source, R.id.DetailLinkMicrosite, "field 'linkMicrosite' and method 'clickLinkGoMicorsite'");
    target.linkMicrosite = (TextView) finder.castView(view, R.id.DetailLinkMicrosite, "field 'linkMicrosite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickLinkGoMicorsite();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.detailAdvertiserTouristCode, "field 'touristCode'");
    target.touristCode = (TextView) finder.castView(view, R.id.detailAdvertiserTouristCode, "field 'touristCode'");
  }

  /**
   * Reached through ButterKnife.unbind in DetailAdvertiser.destroy. Afterwards the fields are
   * null, so loadData must not be called again on this view.
   */
  @Override public void unbind(T target) {
    target.logo = null;
    target.data = null;
    target.txtAndalucia = null;
    target.linkMicrosite = null;
    target.touristCode = null;
  }
}
