/*
 * Activity base class that drives each added presenter through the activity lifecycle and shows
 * presenter errors in an optional error widget. A presenter registered with addPresenter gets this
 * activity as its error sink. One shared binder then initializes it after creation, updates it on
 * resume, pauses it on pause, terminates it on destroy and asks it to save state.
 */
package com.oblera.baseui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.oblera.baseui.error.ErrorUI;
import com.oblera.baseui.error.UiError;
import com.oblera.baseui.error.ui.ErrorWidget;

public class BaseActivity extends AppCompatActivity implements ErrorUI {

    private PresenterLifeCycleBinder presenterLifeCycleBinder = new PresenterLifeCycleBinder();
    private ErrorWidget errorWidget;

    /**
     * Presenters must be added before onPostCreate, because the binder initializes them only
     * there; adding a second presenter of the same class makes the binder throw.
     */
    public void addPresenter(BasePresenter presenter) {
        presenter.setErrorUI(this);
        presenterLifeCycleBinder.add(presenter);
    }

    public void setErrorWidget(ErrorWidget errorWidget) {
        this.errorWidget = errorWidget;
    }

    @Override
    public void setContentView(int layoutResourceId) {
        super.setContentView(layoutResourceId);
        // Binds annotated views right after the layout is inflated, so those fields are ready once
        // setContentView returns.
        ButterKnife.bind(this);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        presenterLifeCycleBinder.initialize(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenterLifeCycleBinder.update();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenterLifeCycleBinder.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenterLifeCycleBinder.terminate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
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
