/*
 * Binds a mortgage summary layout made of four rows. Each row is a LinearLayoutCompat with a
 * subtitle and a value TextView, and the total-price row has one extra help subtitle, which makes
 * 13 child views in all. bind finds each child by id under the given root and hands them to the
 * private constructor, or throws naming the first one it cannot find. Unlike the other bindings
 * here, the root is kept as a plain View and is never cast, so bind accepts a root of any View
 * type.
 */
package com.zalsafen.lantevex.mortgage.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.mortgage.R;

public final class ViewPropertyMortgageSummaryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayoutCompat expensiveLayout;

  @NonNull
  public final TextView expensiveSubTitle;

  @NonNull
  public final TextView expensiveTextView;

  @NonNull
  public final LinearLayoutCompat interestsLayout;

  @NonNull
  public final TextView interestsSubTitle;

  @NonNull
  public final TextView interestsTextView;

  @NonNull
  public final LinearLayoutCompat monthlyFeeLayout;

  @NonNull
  public final TextView monthlyFeeSubTitle;

  @NonNull
  public final TextView monthlyFeeTextView;

  /**
   * The only row with a fourth child; the other three rows each expose just a layout, a subtitle
   * and a text view.
   */
  @NonNull
  public final TextView transactionTotalPriceHelpSubTitle;

  @NonNull
  public final LinearLayoutCompat transactionTotalPriceLayout;

  @NonNull
  public final TextView transactionTotalPriceSubTitle;

  @NonNull
  public final TextView transactionTotalPriceTextView;

  /**
   * Arguments follow field order; a new child needs a field, a parameter, an assignment and a
   * lookup in bind added together.
   */
  private ViewPropertyMortgageSummaryBinding(@NonNull View rootView,
      @NonNull LinearLayoutCompat expensiveLayout, @NonNull TextView expensiveSubTitle,
      @NonNull TextView expensiveTextView, @NonNull LinearLayoutCompat interestsLayout,
      @NonNull TextView interestsSubTitle, @NonNull TextView interestsTextView,
      @NonNull LinearLayoutCompat monthlyFeeLayout, @NonNull TextView monthlyFeeSubTitle,
      @NonNull TextView monthlyFeeTextView,
      @NonNull TextView transactionTotalPriceHelpSubTitle,
      @NonNull LinearLayoutCompat transactionTotalPriceLayout,
      @NonNull TextView transactionTotalPriceSubTitle,
      @NonNull TextView transactionTotalPriceTextView) {
    this.rootView = rootView;
    this.expensiveLayout = expensiveLayout;
    this.expensiveSubTitle = expensiveSubTitle;
    this.expensiveTextView = expensiveTextView;
    this.interestsLayout = interestsLayout;
    this.interestsSubTitle = interestsSubTitle;
    this.interestsTextView = interestsTextView;
    this.monthlyFeeLayout = monthlyFeeLayout;
    this.monthlyFeeSubTitle = monthlyFeeSubTitle;
    this.monthlyFeeTextView = monthlyFeeTextView;
    this.transactionTotalPriceHelpSubTitle = transactionTotalPriceHelpSubTitle;
    this.transactionTotalPriceLayout = transactionTotalPriceLayout;
    this.transactionTotalPriceSubTitle = transactionTotalPriceSubTitle;
    this.transactionTotalPriceTextView = transactionTotalPriceTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * rootView must already hold all 13 children under it; bind inflates nothing and returns a fresh
   * instance on each success.
   */
  @NonNull
  public static ViewPropertyMortgageSummaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block and skips the return. Because id is reassigned just
    // before each lookup, it holds the first missing id when the error is built.
    missingId: {
      // The lookup order decides which view the error names: with both interestsSubTitle and
      // monthlyFeeTextView absent, only interestsSubTitle is reported.
      id = R.id.expensiveLayout;
      LinearLayoutCompat expensiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (expensiveLayout == null) {
        break missingId;
      }

      id = R.id.expensiveSubTitle;
      TextView expensiveSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (expensiveSubTitle == null) {
        break missingId;
      }

      id = R.id.expensiveTextView;
      TextView expensiveTextView = ViewBindings.findChildViewById(rootView, id);
      if (expensiveTextView == null) {
        break missingId;
      }

      id = R.id.interestsLayout;
      LinearLayoutCompat interestsLayout = ViewBindings.findChildViewById(rootView, id);
      if (interestsLayout == null) {
        break missingId;
      }

      id = R.id.interestsSubTitle;
      TextView interestsSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (interestsSubTitle == null) {
        break missingId;
      }

      id = R.id.interestsTextView;
      TextView interestsTextView = ViewBindings.findChildViewById(rootView, id);
      if (interestsTextView == null) {
        break missingId;
      }

      id = R.id.monthlyFeeLayout;
      LinearLayoutCompat monthlyFeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthlyFeeLayout == null) {
        break missingId;
      }

      id = R.id.monthlyFeeSubTitle;
      TextView monthlyFeeSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthlyFeeSubTitle == null) {
        break missingId;
      }

      id = R.id.monthlyFeeTextView;
      TextView monthlyFeeTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthlyFeeTextView == null) {
        break missingId;
      }

      id = R.id.transactionTotalPriceHelpSubTitle;
      TextView transactionTotalPriceHelpSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (transactionTotalPriceHelpSubTitle == null) {
        break missingId;
      }

      id = R.id.transactionTotalPriceLayout;
      LinearLayoutCompat transactionTotalPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (transactionTotalPriceLayout == null) {
        break missingId;
      }

      id = R.id.transactionTotalPriceSubTitle;
      TextView transactionTotalPriceSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (transactionTotalPriceSubTitle == null) {
        break missingId;
      }

      id = R.id.transactionTotalPriceTextView;
      TextView transactionTotalPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (transactionTotalPriceTextView == null) {
        break missingId;
      }

      // No cast is needed because the constructor takes a plain View, so once the children are
      // found this return cannot fail on the root's type.
      return new ViewPropertyMortgageSummaryBinding(rootView, expensiveLayout, expensiveSubTitle,
          expensiveTextView, interestsLayout, interestsSubTitle, interestsTextView, monthlyFeeLayout,
          monthlyFeeSubTitle, monthlyFeeTextView, transactionTotalPriceHelpSubTitle,
          transactionTotalPriceLayout, transactionTotalPriceSubTitle,
          transactionTotalPriceTextView);
    }
    // Converts the numeric id into its resource name, such as one ending in id/monthlyFeeLayout,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled only by this unchecked exception; bind never returns null or a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
