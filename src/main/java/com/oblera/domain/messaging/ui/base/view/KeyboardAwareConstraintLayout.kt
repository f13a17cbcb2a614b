/*
 * Detects whether the soft keyboard is shown by comparing each measured height with the first
 * positive height it saw. It reports changes to a listener and to a keyboard idling resource. A
 * height below that reference counts as shown, and a return to it counts as hidden. The callback
 * fires only on a change, and the first measure always reports one state because the flag starts
 * null. isSoftKeyboardVisible gives a separate check through the input method service.
 */
package com.oblera.domain.messaging.ui.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.oblera.domain.messaging.utils.IdlingResourcesManager
import com.oblera.domain.messaging.utils.KeyboardIdlingResource
import timber.log.Timber

class KeyboardAwareConstraintLayout : ConstraintLayout {
    private var screenHeight = 0
    private var listener: KeyboardListener? = null
    /**
     * Null until the first measure pass, then true or false.
     */
    var isKeyboardShown: Boolean? = null
    private val idlingResource: KeyboardIdlingResource =
        IdlingResourcesManager.keyboardShown

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    // Reads the IME window height through a hidden InputMethodManager method.
    val isSoftKeyboardVisible: Boolean
        get() {
            val imm =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            try {
                val method = imm?.javaClass?.getMethod("getInputMethodWindowVisibleHeight")
                if (method != null) {
                    method.isAccessible = true
                }
                // A missing service or a null result counts as -1, so only a positive height means
                // visible.
                return (method?.invoke(imm) as Int? ?: -1) > 0
            } catch (hopefullyEmuiBugOnly: Exception) {
                // Only NoSuchMethodException and SecurityException are logged and turned into
                // false. Any other failure, such as one thrown by the invoked method, propagates.
                if (hopefullyEmuiBugOnly !is NoSuchMethodException && hopefullyEmuiBugOnly !is SecurityException) {
                    throw hopefullyEmuiBugOnly
                }
                Timber.tag("MESSAGING_TAG").e(hopefullyEmuiBugOnly)
            }
            return false
        }

    fun setListener(callback: (Boolean) -> Unit) {
        setListener(object : KeyboardListener {
            override fun keyboardIsShowing(shown: Boolean) {
                callback.invoke(shown)
            }
        })
    }

    private fun setListener(listener: KeyboardListener) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightStart = View.MeasureSpec.getSize(heightMeasureSpec)
        // Set only once, from the first positive height, and later measurements never raise it.
        // Example: a first height of 1800 and then 1100 reports shown, and returning to 1800
        // reports hidden.
        if (screenHeight == 0 && screenHeight < heightStart) {
            screenHeight = heightStart
        }
        if (heightStart < screenHeight) {
            if (isKeyboardShown != true) {
                isKeyboardShown = true
                listener?.keyboardIsShowing(true)
                idlingResource.keyboardShown()
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                return
            }
        }
        if (heightStart >= screenHeight) {
            if (isKeyboardShown != false) {
                isKeyboardShown = false
                listener?.keyboardIsShowing(false)
                idlingResource.keyboardHide()
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    interface KeyboardListener {
        fun keyboardIsShowing(shown: Boolean)
    }
}
