/*
 * Hosts a contact bar inside a LinearLayout: it inflates the layout named by the required
 * app:barLayout attribute, and a presenter obtained through Koin drives it through the
 * ContactBarView callbacks. Construction reads that attribute, swaps the background for a shape
 * drawable and inflates the bar. It then binds this view to the presenter, except in the layout
 * editor, where the bar is only shown. loadData then hands a model to the presenter and wires the
 * message and phone buttons to it.
 */
package com.zalsafen.lantevex.contact.view.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.enums.DeviceType
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.contact.ui.R
import com.zalsafen.lantevex.contact.ui.databinding.ContactBarViewBinding
import com.zalsafen.lantevex.contact.view.model.ContactBarViewModel
import com.zalsafen.lantevex.contact.view.presenter.ContactBarPresenter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import com.zalsafen.lantevex.base.R as BaseR
import com.zalsafen.lantevex.baseui.R as BaseUiR

class ContactBarUiKitViewComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), ContactBarView, KoinComponent {

    /**
     * Resolved lazily on first use in init, with this component's context passed as the injection
     * parameter.
     */
    private val presenter: ContactBarPresenter by inject { parametersOf(context) }

    /**
     * Assigned once in init from the inflated bar layout; every show, hide and render method below
     * goes through it.
     */
    private val binding: ContactBarViewBinding

    init {
        val styleable = R.styleable.ContactBarComponent
        val typedArray = context.obtainStyledAttributes(attrs, styleable)
        // -1 stands for a missing attribute; the typed array is recycled right away because only
        // this id is read from it.
        val barLayout = typedArray.getResourceId(R.styleable.ContactBarComponent_barLayout, -1)
        typedArray.recycle()

        check(barLayout != -1) { "You must supply an app:barLayout" }

        // Runs before inflating, so background still holds whatever the XML set on this view.
        applyBackground(context, attrs, defStyleAttr)
        binding = ContactBarViewBinding.bind(inflate(context, barLayout, this))
        // In edit mode the presenter is never touched, so the lazy injection never runs; showBar
        // makes the preview visible instead.
        if (isInEditMode.not()) {
            presenter.bindView(this)
        } else {
            showBar()
        }
    }

    private fun applyBackground(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // The shape appearance comes from the same attributes and style as the view, so the new
        // background takes the shape declared on it.
        val drawable = ShapeAppearanceModel.builder(context, attrs, defStyleAttr, 0)
            .build()
            .let(::MaterialShapeDrawable)
        // Only a plain colour background keeps its colour. With no background, or any other
        // drawable type, the fill is transparent.
        val originalColor = (background as? ColorDrawable)?.color ?: Color.TRANSPARENT
        drawable.fillColor = ColorStateList.valueOf(originalColor)
        background = drawable
    }

    /**
     * Each call replaces both click listeners, so taps always use the model from the latest call.
     */
    fun loadData(contactBarViewModel: ContactBarViewModel) {
        presenter.onBindViewModel(contactBarViewModel)
        binding.contactBarMessage.setOnClickListener {
            presenter.onClickSendContactMessage(
                contactBarViewModel = contactBarViewModel,
            )
        }
        binding.contactBarPhone.setOnClickListener {
            presenter.onClickContactPhoneCall(
                contactBarViewModel = contactBarViewModel,
            )
        }
    }

    /**
     * Starts the same presenter action as tapping the message button, without needing a tap.
     */
    fun openSendContactMessage(contactBarViewModel: ContactBarViewModel) {
        presenter.onClickSendContactMessage(contactBarViewModel = contactBarViewModel)
    }

    /**
     * Requires the context to be a LifecycleOwner, or this cast throws ClassCastException.
     */
    override val lifecycle: Lifecycle
        get() = (context as LifecycleOwner).lifecycle

    override fun setBackgroundColor() {
        // Not needed
    }

    override fun setHighlightColor() {
        // Not needed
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

    override fun renderPhoneForTablet(phone: String) {
        binding.contactBarPhone.text = phone
    }

    override fun setExternalUrlText() {
        binding.contactBarMessage.text = context.getString(R.string.external_url_contact)
    }

    override fun isTabletDevice(): Boolean =
        DeviceType.isTabletDevice(resources.getInteger(BaseR.integer.DeviceType))

    override fun showGenericError() {
        // Not needed
    }

    override fun showInternetError() {
        context.longToast(BaseUiR.string.connectionInternetFailedTitle)
    }

    /**
     * Like lifecycle, this requires the context to be a BaseActivity, or the cast throws.
     */
    override fun logout() {
        (context as BaseActivity).logout()
    }
}
