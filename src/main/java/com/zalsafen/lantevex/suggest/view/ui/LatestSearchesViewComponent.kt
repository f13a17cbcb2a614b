/*
 * Shows the user's recent searches in a list and passes every user action to an injected
 * presenter. The layout is inflated in init. After that, bind() must be called to hand this view
 * to the presenter, start its first load and wire the demands link. Because the component
 * implements LatestSearchesView, the presenter can call back into render, hideLatestSearches, the
 * error toasts, close or logout. close and logout act on the hosting activity, and the lifecycle
 * is taken from the context, which must therefore be a LifecycleOwner.
 */
package com.zalsafen.lantevex.suggest.view.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.fenlelia.android.extensions.view.bindView
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.utils.InstantAppsWrapper
import com.zalsafen.lantevex.base.utils.extensions.activity
import com.zalsafen.lantevex.base.utils.extensions.inflate
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.searches.view.model.SearchHistoryItemViewModel
import com.zalsafen.lantevex.suggest.R
import com.zalsafen.lantevex.suggest.view.LatestSearchesView
import com.zalsafen.lantevex.suggest.view.adapter.SearchHistoryAdapter
import com.zalsafen.lantevex.suggest.view.presenter.LatestSearchesPresenter

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LatestSearchesViewComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent, LatestSearchesView {

    private val latestSuggestionsList by bindView<RecyclerView>(R.id.listLatestSearchResult)
    private val goToDemandsLatestSearches by bindView<TextView>(R.id.txtGoToDemandsLatestSearch)
    private val presenter by inject<LatestSearchesPresenter>()
    private val instantAppsWrapper by inject<InstantAppsWrapper>()

    /**
     * The adapter is read back from the RecyclerView on each access, so this cast only succeeds
     * after render has installed a SearchHistoryAdapter.
     */
    private val adapter: SearchHistoryAdapter
        get() = latestSuggestionsList.adapter as SearchHistoryAdapter

    init {
        // This has to run before the visibility line below, because the bound views are looked up
        // in the layout inflated here.
        inflate(R.layout.suggest_latest_searches, true)
        // The demands link is hidden when running as an instant app
        goToDemandsLatestSearches.visibility = if (instantAppsWrapper.isInstantApp()) View.GONE else View.VISIBLE
    }

    /**
     * The view is handed to the presenter before onViewShown, so anything the presenter delivers
     * has a view to render into.
     */
    fun bind() {
        presenter.bindView(this)
        presenter.onViewShown()
        goToDemandsLatestSearches.setOnClickListener {
            presenter.onOpenDemandsLatestSearches()
        }
    }

    /**
     * The demands link is hidden together with the list, whatever its instant-app visibility was.
     */
    override fun hideLatestSearches() {
        latestSuggestionsList.visibility = View.GONE
        goToDemandsLatestSearches.visibility = View.GONE
    }

    override fun render(latestSuggestions: List<SearchHistoryItemViewModel>) {

        latestSuggestionsList.visibility = View.VISIBLE
        // A fresh adapter is built on every render, so earlier items are replaced rather than
        // merged. An empty list still shows the list, just with no rows.
        latestSuggestionsList.adapter = SearchHistoryAdapter {
            presenter.onSearchHistoryItemSelected(it)
        }
        adapter.items.addAll(latestSuggestions)
    }

    override fun close() {
        // This returns RESULT_OK with an empty intent. If no activity is found, nothing happens.
        activity?.setResult(Activity.RESULT_OK, Intent())
        activity?.finish()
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
    override fun getLifecycle(): Lifecycle = (context as LifecycleOwner).getLifecycle()

}
