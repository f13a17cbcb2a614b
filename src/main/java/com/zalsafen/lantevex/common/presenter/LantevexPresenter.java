/*
 * Base presenter that holds one view and runs observables for it. Work is subscribed on a
 * background scheduler (io by default), results are observed on the Android main thread, and every
 * subscription is collected in a CompositeSubscription. bindView attaches a view and starts a
 * fresh subscription set, while unbindView cancels them all and swaps the view for a do-nothing
 * proxy so late callbacks never reach the real view. Errors without a custom handler go through
 * showErrorInternal, where subclasses can consume them via showError before the view's generic or
 * internet error is shown.
 */
package com.zalsafen.lantevex.common.presenter;

import com.zalsafen.lantevex.common.throwable.ErrorNetworkConnectionThrowable;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import retrofit.RetrofitError;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LantevexPresenter<T extends LantevexPresenter.View> {

    private CompositeSubscription compositeSubscription;

    private T view;
    private Scheduler subscribeOn;
    private Scheduler observableOn;

    /**
     * Sets the default schedulers only; the composite is created by bindView, so a view must be
     * bound before subscriptions are added.
     */
    public LantevexPresenter() {
        subscribeOn = Schedulers.io();
        observableOn = AndroidSchedulers.mainThread();
    }

    /**
     * Takes both schedulers from the caller and creates the composite straight away.
     */
    public LantevexPresenter(Scheduler subscribeOn, Scheduler observableOn) {
        this.subscribeOn = subscribeOn;
        this.observableOn = observableOn;
        recreateCompositeSubscription();
    }

    public void bindView(T mView) {
        view = mView;
        // A new composite is needed because the one unsubscribed in unbindView would immediately
        // unsubscribe anything added to it later.
        recreateCompositeSubscription();
    }

    private void recreateCompositeSubscription() {
        compositeSubscription = new CompositeSubscription();
    }

    public void unbindView() {
        // The view is replaced before subscriptions are cancelled, and the proxy is built from the
        // current view's class, so a view must be bound.
        resetView();
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }
    }

    /**
     * Lifecycle hooks left empty for subclasses to override; nothing in this class calls them.
     */
    public void create() {
    }

    public void start() {
    }

    public void stop() {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }

    protected <O> Subscription executeUseCaseForSubscription(Observable<O> observable, Action1<O> onNextAction) {
        // Uses showErrorInternal as the error handler, so errors pass through showError and then
        // reach the view.
        return executeUseCaseForSubscription(observable, onNextAction, this::showErrorInternal);

    }

    protected <O> Subscription executeUseCaseForSubscription(Observable<O> observable, Action1<O> onNextAction, Action1<Throwable> action1) {
        // subscribeOn picks where the observable does its work and observeOn where onNext and
        // onError run; the subscription is tracked so unbindView or unsubscribeAll can cancel it.
        Subscription sub = observable.subscribeOn(subscribeOn)
                .observeOn(observableOn)
                .subscribe(onNextAction, action1);
        addSubscription(sub);
        return sub;
    }

    protected void addSubscription(Subscription subscription) {
        compositeSubscription.add(subscription);
    }

    /**
     * clear() cancels the current subscriptions but, unlike unsubscribe(), keeps the composite
     * usable for new ones.
     */
    protected void unsubscribeAll() {
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    /**
     * Hook for subclasses: return true to mark the error as handled and skip the default view
     * error.
     */
    protected boolean showError(Throwable e) {
        return false;
    }

    protected T getView() {
        return view;
    }

    final void showErrorInternal(Throwable throwable) {
        boolean consume = showError(throwable);
        if (!consume) {
            // Internet errors are shown only when the view is a LantevexView; all other cases get
            // the generic error.
            if (!(getView() instanceof LantevexView) || !isNetworkError(throwable)) {
                getView().showGenericError();
            } else {
                ((LantevexView) getView()).showInternetError();
            }
        }
    }

    protected boolean isNetworkError(Throwable throwable) {
        // A network error is a RetrofitError of kind NETWORK or an
        // ErrorNetworkConnectionThrowable; other Retrofit kinds, such as HTTP, count as generic.
        return throwable instanceof RetrofitError && ((RetrofitError) throwable).getKind().equals(RetrofitError.Kind.NETWORK) ||
                throwable instanceof ErrorNetworkConnectionThrowable;
    }

    @SuppressWarnings("unchecked")
    private void resetView() {
        Class<?> viewInterfaceClass = getViewInterfaceClass();
        // Every call on the proxy does nothing and returns null, which suits the void methods of
        // View and its subinterfaces.
        InvocationHandler handler = (proxy, method, args) -> null;
        ClassLoader classLoader = viewInterfaceClass.getClassLoader();
        Class[] interfaces = new Class[]{viewInterfaceClass};
        view = (T) Proxy.newProxyInstance(classLoader, interfaces, handler);
    }

    private Class<?> getViewInterfaceClass() {
        Class<?> result = null;
        // getInterfaces lists only the interfaces declared directly by the view's class, not those
        // inherited from superclasses; the last one assignable to View is the one returned.
        Class<?>[] interfaces = view.getClass().getInterfaces();
        for (int i = 0; i < interfaces.length; i++) {
            Class<View> viewClass = View.class;
            Class<?> candidateViewInterface = interfaces[i];
            if (viewClass.isAssignableFrom(candidateViewInterface)) {
                result = candidateViewInterface;
            }
        }
        return result;
    }

    public interface View {

        void showGenericError();
    }

    public interface LantevexView<T> extends View {

        void renderData(T data);

        void renderEmptyData();

        void showInternetError();

    }

    public interface LoadingLantevexView<T> extends LantevexView<T> {

        void showLoading();

        void hideLoading();

    }
}
