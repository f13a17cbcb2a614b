/*
 * Wraps an inflated mortgage-conditions layout in one object that holds a typed reference to each
 * of its 25 child views, plus the ConstraintLayout root. The constructor is private, so the static
 * bind method is the only way to build an instance. bind looks up every child by its resource id
 * and passes them all to the constructor, or throws as soon as one is absent. Callers then read
 * the public final fields for the interest-rate, property-price, savings and years controls, and
 * call getRoot for the view to place on screen. The references never change after construction.
 */
package com.zalsafen.lantevex.mortgage.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.zalsafen.lantevex.mortgage.R;

public final class ViewMortgageConditionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The interest-rate fields cover a chip group with two chips, two images, an edit text and its
   * error text, a title, and the ConstraintLayout that wraps them.
   */
  @NonNull
  public final ChipGroup interestChipGroup;

  @NonNull
  public final AppCompatImageView interestDecreaseImage;

  @NonNull
  public final AppCompatImageView interestIncreaseImage;

  @NonNull
  public final TextInputEditText interestRateEditText;

  @NonNull
  public final TextView interestRateError;

  @NonNull
  public final Chip interestRateFixedChip;

  @NonNull
  public final ConstraintLayout interestRateLayout;

  @NonNull
  public final TextView interestRateTitle;

  @NonNull
  public final Chip interestRateVariableChip;

  @NonNull
  public final TextView propertyPriceTextView;

  @NonNull
  public final TextView propertyPriceTitle;

  @NonNull
  public final TextInputEditText savingsEditText;

  @NonNull
  public final TextView savingsError;

  /**
   * Typed as a plain FrameLayout, so only FrameLayout methods are reachable through this field,
   * even though the matching edit text is a TextInputEditText.
   */
  @NonNull
  public final FrameLayout savingsInputLayout;

  @NonNull
  public final TextView savingsMaxTextView;

  @NonNull
  public final TextView savingsMinTextView;

  /**
   * The savings seek bar has separate min and max TextViews beside it; nothing in this class reads
   * the bar's range or ties it to those labels.
   */
  @NonNull
  public final SeekBar savingsSeekBar;

  @NonNull
  public final TextView savingsTitle;

  @NonNull
  public final TextInputEditText yearsEditText;

  @NonNull
  public final TextView yearsError;

  /**
   * The years group mirrors the savings group field for field: edit text, error text, FrameLayout
   * wrapper, min and max labels, seek bar and title.
   */
  @NonNull
  public final FrameLayout yearsInputLayout;

  @NonNull
  public final TextView yearsMaxTextView;

  @NonNull
  public final TextView yearsMinTextView;

  @NonNull
  public final SeekBar yearsSeekBar;

  @NonNull
  public final TextView yearsTitle;

  /**
   * The parameters follow the same order as the fields. Adding a view means adding a field, a
   * parameter, an assignment here and a lookup in bind, all kept in step.
   */
  private ViewMortgageConditionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup interestChipGroup, @NonNull AppCompatImageView interestDecreaseImage,
      @NonNull AppCompatImageView interestIncreaseImage,
      @NonNull TextInputEditText interestRateEditText, @NonNull TextView interestRateError,
      @NonNull Chip interestRateFixedChip, @NonNull ConstraintLayout interestRateLayout,
      @NonNull TextView interestRateTitle, @NonNull Chip interestRateVariableChip,
      @NonNull TextView propertyPriceTextView, @NonNull TextView propertyPriceTitle,
      @NonNull TextInputEditText savingsEditText, @NonNull TextView savingsError,
      @NonNull FrameLayout savingsInputLayout, @NonNull TextView savingsMaxTextView,
      @NonNull TextView savingsMinTextView, @NonNull SeekBar savingsSeekBar,
      @NonNull TextView savingsTitle, @NonNull TextInputEditText yearsEditText,
      @NonNull TextView yearsError, @NonNull FrameLayout yearsInputLayout,
      @NonNull TextView yearsMaxTextView, @NonNull TextView yearsMinTextView,
      @NonNull SeekBar yearsSeekBar, @NonNull TextView yearsTitle) {
    this.rootView = rootView;
    this.interestChipGroup = interestChipGroup;
    this.interestDecreaseImage = interestDecreaseImage;
    this.interestIncreaseImage = interestIncreaseImage;
    this.interestRateEditText = interestRateEditText;
    this.interestRateError = interestRateError;
    this.interestRateFixedChip = interestRateFixedChip;
    this.interestRateLayout = interestRateLayout;
    this.interestRateTitle = interestRateTitle;
    this.interestRateVariableChip = interestRateVariableChip;
    this.propertyPriceTextView = propertyPriceTextView;
    this.propertyPriceTitle = propertyPriceTitle;
    this.savingsEditText = savingsEditText;
    this.savingsError = savingsError;
    this.savingsInputLayout = savingsInputLayout;
    this.savingsMaxTextView = savingsMaxTextView;
    this.savingsMinTextView = savingsMinTextView;
    this.savingsSeekBar = savingsSeekBar;
    this.savingsTitle = savingsTitle;
    this.yearsEditText = yearsEditText;
    this.yearsError = yearsError;
    this.yearsInputLayout = yearsInputLayout;
    this.yearsMaxTextView = yearsMaxTextView;
    this.yearsMinTextView = yearsMinTextView;
    this.yearsSeekBar = yearsSeekBar;
    this.yearsTitle = yearsTitle;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates nothing: rootView must already be the inflated root whose descendants carry every id
   * below. Each call returns a new instance.
   */
  @NonNull
  public static ViewMortgageConditionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block while id still holds that view's id,
    // which skips the return and falls through to the error. Only the first missing view in this
    // order is reported: if both savingsError and yearsTitle are absent, the message names
    // savingsError.
    missingId: {
      // Each assignment to id must come before its lookup, or a break would report the id of the
      // view looked up previously.
      id = R.id.interestChipGroup;
      ChipGroup interestChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (interestChipGroup == null) {
        break missingId;
      }

      id = R.id.interestDecreaseImage;
      AppCompatImageView interestDecreaseImage = ViewBindings.findChildViewById(rootView, id);
      if (interestDecreaseImage == null) {
        break missingId;
      }

      id = R.id.interestIncreaseImage;
      AppCompatImageView interestIncreaseImage = ViewBindings.findChildViewById(rootView, id);
      if (interestIncreaseImage == null) {
        break missingId;
      }

      id = R.id.interestRateEditText;
      TextInputEditText interestRateEditText = ViewBindings.findChildViewById(rootView, id);
      if (interestRateEditText == null) {
        break missingId;
      }

      id = R.id.interestRateError;
      TextView interestRateError = ViewBindings.findChildViewById(rootView, id);
      if (interestRateError == null) {
        break missingId;
      }

      id = R.id.interestRateFixedChip;
      Chip interestRateFixedChip = ViewBindings.findChildViewById(rootView, id);
      if (interestRateFixedChip == null) {
        break missingId;
      }

      id = R.id.interestRateLayout;
      ConstraintLayout interestRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (interestRateLayout == null) {
        break missingId;
      }

      id = R.id.interestRateTitle;
      TextView interestRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (interestRateTitle == null) {
        break missingId;
      }

      id = R.id.interestRateVariableChip;
      Chip interestRateVariableChip = ViewBindings.findChildViewById(rootView, id);
      if (interestRateVariableChip == null) {
        break missingId;
      }

      id = R.id.propertyPriceTextView;
      TextView propertyPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (propertyPriceTextView == null) {
        break missingId;
      }

      id = R.id.propertyPriceTitle;
      TextView propertyPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (propertyPriceTitle == null) {
        break missingId;
      }

      id = R.id.savingsEditText;
      TextInputEditText savingsEditText = ViewBindings.findChildViewById(rootView, id);
      if (savingsEditText == null) {
        break missingId;
      }

      id = R.id.savingsError;
      TextView savingsError = ViewBindings.findChildViewById(rootView, id);
      if (savingsError == null) {
        break missingId;
      }

      id = R.id.savingsInputLayout;
      FrameLayout savingsInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (savingsInputLayout == null) {
        break missingId;
      }

      id = R.id.savingsMaxTextView;
      TextView savingsMaxTextView = ViewBindings.findChildViewById(rootView, id);
      if (savingsMaxTextView == null) {
        break missingId;
      }

      id = R.id.savingsMinTextView;
      TextView savingsMinTextView = ViewBindings.findChildViewById(rootView, id);
      if (savingsMinTextView == null) {
        break missingId;
      }

      id = R.id.savingsSeekBar;
      SeekBar savingsSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (savingsSeekBar == null) {
        break missingId;
      }

      id = R.id.savingsTitle;
      TextView savingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (savingsTitle == null) {
        break missingId;
      }

      id = R.id.yearsEditText;
      TextInputEditText yearsEditText = ViewBindings.findChildViewById(rootView, id);
      if (yearsEditText == null) {
        break missingId;
      }

      id = R.id.yearsError;
      TextView yearsError = ViewBindings.findChildViewById(rootView, id);
      if (yearsError == null) {
        break missingId;
      }

      id = R.id.yearsInputLayout;
      FrameLayout yearsInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (yearsInputLayout == null) {
        break missingId;
      }

      id = R.id.yearsMaxTextView;
      TextView yearsMaxTextView = ViewBindings.findChildViewById(rootView, id);
      if (yearsMaxTextView == null) {
        break missingId;
      }

      id = R.id.yearsMinTextView;
      TextView yearsMinTextView = ViewBindings.findChildViewById(rootView, id);
      if (yearsMinTextView == null) {
        break missingId;
      }

      id = R.id.yearsSeekBar;
      SeekBar yearsSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (yearsSeekBar == null) {
        break missingId;
      }

      id = R.id.yearsTitle;
      TextView yearsTitle = ViewBindings.findChildViewById(rootView, id);
      if (yearsTitle == null) {
        break missingId;
      }

      // The root is cast only after all 25 children have been found. A root that is not a
      // ConstraintLayout therefore fails here with a ClassCastException, not with the missing-view
      // error.
      return new ViewMortgageConditionsBinding((ConstraintLayout) rootView, interestChipGroup,
          interestDecreaseImage, interestIncreaseImage, interestRateEditText, interestRateError,
          interestRateFixedChip, interestRateLayout, interestRateTitle, interestRateVariableChip,
          propertyPriceTextView, propertyPriceTitle, savingsEditText, savingsError,
          savingsInputLayout, savingsMaxTextView, savingsMinTextView, savingsSeekBar, savingsTitle,
          yearsEditText, yearsError, yearsInputLayout, yearsMaxTextView, yearsMinTextView,
          yearsSeekBar, yearsTitle);
    }
    // Turns the numeric id into its full resource name, such as one ending in id/yearsTitle, so
    // the message can be read without looking up the integer.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; a missing view always ends in this unchecked exception, which
    // callers are not forced to catch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
