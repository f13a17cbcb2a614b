/*
 * Holds typed references to the rental index insert form, a LinearLayoutCompat with a title, a
 * body, two text inputs each wrapped in its layout, three link texts and an OK button. There is
 * only bind and no inflate, so the view tree must already exist.
 * ActivityRentalIndexInsertBinding.bind supplies it from its rental_index_insert_view child. bind
 * checks ten ids in a fixed order and stores each found view in a final field. The first absent id
 * aborts with a NullPointerException that names it.
 */
package com.zalsafen.lantevex.pta.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.pta.R;

public final class ViewRentalIndexInsertBinding implements ViewBinding {
  /**
   * getRoot returns this cast view. The cast in bind fails with a ClassCastException if the
   * supplied root is not a LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialTextView rentalIndexInsertBody;

  @NonNull
  public final MaterialButton rentalIndexInsertButtonOk;

  /**
   * The edit field itself, where the entered index text is read and written.
   */
  @NonNull
  public final TextInputEditText rentalIndexInsertIndex;

  /**
   * The TextInputLayout around the index field, which carries Material hint and error display. It
   * is looked up separately from the field it wraps.
   */
  @NonNull
  public final TextInputLayout rentalIndexInsertIndexLayout;

  /**
   * Edit field for the last price. Its surrounding TextInputLayout is held in the next field.
   */
  @NonNull
  public final TextInputEditText rentalIndexInsertLastPrice;

  @NonNull
  public final TextInputLayout rentalIndexInsertLastPriceLayout;

  /**
   * One of three numbered link texts. All three are required, so a layout without link 3 fails
   * bind even if links 1 and 2 exist.
   */
  @NonNull
  public final MaterialTextView rentalIndexInsertLink1;

  @NonNull
  public final MaterialTextView rentalIndexInsertLink2;

  @NonNull
  public final MaterialTextView rentalIndexInsertLink3;

  @NonNull
  public final MaterialTextView rentalIndexInsertTitle;

  private ViewRentalIndexInsertBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialTextView rentalIndexInsertBody,
      @NonNull MaterialButton rentalIndexInsertButtonOk,
      @NonNull TextInputEditText rentalIndexInsertIndex,
      @NonNull TextInputLayout rentalIndexInsertIndexLayout,
      @NonNull TextInputEditText rentalIndexInsertLastPrice,
      @NonNull TextInputLayout rentalIndexInsertLastPriceLayout,
      @NonNull MaterialTextView rentalIndexInsertLink1,
      @NonNull MaterialTextView rentalIndexInsertLink2,
      @NonNull MaterialTextView rentalIndexInsertLink3,
      @NonNull MaterialTextView rentalIndexInsertTitle) {
    this.rootView = rootView;
    this.rentalIndexInsertBody = rentalIndexInsertBody;
    this.rentalIndexInsertButtonOk = rentalIndexInsertButtonOk;
    this.rentalIndexInsertIndex = rentalIndexInsertIndex;
    this.rentalIndexInsertIndexLayout = rentalIndexInsertIndexLayout;
    this.rentalIndexInsertLastPrice = rentalIndexInsertLastPrice;
    this.rentalIndexInsertLastPriceLayout = rentalIndexInsertLastPriceLayout;
    this.rentalIndexInsertLink1 = rentalIndexInsertLink1;
    this.rentalIndexInsertLink2 = rentalIndexInsertLink2;
    this.rentalIndexInsertLink3 = rentalIndexInsertLink3;
    this.rentalIndexInsertTitle = rentalIndexInsertTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * The only way to build an instance. rootView must already contain all ten views as descendants,
   * because findChildViewById does not match the root itself.
   */
  @NonNull
  public static ViewRentalIndexInsertBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.rental_index_insert_body;
      // Returns null when absent, which exits the labelled block with id still set to this value.
      MaterialTextView rentalIndexInsertBody = ViewBindings.findChildViewById(rootView, id);
      if (rentalIndexInsertBody == null) {
        break missingId;
      }

      id = R.id.rental_index_insert_button_ok;
      MaterialButton rentalIndexInsertButtonOk = ViewBindings.findChildViewById(rootView, id);
      if (rentalIndexInsertButtonOk == null) {
        break missingId;
      }

      id = R.id.rental_index_insert_index;
      // The field and its wrapping layout are checked one after the other. If only the inner field
      // were missing, the message would name rental_index_insert_index, not its layout.
      TextInputEditText rentalIndexInsertIndex = ViewBindings.findChildViewById(rootView, id);
      if (rentalIndexInsertIndex == null) {
        break missingId;
      }

      id = R.id.rental_index_insert_index_layout;
      TextInputLayout rentalIndexInsertIndexLayout = ViewBindings.findChildViewById(rootView, id);
      if (rentalIndexInsertIndexLayout == null) {
        break missingId;
      }

      id = R.id.rental_index_insert_last_price;
      TextInputEditText rentalIndexInsertLastPrice = ViewBindings.findChildViewById(rootView, id);
      if (rentalIndexInsertLastPrice == null) {
        break missingId;
      }

      id = R.id.rental_index_insert_last_price_layout;
      TextInputLayout rentalIndexInsertLastPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (rentalIndexInsertLastPriceLayout == null) {
        break missingId;
      }

      id = R.id.rental_index_insert_link_1;
      // Links are checked in numeric order. With link 2 and link 3 both absent, the error names
      // rental_index_insert_link_2.
      MaterialTextView rentalIndexInsertLink1 = ViewBindings.findChildViewById(rootView, id);
      if (rentalIndexInsertLink1 == null) {
        break missingId;
      }

      id = R.id.rental_index_insert_link_2;
      MaterialTextView rentalIndexInsertLink2 = ViewBindings.findChildViewById(rootView, id);
      if (rentalIndexInsertLink2 == null) {
        break missingId;
      }

      id = R.id.rental_index_insert_link_3;
      MaterialTextView rentalIndexInsertLink3 = ViewBindings.findChildViewById(rootView, id);
      if (rentalIndexInsertLink3 == null) {
        break missingId;
      }

      id = R.id.rental_index_insert_title;
      // The title is checked last, so it is reported only when all nine earlier views exist.
      MaterialTextView rentalIndexInsertTitle = ViewBindings.findChildViewById(rootView, id);
      if (rentalIndexInsertTitle == null) {
        break missingId;
      }

      // Reached only after all ten views are found, so no field of the result is ever null.
      return new ViewRentalIndexInsertBinding((LinearLayoutCompat) rootView, rentalIndexInsertBody,
          rentalIndexInsertButtonOk, rentalIndexInsertIndex, rentalIndexInsertIndexLayout,
          rentalIndexInsertLastPrice, rentalIndexInsertLastPriceLayout, rentalIndexInsertLink1,
          rentalIndexInsertLink2, rentalIndexInsertLink3, rentalIndexInsertTitle);
    }
    // The resource name, ending in id/ followed by the entry name, identifies which form view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
