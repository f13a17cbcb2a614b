/*
 * Hosts a content cards fragment inside a custom view and shows only cards whose extras mark them
 * for Android. The layout is inflated on creation, then callers use onLoad to place the fragment
 * and onHide to remove it. Both go through the activity's fragment manager, and a fragment already
 * registered under the shared tag is reused.
 */
package com.fenlelia.lantevex.news

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fenlelia.lantevex.news.presentation.R
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.models.cards.Card
import com.braze.ui.contentcards.ContentCardsFragment
import com.braze.ui.contentcards.handlers.DefaultContentCardsUpdateHandler
import org.koin.core.component.KoinComponent

class NewsComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Throws ClassCastException unless the view is created with a FragmentActivity context.
     */
    private val activity: FragmentActivity = context as FragmentActivity

    private val customContentCardsFragment = ContentCardsFragment().apply {
        this.setContentCardUpdateHandler(filterAndroidContentCardsHandler())
    }

    // Reuse the fragment already attached to the activity, if any
    private val fragment: Fragment = activity.supportFragmentManager.findFragmentByTag(CONTENT_CARDS_FRAGMENT)
        ?: customContentCardsFragment

    init {
        View.inflate(
            context,
            R.layout.news_component_content,
            this
        )
    }

    fun onLoad() {
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.news_fragment_container, fragment, CONTENT_CARDS_FRAGMENT)
            .commit()
    }

    fun onHide() {
        // Skipped once state is saved, since committing then throws IllegalStateException; the
        // fragment stays attached in that case.
        if (!activity.supportFragmentManager.isStateSaved) activity.supportFragmentManager.beginTransaction()
            .remove(fragment)
            .commit()
    }

    // Keeps only the cards flagged for the Android platform
    private fun filterAndroidContentCardsHandler() = object : DefaultContentCardsUpdateHandler() {
        override fun handleCardUpdate(event: ContentCardsUpdatedEvent): List<Card> {
            // The set drops duplicate cards and keeps their order; a card survives only if its
            // platform extra equals the string true, so cards without that extra are removed.
            return super.handleCardUpdate(event).toMutableSet()
                .apply {
                    removeIf {
                        val isPlatformKeyCorrect = it.extras[PLATFORM_KEY] == ENABLED_VALUE
                        !isPlatformKeyCorrect
                    }
                }
                .toList()
        }
    }
}
