/*
 * Shows the latest suggestions in a list and returns the one the user picks to the hosting
 * activity as its result. The layout is inflated in init, and bind() must then be called to hand
 * this view to the injected presenter and start loading. A tap on a row goes from the adapter
 * callback to the presenter. close(suggestion) then packs the chosen suggestion into the result
 * intent and finishes the activity.
 */
package com.zalsafen.lantevex.suggest.view.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.fenlelia.android.extensions.view.bindView
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.utils.extensions.getActivity
import com.zalsafen.lantevex.base.utils.extensions.inflate
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.suggest.R
import com.zalsafen.lantevex.suggest.domain.model.SuggestItemDomainModel
import com.zalsafen.lantevex.suggest.view.LatestSuggestionsView
import com.zalsafen.lantevex.suggest.view.adapter.LatestSuggestionsAdapter
import com.zalsafen.lantevex.suggest.view.model.SuggestItemViewModel
import com.zalsafen.lantevex.suggest.view.presenter.LatestSuggestionsPresenter

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LatestSuggestionsViewComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent, LatestSuggestionsView {

    private val latestSuggestionsList by bindView<RecyclerView>(R.id.listLatestSuggestionsResult)
    private val presenter by inject<LatestSuggestionsPresenter>()

    /**
     * This cast only succeeds after render has set a LatestSuggestionsAdapter on the list.
     */
    private val adapter: LatestSuggestionsAdapter
        get() = latestSuggestionsList.adapter as LatestSuggestionsAdapter

    init {
        inflate(R.layout.suggest_latest_suggestions, true)
    }

    fun bind() {
        // The view is attached before onViewShown so the presenter has something to render into.
        presenter.bindView(this)
        presenter.onViewShown()
    }

    override fun render(latestSuggestions: List<SuggestItemViewModel>) {

        // A new adapter replaces any previous one, so each render shows only the list it receives.
        // Visibility is left unchanged here.
        latestSuggestionsList.adapter = LatestSuggestionsAdapter {
            presenter.onSuggestionsItemSelected(it)
        }
        adapter.items.addAll(latestSuggestions)
    }

    override fun close(suggestion: SuggestItemViewModel) {
        Intent().apply {
            // These extra keys are plain strings, so the receiving side must use exactly the same
            // text.
            putExtra("EXTRA_SUGGEST_TEXT_VALUE", suggestion.domainModel.suggest)
            // This is true only for the Poi subtype; every other domain model subtype sends false.
            putExtra("EXTRA_SUGGEST_IS_RADIAL_VALUE", suggestion.domainModel is SuggestItemDomainModel.Poi)
        }.also {
            // If getActivity returns null, no result is set and the activity is not finished.
            getActivity()?.setResult(Activity.RESULT_OK, it)
            getActivity()?.finish()
        }
    }

    override fun showGenericError() {
        context.longToast(R.string.suggest_generic_error)
    }

    override fun showInternetError() {
        context.longToast(com.zalsafen.lantevex.baseui.R.string.connectionInternetFailedTitle)
    }

    override fun logout() {
        (context as? BaseActivity)?.let {
            it.logout()
        }
    }

    /**
     * This throws ClassCastException if the context is not a LifecycleOwner.
     */
    override val lifecycle: Lifecycle
        get() = (context as LifecycleOwner).lifecycle

}
