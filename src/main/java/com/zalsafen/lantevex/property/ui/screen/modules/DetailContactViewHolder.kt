/*
 * Shows the contact section of a detail list as one RecyclerView row: a Compose heading above a
 * contact form component, with the form's outcome callbacks passed on to the host. bind stores the
 * row's model and builds the UI, registering this holder as the form's listener. Most outcomes go
 * to the Listener given at construction. Loading, the favorite icon, logout and lifecycle instead
 * go to the hosting screen, found by casting the item view's context to DetailView, BaseActivity
 * or LifecycleOwner. Each of these casts throws ClassCastException if the context does not
 * implement that type.
 */
package com.zalsafen.lantevex.property.ui.screen.modules

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.contact.ui.components.model.DuplicateAdUiModel
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.base.utils.extensions.context
import com.zalsafen.lantevex.base.utils.extensions.toast
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel
import com.zalsafen.lantevex.contact.view.ui.ContactFormListener
import com.zalsafen.lantevex.contact.view.ui.components.ContactFormComposeComponent
import com.zalsafen.lantevex.property.databinding.DetailContactBinding
import com.zalsafen.lantevex.property.ui.model.DetailItemContactViewModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.ui.view.DetailView
import com.zalsafen.lantevex.tracking.model.PageType
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

