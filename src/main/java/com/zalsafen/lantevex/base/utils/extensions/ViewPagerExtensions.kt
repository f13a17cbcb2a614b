package com.zalsafen.lantevex.base.utils.extensions

import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

/**
 * Puts the given scroller in the pager's place (ViewPager keeps it in a private field), so page
 * changes run at the scroller's pace; a failure goes to onError and the pager keeps its own.
 */
fun ViewPager.setScroller(scroller: Scroller, onError: (Throwable) -> Unit) {
    runCatching {
        ViewPager::class.java.getDeclaredField("mScroller").apply {
            isAccessible = true
            set(this@setScroller, scroller)
        }
    }.onFailure(onError)
}
