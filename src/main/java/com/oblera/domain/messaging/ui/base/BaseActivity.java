/*
 * Ties registered presenters to the activity lifecycle and shows generic errors through an
 * optional widget. Presenters added with addPresenter go into one PresenterLifeCycleBinder. The
 * lifecycle callbacks drive it: initialize after creation, update on resume, pause on pause,
 * terminate on destroy and save when state is written.
 */
package com.oblera.domain.messaging.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.oblera.domain.messaging.ui.base.error.ErrorUI;
import com.oblera.domain.messaging.ui.base.error.ErrorWidget;
import com.oblera.domain.messaging.ui.base.error.UiError;
import com.oblera.domain.messaging.utils.MessagingExtensionsKt;

public abstract class BaseActivity extends AppCompatActivity implements ErrorUI {
    private ErrorWidget errorWidget;

    /**
     * Created at construction, so presenters can be registered from onCreate, before onPostCreate
     * calls initialize.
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
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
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
    public void showGenericError(UiError error) {
        if (MessagingExtensionsKt.isNotNull(errorWidget)) {
            errorWidget.showError(error);
        }
    }
}
