/*
 * Shows an empty-state screen inside a scroll view, filling a title, illustration, description and
 * optional action button from resource ids passed to render. The action button's click runs a
 * stored callback. The callback defaults to asking the injected navigator to go home, and
 * setButtonListener swaps it out. The click handler reads that callback only when the button is
 * tapped. So the listener can be set before or after render and the latest one always wins.
 */
package com.zalsafen.lantevex.noresult.view.ui

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import com.zalsafen.lantevex.base.utils.extensions.getDrawableCompat
import com.zalsafen.lantevex.base.utils.extensions.inflate
import com.zalsafen.lantevex.navigation.common.NoResultsNavigator
import com.zalsafen.fotocasaui.R
import com.zalsafen.fotocasaui.databinding.ViewNoResultsBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Deprecated("")
class NoResultsComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Inflated and attached to this view at construction, so every render call updates the same
     * child views.
     */
    private val binding: ViewNoResultsBinding = ViewNoResultsBinding.bind(
        inflate(R.layout.view_no_results, true)
    )
    /**
     * Resolved lazily by Koin on first access, which in this class happens only when the default
     * click callback runs.
     */
    private val navigator: NoResultsNavigator by inject()

    /**
     * Default action until setButtonListener replaces it.
     */
    private var onClickListener: () -> Unit = { goToHome() }

    private fun goToHome() {
        navigator.goToHome()
    }

    /**
     * Wires the button even if render has not shown it yet, but does not change its visibility.
     */
    fun setButtonListener(listener: () -> Unit) {
        onClickListener = listener
        configureButton()
    }

    /**
     * Illustration and description are always set. Title and action are hidden when their ids are
     * null. For example, render(img, desc) leaves only the illustration and description visible.
     */
    fun render(
        @DrawableRes illustrationResId: Int,
        descriptionResId: Int,
        actionTextResId: Int? = null,
        @DrawableRes actionIconResId: Int? = null,
        titleResId: Int? = null
    ) {
        renderTitle(titleResId)
        renderIllustration(illustrationResId)
        renderDescription(descriptionResId)
        renderAction(actionTextResId, actionIconResId)
    }

    private fun renderTitle(@StringRes titleResId: Int?) {
        binding.run {
            if (titleResId != null) {
                noResultsTitle.text = context.getString(titleResId)
                noResultsTitle.isVisible = true
            } else {
                noResultsTitle.isVisible = false
            }
        }
    }

    private fun renderIllustration(@DrawableRes illustrationResId: Int) {
        binding.noResultsIllustration.setImageDrawable(context.getDrawableCompat(illustrationResId))
    }

    private fun renderDescription(@StringRes descriptionResId: Int) {
        binding.noResultsDescription.text = context.getString(descriptionResId)
    }

    /**
     * The icon is only replaced when drawableRes is non-null. A null keeps whatever icon an
     * earlier render call set.
     */
    private fun renderAction(@StringRes searchButtonResId: Int?, @DrawableRes drawableRes: Int?) {
        binding.run {
            if (searchButtonResId != null) {
                noResultsAction.text = context.getString(searchButtonResId)
                noResultsAction.isVisible = true
                drawableRes?.let {
                    noResultsAction.icon = context.getDrawableCompat(it)
                }
                configureButton()
            } else {
                noResultsAction.isVisible = false
            }
        }
    }

    /**
     * The lambda calls onClickListener at click time rather than capturing it. Later
     * setButtonListener calls therefore take effect without rewiring.
     */
    private fun configureButton() {
        binding.noResultsAction.setOnClickListener { onClickListener.invoke() }
    }
}
