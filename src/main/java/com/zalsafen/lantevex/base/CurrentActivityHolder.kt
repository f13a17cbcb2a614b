/*
 * Tracks the last attached Activity through a weak reference, so the holder never keeps it alive
 * by itself.
 */
package com.zalsafen.lantevex.base

import android.app.Activity

import java.lang.ref.WeakReference

class CurrentActivityHolder {

    private var weakReference: WeakReference<Activity>? = null
    var activity: Activity?
        get() = weakReference?.get()
        private set(value) {
            weakReference = value?.let { WeakReference(it) }
        }

    fun attach(activity: Activity) {
        this.activity = activity
    }

    fun detach(activity: Activity) {
        // Clears only when the same Activity detaches, so a late detach from an old screen leaves
        // a newer one attached.
        if (this.activity == activity) {
            this.activity = null
        }
    }
}
