/*
 * Binds the views of the inbox activity layout to typed fields. The two inflate overloads inflate
 * the layout and then pass its root to bind, which looks up the one required child and builds the
 * binding. The root view is exposed both through getRoot and through myInboxRoot, so both always
 * refer to the same LinearLayout.
 */
package com.fenlelia.lantevex.messaging.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.lantevex.messaging.presentation.R;
import com.fenlelia.lantevex.messaging.presentation.ui.MyInboxComponent;

public final class MyInboxActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyInboxComponent myInboxComponent;

  @NonNull
  public final LinearLayout myInboxRoot;

  private MyInboxActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MyInboxComponent myInboxComponent, @NonNull LinearLayout myInboxRoot) {
    this.rootView = rootView;
    this.myInboxComponent = myInboxComponent;
    this.myInboxRoot = myInboxRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyInboxActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyInboxActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand below, so a non-null parent only
    // supplies layout parameters here; when attachToParent is true, parent must not be null or
    // addView fails.
    View root = inflater.inflate(R.layout.my_inbox_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyInboxActivityBinding bind(@NonNull View rootView) {
    String missingId;
    // missing resource IDs will throw NullPointerException, so we explicitly declare Nullable
    @Nullable
    MyInboxComponent myInboxComponent;
    int id;
    // A successful lookup returns from inside this labeled block; breaking out of it skips
    // straight to the throw after it.
    missingId: {
      id = R.id.my_inbox_component;
      myInboxComponent = ViewBindings.findChildViewById(rootView, id);
      if (myInboxComponent == null) {
        // The resource name is resolved before leaving the block so the exception message can name
        // the missing view.
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }
      // This is the root itself, not a child, so the cast fails with ClassCastException if the
      // layout's root is not a LinearLayout.
      LinearLayout myInboxRoot = (LinearLayout) rootView;

      return new MyInboxActivityBinding((LinearLayout) rootView, myInboxComponent, myInboxRoot);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
