/*
 * A compound search bar for the home screen with BUY, RENT and SHARE tabs, a search box, a
 * location icon that swaps with a loader, and a search button. bind wires the host's callbacks
 * once, and each callback reads the current query type from whichever tab is selected at click
 * time. startSearchLocation and stopSearchLocation are meant to be called as a pair around a
 * location lookup. suggestText controls whether the box shows real text or the suggestion hint.
 */
package com.zalsafen.lantevex.home.view.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.fenlelia.realestate.core.utils.extensions.getLayoutInflater
import com.google.android.material.tabs.TabLayout
import com.zalsafen.lantevex.base.utils.extensions.nullIfEmpty
import com.zalsafen.lantevex.base.utils.view.tabLayout.OnTabSelectedListenerAdapter
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.home.databinding.ViewNewHomeSearchBinding
import java.util.Locale

class NewHomeSearchViewComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private val binding =
        ViewNewHomeSearchBinding.inflate(context.getLayoutInflater(), this, true)

    /**
     * Read fresh on every access, so it throws from fromPosition if no tab is selected (position
     * -1).
     */
    val queryType: QueryType
        get() = QueryType.fromPosition(binding.searchTabs.selectedTabPosition)

    /**
     * Each call adds another tab listener, so calling bind twice makes onQueryTypeChanged fire
     * twice per tab change.
     */
    fun bind(
        type: QueryType = QueryType.BUY,
        onQueryFocused: (type: QueryType) -> Unit,
        onQuerySubmitted: (type: QueryType) -> Unit,
        onLocationRequested: () -> Unit,
        onQueryTypeChanged: (type: QueryType) -> Unit = {}
    ) = binding.run {
        // Locale.ROOT keeps the uppercasing independent of the device language.
        searchTabs.onEachTab { tab -> tab.text = tab.text?.toString()?.toUpperCase(Locale.ROOT) }
        // The tab is selected before the listener is attached, so this initial selection does not
        // report onQueryTypeChanged.
        searchTabs.getTabAt(type.position)?.select()
        searchTabs.addOnTabSelectedListener(object : OnTabSelectedListenerAdapter {
            override fun onTabSelected(tab: TabLayout.Tab) = onQueryTypeChanged(queryType)
        })

        searchBox.setOnClickListener { onQueryFocused(queryType) }
        searchLocationIcon.setOnClickListener { onLocationRequested() }
        searchButton.setOnClickListener { onQuerySubmitted(queryType) }
    }

    /**
     * After bind, switching to a different tab here also fires onQueryTypeChanged. Re-selecting
     * the current tab goes to onTabReselected, which does not fire it.
     */
    fun updateQueryType(type: QueryType) {
        binding.searchTabs.getTabAt(type.position)?.select()
    }

    fun startSearchLocation() = binding.run {
        searchLocationIcon.visibility = View.GONE
        searchLocationLoader.visibility = View.VISIBLE
    }

    fun stopSearchLocation() = binding.run {
        searchLocationIcon.visibility = View.VISIBLE
        searchLocationLoader.visibility = View.GONE
        // This sets actual text rather than a hint, so suggestText returns the suggestion string
        // afterwards.
        searchText.setText(R.string.SuggestSearchText)
    }

    /**
     * Setting "" leaves no text and shows the suggestion as a hint instead. Any other value shows
     * as text, with the hint cleared.
     */
    var suggestText: String
        get() = binding.searchText.text.toString()
        set(value) = binding.run {
            searchText.text = value.nullIfEmpty()
            searchText.hint = if (value.isNotEmpty()) null else searchText.context.getString(R.string.SuggestSearchText)
        }

    /**
     * Tabs that getTabAt returns as null are skipped.
     */
    private fun TabLayout.onEachTab(action: (tab: TabLayout.Tab) -> Unit) {
        for (i in 0 until tabCount) {
            getTabAt(i)?.let(action)
        }
    }

    enum class QueryType(val position: Int) {
        BUY(0),
        RENT(1),
        SHARE(2);

        companion object {
            /**
             * The match is on the declared position, not the ordinal, so RENT is returned for 1. A
             * position of 3 or -1 throws NoSuchElementException.
             */
            fun fromPosition(position: Int): QueryType {
                return values().first { type -> type.position == position }
            }
        }
    }
}
