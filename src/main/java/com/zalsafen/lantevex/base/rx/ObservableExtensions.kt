/*
 * Runs an Observable's subscription on the IO scheduler and hands each emitted item, its
 * completion or its error to the Android main thread.
 */
package com.zalsafen.lantevex.base.rx

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.schedulers.Schedulers

fun <T : Any> Observable<T>.applySchedulers(): Observable<T> =
    compose(applySchedulersObservable())

/**
 * A new transformer is built on every applySchedulers call.
 */
private fun <T : Any> applySchedulersObservable(): ObservableTransformer<T, T> =
    ObservableTransformer { observable ->
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
