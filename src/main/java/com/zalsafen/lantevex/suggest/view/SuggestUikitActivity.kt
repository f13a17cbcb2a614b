/*
 * Lets the user pick a place for a search. Typed text is debounced and handed to a presenter,
 * which answers through the SuggestView callbacks. Those callbacks switch the screen between the
 * default controls, a loading state, a result list and the latest-searches or latest-suggestions
 * panels. The presenter gets this view in onCreate only after the layout, toolbar, click
 * listeners, adapter and search stream exist. A choice ends the screen through close, which
 * returns the text and a radial flag as a RESULT_OK intent.
 */
package com.zalsafen.lantevex.suggest.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.GridLayoutManager
import com.karumi.dexter.Dexter
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.single.BasePermissionListener
import com.karumi.dexter.listener.single.CompositePermissionListener
import com.karumi.dexter.listener.single.SnackbarOnDeniedPermissionListener
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ExtraDelegate
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.base.utils.view.hideKeyboard
import com.zalsafen.lantevex.baseui.databinding.ToolMaterialBarBinding
import com.zalsafen.lantevex.suggest.R
import com.zalsafen.lantevex.suggest.databinding.ActivitySuggestUikitBinding
import com.zalsafen.lantevex.suggest.view.adapter.SuggestItemAdapter
import com.zalsafen.lantevex.suggest.view.adapter.SuggestPoiResource
import com.zalsafen.lantevex.suggest.view.components.DialogActiveGPS
import com.zalsafen.lantevex.suggest.view.components.LocationEnabledChecker
import com.zalsafen.lantevex.suggest.view.model.SuggestArguments
import com.zalsafen.lantevex.suggest.view.model.SuggestItemViewModel
import com.zalsafen.lantevex.suggest.view.presenter.SuggestUikitPresenter
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setUpToolbar
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import org.koin.android.ext.android.inject
import timber.log.Timber
import java.util.concurrent.TimeUnit

class SuggestUikitActivity : BaseActivity(), SuggestView {

    // DI
    private val presenter: SuggestUikitPresenter by inject()
    /**
     * Resolved by Koin on first access and passed into the adapter.
     */
    private val suggestPoiResource: SuggestPoiResource by inject()

    // Rx
    private val compositeDisposable = CompositeDisposable()

