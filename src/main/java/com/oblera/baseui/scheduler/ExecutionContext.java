/*
 * Pairs an RxJava scheduler for subscribing with one for observing. By default, work runs on the
 * computation pool and results arrive on the Android main thread. Both are fixed at construction
 * and only read afterwards.
 */
package com.oblera.baseui.scheduler;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExecutionContext {

	private Scheduler subscribeScheduler;
	private Scheduler observeScheduler;

	public ExecutionContext() {
		this(Schedulers.computation(), AndroidSchedulers.mainThread());
	}

	public ExecutionContext(Scheduler subscribeScheduler, Scheduler observeScheduler) {
		// Checks run before assignment, so a null for either argument throws
		// IllegalArgumentException.
		validateSchedulers(subscribeScheduler, observeScheduler);
		this.subscribeScheduler = subscribeScheduler;
		this.observeScheduler = observeScheduler;
	}

	public Scheduler getSubscribeScheduler() {
		return subscribeScheduler;
	}

	public Scheduler getObserveScheduler() {
		return observeScheduler;
	}

	private void validateSchedulers(Scheduler subscribeScheduler, Scheduler observeScheduler) {
		if (subscribeScheduler == null) {
			throw new IllegalArgumentException("The subscriber scheduler configured can't be null");
		}

		if (observeScheduler == null) {
			throw new IllegalArgumentException("The observer scheduler configured can't be null");
		}
	}

}
