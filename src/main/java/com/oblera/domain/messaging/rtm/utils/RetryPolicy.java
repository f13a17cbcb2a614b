/*
 * Computes reconnect delays using exponential backoff with random jitter, and supplies RxJava
 * retryWhen functions for the "mc" and XMPP connections. Both retry functions, reconnect and
 * executeAfterDelay share two mutable counters, retryCount and retryLoginFailed, which only
 * cleanCounter resets. The XMPP policy stops retrying and passes the error on for SASL login
 * failures and on every third retry step. Callers can then react, for example by using the mc
 * policy. There is no synchronization, so concurrent use of one instance shares the counters
 * without coordination.
 */
package com.oblera.domain.messaging.rtm.utils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.sasl.SASLErrorException;

import timber.log.Timber;

public class RetryPolicy {

	public static final int RANDOM_DELAY_SEED_AFTER_ERROR = 10;
	public static final int MAX_EXPONENTIAL_RETRIES = 6;
	public static final int INIT_DELAY_AFTER_ERROR = 2;
	public static final int MAX_RETRIES_WITHOUT_DELAY_AFTER_LOGIN_FAILED = 3;
	public static final int ONE_MINUTE_IN_SECONDS = (int) TimeUnit.MINUTES.toSeconds(1);
	public static final int MAX_RETRIES_IN_XMPP_SERVER_BEFORE_CALLING_MC_SERVER = 3;

	/**
	 * Can be injected through the second constructor so that the jitter, and therefore every
	 * delay, is deterministic.
	 */
	private final Random random;
	private int retryCount = 0;
	private int retryLoginFailed = 0;

	private final Function<Observable<? extends Throwable>, Observable<?>> mcRetryPolicy =
			attempts -> attempts.flatMap(throwable -> {
				// The counter rises before the delay is computed, so the first retry from zero
				// uses 2^1: a delay of 2 plus 0 to 9 seconds.
				retryCount++;
				final int retryWaitingTime = calculateDelay();
				Timber.tag("MESSAGING_TAG").e(throwable, " waiting... %s", retryWaitingTime);
				// Each timer emission makes retryWhen resubscribe to the source, that is, try
				// again.
				return Observable.timer(retryWaitingTime, TimeUnit.SECONDS, Schedulers.io());
			});

	private final Function<Observable<? extends Throwable>, Observable<?>> xmppRetryPolicy =
			attempts -> attempts.flatMap(throwable -> {
				// Returning an error from the retryWhen handler ends retrying and terminates the
				// source with this throwable.
				final Observable<Object> failedRetry = Observable.error(throwable);
				if (throwable instanceof SASLErrorException) {
					// Counts login failures; calculateDelay then returns 0 for the first and
					// second failures.
					retryLoginFailed++;
					return failedRetry;
				} else if ((retryCount + 1) % MAX_RETRIES_IN_XMPP_SERVER_BEFORE_CALLING_MC_SERVER == 0) {
					return failedRetry;
				}

				retryCount++;
				final int retryWaitingTime = calculateDelay();
				Timber.tag("MESSAGING_TAG").e(throwable, " waiting %s ... ", retryWaitingTime);
				return Observable.timer(retryWaitingTime, TimeUnit.SECONDS, Schedulers.io());
			});

	public RetryPolicy() {
		random = new Random();
	}

	public RetryPolicy(Random random) {
		this.random = random;
	}

	public Observable<Boolean> reconnect(boolean withDelay, Callable<Observable<Boolean>> connect) {
		// The delay is computed from the counters at call time; withDelay false uses a zero timer.
		final int retryWaitingTime = withDelay ? calculateDelay() : 0;
		Timber.tag("MESSAGING_TAG").d("reconnecting in %s ...", retryWaitingTime);
		// defer calls connect again on each resubscription, so every retry makes a fresh
		// connection attempt instead of replaying the first one.
		return Observable.timer(retryWaitingTime, TimeUnit.SECONDS)
				.flatMap(v -> Observable.defer(connect::call)
						.retryWhen(getXmppRetryPolicy()));
	}

	private int calculateDelay() {
		// Skipping the delay applies only while retryLoginFailed is 1 or 2; at 0 or at 3 and
		// above, the normal backoff applies.
		if (retryLoginFailed > 0 && retryLoginFailed < MAX_RETRIES_WITHOUT_DELAY_AFTER_LOGIN_FAILED) {
			return 0;
		}
		final int exponent;
		final int randomNumberLimit;
		// Up to 6 retries, the delay is 2^retryCount plus 0 to 9 seconds: for example 8 to 17 at a
		// count of 3, and 64 to 73 at 6. From 7 on, it is 60 plus 0 to 119 seconds, so 60 to 179.
		if (retryCount > MAX_EXPONENTIAL_RETRIES) {
			exponent = random.nextInt(ONE_MINUTE_IN_SECONDS * INIT_DELAY_AFTER_ERROR);
			randomNumberLimit = ONE_MINUTE_IN_SECONDS;
		} else {
			exponent = (int) Math.pow(INIT_DELAY_AFTER_ERROR, retryCount);
			randomNumberLimit = random.nextInt(RANDOM_DELAY_SEED_AFTER_ERROR);
		}
		return exponent + randomNumberLimit;
	}

	/**
	 * Restores the shortest delays and the full retry cycle; the counters are never reset anywhere
	 * else.
	 */
	public void cleanCounter() {
		retryCount = 0;
		retryLoginFailed = 0;
	}

	public Function<Observable<? extends Throwable>, Observable<?>> getXmppRetryPolicy() {
		return xmppRetryPolicy;
	}

	public Function<Observable<? extends Throwable>, Observable<?>> getMcRetryPolicy() {
		return mcRetryPolicy;
	}


	public Observable<Boolean> executeAfterDelay(Callable<Observable<Boolean>> callable) {
		// defer moves the counter increment and the delay calculation to subscription time, so
		// each subscription adds exactly one retry step.
		return Observable.defer(() -> {
			retryCount++;
			return Observable.timer(calculateDelay(), TimeUnit.SECONDS)
					.flatMap(v -> callable.call());
		});
	}
}
