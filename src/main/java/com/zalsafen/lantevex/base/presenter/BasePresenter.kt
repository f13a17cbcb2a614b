/*
 * Keeps a nullable view and ties the presenter to that view's lifecycle, adding itself as an
 * observer on bind and dropping both the observer and the reference on destroy.
 */
package com.zalsafen.lantevex.base.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

open class BasePresenter<V : BasePresenter.View> : LifecycleObserver {

    /**
     * Null before bindView and after destroy, so every use goes through safe calls.
     */
    var view: V? = null

    fun bindView(view: V) {
        this.view = view
        bindLifecycle()
    }

    private fun bindLifecycle() {
        view?.lifecycle?.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun unbindView() {
        view?.lifecycle?.removeObserver(this)
        view = null
    }

    interface View : LifecycleOwner {

        fun showInternetError()

        fun showGenericError()

        fun logout()
    }
}
