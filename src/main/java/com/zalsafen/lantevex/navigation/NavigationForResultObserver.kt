package com.zalsafen.lantevex.navigation

import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

/**
 * Class used to the [Fragment] or [AppCompatActivity] lifecycle observer and to register
 * the callbacks to retrieve the result from the [startActivityForResult].
 **/
class NavigationForResultObserver(
    private val owner: LifecycleOwner
) {

    /**
     * Keyed by name, so registering a name again replaces its earlier callback.
     */
    private val forActivityResultCallbacks = mutableMapOf<String, (ActivityResult) -> Unit>()

    fun registerForResult(callbacks: Map<String, ((ActivityResult) -> Unit)>) {
        forActivityResultCallbacks.putAll(callbacks)
        // Re-declares every stored callback, not only the new ones; owners other than Fragment or
        // AppCompatActivity get no declaration.
        declareForResult()
    }

    private fun declareForResult() {
        forActivityResultCallbacks.forEach { (name, callback) ->
            when (owner) {
                is Fragment -> owner.declareForActivityResult(name, callback)
                is AppCompatActivity -> owner.declareForActivityResult(name, callback)
                else -> Unit
            }
        }
    }
}
