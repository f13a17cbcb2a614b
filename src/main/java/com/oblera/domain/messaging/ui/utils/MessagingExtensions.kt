/*
 * Small, independent extensions for the messaging UI. They subscribe presenters to conversation
 * requests, read platform bar dimensions and deliver one-shot LiveData events. They also check
 * night mode, add PendingIntent mutability flags by API level, collect Flows tied to a lifecycle
 * and let text fields scroll inside a bottom sheet.
 */
package com.oblera.domain.messaging.ui.utils

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.PendingIntent
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.MotionEvent
import android.widget.EditText
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.shape.ShapeAppearanceModel
import com.oblera.domain.messaging.actions.ConversationRequestPublisher
import com.oblera.domain.messaging.base.Event
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.ui.base.Presenter
import com.oblera.domain.messaging.ui.base.executeUseCase
import com.oblera.domain.messaging.utils.isNull
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

public inline fun <T : Presenter.Ui> Presenter<T>.attachToConversationRequestPublisher(
  conversationRequestPublisher: ConversationRequestPublisher,
  conversationRequest: ConversationRequest?,
  crossinline function: (ConversationRequest) -> Unit,
): Unit {
  // The publisher is subscribed only when no request is passed in. With a non-null request,
  // function is never called here, so the caller must use that request itself.
  if (conversationRequest.isNull) {
    executeUseCase(conversationRequestPublisher.conversationRequest()) {
      function(it)
    }
  }
}

/**
 * Extension method to [RecyclerView.ViewHolder] to return `itemView.context`
 */
public fun RecyclerView.ViewHolder.context(): Context = itemView.getContext()

public fun ShapeAppearanceModel.Builder.setCornerSizes(
  topLeftCornerSize: Float,
  topRightCornerSize: Float,
  bottomLeftCornerSize: Float,
  bottomRightCornerSize: Float,
): Unit {
  setTopLeftCornerSize(topLeftCornerSize)
  setTopRightCornerSize(topRightCornerSize)
  setBottomLeftCornerSize(bottomLeftCornerSize)
  setBottomRightCornerSize(bottomRightCornerSize)
}

public fun Context.getStatusBarHeight(): Int = getAndroidDimen("status_bar_height")

public fun Context.getNavigationBarHeight(): Int = getAndroidDimen("navigation_bar_height")

public fun Context.getNavigationBarLandscapeHeight(): Int =
    getAndroidDimen("navigation_bar_height_landscape")

public fun Context.getAndroidDimen(dimenName: String): Int {
  // getIdentifier returns 0 when the platform has no such dimen, and then 0 pixels is returned.
  val identifier: Int = getResources().getIdentifier(dimenName, "dimen", "android")
  return if (identifier > 0) getResources().getDimensionPixelSize(identifier) else 0
}

public inline fun <T> LiveData<Event<T>>.observeEvent(
  owner: LifecycleOwner,
  crossinline onEventUnhandledContent: (T) -> Unit,
): Unit {
  // A null event is skipped, and so is a null result from getContentIfNotHandled.
  observe(owner) { event ->
    event?.getContentIfNotHandled()?.let { value ->
      onEventUnhandledContent(value)
    }
  }
}

/**
 * uiMode is masked to its night bits, so only UI_MODE_NIGHT_YES gives true. Null resources also
 * give false, because null does not equal UI_MODE_NIGHT_YES.
 */
public fun Context.isNightMode(): Boolean = resources?.configuration?.uiMode?.and(
    Configuration.UI_MODE_NIGHT_MASK
) == Configuration.UI_MODE_NIGHT_YES

@TargetApi(Build.VERSION_CODES.S)
public fun Int.addImmutableFlagIfNeeded(): Int {
  // From API 31 a PendingIntent must declare its mutability. For example, FLAG_UPDATE_CURRENT
  // becomes FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE there, and stays unchanged below 31.
  return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
    this or PendingIntent.FLAG_IMMUTABLE
  } else {
    this
  }
}

@TargetApi(Build.VERSION_CODES.S)
public fun Int.addMutableFlagIfNeeded(): Int {
  return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
    this or PendingIntent.FLAG_MUTABLE
  } else {
    this
  }
}

public inline fun <T> Flow<T>.collectSafe(lifecycleOwner: LifecycleOwner, crossinline onCollect: suspend
    (T) -> Unit): Job {
  // Collection runs only while the owner is at least STARTED, and the coroutine is cancelled when
  // the owner's lifecycle is destroyed. The returned Job can cancel it sooner.
  return lifecycleOwner.lifecycleScope.launchWhenStarted {
    collect {
      onCollect(it)
    }
  }
}

@SuppressLint("ClickableViewAccessibility")
public fun EditText.enableScrollInsideBottomSheet(): Unit {
  // During a touch the parent stops intercepting, so the EditText scrolls instead of the bottom
  // sheet. ACTION_UP hands interception back, and returning false leaves the event to the
  // EditText's own handling.
  this.setOnTouchListener { view, event ->
    view.parent.requestDisallowInterceptTouchEvent(true)
    if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
      view.parent.requestDisallowInterceptTouchEvent(false)
    }
    false
  }
}
