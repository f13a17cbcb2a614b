/*
 * A lifecycle observer that, once bound to an owner, detaches itself when that owner is destroyed
 * and clears the given CompositeDisposable.
 */
package com.zalsafen.lantevex.base.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.CompositeDisposable

class RxLifecycleObserver(private val compositeDisposable: CompositeDisposable? = null) :
    DefaultLifecycleObserver {

    fun bindLifecycle(lifecycleOwner: LifecycleOwner?) {
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        // clear, rather than dispose, leaves the composite able to accept new disposables
        // afterwards.
        compositeDisposable?.clear()
    }
}
