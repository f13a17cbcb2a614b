/*
 * Binds the publication-date layout, a LinearLayout root with one ComposeView for the publication
 * info, to typed fields. inflate creates the tree from R.layout.view_detail_publication_date,
 * attaches it only when asked, and calls bind. bind resolves the ComposeView by id, or throws a
 * NullPointerException naming the missing id.
 */
package com.zalsafen.lantevex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.property.R;

public final class ViewDetailPublicationDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView publicationInfoComponent;

  private ViewDetailPublicationDateBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView publicationInfoComponent) {
    this.rootView = rootView;
    this.publicationInfoComponent = publicationInfoComponent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailPublicationDateBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params; with
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.view_detail_publication_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailPublicationDateBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, with its id still in "id".
    int id;
    missingId: {
      id = R.id.publication_info_component;
      // A null result means the id is not among the views under the root.
      ComposeView publicationInfoComponent = ViewBindings.findChildViewById(rootView, id);
      if (publicationInfoComponent == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException.
      return new ViewDetailPublicationDateBinding((LinearLayout) rootView, publicationInfoComponent);
    }
    // The message ends with the resource name for R.id.publication_info_component, the only id
    // assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
