/*
 * Binds one row of the per-day timeframe list: an inner layout, the day text, the time text and
 * the switch. inflate creates the row from its layout and calls bind. bind finds these four views
 * in order and throws NullPointerException naming the first absent id.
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

import com.google.android.material.switchmaterial.SwitchMaterial;

import com.fenlelia.messaging.core.R;

/**
 * One day of the auto-reply timeframes: the day, its time range (or the prompt to pick one) and its switch.
 */
public final class McAutoreplyTimeframeListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A layout distinct from the root: both are LinearLayouts, but only this one is found by id.
   */
  @NonNull
  public final LinearLayout mcTimeframeItemLayout;

  @NonNull
  public final TextView mcTimeframeDayText;

  @NonNull
  public final TextView mcTimeframeSelectTimeText;

  /**
   * This uses the same id name as the configuration screen's switch, but lookups are scoped to
   * this row's root, so each row binds its own switch.
   */
  @NonNull
  public final SwitchMaterial mcAutoReplyToggleSwitch;

  private McAutoreplyTimeframeListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mcTimeframeItemLayout,
      @NonNull TextView mcTimeframeDayText,
      @NonNull TextView mcTimeframeSelectTimeText,
      @NonNull SwitchMaterial mcAutoReplyToggleSwitch) {
    this.rootView = rootView;
    this.mcTimeframeItemLayout = mcTimeframeItemLayout;
    this.mcTimeframeDayText = mcTimeframeDayText;
    this.mcTimeframeSelectTimeText = mcTimeframeSelectTimeText;
    this.mcAutoReplyToggleSwitch = mcAutoReplyToggleSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McAutoreplyTimeframeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McAutoreplyTimeframeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment happens only when asked, and then the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.mc_autoreply_timeframe_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McAutoreplyTimeframeListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, the block is left with its id.
    int id;
    missingId: {
      // The search covers the views below the root, so this inner layout must be a descendant and
      // not the root itself.
      id = R.id.mc_timeframe_item_layout;
      LinearLayout mcTimeframeItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (mcTimeframeItemLayout == null) {
        break missingId;
      }

      id = R.id.mc_timeframe_day_text;
      TextView mcTimeframeDayText = ViewBindings.findChildViewById(rootView, id);
      if (mcTimeframeDayText == null) {
        break missingId;
      }

      id = R.id.mc_timeframe_select_time_text;
      TextView mcTimeframeSelectTimeText = ViewBindings.findChildViewById(rootView, id);
      if (mcTimeframeSelectTimeText == null) {
        break missingId;
      }

      id = R.id.mc_auto_reply_toggle_switch;
      SwitchMaterial mcAutoReplyToggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mcAutoReplyToggleSwitch == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root is cast to LinearLayout.
      return new McAutoreplyTimeframeListItemBinding((LinearLayout) rootView,
          mcTimeframeItemLayout,
          mcTimeframeDayText,
          mcTimeframeSelectTimeText,
          mcAutoReplyToggleSwitch);
    }
    // Turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
