/*
 * View binding for the alerts_create_full_modal layout. inflate builds the view tree and passes it
 * to bind, which looks up six child views by id and hands them, with the root FrameLayout, to the
 * private constructor. Because bind is the only caller of that constructor, an instance exists
 * only when every view was found. Callers then reach the views through the public final fields and
 * the root through getRoot.
 */
package com.zalsafen.lantevex.properties.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zalsafen.lantevex.properties.R;

public final class AlertsCreateFullModalBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;
   @NonNull
   public final FrameLayout close;
   @NonNull
   public final TextView description;
   @NonNull
   public final TextView highlightedDescription;
   @NonNull
   public final MaterialButton primaryButton;
   @NonNull
   public final MaterialButton secondaryButton;
   @NonNull
   public final TextView title;

   private AlertsCreateFullModalBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout close, @NonNull TextView description, @NonNull TextView highlightedDescription, @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton, @NonNull TextView title) {
      this.rootView = rootView;
      this.close = close;
      this.description = description;
      this.highlightedDescription = highlightedDescription;
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
      this.title = title;
   }

   /**
    * Returns the view that inflate or bind received, as the ViewBinding contract requires.
    */
   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static AlertsCreateFullModalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with attach set to false still uses parent for layout parameters; attaching is
      // done by hand below. When attachToParent is true, parent must be non-null or addView throws
      // a NullPointerException.
      View root = inflater.inflate(R.layout.alerts_create_full_modal, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static AlertsCreateFullModalBinding bind(@NonNull View rootView) {
      // id is reassigned before each lookup, so when a nested check fails it still holds the id of
      // the first missing view, which the error message below reports.
      int id = R.id.close;
      FrameLayout close = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
      if (close != null) {
         id = R.id.description;
         TextView description = (TextView)ViewBindings.findChildViewById(rootView, id);
         if (description != null) {
            id = R.id.highlightedDescription;
            TextView highlightedDescription = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (highlightedDescription != null) {
               id = R.id.primaryButton;
               MaterialButton primaryButton = (MaterialButton)ViewBindings.findChildViewById(rootView, id);
               if (primaryButton != null) {
                  id = R.id.secondaryButton;
                  MaterialButton secondaryButton = (MaterialButton)ViewBindings.findChildViewById(rootView, id);
                  if (secondaryButton != null) {
                     id = R.id.title;
                     TextView title = (TextView)ViewBindings.findChildViewById(rootView, id);
                     if (title != null) {
                        // The cast requires the layout's root to be a FrameLayout; any other root
                        // type throws a ClassCastException here.
                        return new AlertsCreateFullModalBinding((FrameLayout)rootView, close, description, highlightedDescription, primaryButton, secondaryButton, title);
                     }
                  }
               }
            }
         }
      }

      // Resolves the failing id to its resource name so the exception says which view is absent
      // from the layout.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
