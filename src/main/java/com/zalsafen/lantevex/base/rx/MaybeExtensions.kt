/*
 * Subscribes a Maybe on the IO scheduler and delivers its success, empty completion or error on
 * Android's main thread, matching the other applySchedulers extensions.
 */
package com.zalsafen.lantevex.base.rx

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeTransformer
import io.reactivex.rxjava3.schedulers.Schedulers

fun <T : Any> Maybe<T>.applySchedulers(): Maybe<T> =
    compose(applySchedulersMaybe())

private fun <T : Any> applySchedulersMaybe(): MaybeTransformer<T, T> =
    MaybeTransformer { maybe ->
        maybe
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
