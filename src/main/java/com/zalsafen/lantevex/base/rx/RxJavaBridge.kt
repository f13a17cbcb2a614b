/*
 * Converts an RxJava 3 Observable into an RxJava 2 Observable through the bridge library.
 */
package com.zalsafen.lantevex.base.rx

import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.Observable

fun <T : Any> io.reactivex.rxjava3.core.Observable<T>.toObservableV2(): Observable<T> =
    RxJavaBridge.toV2Observable(this)
