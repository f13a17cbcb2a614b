/*
 * Presenter base that runs Rx observables on configurable schedulers, routes their failures to an
 * error display and guards the ui against calls made while paused. executeUseCase subscribes on
 * the context's subscribe scheduler, observes on its observe scheduler and keeps each subscription
 * in one composite. pause clears those subscriptions and swaps the real ui for a do-nothing proxy,
 * and update swaps the real one back, so the host's pause and resume calls must come in pairs.
 */
package com.oblera.baseui;

import android.os.Bundle;

import com.oblera.baseui.error.ErrorFactory;
import com.oblera.baseui.error.ErrorUI;
import com.oblera.baseui.error.UiError;
import com.oblera.baseui.scheduler.ExecutionContext;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class BasePresenter<T extends BasePresenter.Ui> extends Presenter {

    public interface Ui {
    }

    private final ErrorFactory errorFactory;
    private final ExecutionContext executionContext;
    private final CompositeSubscription compositeSubscription;
    private T ui;
    private T pausedUi;
    private ErrorUI errorUI;

    /**
     * Error path for every use case: the factory maps the throwable to a UiError, which a subclass
     * may consume before it reaches the error sink.
     */
    private Action1<Throwable> notifyError = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            UiError error = errorFactory.create(throwable);
            showErrorInternal(error);
        }
    };

    public BasePresenter(ErrorFactory errorFactory) {
        // With this constructor the ui starts null, so setUi must be called before pause, since
        // building the pause proxy reads the ui's class.
        this(errorFactory, null, new ExecutionContext());
    }

    public BasePresenter(ErrorFactory errorFactory, T ui, ExecutionContext executionContext) {
        this.errorFactory = errorFactory;
        this.ui = ui;
        this.executionContext = executionContext;
        this.compositeSubscription = new CompositeSubscription();
    }

    @Override
    public void initialize(Bundle savedState) {
        super.initialize(savedState);
    }

    @Override
    public void update() {
        recoverPausedView();
    }

    @Override
    public void pause() {
        clearPendingSubscriptions();
        resetView();
    }

    @Override
    public void terminate() {
        clearPendingSubscriptions();
    }

    public void setErrorUI(ErrorUI errorUI) {
        this.errorUI = errorUI;
    }

    public void setUi(T ui) {
        this.ui = ui;
    }

    protected T getUi() {
        return ui;
    }

    protected <O> void executeUseCase(Observable<O> useCase, Action1<O> onResult) {
        executeUseCaseForSubscription(useCase, onResult);
    }

    /**
     * Returns the subscription so a caller can cancel one use case early; it stays in the
     * composite and is also cleared on pause or terminate.
     */
    protected <O> Subscription executeUseCaseForSubscription(Observable<O> useCase, Action1<O> onResult) {
        Scheduler subscribeScheduler = executionContext.getSubscribeScheduler();
        Scheduler observeScheduler = executionContext.getObserveScheduler();
        Subscription subscription = useCase.subscribeOn(subscribeScheduler).observeOn(observeScheduler).subscribe(onResult, notifyError);
        compositeSubscription.add(subscription);
        return subscription;
    }

    /**
     * Hook for subclasses: returning true handles the error locally and keeps the generic display
     * from showing it.
     */
    protected boolean consumeError(UiError error) {
        return false;
    }

    private void showErrorInternal(UiError error) {
        if (!consumeError(error) && errorUI != null) {
            errorUI.showGenericError(error);
        }
    }

    private void recoverPausedView() {
        if (pausedUi != null) {
            ui = pausedUi;
        }
    }

    void resetView() {
        // The real ui is stored first, and the proxy is built while ui still holds the real
        // object, because the proxy's interface is read from ui's class.
        pausedUi = ui;
        ui = createProxyInstance();
    }

    // Builds a no-op implementation of the Ui interface so calls made while paused are ignored
    @SuppressWarnings("unchecked")
    private T createProxyInstance() {
        Class<?> viewClass = getUiInterfaceClass();
        InvocationHandler emptyHandler = new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                return null;
            }
        };

        ClassLoader classLoader = viewClass.getClassLoader();
        Class[] interfaces = new Class[]{viewClass};
        return (T) Proxy.newProxyInstance(classLoader, interfaces, emptyHandler);
    }

    private Class<?> getUiInterfaceClass() {
        Class<?> interfaceClass = null;
        // Scans only the interfaces the ui class declares directly and keeps the last one that
        // extends Ui; for a class implementing LoginUi, which extends Ui, the proxy implements
        // LoginUi.
        Class<?>[] interfaces = ui.getClass().getInterfaces();
        for (int i = 0; i < interfaces.length; i++) {
            Class<Ui> c = Ui.class;
            Class<?> interfaceCandidate = interfaces[i];
            if (c.isAssignableFrom(interfaceCandidate)) {
                interfaceClass = interfaceCandidate;
            }
        }
        return interfaceClass;
    }

    private void clearPendingSubscriptions() {
        // clear unsubscribes the held subscriptions but leaves the composite usable, so use cases
        // started after resume are still tracked.
        compositeSubscription.clear();
    }
}
