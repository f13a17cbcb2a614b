/*
 * Moves a Completable's subscription work onto the RxJava IO scheduler and delivers its completion
 * or error on the Android main thread.
 */
package com.zalsafen.lantevex.base.rx

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableTransformer
import io.reactivex.rxjava3.schedulers.Schedulers

fun Completable.applySchedulers(): Completable =
    compose(applySchedulersCompletable())

/**
 * observeOn comes last, so operators chained after applySchedulers also run on the main thread.
 */
private fun applySchedulersCompletable(): CompletableTransformer =
    CompletableTransformer { completable ->
        completable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
