/*
 * A search header view that inflates its own layout and pairs a buy/rent/share tab row with
 * search, history and location controls. The only state is the selected tab, which queryType reads
 * back whenever a callback fires. bind connects the callbacks. startSearchLocation shows the
 * loader in place of the location icon, and stopSearchLocation reverses that and resets the
 * suggestion text.
 */
package com.zalsafen.lantevex.home.view.ui

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.LinearLayoutCompat

import com.google.android.material.tabs.TabLayout
import com.zalsafen.lantevex.base.utils.extensions.layoutInflater
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.base.utils.view.tabLayout.OnTabSelectedListenerAdapter
import com.zalsafen.lantevex.home.databinding.ViewNewHomeSearchBinding

import java.util.Locale

internal class NewHomeSearchViewComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private val binding: ViewNewHomeSearchBinding = ViewNewHomeSearchBinding.inflate(context.layoutInflater, this, true)

    /**
     * Each position must match a tab index in the layout. fromPosition throws
     * NoSuchElementException when no constant matches, for example a position of -1 when no tab is
     * selected.
     */
    enum class QueryType(val position: Int) {
        BUY(0), RENT(1), SHARE(2);

        companion object {
            fun fromPosition(position: Int) = values().first { it.position == position }
        }
    }

    fun bind(
        type: QueryType = QueryType.BUY,
        onQueryFocused: (QueryType) -> Unit,
        onQuerySubmitted: (QueryType) -> Unit,
        onHistoryClick: () -> Unit,
        onLocationRequested: () -> Unit,
        onQueryTypeChanged: (QueryType) -> Unit = {}
    ) {
        // Locale.ROOT keeps the uppercased labels the same on every device locale.
        binding.searchTabs.onEachTab { tab ->
            tab.text = tab.text?.toString()?.toUpperCase(Locale.ROOT)
        }
        // The tab is selected before the listener is added, so the initial type does not fire
        // onQueryTypeChanged.
        binding.searchTabs.getTabAt(type.position)?.select()
        // Each call to bind adds another listener.
        binding.searchTabs.addOnTabSelectedListener(object : OnTabSelectedListenerAdapter {
            override fun onTabSelected(tab: TabLayout.Tab) {
                onQueryTypeChanged(queryType)
            }
        })

        binding.searchBox.setOnClickListener { onQueryFocused(queryType) }
        binding.searchLocationIcon.setOnClickListener { onLocationRequested() }
        binding.searchButton.setOnClickListener { onQuerySubmitted(queryType) }
        binding.searchHistoryButton.setOnClickListener { onHistoryClick() }
    }

    fun updateSuggestText(suggestText: String) {
        binding.searchText.text = suggestText
    }

    /**
     * If bind has run and a different tab gets selected, this also fires onQueryTypeChanged.
     */
    fun updateQueryType(type: QueryType) {
        binding.searchTabs.getTabAt(type.position)?.select()
    }

    /**
     * This is computed on every read, so tab index 1 yields RENT.
     */
    val queryType: QueryType
        get() = QueryType.fromPosition(binding.searchTabs.selectedTabPosition)

    fun startSearchLocation() {
        binding.searchLocationIcon.visibility = GONE
        binding.searchLocationLoader.visibility = VISIBLE
    }

    fun stopSearchLocation() {
        binding.searchLocationIcon.visibility = VISIBLE
        binding.searchLocationLoader.visibility = GONE
        binding.searchText.setText(R.string.SuggestSearchText)
    }

    private fun TabLayout.onEachTab(action: (TabLayout.Tab) -> Unit) {
        for (i in 0 until tabCount) {
            // Indices where getTabAt returns null are skipped.
            action(getTabAt(i) ?: continue)
        }
    }
}
