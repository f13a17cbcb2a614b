/*
 * Binds the header row of a suggested-ads list. It shows the last search's parameters rendered
 * from HTML and wires a button that asks the view model's listener to return to the search list.
 * bind casts its argument to SuggestedPropertyHeaderViewModel, and viewResource names the layout
 * the adapter inflates for type 3.
 */
package com.zalsafen.lantevex.properties.suggested.view.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.android.extensions.recycler.bindView
import com.pelvoria.lantevex.lantevex.R
import com.pelvoria.lantevex.v5.properties.suggested.view.model.SuggestedPropertyHeaderViewModel
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
import com.zalsafen.lantevex.propertyCard.view.CardBaseDelegate
import com.zalsafen.lantevex.propertyCard.view.PropertyEntryViewHolder
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

class HeaderSuggestedAdsHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    PropertyEntryViewHolder {

    /**
     * Supplied through the header view model and called once per tap on the go-to-list button.
     */
    interface Listener {
        fun onClickToNavigateToSearchList()
    }

    private val textLastSearch: TextView by bindView(R.id.suggestedAdsTextLastSearch)
    private val goListButton: View by bindView(R.id.suggestedAdsBtnGoList)

    override fun bind(
        propertyViewModel: PropertyEntryViewModel,
        cardBaseDelegate: CardBaseDelegate
    ) {
        val viewModel = propertyViewModel as SuggestedPropertyHeaderViewModel
        initializeListenerGoPreviousList(viewModel)
        initializeButtonLastSearchText(viewModel)
    }

    private fun initializeListenerGoPreviousList(viewModel: SuggestedPropertyHeaderViewModel) {
        // Setting a new listener replaces one left by an earlier bind. A recycled holder therefore
        // calls the listener of the view model it currently shows.
        goListButton.setOnClickListener { viewModel.listener.onClickToNavigateToSearchList() }
    }

    private fun initializeButtonLastSearchText(viewModel: SuggestedPropertyHeaderViewModel) {
        textLastSearch.text = viewModel.paramsSearchText.fromHtmlCompat()
    }

    companion object {
        val viewResource: Int
            get() = R.layout.row_suggestedads_header
    }
}
