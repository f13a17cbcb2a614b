/*
 * Shows the latest demand searches in a list, or a no-results view when there are none, and passes
 * taps on items or on the no-results action to an injected presenter. The adapter is set up before
 * the presenter is bound in onViewCreated, and the presenter is told the view is shown on each
 * onStart. The presenter calls back through render and the two error methods, which show toasts.
 */
package com.zalsafen.lantevex.demands.view.ui

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.fenlelia.android.extensions.fragment.bindView
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.base.utils.extensions.toast
import com.zalsafen.lantevex.noresult.view.ui.NoResultsUiKitComponent
import com.zalsafen.lantevex.savedsearchui.R
import com.zalsafen.lantevex.searches.view.DemandsLatestSearchesView
import com.zalsafen.lantevex.searches.view.adapter.DemandsLatestSearchesAdapter
import com.zalsafen.lantevex.searches.view.model.SearchHistoryItemViewModel
import com.zalsafen.lantevex.searches.view.presenter.DemandsLatestSearchesPresenter

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class DemandsSearchHistoryFragment :
    Fragment(R.layout.fragment_demands_latest_searches), DemandsLatestSearchesView {

    /**
     * Injected lazily, so context is read at first use; that is bindView in onViewCreated, when
     * the fragment is attached, since the click lambdas touch it only when fired.
     */
    private val presenter: DemandsLatestSearchesPresenter by inject { parametersOf(context) }

    private val recyclerView by bindView<RecyclerView>(R.id.demandsLatestSearches)
    /**
     * Cast from the recycler view on every access, so it works only after initializeAdapter has
     * set the adapter.
     */
    private val adapter: DemandsLatestSearchesAdapter
        get() = recyclerView.adapter as DemandsLatestSearchesAdapter
    private val noResultsView by bindView<NoResultsUiKitComponent>(R.id.no_results_view)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The adapter must exist before the presenter is bound, since render may then reach it
        // through the adapter getter.
        initializeAdapter()
        noResultsView.setClickListener { presenter.onFindYourHomePressed() }

        presenter.bindView(this)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so onViewShown is called each time the fragment becomes visible,
        // always after the view was bound.
        presenter.onViewShown()
    }

    private fun initializeAdapter() {
        recyclerView.adapter = DemandsLatestSearchesAdapter { item ->
            presenter.onSearchHistoryItemSelected(item)
        }
    }

    override fun render(latestSuggestions: List<SearchHistoryItemViewModel>) {
        // An empty list shows the no-results view and hides the list; a list of 3 items hides
        // no-results and shows those 3.
        noResultsView.visibility = if (latestSuggestions.isEmpty()) View.VISIBLE else View.GONE
        recyclerView.visibility = if (latestSuggestions.isEmpty()) View.GONE else View.VISIBLE

        // On empty input the old items stay in the adapter but are hidden; otherwise its contents
        // are fully replaced and redrawn.
        if (latestSuggestions.isNotEmpty()) {
            adapter.items.clear()
            adapter.items.addAll(latestSuggestions)
            adapter.notifyDataSetChanged()
        }
    }

    override fun showGenericError() {
        requireContext().toast(com.zalsafen.lantevex.baseui.R.string.error_generic_title)
    }

    override fun showInternetError() {
        requireContext().longToast(com.zalsafen.lantevex.baseui.R.string.connectionInternetFailedTitle)
    }

    /**
     * Does nothing when the fragment is detached or its host is not a BaseActivity.
     */
    fun logout() {
        (context as? BaseActivity)?.logout()
    }

    companion object {
        fun newInstance(): DemandsSearchHistoryFragment {
            return DemandsSearchHistoryFragment()
        }
    }
}
