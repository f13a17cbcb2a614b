/*
 * Binds the timeframe dialog layout: a day label, a range error text, and the from and to inputs.
 * inflate creates the view tree and calls bind. bind finds the four required children in order and
 * throws NullPointerException naming the first one that is absent. The root is cast to
 * LinearLayout.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import com.fenlelia.messaging.core.R;

/**
 * The dialog that picks one day's auto-reply time range: the day, the from and to fields and the range error.
 */
public final class McAutoReplyTimeframeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mcAutoReplyDialogDayText;

  @NonNull
  public final TextView mcAutoReplyDateRangeError;

  @NonNull
  public final TextInputLayout mcAutoReplyTimeframeFromField;

  @NonNull
  public final TextInputLayout mcAutoReplyTimeframeToField;

  /**
   * Private, so only bind creates instances, and only after all four views are found.
   */
  private McAutoReplyTimeframeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mcAutoReplyDialogDayText,
      @NonNull TextView mcAutoReplyDateRangeError,
      @NonNull TextInputLayout mcAutoReplyTimeframeFromField,
      @NonNull TextInputLayout mcAutoReplyTimeframeToField) {
    this.rootView = rootView;
    this.mcAutoReplyDialogDayText = mcAutoReplyDialogDayText;
    this.mcAutoReplyDateRangeError = mcAutoReplyDateRangeError;
    this.mcAutoReplyTimeframeFromField = mcAutoReplyTimeframeFromField;
    this.mcAutoReplyTimeframeToField = mcAutoReplyTimeframeToField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McAutoReplyTimeframeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McAutoReplyTimeframeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent decides attachment, and the
    // parent must be non-null when it is true.
    View root = inflater.inflate(R.layout.mc_auto_reply_timeframe_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McAutoReplyTimeframeDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, the block is left with its id.
    int id;
    missingId: {
      // The lookup order fixes which id is reported when several views are absent. For example,
      // with both the day text and the to field missing, the day text is reported.
      id = R.id.mc_auto_reply_dialog_day_text;
      TextView mcAutoReplyDialogDayText = ViewBindings.findChildViewById(rootView, id);
      if (mcAutoReplyDialogDayText == null) {
        break missingId;
      }

      id = R.id.mc_auto_reply_date_range_error;
      TextView mcAutoReplyDateRangeError = ViewBindings.findChildViewById(rootView, id);
      if (mcAutoReplyDateRangeError == null) {
        break missingId;
      }

      id = R.id.mc_auto_reply_timeframe_from_field;
      TextInputLayout mcAutoReplyTimeframeFromField = ViewBindings.findChildViewById(rootView, id);
      if (mcAutoReplyTimeframeFromField == null) {
        break missingId;
      }

      id = R.id.mc_auto_reply_timeframe_to_field;
      TextInputLayout mcAutoReplyTimeframeToField = ViewBindings.findChildViewById(rootView, id);
      if (mcAutoReplyTimeframeToField == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast requires the root to be a
      // LinearLayout.
      return new McAutoReplyTimeframeDialogBinding((LinearLayout) rootView,
          mcAutoReplyDialogDayText,
          mcAutoReplyDateRangeError,
          mcAutoReplyTimeframeFromField,
          mcAutoReplyTimeframeToField);
    }
    // getResourceName gives the full package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
