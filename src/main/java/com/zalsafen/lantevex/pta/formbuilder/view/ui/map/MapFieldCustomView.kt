/*
 * A map field view that inflates its own layout into itself. On binding, it hides the label when
 * that is null or blank, and drops the row's click listener when the field is disabled.
 */
package com.zalsafen.lantevex.pta.formbuilder.view.ui.map

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.presenters.FieldActions
import com.oblera.formui.map.view.MapFieldView
import com.zalsafen.lantevex.pta.databinding.MapFieldCustomBinding

class MapFieldCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MapFieldView(context, attrs, defStyleAttr) {

    private lateinit var binding: MapFieldCustomBinding

    override fun getView(context: Context): View {
        // binding is only set here, so getView must run before bindField, which reads binding.
        binding = MapFieldCustomBinding.inflate(LayoutInflater.from(context), this, true)
        return binding.root
    }

    override fun bindField(field: Field?, actions: FieldActions?) {
        // The base binding runs first, so clearing the row listener below comes after anything it
        // sets up.
        super.bindField(field, actions)

        binding.labelText.visibility = if (field?.label?.isNotBlank() == true) VISIBLE else GONE

        if (field?.isDisabled == true) {
            binding.fieldRow.setOnClickListener(null)
        }
    }
}
