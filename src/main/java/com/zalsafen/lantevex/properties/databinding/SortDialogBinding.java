/*
 * Binds a sort dialog layout whose only view is a ListView root, exposed both through getRoot and
 * as sortOptionsList. The inflate overloads inflate the layout and pass the root to bind. bind
 * does no id lookups, because the list is the root.
 */
package com.zalsafen.lantevex.properties.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalsafen.lantevex.properties.R;

public final class SortDialogBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView sortOptionsList;

  private SortDialogBinding(@NonNull ListView rootView, @NonNull ListView sortOptionsList) {
    this.rootView = rootView;
    this.sortOptionsList = sortOptionsList;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static SortDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the ListView. When attachToParent is
    // true, addView attaches it, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.sort_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortDialogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields point at one ListView object; a root of another type throws ClassCastException.
    ListView sortOptionsList = (ListView) rootView;
    return new SortDialogBinding((ListView) rootView, sortOptionsList);
  }
}
