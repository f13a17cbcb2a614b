/*
 * Applies the presenter lifecycle and error display to an AndroidX DialogFragment. Presenters
 * registered with addPresenter live in a PresenterLifeCycleBinder. onActivityCreated initializes
 * it with the saved state, then onResume, onPause, onDestroy and onSaveInstanceState call update,
 * pause, terminate and save in that pairing.
 */
package com.oblera.domain.messaging.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.oblera.domain.messaging.ui.base.error.ErrorUI;
import com.oblera.domain.messaging.ui.base.error.ErrorWidget;
import com.oblera.domain.messaging.ui.base.error.UiError;
import com.oblera.domain.messaging.utils.MessagingExtensionsKt;

public abstract class BaseSupportV4DialogFragment extends DialogFragment implements ErrorUI {
    private ErrorWidget errorWidget;
    protected PresenterLifeCycleBinder presenterLifeCycleBinder = new PresenterLifeCycleBinder();

    @SuppressWarnings("unused")
    public void addPresenter(Presenter presenter) {
        presenterLifeCycleBinder.add(presenter);
    }

    @SuppressWarnings("unused")
    public void setErrorWidget(ErrorWidget errorWidget) {
        this.errorWidget = errorWidget;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The saved state is null on a first creation; on recreation it is the bundle that was
        // filled in onSaveInstanceState.
        presenterLifeCycleBinder.initialize(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenterLifeCycleBinder.update();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenterLifeCycleBinder.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenterLifeCycleBinder.terminate();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // super runs first, so the dialog's own state is stored before the binder adds to the same
        // bundle.
        super.onSaveInstanceState(outState);
        presenterLifeCycleBinder.save(outState);
    }

    @Override
    @SuppressWarnings({"unused", "WeakerAccess"})
    public void showGenericError(UiError error) {
        if (MessagingExtensionsKt.isNotNull(errorWidget)) {
            errorWidget.showError(error);
        }
    }
}