class DetailContactViewHolder(
    private val binding: DetailContactBinding,
    private val listener: Listener
) : RecyclerView.ViewHolder(binding.root), KoinComponent, ContactFormListener, BasePresenter.View {

    /**
     * Set by bind and overwritten whenever a recycled holder is rebound; while it is still null,
     * showLoginNewUserAfterLeadMessageSentSuccessfully forwards nothing to the listener.
     */
    private var detailItemContactViewModel: DetailItemContactViewModel? = null

    /**
     * Resolved again on every access by casting the item view's context, so it throws
     * ClassCastException if that context does not implement DetailView.
     */
    private val detailView: DetailView
        get() = itemView.context as DetailView

    /**
     * Stores the model before building the UI, so later form callbacks refer to the item this row
     * currently shows.
     */
    fun bind(detailItemContactViewModel: DetailItemContactViewModel) {
        this.detailItemContactViewModel = detailItemContactViewModel
        initUI(detailItemContactViewModel.contactPresentationModel)
    }

    /**
     * Replaces the title's Compose content and re-initializes the form on every bind; the value
     * returned is the form component itself, which bind discards.
     */
    private fun initUI(contactPresentationModel: ContactPresentationModel): ContactFormComposeComponent =
        binding.run {
            // Draws a 1dp outline divider followed by the section title. Heading semantics let
            // accessibility services treat the title as a section heading.
            contactFormComposeTitle.setContent {
                RETheme {
                    Column(
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        HorizontalDivider(
                            thickness = 1.dp,
                            color = RETheme.colors.colorOutline
                        )
                        Text(
                            modifier = Modifier.semantics { heading() }.padding(top = 24.dp),
                            text = context.getString(R.string.DetailContactTitle),
                            color = RETheme.colors.colorOnBackground,
                            style = RETheme.typography.title2,
                        )
                    }
                }
            }
            contactFormCompose.apply {
                // Registers this holder so the form's results come back through the overrides
                // below before being forwarded.
                setContactFormListener(this@DetailContactViewHolder)
                initialize(
                    contact = contactPresentationModel,
                    fromDetail = true
                )
            }
        }

    /**
     * Loading is shown by the hosting screen rather than inside this row.
     */
    override fun showLoading() {
        detailView.showLoading()
    }

    override fun hideLoading() {
        detailView.hideLoading()
    }

    /**
     * Passes the error text to the listener unchanged.
     */
    override fun showLeadMessageSentError(message: String) {
        listener.showContactMessageNoSent(message)
    }

    /**
     * Updates the favorite icon only when favoriteId is non-null. The listener receives the bound
     * model's propertyKey and purchaseType, and its premium and advanced flags come from the
     * model's contact rather than from this method's isPremiumAd and isAdvancedAd parameters.
     */
    override fun showLoginNewUserAfterLeadMessageSentSuccessfully(
        favoriteId: String?,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType,
        hasSuggestedAds: Boolean
    ) {
        favoriteId?.let { updateAddedFavoriteIcon(it) }
        detailItemContactViewModel?.let {
            listener.showLoginNewUserAfterLeadMessageSentSuccessfully(
                it.propertyKey,
                it.purchaseType,
                it.contactPresentationModel.isPremiumAd,
                it.contactPresentationModel.isAdvancedAd,
                originPageType,
                hasSuggestedAds
            )
        }
    }

    /**
     * Updates the favorite icon only for a non-null favoriteId, then forwards every argument
     * unchanged, including a null favoriteId.
     */
    override fun showLoginRegisterUserAfterLeadMessageSentSuccessfully(
        contactPresentationModel: ContactPresentationModel,
        favoriteId: String?,
        interestedUsersCounter: Int?,
        originPageType: PageType,
        duplicateAds: List<DuplicateAdUiModel>,
        hasSuggestedAds: Boolean
    ) {
        favoriteId?.let { updateAddedFavoriteIcon(it) }
        listener.showLoginRegisterUserAfterLeadMessageSentSuccessfully(
            contactPresentationModel,
            favoriteId,
            interestedUsersCounter,
            originPageType,
            duplicateAds,
            hasSuggestedAds
        )
    }

    /**
     * Does not touch the favorite icon, unlike the login paths. It reorders the arguments to match
     * the Listener signature, with the body text first.
     */
    override fun showLeadMessageSentSuccessfully(
        contactPresentationModel: ContactPresentationModel,
        favoriteId: String?,
        leadMessageSentSuccessBody: String,
        duplicateAds: List<DuplicateAdUiModel>,
        hasSuggestedAds: Boolean
    ) {
        listener.showLeadMessageSentSuccessfully(
            leadMessageSentSuccessBody,
            favoriteId,
            contactPresentationModel,
            duplicateAds,
            hasSuggestedAds
        )
    }

    /**
     * Forwards straight to the listener without updating the favorite icon.
     */
    override fun showCallNowAfterLeadMessageFeedback(
        contactPresentationModel: ContactPresentationModel,
        favoriteId: String?,
        interestedUsersCounter: Int?,
        originPageType: PageType,
        duplicateAds: List<DuplicateAdUiModel>
    ) {
        listener.showCallNowAfterLeadMessageFeedback(
            contactPresentationModel,
            favoriteId,
            interestedUsersCounter,
            originPageType,
            duplicateAds
        )
    }

    /**
     * Notifies the listener first, then updates the icon even when favoriteId is null; the
     * lead-message paths skip a null id instead.
     */
    override fun onContactPhoneCallSend(favoriteId: String?) {
        listener.onDetailFormContactCall()
        updateAddedFavoriteIcon(favoriteId)
    }

    /**
     * Goes through detailView, so it needs the same DetailView context as the loading calls.
     */
    private fun updateAddedFavoriteIcon(favoriteId: String?) {
        detailView.updateAddedFavoriteIcon(favoriteId)
    }

    /**
     * Both error paths show a toast using the holder's context instead of involving the listener.
     */
    override fun showGenericError() {
        context.toast(R.string.error_generic_title)
    }

    override fun showInternetError() {
        context.toast(R.string.connectionInternetFailedTitle)
    }

    /**
     * Requires the holder's context to be a BaseActivity; otherwise this throws
     * ClassCastException.
     */
    override fun logout() {
        (context as BaseActivity).logout()
    }

    /**
     * Taken from the context cast to LifecycleOwner, so the presenter view follows the hosting
     * screen's lifecycle rather than this row's; throws ClassCastException otherwise.
     */
    override val lifecycle: Lifecycle get() =
        (context as LifecycleOwner).lifecycle

    /**
     * Implemented by the host to receive the form outcomes this holder relays.
     */
    interface Listener {
        /**
         * The parameter is nullable, but this holder always passes a non-null message.
         */
        fun showContactMessageNoSent(bodyMessage: String?)

        fun showLoginRegisterUserAfterLeadMessageSentSuccessfully(
            contactPresentationModel: ContactPresentationModel,
            favoriteId: String?,
            interestedUsersCounter: Int?,
            originPageType: PageType,
            duplicateAds: List<DuplicateAdUiModel>,
            hasSuggestedAds: Boolean
        )

        /**
         * Here the property key and purchase type come from the bound model, not from the form
         * callback.
         */
        fun showLoginNewUserAfterLeadMessageSentSuccessfully(
            propertyKeyPresentationModel: PropertyKeyPresentationModel,
            purchaseType: PurchaseType,
            isPremiumAd: Boolean,
            isAdvancedAd: Boolean,
            originPageType: PageType,
            hasSuggestedAds: Boolean
        )

        /**
         * The contact model is nullable here, although this holder always passes a non-null one.
         */
        fun showLeadMessageSentSuccessfully(
            leadMessageSentSuccessBody: String,
            favoriteId: String?,
            contactPresentationModel: ContactPresentationModel?,
            duplicateAds: List<DuplicateAdUiModel>,
            hasSuggestedAds: Boolean
        )

        fun showCallNowAfterLeadMessageFeedback(
            contactPresentationModel: ContactPresentationModel,
            favoriteId: String?,
            interestedUsersCounter: Int?,
            originPageType: PageType,
            duplicateAds: List<DuplicateAdUiModel>
        )

        fun onDetailFormContactCall()
    }

    companion object {
        /**
         * Inflates with attachToRoot false because RecyclerView attaches item views itself.
         */
        fun inflate(parent: ViewGroup, listener: Listener): DetailContactViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            return DetailContactViewHolder(
                DetailContactBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                ),
                listener
            )
        }
    }
}
