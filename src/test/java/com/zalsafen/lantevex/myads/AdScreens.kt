package com.zalsafen.lantevex.myads

import android.app.Activity
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Lets the main looper and the app's background work run for a while. */
internal fun settle() {
    repeat(5) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        Thread.sleep(50)
    }
}

/** The screen's view model, which its buttons call. */
@Suppress("UNCHECKED_CAST")
internal fun <T> viewModel(activity: Activity): T {
    val delegate = activity.javaClass.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }
    return (delegate.get(activity) as Lazy<*>).value as T
}
