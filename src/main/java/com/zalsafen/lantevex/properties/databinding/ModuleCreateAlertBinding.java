/*
 * View binding for the module_create_alert layout. inflate builds the view tree and passes it to
 * bind, which requires a button, a subtitle and a title view to be present before it builds an
 * instance. Callers use the button and subtitle through the public fields and the
 * LinearLayoutCompat root through getRoot.
 */
package com.zalsafen.lantevex.properties.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.properties.R;

public final class ModuleCreateAlertBinding implements ViewBinding {
   @NonNull
   private final LinearLayoutCompat rootView;
   @NonNull
   public final MaterialButton createAlertButton;
   @NonNull
   public final MaterialTextView createAlertModuleSubtitle;

   private ModuleCreateAlertBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialButton createAlertButton, @NonNull MaterialTextView createAlertModuleSubtitle, @NonNull MaterialTextView createAlertModuleTitle) {
      this.rootView = rootView;
      this.createAlertButton = createAlertButton;
      this.createAlertModuleSubtitle = createAlertModuleSubtitle;
   }

   @NonNull
   public LinearLayoutCompat getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ModuleCreateAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The view is inflated without attaching and added by hand afterwards. A true attachToParent
      // with a null parent throws at addView.
      View root = inflater.inflate(R.layout.module_create_alert, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static ModuleCreateAlertBinding bind(@NonNull View rootView) {
      // id is updated before each lookup so that, on failure, it names the first view that was
      // missing.
      int id = R.id.create_alert_button;
      MaterialButton createAlertButton = (MaterialButton)ViewBindings.findChildViewById(rootView, id);
      if (createAlertButton != null) {
         id = R.id.createAlertModuleSubtitle;
         MaterialTextView createAlertModuleSubtitle = (MaterialTextView)ViewBindings.findChildViewById(rootView, id);
         if (createAlertModuleSubtitle != null) {
            id = R.id.createAlertModuleTitle;
            MaterialTextView createAlertModuleTitle = (MaterialTextView)ViewBindings.findChildViewById(rootView, id);
            if (createAlertModuleTitle != null) {
               // The root must be a LinearLayoutCompat in the layout, otherwise this cast throws.
               return new ModuleCreateAlertBinding((LinearLayoutCompat)rootView, createAlertButton, createAlertModuleSubtitle, createAlertModuleTitle);
            }
         }
      }

      // The missing id's resource name goes into the NullPointerException message.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
