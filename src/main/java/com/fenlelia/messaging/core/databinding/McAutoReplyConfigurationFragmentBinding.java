/*
 * Binds the auto-reply configuration layout to typed view fields. inflate builds the view tree
 * from the layout and hands the root to bind. bind looks up each of the eleven required children
 * by id and constructs the binding. If a child is absent, it throws NullPointerException naming
 * that id's resource. bind casts the root to LinearLayout, and callers then read the fields
 * directly; the binding holds no other state.
 */
package com.fenlelia.messaging.core.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

import com.fenlelia.messaging.core.R;

/**
 * The auto-reply configuration sheet: its toolbar, the on/off switch, the message, the schedule type and the per-day timeframes.
 */
public final class McAutoReplyConfigurationFragmentBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; the cast in bind fixes its type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout mcAutoReplyCustomScheduleTimeTextInput;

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
  public final RecyclerView mcAutoReplyTimeframeRecyclerView;

  @NonNull
  public final TextView mcAutoReplyToggleDescriptionText;

  @NonNull
  public final SwitchMaterial mcAutoReplyToggleSwitch;

  @NonNull
  public final MaterialToolbar mcAutoReplyToolbar;

  /**
   * Private, so instances come only from bind, and every field is non-null once a binding exists.
   */
  private McAutoReplyConfigurationFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout mcAutoReplyCustomScheduleTimeTextInput,
      @NonNull TextInputLayout mcAutoReplyMessageTextInput,
      @NonNull ProgressBar mcAutoReplyProgress,
      @NonNull AutoCompleteTextView mcAutoReplyScheduleAutoCompleteText,
      @NonNull TextView mcAutoReplyScheduleDescriptionText,
      @NonNull TextInputLayout mcAutoReplyScheduleTextInput,
      @NonNull Button mcAutoReplySubmitButton,
      @NonNull RecyclerView mcAutoReplyTimeframeRecyclerView,
      @NonNull TextView mcAutoReplyToggleDescriptionText,
      @NonNull SwitchMaterial mcAutoReplyToggleSwitch,
      @NonNull MaterialToolbar mcAutoReplyToolbar) {
    this.rootView = rootView;
    this.mcAutoReplyCustomScheduleTimeTextInput = mcAutoReplyCustomScheduleTimeTextInput;
    this.mcAutoReplyMessageTextInput = mcAutoReplyMessageTextInput;
    this.mcAutoReplyProgress = mcAutoReplyProgress;
    this.mcAutoReplyScheduleAutoCompleteText = mcAutoReplyScheduleAutoCompleteText;
    this.mcAutoReplyScheduleDescriptionText = mcAutoReplyScheduleDescriptionText;
    this.mcAutoReplyScheduleTextInput = mcAutoReplyScheduleTextInput;
    this.mcAutoReplySubmitButton = mcAutoReplySubmitButton;
    this.mcAutoReplyTimeframeRecyclerView = mcAutoReplyTimeframeRecyclerView;
    this.mcAutoReplyToggleDescriptionText = mcAutoReplyToggleDescriptionText;
    this.mcAutoReplyToggleSwitch = mcAutoReplyToggleSwitch;
    this.mcAutoReplyToolbar = mcAutoReplyToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, the view that contains all the bound children.
    return rootView;
  }

  @NonNull
  public static McAutoReplyConfigurationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McAutoReplyConfigurationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the parent supply layout params,
    // while attachment stays under this method's control.
    View root = inflater.inflate(R.layout.mc_auto_reply_configuration_fragment, parent, false);
    // The parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same lookups run on the new root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static McAutoReplyConfigurationFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, the block is left with its id.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several views are absent. For example,
      // with both the message input and the toolbar missing, the message input's name is reported.
      id = R.id.mc_auto_reply_custom_schedule_time_text_input;
      // findChildViewById searches the views below the root, not the root itself, so each child
      // may sit at any depth.
      TextInputLayout mcAutoReplyCustomScheduleTimeTextInput = ViewBindings.findChildViewById(rootView, id);
      if (mcAutoReplyCustomScheduleTimeTextInput == null) {
        break missingId;
      }

      id = R.id.mc_auto_reply_message_text_input;
      TextInputLayout mcAutoReplyMessageTextInput = ViewBindings.findChildViewById(rootView, id);
      if (mcAutoReplyMessageTextInput == null) {
        break missingId;
      }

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

      id = R.id.mc_auto_reply_timeframe_recycler_view;
      RecyclerView mcAutoReplyTimeframeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mcAutoReplyTimeframeRecyclerView == null) {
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

      id = R.id.mc_auto_reply_toolbar;
      MaterialToolbar mcAutoReplyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mcAutoReplyToolbar == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new McAutoReplyConfigurationFragmentBinding((LinearLayout) rootView,
          mcAutoReplyCustomScheduleTimeTextInput,
          mcAutoReplyMessageTextInput,
          mcAutoReplyProgress,
          mcAutoReplyScheduleAutoCompleteText,
          mcAutoReplyScheduleDescriptionText,
          mcAutoReplyScheduleTextInput,
          mcAutoReplySubmitButton,
          mcAutoReplyTimeframeRecyclerView,
          mcAutoReplyToggleDescriptionText,
          mcAutoReplyToggleSwitch,
          mcAutoReplyToolbar);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
