/*
 * Base activity that sets the layout given by the subclass, binds its views, subscribes to the
 * app-wide RxBus, and drives registered presenters through the activity lifecycle. onCreate sets
 * the content, binds views and subscribes, in that order. Each event from the bus is passed to the
 * eventReceived hook, which does nothing unless a subclass overrides it. In onDestroy the bus
 * subscription is dropped first and the presenters are then destroyed and unbound. The base
 * context is wrapped by Calligraphy.
 */
package com.zalsafen.lantevex.common.view.screen;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.zalsafen.lantevex.common.presenter.LantevexPresenter;
import com.pelvoria.lantevex.v5.rxBus.RxBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class LantevexActivity extends AppCompatActivity {

    private List<LantevexPresenter> presenters = new ArrayList<>();

    private Subscription rxBussubscription;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Subscribing after ButterKnife.bind means an overridden eventReceived can already use the
        // bound views.
        subscribeRxBus();
    }

    private void subscribeRxBus() {
        rxBussubscription = RxBus.getInstance().toObserverable()
                                 .subscribe((event) -> eventReceived(event));
    }

    /**
     * Hook for subclasses. It runs for every object posted to the bus while this activity exists,
     * including while it is paused.
     */
    protected void eventReceived(Object event) {
        //do nothing
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing first stops bus events from reaching eventReceived while presenters are
        // being torn down.
        unsubscribeRxBus();
        unbindAllViews();
    }

    private void unbindAllViews() {
        for (LantevexPresenter presenter : presenters) {
            presenter.destroy();
            presenter.unbindView();
        }
    }

    /**
     * bindView runs before create so create already sees the view. Presenters are resumed and
     * paused only from the moment they are registered.
     */
    protected void registerPresenter(LantevexPresenter presenter, LantevexPresenter.View view) {
        presenters.add(presenter);
        presenter.bindView(view);
        presenter.create();
    }

    @Override
    protected void onResume() {
        super.onResume();

        for (LantevexPresenter presenter : presenters) {
            presenter.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        for (LantevexPresenter presenter : presenters) {
            presenter.pause();
        }
    }

    public void showGenericError() {
        // do nothing
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the context lets Calligraphy apply its font handling to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private void unsubscribeRxBus() {
        // The guard skips unsubscribing when the subscription has already ended.
        if (!rxBussubscription.isUnsubscribed()) {
            rxBussubscription.unsubscribe();
        }
    }

    @Override
    public void postponeEnterTransition() {
        // Only API 21 and above call through to the framework. On older versions the call does
        // nothing, so the enter transition is not postponed.
        if (Build.VERSION.SDK_INT >= 21) {
            super.postponeEnterTransition();
        }
    }

}
