/*
 * Builds a retryWhen handler that waits a fixed delay on the given scheduler before each
 * resubscription, and stops once the attempt budget is used up. The two-argument constructor uses
 * the computation scheduler.
 */
package com.oblera.crossdomain.rx.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RetryWithDelay implements Func1<Observable<? extends Throwable>, Observable<?>> {

    private int maxAttempts;
    private int delayInMilliseconds;
    private Scheduler scheduler;

    public RetryWithDelay(int maxAttempts, int delayInMilliseconds) {
        this(maxAttempts, delayInMilliseconds, Schedulers.computation());
    }

    public RetryWithDelay(int maxAttempts, int delayInMilliseconds, Scheduler scheduler) {
        this.maxAttempts = maxAttempts;
        this.delayInMilliseconds = delayInMilliseconds;
        this.scheduler = scheduler;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> attempts) {
        return attempts
                .flatMap(new Func1<Throwable, Observable<?>>() {
                    // Counted per subscription: retryWhen calls this handler for each one.
                    private int retryCount = 0;

                    @Override
                    public Observable<?> call(Throwable throwable) {
                        // The first attempt counts too. With maxAttempts 3, errors one and two
                        // each yield a timer and the third error is re-emitted, so the source runs
                        // three times. With maxAttempts 1 or less, the first error is passed
                        // straight through.
                        return (++retryCount < maxAttempts ? Observable.timer(delayInMilliseconds, TimeUnit.MILLISECONDS, scheduler) : Observable.error(throwable));
                    }
                });
    }
}
