/*
 * Binds the mc_auto_reply_configuration_fragment layout to typed fields for its thirteen child
 * views plus the root. Both inflate overloads inflate the layout and pass the root to bind. bind
 * looks up every child by ID in a fixed order and only then constructs the binding. The first
 * missing child stops the lookup and raises a NullPointerException naming its resource, and the
 * root must be a LinearLayout.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.oblera.domain.messaging.ui.R;

public final class McAutoReplyConfigurationFragmentBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout mcAutoReplyAppBar;

  @NonNull
  public final TextInputLayout mcAutoReplyCustomScheduleTimeTextInput;

  /**
   * Guideline children are ConstraintLayout helpers; they are bound like any other view and must
   * exist in the layout for bind to succeed.
   */
  @NonNull
  public final Guideline mcAutoReplyGuidelineLeft;

  @NonNull
  public final Guideline mcAutoReplyGuidelineRight;

  @NonNull
  public final TextInputLayout mcAutoReplyMessageTextInput;

  @NonNull
  public final ProgressBar mcAutoReplyProgress;

  @NonNull
  public final AutoCompleteTextView mcAutoReplyScheduleAutoCompleteText;

  @NonNull
  public final TextView mcAutoReplyScheduleDescriptionText;

  @NonNull
  public final TextInputLayout mcAutoReplyScheduleTextInput;

  @NonNull
  public final Button mcAutoReplySubmitButton;

  @NonNull
  public final TextView mcAutoReplyToggleDescriptionText;

  @NonNull
  public final SwitchMaterial mcAutoReplyToggleSwitch;

  @NonNull
  public final MaterialToolbar mcAutoReplyToolbar;

  private McAutoReplyConfigurationFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout mcAutoReplyAppBar,
      @NonNull TextInputLayout mcAutoReplyCustomScheduleTimeTextInput,
      @NonNull Guideline mcAutoReplyGuidelineLeft, @NonNull Guideline mcAutoReplyGuidelineRight,
      @NonNull TextInputLayout mcAutoReplyMessageTextInput,
      @NonNull ProgressBar mcAutoReplyProgress,
      @NonNull AutoCompleteTextView mcAutoReplyScheduleAutoCompleteText,
      @NonNull TextView mcAutoReplyScheduleDescriptionText,
      @NonNull TextInputLayout mcAutoReplyScheduleTextInput,
      @NonNull Button mcAutoReplySubmitButton, @NonNull TextView mcAutoReplyToggleDescriptionText,
      @NonNull SwitchMaterial mcAutoReplyToggleSwitch,
      @NonNull MaterialToolbar mcAutoReplyToolbar) {
    this.rootView = rootView;
    this.mcAutoReplyAppBar = mcAutoReplyAppBar;
    this.mcAutoReplyCustomScheduleTimeTextInput = mcAutoReplyCustomScheduleTimeTextInput;
    this.mcAutoReplyGuidelineLeft = mcAutoReplyGuidelineLeft;
    this.mcAutoReplyGuidelineRight = mcAutoReplyGuidelineRight;
    this.mcAutoReplyMessageTextInput = mcAutoReplyMessageTextInput;
    this.mcAutoReplyProgress = mcAutoReplyProgress;
    this.mcAutoReplyScheduleAutoCompleteText = mcAutoReplyScheduleAutoCompleteText;
    this.mcAutoReplyScheduleDescriptionText = mcAutoReplyScheduleDescriptionText;
    this.mcAutoReplyScheduleTextInput = mcAutoReplyScheduleTextInput;
    this.mcAutoReplySubmitButton = mcAutoReplySubmitButton;
    this.mcAutoReplyToggleDescriptionText = mcAutoReplyToggleDescriptionText;
    this.mcAutoReplyToggleSwitch = mcAutoReplyToggleSwitch;
    this.mcAutoReplyToolbar = mcAutoReplyToolbar;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McAutoReplyConfigurationFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from XML are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McAutoReplyConfigurationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the layout root, not the parent; attaching,
    // when asked for, is done by addView below.
    View root = inflater.inflate(R.layout.mc_auto_reply_configuration_fragment, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McAutoReplyConfigurationFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call; id is assigned
    // before each lookup, so after a break it still names the view that was not found.
    missingId: {
      id = R.id.mc_auto_reply_app_bar;
      AppBarLayout mcAutoReplyAppBar = ViewBindings.findChildViewById(rootView, id);
      if (mcAutoReplyAppBar == null) {
        break missingId;
      }

      id = R.id.mc_auto_reply_custom_schedule_time_text_input;
      // findChildViewById searches the root's descendants for the ID and returns null when none
      // matches, which sends control out of the block.
      TextInputLayout mcAutoReplyCustomScheduleTimeTextInput = ViewBindings.findChildViewById(rootView, id);
      if (mcAutoReplyCustomScheduleTimeTextInput == null) {
        break missingId;
      }

      id = R.id.mc_auto_reply_guideline_left;
      Guideline mcAutoReplyGuidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (mcAutoReplyGuidelineLeft == null) {
        break missingId;
      }

      id = R.id.mc_auto_reply_guideline_right;
      Guideline mcAutoReplyGuidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (mcAutoReplyGuidelineRight == null) {
        break missingId;
      }

      id = R.id.mc_auto_reply_message_text_input;
      TextInputLayout mcAutoReplyMessageTextInput = ViewBindings.findChildViewById(rootView, id);
      if (mcAutoReplyMessageTextInput == null) {
        break missingId;
      }

      // Lookups run in this fixed order; e.g. if both the progress bar and the submit button were
      // absent, only mc_auto_reply_progress would be reported, since the block exits at the first
      // miss.
      id = R.id.mc_auto_reply_progress;
      ProgressBar mcAutoReplyProgress = ViewBindings.findChildViewById(rootView, id);
      if (mcAutoReplyProgress == null) {
        break missingId;
      }

      id = R.id.mc_auto_reply_schedule_auto_complete_text;
      AutoCompleteTextView mcAutoReplyScheduleAutoCompleteText = ViewBindings.findChildViewById(rootView, id);
      if (mcAutoReplyScheduleAutoCompleteText == null) {
        break missingId;
      }

      id = R.id.mc_auto_reply_schedule_description_text;
      TextView mcAutoReplyScheduleDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (mcAutoReplyScheduleDescriptionText == null) {
        break missingId;
      }

      id = R.id.mc_auto_reply_schedule_text_input;
      TextInputLayout mcAutoReplyScheduleTextInput = ViewBindings.findChildViewById(rootView, id);
      if (mcAutoReplyScheduleTextInput == null) {
        break missingId;
      }

      id = R.id.mc_auto_reply_submit_button;
      Button mcAutoReplySubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (mcAutoReplySubmitButton == null) {
        break missingId;
      }

      id = R.id.mc_auto_reply_toggle_description_text;
      TextView mcAutoReplyToggleDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (mcAutoReplyToggleDescriptionText == null) {
        break missingId;
      }

      id = R.id.mc_auto_reply_toggle_switch;
      SwitchMaterial mcAutoReplyToggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mcAutoReplyToggleSwitch == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all thirteen children were found.
      id = R.id.mc_auto_reply_toolbar;
      MaterialToolbar mcAutoReplyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mcAutoReplyToolbar == null) {
        break missingId;
      }

      // The cast needs the inflated or supplied root to be a LinearLayout; a different root type
      // throws ClassCastException.
      return new McAutoReplyConfigurationFragmentBinding((LinearLayout) rootView,
          mcAutoReplyAppBar, mcAutoReplyCustomScheduleTimeTextInput, mcAutoReplyGuidelineLeft,
          mcAutoReplyGuidelineRight, mcAutoReplyMessageTextInput, mcAutoReplyProgress,
          mcAutoReplyScheduleAutoCompleteText, mcAutoReplyScheduleDescriptionText,
          mcAutoReplyScheduleTextInput, mcAutoReplySubmitButton, mcAutoReplyToggleDescriptionText,
          mcAutoReplyToggleSwitch, mcAutoReplyToolbar);
    }
    // Reached only after a break; getResourceName turns the numeric ID into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here signals that the layout lacks a view this binding treats as
    // required.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
