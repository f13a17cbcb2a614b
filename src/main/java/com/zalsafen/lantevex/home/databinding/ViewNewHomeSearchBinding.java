/*
 * Binds the home search view layout, whose LinearLayoutCompat root holds a search box, tabs, a
 * search button, text, two icons, a location loader and a bottom spacer. inflate creates the root
 * and optionally attaches it, then passes it to bind. bind looks up each child by id in a fixed
 * order and builds the holder only when all eight are present. The fields are final and set once
 * in the constructor, so a holder keeps the views found at bind time.
 */
package com.zalsafen.lantevex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.home.R;

public final class ViewNewHomeSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Space bottomSpacer;

  @NonNull
  public final LinearLayoutCompat searchBox;

  @NonNull
  public final MaterialButton searchButton;

  /**
   * This has the same view type as searchLocationIcon; only their ids tell the two apart.
   */
  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final AppCompatImageView searchLocationIcon;

  @NonNull
  public final ProgressBar searchLocationLoader;

  @NonNull
  public final TabLayout searchTabs;

  @NonNull
  public final MaterialTextView searchText;

  private ViewNewHomeSearchBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Space bottomSpacer, @NonNull LinearLayoutCompat searchBox,
      @NonNull MaterialButton searchButton, @NonNull AppCompatImageView searchIcon,
      @NonNull AppCompatImageView searchLocationIcon, @NonNull ProgressBar searchLocationLoader,
      @NonNull TabLayout searchTabs, @NonNull MaterialTextView searchText) {
    this.rootView = rootView;
    this.bottomSpacer = bottomSpacer;
    this.searchBox = searchBox;
    this.searchButton = searchButton;
    this.searchIcon = searchIcon;
    this.searchLocationIcon = searchLocationIcon;
    this.searchLocationLoader = searchLocationLoader;
    this.searchTabs = searchTabs;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload here, so callers must pass a parent, or null with
   * attachToParent false. A null parent with true throws from addView.
   */
  @NonNull
  public static ViewNewHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attachment, if requested,
    // happens on the next line.
    View root = inflater.inflate(R.layout.view_new_home_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewHomeSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order from bottom_spacer through search_text, and the first missing
      // id ends the block. The message therefore names only that one, even if several are absent.
      id = R.id.bottom_spacer;
      Space bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      id = R.id.search_box;
      LinearLayoutCompat searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.search_button;
      MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_icon;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_location_icon;
      AppCompatImageView searchLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchLocationIcon == null) {
        break missingId;
      }

      id = R.id.search_location_loader;
      ProgressBar searchLocationLoader = ViewBindings.findChildViewById(rootView, id);
      if (searchLocationLoader == null) {
        break missingId;
      }

      id = R.id.search_tabs;
      TabLayout searchTabs = ViewBindings.findChildViewById(rootView, id);
      if (searchTabs == null) {
        break missingId;
      }

      id = R.id.search_text;
      MaterialTextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat after all lookups, so a root of another view type
      // fails here with ClassCastException rather than with the missing-view message.
      return new ViewNewHomeSearchBinding((LinearLayoutCompat) rootView, bottomSpacer, searchBox,
          searchButton, searchIcon, searchLocationIcon, searchLocationLoader, searchTabs,
          searchText);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
