/*
 * Binds an inbox error layout's title and subtitle texts, using the caller's container as the
 * binding's root rather than a view of the layout itself. Unlike the other bindings, there is only
 * one inflate method: it requires a parent, inflates straight into it, and then binds against that
 * parent. bind checks the subtitle first, then the title, and throws a NullPointerException naming
 * the first id that is missing.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblera.domain.messaging.ui.R;

public final class McInboxErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView mcSubtitleText;

  @NonNull
  public final TextView mcTitleText;

  private McInboxErrorLayoutBinding(@NonNull View rootView, @NonNull TextView mcSubtitleText,
      @NonNull TextView mcTitleText) {
    this.rootView = rootView;
    this.mcSubtitleText = mcSubtitleText;
    this.mcTitleText = mcTitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static McInboxErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Inflation here must attach into a container, so a null parent throws NullPointerException
    // with the message parent before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument call attaches the inflated views to parent, because parent is not null. The
    // return value is ignored, and the children are found under parent instead.
    inflater.inflate(R.layout.mc_inbox_error_layout, parent);
    // Because parent is passed to bind, getRoot returns the caller's container, and the texts are
    // looked up among everything under it, including views that were already there.
    return bind(parent);
  }

  @NonNull
  public static McInboxErrorLayoutBinding bind(@NonNull View rootView) {
    // The subtitle is looked up before the title, so when both are missing only the subtitle's id
    // appears in the exception.
    TextView mcSubtitleText = ViewBindings.findChildViewById(rootView, R.id.mcSubtitleText);
    if (mcSubtitleText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.mcSubtitleText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView mcTitleText = ViewBindings.findChildViewById(rootView, R.id.mcTitleText);
    if (mcTitleText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.mcTitleText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // No cast is made, so any View works as the root here, including the parent passed by inflate.
    return new McInboxErrorLayoutBinding(rootView, mcSubtitleText, mcTitleText);
  }
}
