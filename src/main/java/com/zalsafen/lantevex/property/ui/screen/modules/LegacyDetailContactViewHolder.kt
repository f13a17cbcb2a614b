/*
 * Renders the contact section of a property detail list as a RecyclerView item: a Compose header
 * with a divider and a heading, followed by a contact form component set up from the bound model.
 * The holder registers itself as the form's listener and also acts as a presenter view. Form
 * outcomes therefore come back here and are passed on, either to the host screen (reached by
 * casting the item view's context) or to the supplied Listener. Loading, logout and lifecycle are
 * also taken from that cast context. The login-for-new-user path reads the model stored by bind
 * and skips the listener call when bind has not run.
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
import com.fenlelia.lantevex.contact.ui.components.model.DuplicateAdUiModel
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.base.utils.extensions.toast
import com.zalsafen.lantevex.base.utils.extensions.context
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel
import com.zalsafen.lantevex.contact.view.ui.ContactFormListener
import com.zalsafen.lantevex.contact.view.ui.components.LegacyContactFormComposeComponent
import com.zalsafen.lantevex.property.databinding.LegacyDetailContactBinding
import com.zalsafen.lantevex.property.ui.model.DetailItemContactViewModel
import com.zalsafen.lantevex.property.ui.view.DetailView
import com.zalsafen.lantevex.tracking.model.PageType
import org.koin.core.component.KoinComponent

class LegacyDetailContactViewHolder(
    private val binding: LegacyDetailContactBinding,
    private val listener: DetailContactViewHolder.Listener
) :
    RecyclerView.ViewHolder(binding.root),
    KoinComponent,
    ContactFormListener,
    BasePresenter.View {

    /**
     * Resolved again on every access by casting the item view's context, so a host context that
     * does not implement DetailView throws ClassCastException at the first loading or
     * favorite-icon call.
     */
    private val detailView: DetailView
        get() = itemView.context as DetailView

    /**
     * Holds the model from the latest bind call and stays null until then.
     */
    private var detailItemContactViewModel: DetailItemContactViewModel? = null

    companion object {
        fun inflate(
            parent: ViewGroup,
            listener: DetailContactViewHolder.Listener
        ): LegacyDetailContactViewHolder {
            // The parent is used only to get layout params and the view is not attached to it,
            // because RecyclerView adds item views itself.
            val binding = LegacyDetailContactBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LegacyDetailContactViewHolder(binding, listener)
        }
    }

    /**
     * Binding again, for example when the holder is recycled, replaces the stored model and reruns
     * initUI. That sets the Compose header content again and reinitializes the form with the new
     * presentation model.
     */
    fun bind(detailItemContactViewModel: DetailItemContactViewModel) {
        this.detailItemContactViewModel = detailItemContactViewModel
        initUI(detailItemContactViewModel.contactPresentationModel)
    }

    private fun initUI(contactPresentationModel: ContactPresentationModel): LegacyContactFormComposeComponent {
        binding.contactFormComposeTitle.setContent {
            RETheme {
                Column(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // The Column has no bottom padding, and the 24dp top padding on the heading is
                    // what separates it from this divider.
                    HorizontalDivider(thickness = 1.dp, color = RETheme.colors.colorOutline)

                    // The heading semantics mark the title as a heading for accessibility
                    // services; its text is read through the holder's context extension.
                    Text(
                        modifier = Modifier
                            .semantics { heading() }
                            .padding(top = 24.dp),
                        text = context.getString(R.string.DetailContactTitle),
                        color = RETheme.colors.colorOnBackground,
                        style = RETheme.typography.title2
                    )
                }
            }
        }
        val contactFormComposeComponent = binding.contactFormCompose
        // The holder registers itself before initialize, so the form already has its listener when
        // it is set up with the model.
        contactFormComposeComponent.setContactFormListener(this)
        contactFormComposeComponent.initialize(contactPresentationModel, true)
        return contactFormComposeComponent
    }

    override fun showLoading() {
        detailView.showLoading()
    }

    override fun hideLoading() {
        detailView.hideLoading()
    }

    override fun showLeadMessageSentError(message: String) {
        listener.showContactMessageNoSent(message)
    }

    override fun showLoginNewUserAfterLeadMessageSentSuccessfully(
        favoriteId: String?,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType,
        hasSuggestedAds: Boolean
    ) {
        // The favorite icon changes only when a favorite id came back. The listener then receives
        // the premium and advanced flags from the stored model rather than from this method's
        // isPremiumAd and isAdvancedAd arguments.
        if (favoriteId != null) {
            updateAddedFavoriteIcon(favoriteId)
        }
        detailItemContactViewModel?.let {
            listener.showLoginNewUserAfterLeadMessageSentSuccessfully(
                propertyKeyPresentationModel = it.propertyKey,
                purchaseType = it.purchaseType,
                isPremiumAd = it.contactPresentationModel.isPremiumAd,
                isAdvancedAd = it.contactPresentationModel.isAdvancedAd,
                originPageType = originPageType,
                hasSuggestedAds = hasSuggestedAds
            )
        }
    }

    override fun showLoginRegisterUserAfterLeadMessageSentSuccessfully(
        contactPresentationModel: ContactPresentationModel,
        favoriteId: String?,
        interestedUsersCounter: Int?,
        originPageType: PageType,
        duplicateAds: List<DuplicateAdUiModel>,
        hasSuggestedAds: Boolean
    ) {
        // A null favoriteId skips the icon update but is still forwarded to the listener
        // unchanged.
        if (favoriteId != null) {
            updateAddedFavoriteIcon(favoriteId)
        }
        listener.showLoginRegisterUserAfterLeadMessageSentSuccessfully(
            contactPresentationModel = contactPresentationModel,
            favoriteId = favoriteId,
            interestedUsersCounter = interestedUsersCounter,
            originPageType = originPageType,
            duplicateAds = duplicateAds,
            hasSuggestedAds = hasSuggestedAds
        )
    }

    /**
     * Unlike the two login paths, this path does not touch the favorite icon and simply forwards
     * everything to the listener.
     */
    override fun showLeadMessageSentSuccessfully(
        contactPresentationModel: ContactPresentationModel,
        favoriteId: String?,
        leadMessageSentSuccessBody: String,
        duplicateAds: List<DuplicateAdUiModel>,
        hasSuggestedAds: Boolean
    ) {
        listener.showLeadMessageSentSuccessfully(
            leadMessageSentSuccessBody = leadMessageSentSuccessBody,
            favoriteId = favoriteId,
            contactPresentationModel = contactPresentationModel,
            duplicateAds = duplicateAds,
            hasSuggestedAds = hasSuggestedAds
        )
    }

    override fun showCallNowAfterLeadMessageFeedback(
        contactPresentationModel: ContactPresentationModel,
        favoriteId: String?,
        interestedUsersCounter: Int?,
        originPageType: PageType,
        duplicateAds: List<DuplicateAdUiModel>
    ) {
        listener.showCallNowAfterLeadMessageFeedback(
            contactPresentationModel = contactPresentationModel,
            favoriteId = favoriteId,
            interestedUsersCounter = interestedUsersCounter,
            originPageType = originPageType,
            duplicateAds = duplicateAds
        )
    }

    /**
     * The call event goes to the listener first, and then the icon update runs with favoriteId
     * even when it is null, unlike the null-checked lead paths.
     */
    override fun onContactPhoneCallSend(favoriteId: String?) {
        listener.onDetailFormContactCall()
        updateAddedFavoriteIcon(favoriteId)
    }

    private fun updateAddedFavoriteIcon(favoriteId: String?) {
        detailView.updateAddedFavoriteIcon(favoriteId)
    }

    override fun showGenericError() {
        context.toast(R.string.error_generic_title)
    }

    override fun showInternetError() {
        context.toast(R.string.connectionInternetFailedTitle)
    }

    /**
     * This assumes the context is a BaseActivity; any other context throws ClassCastException
     * here.
     */
    override fun logout() {
        (context as BaseActivity).logout()
    }

    /**
     * The lifecycle comes from the host context as a LifecycleOwner, so anything scoped to this
     * view follows the screen's lifecycle rather than the recycled item's.
     */
    override val lifecycle: Lifecycle get() = (context as LifecycleOwner).lifecycle
}
