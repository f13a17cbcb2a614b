/*
 * Subscribes a Single on the IO scheduler and delivers its success value or error on the Android
 * main thread, where downstream operators then also run.
 */
package com.zalsafen.lantevex.base.rx

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.schedulers.Schedulers

fun <T : Any> Single<T>.applySchedulers(): Single<T> =
    compose(applySchedulersSingle())

private fun <T : Any> applySchedulersSingle(): SingleTransformer<T, T> =
    SingleTransformer { single ->
        single
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
