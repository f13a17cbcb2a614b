/*
 * A ButterKnife view binder for Detail: it runs the base binder first, then looks up the publish
 * button by id and assigns it to btnPTAPublish. On unbind, it clears the base fields first and
 * then the button.
 */
package com.pelvoria.lantevex.v3.pta;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnPTAPublish;
import com.pelvoria.lantevex.v5.properties.detail.view.DetailBase$$ViewBinder;

public class Detail$$ViewBinder<T extends Detail> extends DetailBase$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the layout has no view with this id, with the quoted field name
    // in its message.
    view = finder.findRequiredView(source, R.id.detail_btn_publish, "field 'btnPTAPublish'");
    target.btnPTAPublish = finder.castView(view, R.id.detail_btn_publish, "field 'btnPTAPublish'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.btnPTAPublish = null;
  }
}
