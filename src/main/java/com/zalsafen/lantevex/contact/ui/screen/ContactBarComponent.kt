/*
 * A LinearLayout that inflates a caller-chosen contact bar layout and acts as the passive view for
 * ContactBarPresenter. Construction reads the styled attributes, inflates the layout and binds
 * itself to the presenter. loadData then gives the presenter a ContactBarViewModel and wires the
 * phone and message buttons to it. The presenter drives the rest through the ContactBarView
 * callbacks: visibility, background resources, dialing, and opening the contact screen or an
 * external URL. Some callbacks cast the host context, so it must be a LifecycleOwner, and a
 * BaseActivity for logout.
 */
package com.zalsafen.lantevex.contact.ui.screen

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fenlelia.android.extensions.view.bindOptionalView
import com.fenlelia.android.extensions.view.bindView
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.enums.DeviceType
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.contact.R
import com.zalsafen.lantevex.contact.ui.navigator.PhoneCallDialNavigator
import com.zalsafen.lantevex.contact.ui.presenter.ContactBarPresenter
import com.zalsafen.lantevex.contact.ui.view.ContactBarView
import com.zalsafen.lantevex.contact.view.model.ContactBarViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ContactBarComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    ContactBarView, KoinComponent {

    /**
     * Optional because some bar layouts have no separator, which is why the show and hide calls
     * use a safe call on it.
     */
    private val contactBarSeparator by bindOptionalView<View>(R.id.contact_bar_separator)
    private val contactBarPhone by bindView<ViewGroup>(R.id.contact_bar_phone)
    private val contactBarMessage by bindView<ViewGroup>(R.id.contact_bar_message)
    private val contactBarPhoneText by bindView<TextView>(R.id.contact_bar_phone_text)
    private val contactBarMessageText by bindView<TextView>(R.id.contact_bar_message_text)
    private val contactBar by bindView<ViewGroup>(R.id.contact_bar)

    private val presenter by inject<ContactBarPresenter>()
    private val phoneCallDialNavigator by inject<PhoneCallDialNavigator>()

    /**
     * These hold color resource ids, not color values, because they are passed to
     * setBackgroundResource.
     */
    private var barBackgroundColor = 0
    private var barHighlightedColor = 0

    init {
        // When attrs is null, no barLayout can be found, so barLayout stays -1 and the check below
        // throws. The component therefore cannot be built from code without XML attributes.
        attrs.let {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.ContactBarComponent)
            val barLayout =
                typedArray.getResourceId(R.styleable.ContactBarComponent_barLayout, -1)
            barBackgroundColor = typedArray.getResourceId(
                R.styleable.ContactBarComponent_barBackgroundColor,
                com.zalsafen.lantevex.baseui.R.color.propertiesListBackground
            )
            barHighlightedColor = com.zalsafen.lantevex.baseui.R.color.highlighted_background
            // The typed array is recycled before the check, so it is released even when
            // construction throws.
            typedArray.recycle()
            if (barLayout == -1) {
                throw IllegalStateException("You must supply an app:barLayout")
            }
            inflate(context, barLayout, this)
        }
        // Edit mode skips presenter binding, so layout previews never resolve Koin dependencies.
        if (!isInEditMode) {
            presenter.bindView(this)
        }
    }

    /**
     * The presenter receives the model before the listeners are attached. Each listener captures
     * this model, so a later call replaces both listeners with ones bound to the new model.
     */
    fun loadData(contactBarViewModel: ContactBarViewModel) {
        presenter.onBindViewModel(contactBarViewModel)
        contactBarMessage.setOnClickListener {
            presenter.onClickSendContactMessage(contactBarViewModel)
        }
        contactBarPhone.setOnClickListener {
            presenter.onClickContactPhoneCall(contactBarViewModel)
        }
    }

    override fun showGenericError() {
    }

    override fun hidePhone() {
        contactBarPhone.visibility = View.GONE
        contactBarSeparator?.visibility = View.GONE
    }

    override fun showPhone() {
        contactBarPhone.visibility = View.VISIBLE
        contactBarSeparator?.visibility = View.VISIBLE
    }

    override fun showBar() {
        contactBar.visibility = View.VISIBLE
    }

    override fun renderPhoneForTablet(phone: String) {
        contactBarPhoneText.text = phone
    }

    override fun doCallPhone(phone: String) {
        phoneCallDialNavigator.open(this, phone)
    }

    override fun setHighlightColor() {
        contactBar.setBackgroundResource(barHighlightedColor)
    }

    override fun setBackgroundColor() {
        contactBar.setBackgroundResource(barBackgroundColor)
    }

    override fun navigateToContactActivity(contactBarViewModel: ContactBarViewModel) {
        ContactActivity.open(
            context,
            contactBarViewModel.toContactViewModel(),
            1899
        )
    }

    override fun setExternalUrlText() {
        contactBarMessageText.text = context.getString(R.string.external_url_contact)
    }

    override fun navigateToExternalUrl(url: String) {
        // If no installed app handles ACTION_VIEW for this URI, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun isTabletDevice(): Boolean {
        // Tablet detection reads an integer resource, so the answer comes from the resource
        // qualifiers that match the current configuration.
        return DeviceType.isTabletDevice(
            resources.getInteger(com.zalsafen.lantevex.base.R.integer.DeviceType)
        )
    }

    override fun showInternetError() {
        context.longToast(com.zalsafen.lantevex.baseui.R.string.connectionInternetFailedTitle)
    }

    override fun getLifecycle(): Lifecycle {
        // This throws ClassCastException if the hosting context is not a LifecycleOwner.
        return (context as LifecycleOwner).lifecycle
    }

    override fun logout() {
        (context as BaseActivity).logout()
    }

    override fun getNavigationContext(): Context {
        return context
    }
}
