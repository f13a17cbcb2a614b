/*
 * RxJava 3 helpers for fire-and-forget subscriptions and for collecting disposables. The subscribe
 * helpers discard success values and log errors through Timber instead of letting them reach an
 * error handler. The caller still owns the returned Disposable and must dispose it.
 */
@file:JvmName("RxExtensions")

package com.zalsafen.lantevex.base.utils.extensions

import android.annotation.SuppressLint
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

/**
 * Returns the container's add result, which is false if the container is already disposed.
 */
infix fun Disposable.addTo(compositeDisposable: CompositeDisposable): Boolean =
    compositeDisposable.add(this)

@SuppressLint("RxLeakedSubscription")
fun <T : Any> Single<T>.subscribeAndLog(): Disposable {
    return subscribe(
        {
        },
        { throwable ->
            Timber.e(throwable, "Silenced error")
        }
    )
}

/**
 * Only the subscription is moved to the IO scheduler. The callbacks run on whatever thread the
 * upstream emits on.
 */
fun <T : Any> Single<T>.subscribeIoAndLog(): Disposable {
    return subscribeOn(Schedulers.io())
        .subscribe(
            { },
            { throwable ->
                Timber.e(throwable, "Silenced error")
            }
        )
}

@SuppressLint("RxLeakedSubscription")
fun Completable.subscribeAndLog(): Disposable {
    return subscribe(
        {
        },
        { throwable ->
            Timber.e(throwable, "Silenced error")
        }
    )
}
