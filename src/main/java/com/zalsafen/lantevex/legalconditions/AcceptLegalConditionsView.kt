/*
 * Shows a legal-consent checkbox and a create-alert checkbox in a vertical layout. Each checkbox
 * has its label in a separate TextView, and all of these views are bound by id after a layout
 * resource is inflated in init. The legal label joins string resources, with clickable spans on
 * the use-conditions and privacy parts. Tapping a span calls LegalConditionsNavigator, which is
 * resolved from the Koin root scope, with this view held weakly. The public setters change
 * visibility or checked state, and each visibility setter moves a checkbox and its label together.
 */
package com.zalsafen.lantevex.legalconditions

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.fenlelia.android.extensions.view.bindView
import com.zalsafen.lantevex.base.ui.view.NavigationAwareView
import com.zalsafen.lantevex.base.utils.extensions.getColorCompat
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.legalconditions.ui.navigator.LegalConditionsNavigator
import java.lang.ref.WeakReference
import org.koin.core.component.KoinComponent

class AcceptLegalConditionsView @JvmOverloads constructor(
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
     * Labels are separate views from their checkboxes, so each visibility setter below has to
     * toggle a pair.
     */
    private val legalTextView by bindView<TextView>(R.id.legalConditions_legal_textView)
    private val legalCheckBox by bindView<CheckBox>(R.id.legalConditions_legal_checkBox)
    private val createAlertCheckBox by bindView<CheckBox>(R.id.legalConditions_createAlert_checkBox)
    private val createAlertTextView by bindView<TextView>(R.id.legalConditions_createAlert_textView)

    /**
     * Every access re-reads the resources, and each span getter returns a fresh string carrying a
     * new span.
     */
    private val startText: CharSequence
        get() = context.getText(R.string.legalConditionsAccept)
    private val andSeparator: CharSequence
        get() = context.getText(R.string.legalConditionAndSeparator)
    private val legalAdviseSpannable: SpannableString
        get() = getSpannable(LegalConditionType.LEGAL_WARNING, R.string.legalUseConditions)
    private val politicsSpannable: SpannableString
        get() = getSpannable(LegalConditionType.PRIVACY, R.string.legalPrivate)
    private val userConsentSpannable: SpannableString
        get() = SpannableString(context.getString(R.string.legalCreateUserAccount))

    init {
        orientation = VERTICAL
        // The inflate must run before setLegalText, because setLegalText writes to legalTextView
        // from this layout.
        LinearLayout.inflate(context, R.layout.view_accept_legal_conditions, this)
        setLegalText(startText, legalAdviseSpannable, andSeparator, politicsSpannable)
    }

    private fun setLegalText(vararg charSequences: CharSequence) {
        // TextUtils.concat keeps the spans of its Spanned arguments. LinkMovementMethod is what
        // routes taps on the text view to those spans.
        legalTextView.text = TextUtils.concat(*charSequences)
        legalTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * false maps to GONE, so both the checkbox and its label give up their space.
     */
    fun setCreateAlertCheckBoxVisible(isVisible: Boolean) {
        createAlertCheckBox.visibility = if (isVisible) VISIBLE else GONE
        createAlertTextView.visibility = if (isVisible) VISIBLE else GONE
    }

    fun setCreateAlertCheckBoxChecked(isChecked: Boolean) {
        createAlertCheckBox.isChecked = isChecked
    }

    /**
     * Only the checkbox's visibility is read. Its label is assumed to match because the setter
     * changes both together.
     */
    fun getCreateAlertCheckBoxVisible(): Boolean =
        createAlertCheckBox.visibility == View.VISIBLE

    fun setLegalCheckBoxVisible(isVisible: Boolean) {
        // The label is hidden together with the checkbox, which also removes its clickable spans.
        legalTextView.visibility = if (isVisible) VISIBLE else GONE
        legalCheckBox.visibility = if (isVisible) VISIBLE else GONE
    }

    fun setLegalCheckBoxChecked(isChecked: Boolean) {
        legalCheckBox.isChecked = isChecked
    }

    fun isLegalCheckBoxChecked(): Boolean =
        legalCheckBox.isChecked


    private fun getSpannable(legalConditionType: LegalConditionType, text: Int): SpannableString =
        SpannableString(context.getString(text))
            .apply {
                // The span covers the whole string, and EXCLUSIVE_EXCLUSIVE keeps text inserted at
                // either edge outside it.
                setSpan(getClickableSpan(legalConditionType), 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

    /**
     * Each call creates a separate span that shares the navigator and the corporate_blue colour.
     */
    private fun getClickableSpan(legalConditionType: LegalConditionType) =
        LegalConditionsClickableSpan(
            legalConditionType,
            legalConditionsNavigator,
            context.getColorCompat(R.color.corporate_blue),
            this,
        )

    /**
     * Being a nested class, it holds no outer reference, and it keeps the view only through a
     * WeakReference.
     */
    class LegalConditionsClickableSpan constructor(
        private val legalConditionType: LegalConditionType,
        private val legalConditionsNavigator: LegalConditionsNavigator,
        private val legalLinkColor: Int,
        navigationAwareView: NavigationAwareView?,
    ) : ClickableSpan() {

        private val navigationAwareViewWeakReference: WeakReference<NavigationAwareView>
            = WeakReference(navigationAwareView)

        // The clicked view argument is ignored. A collected view reaches the navigator as null.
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

        // Skipping super replaces the default link styling with the fixed colour and no underline.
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
