/*
 * Binds the agency header row, filling the description from HTML and showing a tappable promoter
 * link. It also loads the contact bar and draws the logo from a remote URL. Views are resolved
 * lazily by bindView inside the layout named by viewResource, which the adapter inflates for type
 * 2. bind casts its argument to AgencyViewModel, so only entries of that type may reach this
 * holder.
 */
package com.zalsafen.lantevex.microsite.view.ui.adapter

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.android.extensions.recycler.bindView
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
import com.zalsafen.lantevex.microsite.R
import com.zalsafen.lantevex.microsite.view.model.AgencyViewModel
import com.zalsafen.lantevex.microsite.view.ui.AgencyContactBarComponent
import com.zalsafen.lantevex.propertyCard.view.CardBaseDelegate
import com.zalsafen.lantevex.propertyCard.view.PropertyEntryViewHolder
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

class HeaderAgencyHolder(
    itemView: View,
    private val imageLoader: ImageLoader
) : RecyclerView.ViewHolder(itemView), PropertyEntryViewHolder {

    private val agencyDescription: TextView by bindView(R.id.RowAgencyDescription)
    private val linkAgency: TextView by bindView(R.id.RowAgencyLinkUrlMicrosite)
    private val agencyContactBar: AgencyContactBarComponent by bindView(R.id.row_agency_contact_bar)
    /**
     * The logo view id comes from the base UI module's R, not this module's.
     */
    private val image: ImageView by bindView(com.zalsafen.lantevex.baseui.R.id.HttpImage)

    override fun bind(propertyViewModel: PropertyEntryViewModel, cardBaseDelegate: CardBaseDelegate) {
        (propertyViewModel as AgencyViewModel)
            .run {

                agencyDescription.text = address.fromHtmlCompat()

                // When ulrPromoter is empty, the link's visibility, text and click listener are
                // left as they were.
                if (ulrPromoter.isNotEmpty()) {
                    linkAgency.visibility = View.VISIBLE
                    linkAgency.text = ulrPromoter
                    linkAgency.setOnClickListener {
                        itemView.context.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://${linkAgency.text}")
                            )
                        )
                    }
                }

                agencyContactBar.loadData(contactBar)

                imageLoader.loadRemoteImage(urlLogo, image)
            }

    }

    companion object {
        /**
         * The layout the adapter inflates before constructing this holder.
         */
        val viewResource: Int
            get() = R.layout.row_agency_header
    }

}
