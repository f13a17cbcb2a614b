/*
 * A LinearLayout contact bar that takes its required inner layout from XML, inflates it and
 * registers itself with an injected presenter as its ContactBarView. The presenter then drives it
 * through the view callbacks: showing the bar or phone button, setting texts, and asking it to
 * dial, open the contact screen or an external URL. loadData must be called after construction to
 * hand the presenter a model and wire both buttons to it. In the layout editor the presenter is
 * skipped and the bar is simply shown.
 */
package com.zalsafen.lantevex.contact.ui.screen

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.R.integer
import com.zalsafen.lantevex.base.enums.DeviceType
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.baseui.R as BaseUiR
import com.zalsafen.lantevex.contact.R
import com.zalsafen.lantevex.contact.databinding.ContactBarViewBinding
import com.zalsafen.lantevex.contact.ui.navigator.PhoneCallDialNavigator
import com.zalsafen.lantevex.contact.ui.presenter.ContactBarPresenter
import com.zalsafen.lantevex.contact.ui.view.ContactBarView
import com.zalsafen.lantevex.contact.view.model.ContactBarViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ContactBarUiKitViewComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
), ContactBarView, KoinComponent {

    /**
     * Both are resolved lazily through Koin on first access, so the edit-mode branch below never
     * resolves the presenter.
     */
    private val presenter: ContactBarPresenter by inject()
    private val phoneCallDialNavigator: PhoneCallDialNavigator by inject()

    /**
     * Set once in init from the inflated layout; every view callback below reads it.
     */
    private var binding: ContactBarViewBinding

    init {
        // The -1 default marks a missing app:barLayout, which makes construction fail with
        // IllegalStateException.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ContactBarComponent)
        val barLayout = attributes.getResourceId(R.styleable.ContactBarComponent_barLayout, -1)
        // Recycled before the check so the typed array is released even when construction then
        // throws.
        attributes.recycle()
        if (barLayout == -1) {
            throw IllegalStateException("You must supply an app:barLayout")
        }
        // Runs before inflation. The fill keeps the background color the View constructor already
        // read from attrs, or transparent when there is no plain color.
        applyBackground(context, attrs, defStyleAttr)
        // inflate with this as root attaches the layout's views to the bar, and bind looks up the
        // child views by ID.
        binding = ContactBarViewBinding.bind(inflate(context, barLayout, this))

        if (!isInEditMode) {
            presenter.bindView(this)
        } else {
            showBar()
        }
    }

    /**
     * The hosting context must be a LifecycleOwner, or this cast throws ClassCastException.
     */
    override fun getLifecycle(): Lifecycle = (context as LifecycleOwner).lifecycle

    override fun getNavigationContext(): Context = context

    private fun applyBackground(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // The shape comes from the same attrs and default style attribute, with no default style
        // resource.
        val shape = ShapeAppearanceModel.builder(context, attrs, defStyleAttr, 0).build()
        background = MaterialShapeDrawable(shape)
            .apply {
                // Inside apply, background still names the view's previous drawable, because the
                // assignment happens only after apply returns.
                fillColor = ColorStateList.valueOf(
                    (background as? ColorDrawable)?.color ?: Color.TRANSPARENT
                )
            }
    }

    /**
     * The color callbacks are no-ops, so the bar keeps the fill set in applyBackground.
     */
    override fun setBackgroundColor() = Unit

    override fun setHighlightColor() = Unit

    /**
     * Each call sends the model to the presenter first and then replaces both click listeners, so
     * taps always act on the latest model.
     */
    fun loadData(contactBarViewModel: ContactBarViewModel) {

        presenter.onBindViewModel(contactBarViewModel)

        binding.contactBarMessage.setOnClickListener {
            presenter.onClickSendContactMessage(contactBarViewModel)
        }

        binding.contactBarPhone.setOnClickListener {
            presenter.onClickContactPhoneCall(contactBarViewModel)
        }
    }

    override fun hidePhone() {
        binding.contactBarPhone.visibility = View.GONE
    }

    override fun showPhone() {
        binding.contactBarPhone.visibility = View.VISIBLE
    }

    override fun showBar() {
        binding.contactBar.visibility = View.VISIBLE
    }

    /**
     * Only sets the text; visibility is handled by showPhone and hidePhone.
     */
    override fun renderPhoneForTablet(phone: String) {
        binding.contactBarPhone.text = phone
    }

    override fun doCallPhone(phone: String) {
        phoneCallDialNavigator.open(this, phone)
    }

    override fun navigateToContactActivity(contactBarViewModel: ContactBarViewModel) {
        // Converts the model with the default information type of toContactViewModel and passes
        // the fixed code 1899.
        ContactActivity.open(
            context,
            contactBarViewModel.toContactViewModel(),
            1899
        )
    }

    override fun setExternalUrlText() {
        binding.contactBarMessage.text = context.getString(R.string.external_url_contact)
    }

    override fun navigateToExternalUrl(url: String) {
        // If no installed app handles the parsed URI, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
        )
    }

    override fun isTabletDevice(): Boolean {
        // The answer comes from an integer resource, so it follows the resource configuration that
        // is active.
        return DeviceType.isTabletDevice(resources.getInteger(integer.DeviceType))
    }

    /**
     * Generic errors show nothing; only internet errors produce a toast.
     */
    override fun showGenericError() = Unit

    override fun showInternetError() {
        context.longToast(BaseUiR.string.connectionInternetFailedTitle)
    }

    /**
     * The hosting context must be a BaseActivity, otherwise this cast throws.
     */
    override fun logout() {
        (context as BaseActivity).logout()
    }
}
