/*
 * Shows a dismissible message banner by inflating a layout whose ComposeView renders
 * MessageInformation from a Compose state holding the text. show stores the text and slides the
 * view to the size56 offset, making it visible as the slide starts. A click on the banner slides
 * it back to zero and sets it to GONE once that slide ends. Clicks that arrive too soon after the
 * previous one are ignored.
 */
package com.zalsafen.lantevex.phoneValidation.view.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.utils.extensions.inflate
import com.zalsafen.lantevex.phoneValidation.view.ui.components.MessageInformation
import com.zalsafen.lantevex.pta.R

class MessageInformationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This is read inside setContent, so assigning it in show recomposes the banner text without
     * rebuilding the ComposeView.
     */
    private val message = mutableStateOf("")

    init {
        inflate(R.layout.message_information_view, true)

        val composeView = findViewById<ComposeView>(R.id.messageInformationComposeView)
        composeView.setContent {
            RETheme {
                // remember keeps this timestamp across recompositions, so the debounce survives
                // text changes.
                val lastTimeClicked = remember { mutableLongStateOf(0L) }
                MessageInformation(message.value) {
                    // Ignores clicks that come within a second of the previous one
                    val now = SystemClock.uptimeMillis()
                    if (now - lastTimeClicked.longValue > 1000L) {
                        hideView()
                    }
                    // The time is updated even for ignored clicks, so rapid tapping keeps
                    // extending the window: clicks at 5000, 5600 and 6400 hide only at 5000,
                    // because 600 and 800 are both under 1000.
                    lastTimeClicked.longValue = now
                }
            }
        }
    }

    fun show(text: String) {
        this.message.value = text
        // getDimension gives pixels. The view is made visible only in onAnimationStart, so it
        // stays hidden until the slide begins.
        translateVerticallyTo(resources.getDimension(com.zalsafen.lantevex.baseui.R.dimen.size56))
            .run {
                addListener(object : AnimatorListenerAdapter() {

                    override fun onAnimationStart(animation: Animator) {
                        visibility = View.VISIBLE
                    }
                })

                start()
            }
    }

    private fun hideView() {
        translateVerticallyTo(0f).run {

            addListener(object : AnimatorListenerAdapter() {

                // Visibility is cleared only at the end, so the slide back stays visible while it
                // runs.
                override fun onAnimationEnd(animation: Animator) {
                    visibility = View.GONE
                }
            })

            start()
        }
    }

    /**
     * Each call builds a new 200 ms animator on the translationY property by name. A show and a
     * hide in quick succession therefore run separate animators on the same property.
     */
    private fun translateVerticallyTo(position: Float): ObjectAnimator {
        return ObjectAnimator.ofFloat(this, "translationY", position).apply {
            duration = 200
        }
    }
}
