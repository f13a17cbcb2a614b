/*
 * Shows the latest suggestions as a list and hands a picked suggestion back to the calling
 * activity as its result. bind registers the view with the presenter and reports it shown, and the
 * remaining overrides of LatestSuggestionsView are the calls it takes back. A tapped row goes to
 * the presenter with the tapped item. close writes the suggestion text and a flag that is true
 * only for a Poi domain model, then finishes the activity.
 */
package com.zalsafen.lantevex.suggest.view.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.utils.extensions.getActivity
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.suggest.R
import com.zalsafen.lantevex.suggest.databinding.SuggestLatestSuggestionsBinding
import com.zalsafen.lantevex.suggest.domain.model.SuggestItemDomainModel
import com.zalsafen.lantevex.suggest.view.LatestSuggestionsView
import com.zalsafen.lantevex.suggest.view.adapter.LatestSuggestionsUikitAdapter
import com.zalsafen.lantevex.suggest.view.model.SuggestItemViewModel
import com.zalsafen.lantevex.suggest.view.presenter.LatestSuggestionsPresenter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LatestSuggestionsUikitViewComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent, LatestSuggestionsView {

    /**
     * Injected without parameters, unlike the searches component; the first read happens in bind.
     */
    private val presenter: LatestSuggestionsPresenter by inject()

    /**
     * Inflated on first access, which is the first render; unlike the searches list, visibility is
     * never changed here.
     */
    private val binding: SuggestLatestSuggestionsBinding by lazy {
        SuggestLatestSuggestionsBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Resolved on each read; the cast fails unless render has set this adapter type.
     */
    private val adapter: LatestSuggestionsUikitAdapter
        get() = (binding.latestSuggestionsResults.adapter as LatestSuggestionsUikitAdapter)

    /**
     * Nothing is inflated or shown until the presenter calls render after this.
     */
    fun bind() {
        presenter.bindView(this)
        presenter.onViewShown()
    }

    /**
     * Replaces the adapter on each call, so a second render shows only the new list.
     */
    override fun render(latestSuggestions: List<SuggestItemViewModel>) {
        binding.latestSuggestionsResults.adapter = LatestSuggestionsUikitAdapter {
            presenter.onSuggestionsItemSelected(it)
        }
        // The adapter is assigned just above, so reading adapter finds it.
        adapter.items.addAll(latestSuggestions)
    }

    override fun close(suggestion: SuggestItemViewModel) {
        val intent = Intent()
        intent.putExtra("EXTRA_SUGGEST_TEXT_VALUE", suggestion.domainModel.suggest)
        // Example: a Poi suggestion gives true, and any other SuggestItemDomainModel subtype gives
        // false.
        intent.putExtra("EXTRA_SUGGEST_IS_RADIAL_VALUE", suggestion.domainModel is SuggestItemDomainModel.Poi)
        // Both calls are skipped when getActivity returns null.
        getActivity()?.setResult(Activity.RESULT_OK, intent)
        getActivity()?.finish()
    }

    override fun showGenericError() {
        context.longToast(R.string.suggest_generic_error)
    }

    override fun showInternetError() {
        context.longToast(com.zalsafen.lantevex.baseui.R.string.connectionInternetFailedTitle)
    }

    /**
     * Fails with ClassCastException if the hosting context is not a LifecycleOwner.
     */
    override val lifecycle: Lifecycle
        get() = (context as LifecycleOwner).lifecycle

    override fun logout() {
        (context as? BaseActivity)?.logout()
    }
}
