/*
 * Connects presenters and an optional error widget to an AndroidX Fragment's lifecycle. Each
 * callback first runs the superclass method and then the matching PresenterLifeCycleBinder call.
 * Those calls are initialize on activity creation, update on resume, pause on pause, terminate on
 * destroy, and save into the outgoing state bundle.
 */
package com.oblera.domain.messaging.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.oblera.domain.messaging.ui.base.error.ErrorUI;
import com.oblera.domain.messaging.ui.base.error.ErrorWidget;
import com.oblera.domain.messaging.ui.base.error.UiError;
import com.oblera.domain.messaging.utils.MessagingExtensionsKt;

public abstract class BaseSupportV4Fragment extends Fragment implements ErrorUI {
    private ErrorWidget errorWidget;
    /**
     * Shared by all lifecycle callbacks; presenters added before onActivityCreated are already
     * held when initialize runs.
     */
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
        super.onSaveInstanceState(outState);
        presenterLifeCycleBinder.save(outState);
    }

    @Override
    public void showGenericError(UiError error) {
        // Without a widget that MessagingExtensionsKt.isNotNull accepts, the error is not
        // displayed.
        if (MessagingExtensionsKt.isNotNull(errorWidget)) {
            errorWidget.showError(error);
        }
    }
}
