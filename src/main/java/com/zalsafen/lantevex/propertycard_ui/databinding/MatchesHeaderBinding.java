/*
 * Binds the matches_header layout, a LinearLayout root holding a title and a subtitle TextView.
 * inflate creates the view and defers to bind, which looks both children up by ID and builds the
 * binding only when each is found. Otherwise bind throws, naming the first ID it could not find.
 */
package com.zalsafen.lantevex.propertycard_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.propertycard_ui.R;

public final class MatchesHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView propertyCardHeaderSubTitle;

  @NonNull
  public final TextView propertyCardHeaderTitle;

  private MatchesHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView propertyCardHeaderSubTitle, @NonNull TextView propertyCardHeaderTitle) {
    this.rootView = rootView;
    this.propertyCardHeaderSubTitle = propertyCardHeaderSubTitle;
    this.propertyCardHeaderTitle = propertyCardHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.matches_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchesHeaderBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup, so after a break it names the view that was not found;
    // e.g. if the subtitle is found but the title is not, it holds property_card_header_title.
    int id;
    missingId: {
      id = R.id.property_card_header_sub_title;
      TextView propertyCardHeaderSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardHeaderSubTitle == null) {
        break missingId;
      }

      id = R.id.property_card_header_title;
      TextView propertyCardHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardHeaderTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout.
      return new MatchesHeaderBinding((LinearLayout) rootView, propertyCardHeaderSubTitle,
          propertyCardHeaderTitle);
    }
    // getResourceName gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
