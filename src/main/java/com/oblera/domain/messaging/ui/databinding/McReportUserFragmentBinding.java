/*
 * Holds typed references to the report-user screen's views under a ScrollView root: an app bar
 * with a toolbar, a reasons field with an autocomplete dropdown, a details field with its input, a
 * ConstraintLayout Group, a progress bar and a submit button. Both inflate overloads create the
 * layout, add the root to a parent only when asked, and then call bind. bind looks up all nine
 * child views in a fixed order and either returns a binding or throws, naming the first id it
 * could not find. All fields are final and set once, so the references stay tied to the one
 * inflated tree.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.oblera.domain.messaging.ui.R;

public final class McReportUserFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppBarLayout mcAppBarTop;

  @NonNull
  public final MaterialToolbar mcInboxToolbar;

  @NonNull
  public final TextInputLayout mcReportUserDetails;

  @NonNull
  public final TextInputEditText mcReportUserDetailsInput;

  /**
   * A ConstraintLayout Group has no content of its own. It applies visibility and elevation
   * changes to the views it references, so one call on it shows or hides that set of form views
   * together.
   */
  @NonNull
  public final Group mcReportUserFormGroup;

  @NonNull
  public final ProgressBar mcReportUserProgress;

  @NonNull
  public final TextInputLayout mcReportUserReasons;

  @NonNull
  public final AutoCompleteTextView mcReportUserReasonsAutocomplete;

  @NonNull
  public final Button mcReportUserSubmitButton;

  private McReportUserFragmentBinding(@NonNull ScrollView rootView,
      @NonNull AppBarLayout mcAppBarTop, @NonNull MaterialToolbar mcInboxToolbar,
      @NonNull TextInputLayout mcReportUserDetails,
      @NonNull TextInputEditText mcReportUserDetailsInput, @NonNull Group mcReportUserFormGroup,
      @NonNull ProgressBar mcReportUserProgress, @NonNull TextInputLayout mcReportUserReasons,
      @NonNull AutoCompleteTextView mcReportUserReasonsAutocomplete,
      @NonNull Button mcReportUserSubmitButton) {
    this.rootView = rootView;
    this.mcAppBarTop = mcAppBarTop;
    this.mcInboxToolbar = mcInboxToolbar;
    this.mcReportUserDetails = mcReportUserDetails;
    this.mcReportUserDetailsInput = mcReportUserDetailsInput;
    this.mcReportUserFormGroup = mcReportUserFormGroup;
    this.mcReportUserProgress = mcReportUserProgress;
    this.mcReportUserReasons = mcReportUserReasons;
    this.mcReportUserReasonsAutocomplete = mcReportUserReasonsAutocomplete;
    this.mcReportUserSubmitButton = mcReportUserSubmitButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static McReportUserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McReportUserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater uses parent only to build layout params.
    // Attaching is left to addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mc_report_user_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McReportUserFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // Checks run from the app bar down to the submit button. If both the toolbar and the submit
    // button were absent, id would hold the toolbar's id at the break, so only the toolbar would
    // be named in the message.
    missingId: {
      id = R.id.mc_app_bar_top;
      AppBarLayout mcAppBarTop = ViewBindings.findChildViewById(rootView, id);
      if (mcAppBarTop == null) {
        break missingId;
      }

      id = R.id.mc_inbox_toolbar;
      MaterialToolbar mcInboxToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mcInboxToolbar == null) {
        break missingId;
      }

      id = R.id.mc_report_user_details;
      TextInputLayout mcReportUserDetails = ViewBindings.findChildViewById(rootView, id);
      if (mcReportUserDetails == null) {
        break missingId;
      }

      id = R.id.mc_report_user_details_input;
      TextInputEditText mcReportUserDetailsInput = ViewBindings.findChildViewById(rootView, id);
      if (mcReportUserDetailsInput == null) {
        break missingId;
      }

      id = R.id.mc_report_user_form_group;
      Group mcReportUserFormGroup = ViewBindings.findChildViewById(rootView, id);
      if (mcReportUserFormGroup == null) {
        break missingId;
      }

      id = R.id.mc_report_user_progress;
      ProgressBar mcReportUserProgress = ViewBindings.findChildViewById(rootView, id);
      if (mcReportUserProgress == null) {
        break missingId;
      }

      id = R.id.mc_report_user_reasons;
      TextInputLayout mcReportUserReasons = ViewBindings.findChildViewById(rootView, id);
      if (mcReportUserReasons == null) {
        break missingId;
      }

      id = R.id.mc_report_user_reasons_autocomplete;
      AutoCompleteTextView mcReportUserReasonsAutocomplete = ViewBindings.findChildViewById(rootView, id);
      if (mcReportUserReasonsAutocomplete == null) {
        break missingId;
      }

      id = R.id.mc_report_user_submit_button;
      Button mcReportUserSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (mcReportUserSubmitButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a ScrollView.
      return new McReportUserFragmentBinding((ScrollView) rootView, mcAppBarTop, mcInboxToolbar,
          mcReportUserDetails, mcReportUserDetailsInput, mcReportUserFormGroup,
          mcReportUserProgress, mcReportUserReasons, mcReportUserReasonsAutocomplete,
          mcReportUserSubmitButton);
    }
    // Reached only after a break, so id holds the id that failed. getResourceName returns the full
    // package:type/entry form, so a missing submit button is reported by its
    // mc_report_user_submit_button entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
