package com.zalsafen.lantevex.core.base.domain.agent;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Abstract use case handler that subscribes on the given thread executor {@link Scheduler}
 * and observes on the given post execution {@link Scheduler}.
 */
public abstract class UseCaseHandler {
	private final Scheduler threadExecutor;
	private final Scheduler postExecutionThread;
	/**
	 * Collects every subscription made by execute so that unsubscribe() cancels them all at once.
	 */
	private CompositeSubscription subscriptions;

	protected UseCaseHandler(Scheduler threadExecutor, Scheduler postExecutionThread) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.subscriptions = new CompositeSubscription();
	}

	public Subscription execute(Subscriber useCaseSubscriber) {
		Subscription subscription = createObservable().subscribe(useCaseSubscriber);
		subscriptions.add(subscription);
		return subscription;
	}

	/**
	 * There is no error handler here; in RxJava 1 an error then surfaces as
	 * OnErrorNotImplementedException.
	 */
	public Subscription execute(Action1 onResult) {
		Subscription subscription = createObservable().subscribe(onResult);
		subscriptions.add(subscription);

		return subscription;
	}

	public Subscription execute(Action1 onResult, Action1 onError) {
		Subscription subscription = createObservable().subscribe(onResult, onError);
		subscriptions.add(subscription);
		return subscription;
	}

	private Observable createObservable() {
		// The use case runs on threadExecutor, and results are delivered on postExecutionThread.
		return buildUseCaseObservable().subscribeOn(threadExecutor).observeOn(postExecutionThread);
	}

	/**
	 * Builds an {@link Observable} which will be used when executing the current use case.
	 */
	protected abstract Observable buildUseCaseObservable();

	/**
	 * Unsubscribes from all subscriptions made by this handler.
	 */
	public void unsubscribe() {
		// Once the composite is unsubscribed, RxJava unsubscribes any subscription added to it
		// right away, so execute no longer delivers.
		if (!subscriptions.isUnsubscribed()) {
			subscriptions.unsubscribe();
		}
	}
}
