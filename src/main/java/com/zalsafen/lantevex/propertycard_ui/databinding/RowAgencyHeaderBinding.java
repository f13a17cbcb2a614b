/*
 * Binds the row_agency_header layout: a MaterialCardView holding a quality seal ComposeView, a
 * separator, two address lines, a contact bar and a logo. inflate builds the tree and hands it to
 * bind, which looks up the six children in a fixed order. It builds the binding only if all six
 * are found; otherwise it throws an exception naming the first missing ID. The public fields then
 * give direct access to each view for filling the agency header.
 */
package com.zalsafen.lantevex.propertycard_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.propertyCard.view.ui.AgencyContactBarComponent;
import com.zalsafen.lantevex.propertycard_ui.R;

public final class RowAgencyHeaderBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A ComposeView inside the card, so its content is supplied through setContent rather than set
   * as a plain view.
   */
  @NonNull
  public final ComposeView qualitySeal;

  /**
   * Typed only as View, so a view of any kind under this ID satisfies the lookup.
   */
  @NonNull
  public final View qualitySealSeparator;

  @NonNull
  public final MaterialTextView rowAgencyAddress;

  @NonNull
  public final MaterialTextView rowAgencyAddress2;

  @NonNull
  public final AgencyContactBarComponent rowAgencyContactBar;

  @NonNull
  public final ShapeableImageView rowAgencyLogo;

  private RowAgencyHeaderBinding(@NonNull MaterialCardView rootView,
      @NonNull ComposeView qualitySeal, @NonNull View qualitySealSeparator,
      @NonNull MaterialTextView rowAgencyAddress, @NonNull MaterialTextView rowAgencyAddress2,
      @NonNull AgencyContactBarComponent rowAgencyContactBar,
      @NonNull ShapeableImageView rowAgencyLogo) {
    this.rootView = rootView;
    this.qualitySeal = qualitySeal;
    this.qualitySealSeparator = qualitySealSeparator;
    this.rowAgencyAddress = rowAgencyAddress;
    this.rowAgencyAddress2 = rowAgencyAddress2;
    this.rowAgencyContactBar = rowAgencyContactBar;
    this.rowAgencyLogo = rowAgencyLogo;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAgencyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the card, not the parent; with attachToParent true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.row_agency_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAgencyHeaderBinding bind(@NonNull View rootView) {
    // Set before every lookup so the error path after the block can name the ID that failed.
    int id;
    missingId: {
      id = R.id.quality_seal;
      ComposeView qualitySeal = ViewBindings.findChildViewById(rootView, id);
      if (qualitySeal == null) {
        break missingId;
      }

      id = R.id.qualitySealSeparator;
      View qualitySealSeparator = ViewBindings.findChildViewById(rootView, id);
      if (qualitySealSeparator == null) {
        break missingId;
      }

      id = R.id.row_agency_address;
      MaterialTextView rowAgencyAddress = ViewBindings.findChildViewById(rootView, id);
      if (rowAgencyAddress == null) {
        break missingId;
      }

      id = R.id.row_agency_address_2;
      MaterialTextView rowAgencyAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (rowAgencyAddress2 == null) {
        break missingId;
      }

      id = R.id.row_agency_contact_bar;
      AgencyContactBarComponent rowAgencyContactBar = ViewBindings.findChildViewById(rootView, id);
      if (rowAgencyContactBar == null) {
        break missingId;
      }

      id = R.id.row_agency_logo;
      ShapeableImageView rowAgencyLogo = ViewBindings.findChildViewById(rootView, id);
      if (rowAgencyLogo == null) {
        break missingId;
      }

      // The root must be a MaterialCardView; a different root class raises ClassCastException
      // here.
      return new RowAgencyHeaderBinding((MaterialCardView) rootView, qualitySeal,
          qualitySealSeparator, rowAgencyAddress, rowAgencyAddress2, rowAgencyContactBar,
          rowAgencyLogo);
    }
    // Example: if the contact bar is missing, the seal, separator and both address checks pass,
    // and id is left at R.id.row_agency_contact_bar. The message names that resource, and the logo
    // is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
