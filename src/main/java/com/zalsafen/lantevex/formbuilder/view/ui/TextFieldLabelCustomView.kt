/*
 * Shows the label of a bound TextField in a LinearLayout whose content is inflated through a view
 * binding when the view is constructed. bindField stores the field and its actions, writes the
 * label into the text view, and then passes the view to BaseFieldHook.onBind.
 */
package com.zalsafen.lantevex.formbuilder.view.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.TextField
import com.oblera.formbuilder.presenters.FieldActions
import com.oblera.formui.base.view.BaseFieldHook
import com.oblera.formui.base.view.FieldView
import com.zalsafen.lantevex.formbuilderui.databinding.FieldCustomTextLabelBinding

class TextFieldLabelCustomView
@JvmOverloads
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), FieldView {

  private val binding: FieldCustomTextLabelBinding =
    FieldCustomTextLabelBinding.inflate(LayoutInflater.from(context), this, true)

  private var textField: TextField? = null
  private var fieldActions: FieldActions? = null

  override fun bindField(
    field: Field?,
    actions: FieldActions?
  ) {
    // The field must be a non-null TextField; a null or any other Field type makes this cast
    // throw.
    textField = field as TextField
    fieldActions = actions

    initFieldView()

    BaseFieldHook.onBind(field, this)
  }

  private fun initFieldView() {
    textField?.let {
      // A null label is shown as empty text, which clears any earlier value.
      binding.fieldText.text = it.label ?: ""
    }
  }

  companion object
}
