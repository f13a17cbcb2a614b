/*
 * Shows a list of latest searches and hands a picked search back to the calling activity as its
 * result. Nothing happens until bind is called: it registers the view with the presenter and
 * reports it shown. The other overrides of LatestSearchesView are the calls the view takes back. A
 * tapped row is forwarded to the presenter, and close returns the chosen text and finishes the
 * activity.
 */
package com.zalsafen.lantevex.suggest.view.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.utils.extensions.getActivity
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.searches.view.model.SearchHistoryItemUiModel
import com.zalsafen.lantevex.suggest.R
import com.zalsafen.lantevex.suggest.databinding.SuggestLatestSearchesBinding
import com.zalsafen.lantevex.suggest.view.LatestSearchesView
import com.zalsafen.lantevex.suggest.view.adapter.SearchHistoryAdapter
import com.zalsafen.lantevex.suggest.view.presenter.LatestSearchesPresenter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class LatestSearchesUikitViewComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent, LatestSearchesView {

    /**
     * The context goes to Koin as a parameter when the presenter is first read, which happens
     * inside bind.
     */
    private val presenter: LatestSearchesPresenter by inject { parametersOf(context) }

    /**
     * Inflated on first access, so the layout exists only once render or hideLatestSearches has
     * run.
     */
    private val binding: SuggestLatestSearchesBinding by lazy {
        SuggestLatestSearchesBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Resolved on each read; the cast fails unless render has set this adapter type.
     */
    private val adapter: SearchHistoryAdapter
        get() = (binding.latestSearchResults.adapter as SearchHistoryAdapter)

    /**
     * bindView comes before onViewShown, so the presenter already holds this view when it is told
     * the view is shown.
     */
    fun bind(showSearchedWithFilters: Boolean) {
        presenter.bindView(this)
        presenter.onViewShown(showSearchedWithFilters)
    }

    override fun hideLatestSearches() {
        binding.latestSearchResults.visibility = View.GONE
    }

    /**
     * Each call installs a fresh adapter, so rows from an earlier render are dropped, not appended
     * to.
     */
    override fun render(latestSuggestions: List<SearchHistoryItemUiModel>) {
        binding.latestSearchResults.visibility = View.VISIBLE

        binding.latestSearchResults.adapter = SearchHistoryAdapter {
            presenter.onSearchHistoryItemSelected(it)
        }
        // The adapter is assigned just above, so reading adapter finds it.
        adapter.items.addAll(latestSuggestions)
    }

    /**
     * The text is returned under the key that the suggestions component also uses for its text.
     */
    override fun close(suggestText: String) {
        val intent = Intent()
        intent.putExtra("EXTRA_SUGGEST_TEXT_VALUE", suggestText)
        // When no activity is found from the context, no result is set and nothing is finished.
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
     * Throws ClassCastException when the context is not a LifecycleOwner.
     */
    override val lifecycle: Lifecycle
        get() = (context as LifecycleOwner).lifecycle

    /**
     * Does nothing when the context is not a BaseActivity.
     */
    override fun logout() {
        (context as? BaseActivity)?.logout()
    }
}
