/*
 * Shows a legal-consent checkbox and a create-alert checkbox in a vertical layout. The legal
 * checkbox's own label is built from string resources, with clickable spans on the use-conditions
 * and privacy parts. Tapping a span calls LegalConditionsNavigator, which is resolved from the
 * Koin root scope, and passes this view through a weak reference. init builds the standard label.
 * showUserCreationLegalCondition rebuilds that label with the account-consent text and shows the
 * create-alert checkbox. The remaining members only read or write the visibility and checked state
 * of the two checkboxes.
 */
package com.zalsafen.lantevex.legalconditions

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
import com.google.android.material.checkbox.MaterialCheckBox
import com.zalsafen.lantevex.base.ui.view.NavigationAwareView
import com.zalsafen.lantevex.base.utils.extensions.getColorCompat
import com.fenlelia.realestate.core.utils.extensions.layoutInflater
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.baseui.databinding.AcceptLegalConditionsUikitComponentBinding
import com.zalsafen.lantevex.legalconditions.ui.navigator.LegalConditionsNavigator
import java.lang.ref.WeakReference
import org.koin.core.component.KoinComponent

class AcceptLegalConditionsComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), NavigationAwareView, KoinComponent {

    /**
     * The first read happens inside init, when the spans are built, so Koin must already be
     * started when this view is constructed.
     */
    private val legalConditionsNavigator: LegalConditionsNavigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().scopeRegistry.rootScope.get()
    }

    /**
     * The binding is initialised above init because property initialisers and init run in
     * declaration order, and setLegalText needs it. This inflate form adds the children to this
     * layout.
     */
    private val binding = AcceptLegalConditionsUikitComponentBinding.inflate(context.layoutInflater, this)

    /**
     * These getters re-read the resources on every access. The span getters also build a new
     * SpannableString and a new span each time, so each label gets its own spans.
     */
    private val startText: CharSequence
        get() = context.getText(R.string.legalConditionsAccept)
    private val andSeparator: CharSequence
        get() = context.getText(R.string.legalConditionAndSeparator)
    private val legalAdviseSpannable: SpannableString
        get() = getSpannable(LegalConditionType.LEGAL_WARNING, R.string.legalUseConditions)
    private val politicsSpannable: SpannableString
        get() = getSpannable(LegalConditionType.PRIVACY, R.string.legalPrivate)
    /**
     * This text carries no span, so it is appended as plain, non-clickable text.
     */
    private val userConsentSpannable: SpannableString
        get() = SpannableString(context.getString(R.string.legalCreateUserAccount))

    init {
        orientation = VERTICAL
        setLegalText(startText, legalAdviseSpannable, andSeparator, politicsSpannable)
    }

    /**
     * fold appends every piece into one builder, which keeps each piece's spans. Without
     * LinkMovementMethod the spans would still be drawn, but taps would never reach their onClick.
     */
    private fun setLegalText(vararg charSequences: CharSequence): MaterialCheckBox {
        return binding.legalConditionsLegal.apply {
            text = charSequences.fold(SpannableStringBuilder()) { acc, next -> acc.append(next) }
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    fun showUserCreationLegalCondition() {
        // A hard-coded comma replaces andSeparator here because the consent text follows as a
        // third item.
        setLegalText(startText, legalAdviseSpannable, ", ", politicsSpannable, userConsentSpannable)
        createAlertCheckBoxVisible = true
    }

    var createAlertCheckBoxVisible: Boolean
        get() = binding.legalConditionsCreateAlert.visibility == View.VISIBLE
        set(value) {
            // false maps to GONE, not INVISIBLE, so the checkbox gives up its space in the layout.
            binding.legalConditionsCreateAlert.visibility = if (value) VISIBLE else GONE
        }

    fun setCreateAlertCheckBoxChecked(isChecked: Boolean) {
        binding.legalConditionsCreateAlert.isChecked = isChecked
    }

    fun isCreateAlertCheckBoxChecked(): Boolean =
        binding.legalConditionsCreateAlert.isChecked

    fun setLegalCheckBoxVisible(isVisible: Boolean) {
        // The clickable label is this checkbox's own text, so hiding the checkbox hides the label
        // as well.
        binding.legalConditionsLegal.visibility = if (isVisible) VISIBLE else GONE
    }

    var isLegalCheckBoxChecked: Boolean
        get() = binding.legalConditionsLegal.isChecked
        set(value) {
            binding.legalConditionsLegal.isChecked = value
        }

    private fun getSpannable(legalConditionType: LegalConditionType, text: Int): SpannableString =
        SpannableString(context.getString(text))
            .apply {
                // The span covers the whole string, from 0 to its length. EXCLUSIVE_EXCLUSIVE
                // keeps text later inserted at either edge outside the span.
                setSpan(getClickableSpan(legalConditionType), 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

    /**
     * Each call creates a separate span that shares the same navigator and the corporate_blue
     * colour.
     */
    private fun getClickableSpan(legalConditionType: LegalConditionType) =
        LegalConditionsClickableSpan(
            legalConditionType,
            legalConditionsNavigator,
            context.getColorCompat(R.color.corporate_blue),
            this,
        )

    /**
     * This is a nested class, not an inner one, so it holds no implicit outer reference. The view
     * is held only weakly, so a span kept alive by its text does not keep the view from being
     * collected.
     */
    class LegalConditionsClickableSpan constructor(
        private val legalConditionType: LegalConditionType,
        private val legalConditionsNavigator: LegalConditionsNavigator,
        private val legalLinkColor: Int,
        navigationAwareView: NavigationAwareView?,
    ) : ClickableSpan() {

        private val navigationAwareViewWeakReference: WeakReference<NavigationAwareView>
            = WeakReference(navigationAwareView)

        // The clicked view argument is ignored. If the referenced view has already been collected,
        // get() returns null and the navigator receives null.
        override fun onClick(view: View) {
            when (legalConditionType) {
                LegalConditionType.PRIVACY -> legalConditionsNavigator.openPrivacyTerms(
                    navigationAwareViewWeakReference.get()
                )
                LegalConditionType.LEGAL_WARNING -> legalConditionsNavigator.openLegalConditions(
                    navigationAwareViewWeakReference.get()
                )
            }
        }

        // super is not called, so the default link styling is replaced: the text takes the fixed
        // colour and loses its underline.
        override fun updateDrawState(textPaint: TextPaint) {
            applyStyleToText(textPaint)
        }

        private fun applyStyleToText(textPaint: TextPaint): TextPaint =
            textPaint.apply {
                color = legalLinkColor
                isUnderlineText = false
            }
    }
}
