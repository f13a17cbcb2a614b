/*
 * Standalone extension helpers for the messaging UI: wiring flows and one-shot LiveData events to
 * lifecycles, reading framework dimensions by name, night-mode detection, version-gated
 * PendingIntent flags and Bundle reads, and touch handling for text fields. They share no state,
 * and the version checks run on each call.
 */
package com.fenlelia.messaging.core.common.ui.utils

import android.app.PendingIntent
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import android.widget.EditText
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.messaging.core.common.data.base.Event
import com.fenlelia.messaging.core.common.ui.base.CoroutineScopePresenter
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationRequestPublisher
import com.google.android.material.shape.ShapeAppearanceModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

fun CoroutineScopePresenter.attachToConversationRequestPublisher(
    conversationRequestPublisher: ConversationRequestPublisher,
    conversationRequest: ConversationRequest?,
    function: (ConversationRequest) -> Unit
) {
    // A non-null conversationRequest makes this a no-op. Otherwise every request the publisher
    // emits goes to function, collected in this presenter's scope and lasting as long as it.
    conversationRequest ?: run {
        conversationRequestPublisher.conversationRequest()
            .onEach { conversationRequest ->
                function(conversationRequest)
            }
            .launchIn(this)
    }
}

fun RecyclerView.ViewHolder.context(): Context = itemView.context

fun ShapeAppearanceModel.Builder.setCornerSizes(
    topLeftCornerSize: Float,
    topRightCornerSize: Float,
    bottomLeftCornerSize: Float,
    bottomRightCornerSize: Float
) {
    setTopLeftCornerSize(topLeftCornerSize)
    setTopRightCornerSize(topRightCornerSize)
    setBottomLeftCornerSize(bottomLeftCornerSize)
    setBottomRightCornerSize(bottomRightCornerSize)
}

val Context.statusBarHeight: Int get() = getAndroidDimen("status_bar_height")

val Context.navigationBarHeight: Int get() = getAndroidDimen("navigation_bar_height")

val Context.navigationBarLandscapeHeight: Int get() = getAndroidDimen("navigation_bar_height_landscape")

fun Context.getAndroidDimen(dimenName: String): Int {
    return with(resources) {
        // getIdentifier returns 0 for an unknown name, so a missing framework dimension reads as 0
        // pixels rather than throwing.
        val resourceId = getIdentifier(dimenName, "dimen", "android")
        if (resourceId > 0) {
            getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }
}

fun <T> LiveData<Event<T>>.observeEvent(owner: LifecycleOwner, onEventUnhandledContent: (T) -> Unit) {
    // getContentIfNotHandled is expected to hand content out once, so a re-delivered event skips
    // the callback; null events are ignored.
    observe(owner) { event ->
        event?.getContentIfNotHandled()?.let { data ->
            onEventUnhandledContent(data)
        }
    }
}

fun Context.isNightMode(): Boolean {
    // If resources or configuration is null the value is null and the check returns false.
    val currentNightMode = this.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
    return currentNightMode == Configuration.UI_MODE_NIGHT_YES
}

/**
 * From Android S the mutability flag is ORed in, so 0 becomes FLAG_IMMUTABLE there; below S the
 * value is returned unchanged.
 */
fun Int.addImmutableFlagIfNeeded() =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) this or PendingIntent.FLAG_IMMUTABLE else this

fun Int.addMutableFlagIfNeeded() =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) this or PendingIntent.FLAG_MUTABLE else this

fun <T> Flow<T>.collectSafe(
    lifecycleOwner: LifecycleOwner,
    onCollect: suspend (T) -> Unit
): Job = lifecycleOwner.lifecycleScope.launchWhenStarted {
    collect { onCollect(it) }
}

fun EditText.enableScrollInsideBottomSheet() {
    setOnTouchListener { v, event ->
        v.parent.requestDisallowInterceptTouchEvent(true)
        if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
            v.parent.requestDisallowInterceptTouchEvent(false)
        }
        false
    }
}

// In SDK 33, you need to provide the type of parcelable instance, this was deprecated.
@Suppress( "UNCHECKED_CAST", "DEPRECATION")
inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? {
    return when {
        // API 33 supplies the typed getParcelable overload; older versions fall back to the
        // deprecated untyped call.
        Build.VERSION.SDK_INT >= 33 -> getParcelable(key, T::class.java)
        else -> getParcelable(key)
    }
}
