/*
 * Stores one boolean flag in the SharedPreferences it is given and reads it back. Each access is
 * wrapped in RxJava, so the read or write runs only when the returned Completable or Single is
 * subscribed.
 */
package com.zalsafen.lantevex.ogt.list

import android.annotation.SuppressLint
import android.content.SharedPreferences

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class DiskOgtRepository(private val sharedPreferences: SharedPreferences) : OgtRepository {

    private val key = "dont_show_ogt_banner"

    @SuppressLint("ApplySharedPref")
    override fun saveDontShowOrderByBannerAgain(dontShow: Boolean): Completable {
        // commit() writes synchronously on the subscribing thread. Its boolean result is ignored,
        // so the Completable completes whatever commit returns.
        return Completable.fromAction { sharedPreferences.edit().putBoolean(key, dontShow).commit() }
    }

    override fun loadDontShowOrderByBannerAgain(): Single<Boolean> {
        // Yields false until the key has been written.
        return Single.fromCallable { sharedPreferences.getBoolean(key, false) }
    }

}
