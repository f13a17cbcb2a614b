/*
 * Support library fragment base with the same presenter wiring as the framework fragment.
 * Presenters added here are initialized in onActivityCreated, updated on resume, paused on pause,
 * terminated on destroy and saved with the instance state. Any error they report goes to the error
 * widget when one is set.
 */
package com.oblera.baseui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.oblera.baseui.error.ErrorUI;
import com.oblera.baseui.error.UiError;
import com.oblera.baseui.error.ui.ErrorWidget;

public class BaseSupportV4Fragment extends Fragment implements ErrorUI {

    private PresenterLifeCycleBinder presenterLifeCycleBinder = new PresenterLifeCycleBinder();
    private ErrorWidget errorWidget;

    /**
     * Adding after onActivityCreated skips that presenter's state restore, and a second presenter
     * of the same class is rejected by the binder.
     */
    public void addPresenter(BasePresenter presenter) {
        presenter.setErrorUI(this);
        presenterLifeCycleBinder.add(presenter);
    }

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
    public void showGenericError(UiError uiError) {
        if (errorWidget != null) {
            errorWidget.showError(uiError);
        }
    }
}
