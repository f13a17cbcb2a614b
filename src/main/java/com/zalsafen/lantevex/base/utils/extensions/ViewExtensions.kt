/*
 * Helpers that all work from a view's context, resources or touches. They cover layout inflation,
 * view-holder access, finding the hosting Activity, dp conversion and gesture callbacks. The
 * JvmName gives Java callers one class name for them.
 */
@file:JvmName("ViewExtensions")

package com.zalsafen.lantevex.base.utils.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.TypedValue
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

fun ViewGroup.inflate(
    @LayoutRes layoutRes: Int,
    attachToRoot: Boolean = false
): View {
    // With attachToRoot false, the parent only supplies layout params and the new view comes back
    // unattached; with true, LayoutInflater returns the parent itself instead.
    val view = LayoutInflater.from(this.context)
        .inflate(layoutRes, this, attachToRoot)

    return view
}

val RecyclerView.ViewHolder.context
    get() = itemView.context

val RecyclerView.ViewHolder.resources: android.content.res.Resources
    get() = itemView.resources

fun View.getActivity(): Activity? {
    fun Context.getActivity(): Activity? {
        return when (this) {
            is Activity -> this
            is ContextWrapper -> {

                var context: Context = this

                // Walks down baseContext links until an Activity turns up or the chain reaches a
                // context that is not a wrapper, which yields null.
                while (context is ContextWrapper) {
                    if (context is Activity) {
                        return context
                    }
                    context = context.baseContext
                }

                null

            }
            else -> null
        }
    }

    return context.getActivity()
}

fun View.dpToPx(dp: Int): Int {
    // Scales by display density and truncates: 10 dp at density 2.75 gives 27.5, returned as 27.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        resources.displayMetrics
    ).toInt()
}

/**
 * One tap, a double tap and a long press on this view, each to its own listener; a double tap
 * is not also taken as a tap.
 */
fun View.setOnGestureClickListener(
    onClickListener: () -> Unit,
    onDoubleTapListener: () -> Unit,
    onLongPressListener: () -> Unit
) {
    val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Claiming the down event lets the detector receive the rest of the gesture.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            onClickListener()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            onDoubleTapListener()
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            onLongPressListener()
        }
    })
    // Replaces any earlier touch listener, and whenever the detector returns true the view's own
    // touch handling is skipped.
    setOnTouchListener { _, event -> detector.onTouchEvent(event) }
}