    // Properties
    private val suggestArgument: SuggestArguments by ExtraDelegate("INTENT_PARAM_SHOW_LATEST_SUGGESTIONS")
    private val binding by lazy { ActivitySuggestUikitBinding.inflate(layoutInflater) }
    /**
     * Lazy, so the presenter and resource are resolved only when bind attaches the adapter. The
     * first callback forwards any selected item. The second casts its item to Location, so it must
     * only be invoked with Location items or it throws ClassCastException.
     */
    private val adapter by lazy {
        SuggestItemAdapter(
            { presenter.onSuggestItemSelected(it) },
            { presenter.onSuggestItemLocationSearchChildrenSelected(it as SuggestItemViewModel.Location) },
            suggestPoiResource
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initToolbar(binding.suggestToolBar)
        bind(binding)
        initializeSearchView()
        // bindView must come before onViewShown, whose arguments decide which latest panel is
        // shown.
        presenter.bindView(this)
        presenter.onViewShown(suggestArgument)
    }

    private fun initToolbar(toolBar: ToolMaterialBarBinding) {
        title = resources.getString(R.string.suggest_title)
        setUpToolbar(toolBar.toolbarWidget)
    }

    private fun bind(binding: ActivitySuggestUikitBinding) {
        binding.suggestBtnOk.setOnClickListener { applyFilter() }
        binding.suggestDrawMap.setOnClickListener { presenter.goToMap() }
        binding.suggestSearchNearMe.setOnClickListener { requestMyPosition() }
        binding.suggestToolBar.toolbarWidget.setContentInsetStartWithNavigation(0)
        // A one-column grid lays the items out as a single vertical list.
        binding.suggestSearchLayout.listSearchTextResult.layoutManager = GridLayoutManager(this, 1)
        binding.suggestSearchLayout.listSearchTextResult.adapter = adapter
    }

    private fun initializeSearchView() {
        binding.suggestSearch.also {
            // Debouncing runs on the computation scheduler, so results are moved back to the main
            // thread before reaching the presenter. With 300 ms, typing "a", "ab" and "abc" less
            // than 300 ms apart delivers only "abc". An error is only logged and ends the stream,
            // so no later text reaches the presenter.
            val searchTextSuggestDisposable = it.getTextWatcherObservable()
                .debounce(DEBOUNCE_TIME_SEARCH_PLACE, TimeUnit.MILLISECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { searchText ->
                        presenter.onSearchTextChanged(searchText)
                    },
                    {
                        Timber.e(it, "Error initializing SearchView")
                    }
                )
            compositeDisposable.add(searchTextSuggestDisposable)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation behaves like back.
        onBackPressed()
        return true
    }

    override fun onDestroy() {
        // Disposing before super stops debounced text from reaching the presenter once the
        // activity is being destroyed.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    /**
     * Only one of the two latest panels is visible at a time, and bind then fills the one shown.
     */
    override fun showLatestSearches() {
        binding.latestSearchViewComponent.visibility = View.VISIBLE
        binding.latestSuggestionsViewComponent.visibility = View.GONE
        binding.latestSearchViewComponent.bind()
    }

    override fun showLatestSuggestions() {
        binding.latestSuggestionsViewComponent.visibility = View.VISIBLE
        binding.latestSearchViewComponent.visibility = View.GONE
        binding.latestSuggestionsViewComponent.bind()
    }

    override fun hideKeyboard() {
        binding.suggestSearch.clearFocus()
        binding.suggestSearch.hideKeyboard()
    }

    /**
     * Asks for fine location. On grant, a disabled location service opens the GPS dialog instead
     * of asking the presenter for the position. On denial, a snackbar on the root view offers a
     * button to the settings.
     */
    private fun requestMyPosition() {
        Dexter.withContext(this)
            .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            .withListener(
                CompositePermissionListener(
                    object : BasePermissionListener() {
                        override fun onPermissionGranted(response: PermissionGrantedResponse) {
                            if (!LocationEnabledChecker.isLocationEnabled(this@SuggestUikitActivity)) {
                                DialogActiveGPS().show(this@SuggestUikitActivity)
                            } else {
                                presenter.onGetMyPosition()
                            }
                        }
                    },
                    SnackbarOnDeniedPermissionListener.Builder
                        .with(binding.suggestRootView, R.string.location_permission_denied_feedback)
                        .withOpenSettingsButton(com.zalsafen.lantevex.baseui.R.string.action_settings)
                        .build()
                )
            )
            .check()
    }

    /**
     * Picks the first listed suggestion when the list has any items, otherwise reports an empty
     * suggestion to the presenter.
     */
    private fun applyFilter(): Boolean {
        if (getSuggestItemAdapter().itemCount > 0) {
            presenter.onSuggestItemSelected(getFirstSuggestItem())
        } else {
            presenter.onApplyEmptySuggest()
        }
        return true
    }

    /**
     * Callers check itemCount first, because first() throws on an empty list.
     */
    private fun getFirstSuggestItem() = getSuggestItemAdapter().items.first()

    /**
     * Reads the adapter back from the RecyclerView, which holds the lazy adapter set in bind.
     */
    private fun getSuggestItemAdapter() = binding.suggestSearchLayout.listSearchTextResult.adapter as SuggestItemAdapter

    override fun showGenericError() {
        longToast(R.string.suggest_generic_error)
    }

    /**
     * Restores the default controls that showLoading hid, then shows the message.
     */
    override fun showNoLocationAvailableError() {
        showDefaultControls()
        longToast(R.string.suggest_no_location_available_error)
    }

    override fun showInternetError() {
        longToast(com.zalsafen.lantevex.baseui.R.string.connectionInternetFailedTitle)
    }

    /**
     * Runs on every keystroke, before debouncing. hideLoading re-enables the button but brings
     * back neither the default controls nor the result view. Only the render methods or
     * showDefaultControls do that.
     */
    override fun showLoading() {
        binding.suggestBtnOk.isEnabled = false
        binding.progressBarLayout.progressBar.visibility = View.VISIBLE
        hideDefaultControls()
        binding.suggestSearchLayout.viewSearchTextResult.visibility = View.GONE
    }

    override fun hideLoading() {
        binding.suggestBtnOk.isEnabled = true
        binding.progressBarLayout.progressBar.visibility = View.GONE
    }

    /**
     * Whoever started this activity reads the result under these two extra keys.
     */
    override fun close(suggestText: String, isRadial: Boolean) {
        val intent = Intent()
        intent.putExtra("EXTRA_SUGGEST_TEXT_VALUE", suggestText)
        intent.putExtra("EXTRA_SUGGEST_IS_RADIAL_VALUE", isRadial)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * The whole list is replaced, so notifyDataSetChanged redraws every row.
     */
    override fun renderItemsSearchText(items: List<SuggestItemViewModel>) {
        showSearchTextResult()
        getSuggestItemAdapter().items = items
        getSuggestItemAdapter().notifyDataSetChanged()
    }

    /**
     * Only shows the empty-result text, while the list keeps whatever items it already had.
     */
    override fun renderEmptyItemsSearchText() {
        binding.suggestSearchLayout.txtSearchNoResultFounds.visibility = View.VISIBLE
    }

    /**
     * Both latest panels drop the keyboard first. The children then replace the result list, and
     * scrolling to 0 shows the first child even if the list had been scrolled.
     */
    override fun renderChildrenLocations(suggestLocationsChildren: List<SuggestItemViewModel>) {
        binding.latestSuggestionsViewComponent.hideKeyboard()
        binding.latestSearchViewComponent.hideKeyboard()
        renderItemsSearchText(suggestLocationsChildren)
        binding.suggestSearchLayout.listSearchTextResult.scrollToPosition(0)
    }

    private fun showSearchTextResult() {
        binding.suggestSearchLayout.viewSearchTextResult.visibility = View.VISIBLE
        binding.suggestSearchLayout.txtSearchNoResultFounds.visibility = View.GONE
        hideDefaultControls()
    }

    /**
     * Bridges the SearchView listener to an Observable. Setting the listener replaces any earlier
     * one, so each call leaves only the newest stream fed.
     */
    private fun SearchView.getTextWatcherObservable(): Observable<String> {
        val subject = PublishSubject.create<String>()
        this.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting picks the first result when there is one. With no items it does nothing,
            // unlike applyFilter, which reports an empty suggestion.
            override fun onQueryTextSubmit(query: String): Boolean {
                getSuggestItemAdapter().also {
                    if (it.itemCount > 0) {
                        presenter.onSuggestItemSelected(it.items.first())
                    }
                }
                return true
            }

            // Each change is emitted unfiltered, and debouncing happens downstream in
            // initializeSearchView.
            override fun onQueryTextChange(newText: String): Boolean {
                showLoading()
                subject.onNext(newText)
                return true
            }
        })

        return subject
    }

    /**
     * Also hides the result view, the reverse of showSearchTextResult.
     */
    override fun showDefaultControls() {
        binding.suggestDrawMap.visibility = View.VISIBLE
        binding.suggestCardDivider.visibility = View.VISIBLE
        binding.suggestSearchNearMe.visibility = View.VISIBLE
        binding.latestSuggestionsViewComponent.visibility = View.VISIBLE
        binding.latestSearchViewComponent.visibility = View.VISIBLE
        binding.suggestSearchLayout.viewSearchTextResult.visibility = View.GONE
    }

    private fun hideDefaultControls() {
        binding.suggestDrawMap.visibility = View.GONE
        binding.suggestCardDivider.visibility = View.GONE
        binding.suggestSearchNearMe.visibility = View.GONE
        binding.latestSuggestionsViewComponent.visibility = View.GONE
        binding.latestSearchViewComponent.visibility = View.GONE
    }

    companion object {
        /**
         * Milliseconds between the last keystroke and the text reaching the presenter.
         */
        private const val DEBOUNCE_TIME_SEARCH_PLACE = 300L

        /**
         * Without arguments, the screen opens set to show the latest searches.
         */
        fun getIntent(
            context: Context,
            arguments: SuggestArguments = SuggestArguments(SuggestArguments.LatestViewType.SEARCHES)
        ): Intent = Intent(context, SuggestUikitActivity::class.java).apply {
            putExtra("INTENT_PARAM_SHOW_LATEST_SUGGESTIONS", arguments)
        }
    }
}
