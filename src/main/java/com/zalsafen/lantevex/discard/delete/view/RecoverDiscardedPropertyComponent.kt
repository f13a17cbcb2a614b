/*
 * A Material button that, when clicked, asks an injected presenter to recover a discarded property
 * and then reports success through a listener. The host must set propertyKey, or clicks do
 * nothing. The presenter is bound to this view only once the view is attached and not in edit
 * mode.
 */
package com.zalsafen.lantevex.discard.delete.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.google.android.material.button.MaterialButton
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.discard.delete.presenter.RecoverDiscardedPropertyPresenter
import com.zalsafen.lantevex.discard.delete.presenter.RecoverDiscardedPropertyView
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RecoverDiscardedPropertyComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = com.google.android.material.R.attr.materialButtonStyle
) : MaterialButton(context, attrs, defStyleAttr), RecoverDiscardedPropertyView, View.OnClickListener, KoinComponent {

    /**
     * Invoked only after the presenter reports that the property was recovered.
     */
    var onRecoverDiscardedProperty: RecoverDiscardedPropertyListener? = null
    var propertyKey: PropertyKeyPresentationModel? = null

    private val presenter: RecoverDiscardedPropertyPresenter by inject()

    init {
        setOnClickListener(this)
    }

    override fun showGenericError() {
    }

    override fun showInternetError() {
        context.longToast(R.string.connectionInternetFailedTitle)
    }

    /**
     * Requires the context to be a LifecycleOwner, or the cast throws ClassCastException.
     */
    override val lifecycle: Lifecycle
        get() = (context as LifecycleOwner).lifecycle

    /**
     * Both logout paths cast the context to BaseActivity and delegate to its logout.
     */
    override fun logout() {
        (context as BaseActivity).logout()
    }

    override fun userNoLogged() {
        (context as BaseActivity).logout()
    }

    override fun propertyRecovered(propertyKey: PropertyKeyPresentationModel) {
        onRecoverDiscardedProperty?.onRecoveredDiscardedProperty()
    }

    override fun onClick(view: View) {
        propertyKey?.let {
            presenter.recoverProperty(it)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skipped in the layout editor, so the lazily injected presenter is never resolved there.
        if (!isInEditMode) {
            presenter.bindView(this)
        }
    }
}
