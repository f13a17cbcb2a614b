/*
 * Builds a vertical layout holding a legal-consent checkbox and an alert checkbox. The consent
 * label is assembled from string resources, with two tappable segments that open the use
 * conditions and privacy pages through the injected navigator. The init block fills the label with
 * a two-condition sentence. showUserCreationLegalCondition rebuilds it with an account-consent
 * clause and shows the alert checkbox. The four properties read and write the bound checkboxes
 * directly.
 */
package com.fenlelia.lantevex.legalconditions

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.view.isVisible

import com.fenlelia.lantevex.legalconditions.databinding.AcceptLegalConditionsUikitComponentBinding
import com.fenlelia.realestate.core.utils.extensions.layoutInflater
import com.google.android.material.R as MaterialR
import com.google.android.material.checkbox.MaterialCheckBox
import com.zalsafen.lantevex.base.utils.extensions.getColorFromAttribute
import com.zalsafen.lantevex.navigation.legalconditions.LegalConditionsNavigator

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Paired with the string length in getSpannable so each clickable span covers its whole segment.
 */
private const val START_INDEX = 0
/**
 * Used instead of andSeparator when a third clause follows, giving "start, use conditions, privacy
 * consent".
 */
private const val SEPARATOR_FOR_TWO_CONDITIONS = ", "

class AcceptLegalConditionsComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), KoinComponent {
    /**
     * Resolved lazily with this view's context. The first access happens during init, when
     * getClickableSpan builds the link spans.
     */
    private val legalConditionsNavigator: LegalConditionsNavigator by inject { parametersOf(context) }

    /**
     * Must be declared before init, because Kotlin runs initializers in order and init already
     * uses the binding. Inflating with this as parent attaches the layout.
     */
    private val binding = AcceptLegalConditionsUikitComponentBinding.inflate(context.layoutInflater, this)

    init {
        orientation = VERTICAL
        // The text getters are computed on access rather than stored, so calling them here works
        // even though they are declared later.
        setLegalText(startText, legalAdviseSpannable, andSeparator, politicsSpannable)
    }

    /**
     * Replaces the whole label, so repeated calls produce the same text instead of appending
     * again.
     */
    fun showUserCreationLegalCondition() {
        setLegalText(
            startText,
            legalAdviseSpannable,
            SEPARATOR_FOR_TWO_CONDITIONS,
            politicsSpannable,
            userConsentSpannable
        )
        createAlertCheckBoxVisible = true
    }

    /**
     * Hiding uses GONE, so the checkbox takes no layout space.
     */
    var createAlertCheckBoxVisible: Boolean
        get() = binding.legalConditionsCreateAlert.isVisible
        set(value) {
            binding.legalConditionsCreateAlert.visibility = if (value) View.VISIBLE else View.GONE
        }

    var isCreateAlertCheckBoxChecked: Boolean
        get() = binding.legalConditionsCreateAlert.isChecked
        set(value) {
            binding.legalConditionsCreateAlert.isChecked = value
        }

    /**
     * Concatenates the pieces in argument order. Spans inside SpannableString pieces survive the
     * append. LinkMovementMethod is required for ClickableSpan taps to reach onClick. The returned
     * checkbox is not used by callers here.
     */
    private fun setLegalText(vararg text: CharSequence): MaterialCheckBox {
        return binding.legalConditionsLegal.apply {
            setText(
                SpannableStringBuilder().run {
                    var builder = this
                    for (element in text) {
                        builder = builder.append(element)
                    }

                    builder
                }
            )
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    var isLegalCheckBoxVisible: Boolean
        get() = binding.legalConditionsLegal.isVisible
        set(value) {
            binding.legalConditionsLegal.visibility = if (value) View.VISIBLE else View.GONE
        }

    var isLegalCheckBoxChecked: Boolean
        get() = binding.legalConditionsLegal.isChecked
        set(value) {
            binding.legalConditionsLegal.isChecked = value
        }

    /**
     * These getters reread the resources on every access; getText keeps any styling in the string.
     */
    private val startText
        get() = context.getText(R.string.legalConditionsAccept)

    private val andSeparator
        get() = context.getText(R.string.legalConditionAndSeparator)

    private val legalAdviseSpannable
        get() = getSpannable(
            LegalConditionType.LEGAL_WARNING,
            R.string.legalUseConditions
        )

    private val politicsSpannable
        get() = getSpannable(
            LegalConditionType.PRIVACY,
            R.string.legalPrivate
        )

    /**
     * With SPAN_EXCLUSIVE_EXCLUSIVE, text appended at either edge of the segment does not become
     * part of the link.
     */
    private fun getSpannable(
        type: LegalConditionType,
        @StringRes text: Int
    ) =
        SpannableString(context.getString(text)).apply {
            setSpan(
                getClickableSpan(type),
                START_INDEX,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

    /**
     * The leading space separates this clause from the privacy link. It has no span, so it is
     * plain, untappable text.
     */
    private val userConsentSpannable get() =
        SpannableString(
            " " + context.getString(R.string.legalCreateUserAccount)
        )

    /**
     * The colour is resolved from the theme's colorPrimary each time a span is created.
     */
    private fun getClickableSpan(type: LegalConditionType) =
        LegalConditionsClickableSpan(
            type,
            legalConditionsNavigator,
            context.getColorFromAttribute(MaterialR.attr.colorPrimary)
        )

    class LegalConditionsClickableSpan(
        private val legalConditionType: LegalConditionType,
        private val legalConditionsNavigator: LegalConditionsNavigator,
        private val legalLinkColor: Int
    ) :
        ClickableSpan() {
        override fun onClick(view: View) {
            // An exhaustive when over both enum values, so adding a type forces a new branch here.
            when (legalConditionType) {
                LegalConditionType.PRIVACY -> legalConditionsNavigator.openPrivacyTerms()
                LegalConditionType.LEGAL_WARNING -> legalConditionsNavigator.openLegalConditions()
            }
        }

        // Replaces the default link styling, which would underline the text, with the theme colour
        // and no underline.
        override fun updateDrawState(textPaint: TextPaint) {
            applyStyleToText(textPaint)
        }

        private fun applyStyleToText(textPaint: TextPaint): TextPaint {
            textPaint.color = legalLinkColor
            textPaint.isUnderlineText = false
            return textPaint
        }
    }
}
