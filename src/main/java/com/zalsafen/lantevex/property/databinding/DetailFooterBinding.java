package com.zalsafen.lantevex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalsafen.lantevex.property.R;

/**
 * The layout is a single view, which serves as both the root and detailFooterSharePlaceHolder.
 */
public final class DetailFooterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View detailFooterSharePlaceHolder;

  private DetailFooterBinding(@NonNull View rootView,
      @NonNull View detailFooterSharePlaceHolder) {
    this.rootView = rootView;
    this.detailFooterSharePlaceHolder = detailFooterSharePlaceHolder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the layout file to an instance of this class.
   */
  @NonNull
  public static DetailFooterBinding bind(@NonNull View view) {
    // @NonNull is not enforced at run time, so null is rejected here.
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    // Any View type is accepted and no child is looked up.
    View detailFooterSharePlaceHolder = view;

    return new DetailFooterBinding(view, detailFooterSharePlaceHolder);
  }
}
