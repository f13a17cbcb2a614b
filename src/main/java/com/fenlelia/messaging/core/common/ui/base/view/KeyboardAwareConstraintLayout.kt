package com.fenlelia.messaging.core.common.ui.base.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import timber.log.Timber

/**
 * MC Extension of [ConstraintLayout], used to own all keyboard visibility changes and notify listeners about it.
 */
internal class KeyboardAwareConstraintLayout : ConstraintLayout {

    private val listeners: MutableList<(Boolean) -> Unit> = mutableListOf()

    private var screenHeight = 0
    /**
     * Null until the first measure pass, so that first pass always notifies listeners once.
     */
    var isKeyboardShown: Boolean? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Reads a hidden InputMethodManager method by reflection. Only a missing method or a security
     * refusal is logged and treated as hidden; any other exception propagates.
     */
    @SuppressLint("SoonBlockedPrivateApi")
    fun isKeyboardVisible(): Boolean {
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        return try {
            // call the method using reflection as it is not publicly accessible
            val method =
                inputMethodManager?.javaClass?.getMethod("getInputMethodWindowVisibleHeight")
                    ?.apply {
                        isAccessible = true
                    }
            // A null manager or a null result becomes -1, so only a positive height counts as
            // visible.
            val result = (method?.invoke(inputMethodManager) as Int?) ?: -1
            result > 0
        } catch (e: Exception) {
            if (e !is NoSuchMethodException && e !is SecurityException) {
                throw e
            }
            Timber.tag("MESSAGING_TAG").e(e)
            false
        }
    }

    fun addListener(listener: (Boolean) -> Unit) = listeners.add(listener)

    fun removeListener(listener: (Boolean) -> Unit) = listeners.remove(listener)

    /**
     * When keyboard (opened/closed), Android triggers a measurement pass on the root view (Bottom Sheet's View etc.)
     * In this measurement pass we should determine if the keyboard is hide/shown?
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val proposedHeight = MeasureSpec.getSize(heightMeasureSpec)
        // The first non-zero proposed height is taken as the full height and is never updated
        // after that.
        if (screenHeight == 0 && screenHeight < proposedHeight) {
            screenHeight = proposedHeight
        }
        when {
            // A height below that first one means the keyboard took space. Listeners run only when
            // the state changes, not on every pass.
            proposedHeight < screenHeight && isKeyboardShown != true -> {
                isKeyboardShown = true
                listeners.forEach { it(true) }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                return
            }

            // Getting back to at least the first height counts as closed.
            proposedHeight >= screenHeight && isKeyboardShown != false -> {
                isKeyboardShown = false
                listeners.forEach { it(false) }
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
