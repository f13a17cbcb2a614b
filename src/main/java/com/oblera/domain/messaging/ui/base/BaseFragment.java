/*
 * Gives a framework android.app.Fragment a presenter lifecycle and error display. Presenters added
 * through addPresenter are held in a PresenterLifeCycleBinder, and the fragment's callbacks drive
 * it in turn. onActivityCreated calls initialize with the saved state, onResume calls update,
 * onPause calls pause, onDestroy calls terminate, and onSaveInstanceState calls save. Generic
 * errors go to an ErrorWidget when one has been set.
 */
package com.oblera.domain.messaging.ui.base;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.oblera.domain.messaging.ui.base.error.ErrorUI;
import com.oblera.domain.messaging.ui.base.error.ErrorWidget;
import com.oblera.domain.messaging.ui.base.error.UiError;
import com.oblera.domain.messaging.utils.MessagingExtensionsKt;

/**
 * API level 11 is where the framework Fragment class appeared, so the annotation keeps lint from
 * flagging these calls.
 */
@TargetApi(11)
public abstract class BaseFragment extends Fragment implements ErrorUI {
    private ErrorWidget errorWidget;
    protected PresenterLifeCycleBinder presenterLifeCycleBinder = new PresenterLifeCycleBinder();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Initialization waits for onActivityCreated, by which point the host activity's onCreate
        // has returned.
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

    @SuppressWarnings("unused")
    public void addPresenter(Presenter presenter) {
        presenterLifeCycleBinder.add(presenter);
    }

    @SuppressWarnings("unused")
    public void setErrorWidget(ErrorWidget errorWidget) {
        this.errorWidget = errorWidget;
    }

    @Override
    @SuppressWarnings({"unused", "WeakerAccess"})
    public void showGenericError(UiError error) {
        if (MessagingExtensionsKt.isNotNull(errorWidget)) {
            errorWidget.showError(error);
        }
    }
}
