/*
 * A form-builder field view that shows a rental-index description and two links, with clicks
 * handled by a presenter resolved through Koin. The layout is inflated at construction and the
 * link listeners are attached in init. Later, bindField stores the field and its actions and fills
 * the description from an HTML string resource.
 */
package com.zalsafen.lantevex.pta.edit.formbuilder.view.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.TextField
import com.oblera.formbuilder.presenters.FieldActions
import com.oblera.formui.base.view.FieldView
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
import com.zalsafen.lantevex.pta.R
import com.zalsafen.lantevex.pta.databinding.FieldRentalIndexBinding
import com.zalsafen.lantevex.pta.edit.formbuilder.view.presenter.RentalIndexFieldPresenter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RentalIndexFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), FieldView, KoinComponent {

    private var textField: TextField? = null
    private var fieldActions: FieldActions? = null

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * LinearLayout.
     */
    private val binding = FieldRentalIndexBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * inject() is lazy, so the presenter is first resolved on the first link click.
     */
    private val presenter: RentalIndexFieldPresenter by inject()

    init {
        configureLinks()
    }

    private fun configureLinks() {
        binding.rentalIndexLink1.setOnClickListener { presenter.onLink1Clicked() }
        binding.rentalIndexLink2.setOnClickListener { presenter.onLink2Clicked() }
    }

    override fun bindField(field: Field?, actions: FieldActions?) {
        // The field must be a non-null TextField, because this cast throws for anything else.
        textField = field as TextField
        fieldActions = actions

        binding.rentalIndexDescription.text =
            context.getString(R.string.rental_index_insert_modal_body).fromHtmlCompat()
    }
}
