/*
 * Reads the current filter, sets the chosen guest type on it and writes it back, as one run of two
 * chained use cases. The public execute stores the guest type and callbacks, clears
 * useCaseExecuted and subscribes an inner subscriber to the read. When the read completes, that
 * subscriber sets the flag and calls the inherited execute, whose rebuilt observable is now the
 * update. The caller's callbacks receive only the update's results, while a read error goes
 * straight to the error callback.
 */
package com.zalsafen.lantevex.core.base.domain.agent;

import com.zalsafen.lantevex.core.base.domain.enums.GuestType;
import com.zalsafen.lantevex.core.search.domain.interactor.GetFilter;
import com.zalsafen.lantevex.core.search.domain.interactor.UpdateFilter;
import com.zalsafen.lantevex.core.search.domain.model.Filter;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

public final class FilterUseCaseHandler extends UseCaseHandler {
	private GuestType guestType;
	private final GetFilter getFilter;
	private final UpdateFilter updateFilter;
	/**
	 * False selects the read observable and true selects the update; only the public execute
	 * clears it again.
	 */
	private boolean useCaseExecuted = false;
	/**
	 * If the read completes without emitting, onCompleted uses the value left by an earlier run,
	 * or null on the first run.
	 */
	private Filter recoveredFilter;
	private Action1 onUseCaseResult;
	private Action1 onUseCaseError;

	public FilterUseCaseHandler(Scheduler threadExecutor, Scheduler postExecutionThread,
			GetFilter getFilter, UpdateFilter updateFilter) {
		super(threadExecutor, postExecutionThread);
		this.getFilter = getFilter;
		this.updateFilter = updateFilter;
	}

	@Override
	protected Observable buildUseCaseObservable() {
		// Each inherited execute calls this anew, so the flag is read at subscribe time.
		return useCaseExecuted ? buildSetFilterUseCase(recoveredFilter) : buildGetFilterObservable();
	}

	private Observable buildGetFilterObservable() {
		return getFilter.getCurrentFilter();
	}

	private Observable buildSetFilterUseCase(Filter useCaseFilter) {
		return updateFilter.updateFilter(useCaseFilter);
	}

	/**
	 * The returned subscription covers only the read; the later update subscription goes into the
	 * handler's composite but is not returned.
	 */
	public Subscription execute(GuestType guestTypeFilter,Action1 onResult, Action1 onError) {
		this.saveParams(guestTypeFilter,onResult, onError);
		useCaseExecuted = false;
		return execute(new FilterUseCaseHandler.GetFilterUseCaseSubscriber());
	}

	private void saveParams(GuestType guestTypeFilter,Action1 onResult, Action1 onError) {
		guestType = guestTypeFilter;
		onUseCaseResult = onResult;
		onUseCaseError = onError;
	}

	private class GetFilterUseCaseSubscriber extends Subscriber<Filter> {
		@Override
		public void onCompleted() {
			// Set this before re-executing so buildUseCaseObservable switches to the update;
			// execute resets it, so each run starts with the read.
			useCaseExecuted = true;
			recoveredFilter.setGuestType(guestType);
			FilterUseCaseHandler.this.execute(onUseCaseResult, onUseCaseError);
		}

		@Override
		public void onError(Throwable e) {
			onUseCaseError.call(e);
		}

		@Override
		public void onNext(Filter filter) {
			// If the read emits several filters, only the last one is kept for the update.
			recoveredFilter = filter;
		}
	}
}
