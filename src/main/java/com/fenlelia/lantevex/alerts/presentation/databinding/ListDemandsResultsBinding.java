/*
 * Binds the demand results list layout, exposing ten identified views under a ConstraintLayout
 * root as typed final fields. Both inflate overloads finish in bind, which looks each view up in a
 * fixed order and fails fast with an exception naming the first missing id. One child is not
 * exposed as a raw view. The remove confirmation dialog view is passed to
 * ConfirmRemoveFavoriteDialogBinding.bind, so its field holds a nested binding created while this
 * bind runs.
 */
package com.fenlelia.lantevex.alerts.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.lantevex.alerts.presentation.R;
import com.zalsafen.lantevex.base.ui.compose.databinding.ConfirmRemoveFavoriteDialogBinding;

/**
 * ViewBinding for {@code list_demands_results.xml}.
 *
 * <p>Provides direct access to every view that has an {@code android:id}
 * and performs all findViewById calls for you.</p>
 */
public final class ListDemandsResultsBinding implements ViewBinding {
  /**
   * The root must be a ConstraintLayout because bind casts it; getRoot is its only public way out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView bannerFeedbackCompose;

  @NonNull
  public final CoordinatorLayout bottomBarCoordinator;

  @NonNull
  public final ComposeView btnAllResultsComposeView;

  @NonNull
  public final ComposeView demandsMatchesList;

  @NonNull
  public final ComposeView listDemandsResultDataError;

  @NonNull
  public final ComposeView loader;

  @NonNull
  public final ComposeView oneClickLeadComplianceModal;

  @NonNull
  public final ComposeView oneClickLeadSuccessModal;

  /**
   * Holds the binding built over the dialog subtree, not the view that was found under
   * removeConfirmationComposeDialog.
   */
  @NonNull
  public final ConfirmRemoveFavoriteDialogBinding removeConfirmationComposeDialog;

  @NonNull
  public final ComposeView toolBar;

  /**
   * Reachable only through bind, which supplies arguments it has already found; the constructor
   * performs no checks of its own.
   */
  private ListDemandsResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView bannerFeedbackCompose,
      @NonNull CoordinatorLayout bottomBarCoordinator,
      @NonNull ComposeView btnAllResultsComposeView, @NonNull ComposeView demandsMatchesList,
      @NonNull ComposeView listDemandsResultDataError, @NonNull ComposeView loader,
      @NonNull ComposeView oneClickLeadComplianceModal,
      @NonNull ComposeView oneClickLeadSuccessModal,
      @NonNull ConfirmRemoveFavoriteDialogBinding removeConfirmationComposeDialog,
      @NonNull ComposeView toolBar) {
    this.rootView = rootView;
    this.bannerFeedbackCompose = bannerFeedbackCompose;
    this.bottomBarCoordinator = bottomBarCoordinator;
    this.btnAllResultsComposeView = btnAllResultsComposeView;
    this.demandsMatchesList = demandsMatchesList;
    this.listDemandsResultDataError = listDemandsResultDataError;
    this.loader = loader;
    this.oneClickLeadComplianceModal = oneClickLeadComplianceModal;
    this.oneClickLeadSuccessModal = oneClickLeadSuccessModal;
    this.removeConfirmationComposeDialog = removeConfirmationComposeDialog;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDemandsResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDemandsResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attaching happens below, and a true attachToParent with a
    // null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.list_demands_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDemandsResultsBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup, so the error path can name the view that broke out of the block.
    int id;
    // Any null lookup breaks out of this labeled block, skipping construction; the fixed order
    // means only the first missing view is reported.
    missingId: {
      id = R.id.bannerFeedbackCompose;
      ComposeView bannerFeedbackCompose = ViewBindings.findChildViewById(rootView, id);
      if (bannerFeedbackCompose == null) {
        break missingId;
      }

      id = R.id.bottomBarCoordinator;
      CoordinatorLayout bottomBarCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarCoordinator == null) {
        break missingId;
      }

      id = R.id.btnAllResultsComposeView;
      ComposeView btnAllResultsComposeView = ViewBindings.findChildViewById(rootView, id);
      if (btnAllResultsComposeView == null) {
        break missingId;
      }

      id = R.id.demandsMatchesList;
      ComposeView demandsMatchesList = ViewBindings.findChildViewById(rootView, id);
      if (demandsMatchesList == null) {
        break missingId;
      }

      id = R.id.listDemandsResultDataError;
      ComposeView listDemandsResultDataError = ViewBindings.findChildViewById(rootView, id);
      if (listDemandsResultDataError == null) {
        break missingId;
      }

      id = R.id.loader;
      ComposeView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.oneClickLeadComplianceModal;
      ComposeView oneClickLeadComplianceModal = ViewBindings.findChildViewById(rootView, id);
      if (oneClickLeadComplianceModal == null) {
        break missingId;
      }

      id = R.id.oneClickLeadSuccessModal;
      ComposeView oneClickLeadSuccessModal = ViewBindings.findChildViewById(rootView, id);
      if (oneClickLeadSuccessModal == null) {
        break missingId;
      }

      id = R.id.removeConfirmationComposeDialog;
      // Fetched as a plain View because only the nested binding needs its concrete type.
      View removeConfirmationComposeDialog = ViewBindings.findChildViewById(rootView, id);
      if (removeConfirmationComposeDialog == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates straight out of this method, and the tool
      // bar lookup after it then never runs.
      ConfirmRemoveFavoriteDialogBinding binding_removeConfirmationComposeDialog = ConfirmRemoveFavoriteDialogBinding.bind(removeConfirmationComposeDialog);

      // The id is spelled tool_bar while the field is toolBar, so the two names differ when
      // searching the layout.
      id = R.id.tool_bar;
      ComposeView toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a
      // ConstraintLayout, even after all lookups succeed.
      return new ListDemandsResultsBinding((ConstraintLayout) rootView, bannerFeedbackCompose,
          bottomBarCoordinator, btnAllResultsComposeView, demandsMatchesList,
          listDemandsResultDataError, loader, oneClickLeadComplianceModal, oneClickLeadSuccessModal,
          binding_removeConfirmationComposeDialog, toolBar);
    }
    // Only a break reaches this point; the id is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps every field non-null rather than returning a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
