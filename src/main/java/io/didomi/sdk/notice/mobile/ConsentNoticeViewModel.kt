/*
 * Supplies the consent notice screen with its styling, labels and click handling. Theme drawables,
 * theme colors and the three deny settings are read from the app configuration once, on first
 * access, through lazy delegates, so later configuration changes do not reach them. Label getters
 * resolve a custom translation with a fallback key on every call. The link-style labels are
 * uppercased in the selected locale and wrapped in spans. Agree and disagree clicks write the user
 * status to the consent repository, then fire a notice event, then hide the notice; the other
 * click handlers only fire events.
 */
package io.didomi.sdk.notice.mobile

import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import androidx.lifecycle.ViewModel
import io.didomi.sdk.ConsentRepository
import io.didomi.sdk.Didomi
import io.didomi.sdk.apiEvents.ApiEventsRepository
import io.didomi.sdk.common.ButtonThemeHelper
import io.didomi.sdk.config.AppConfiguration.Notice.DenyOptions.ButtonFormat
import io.didomi.sdk.config.ConfigurationRepository
import io.didomi.sdk.config.extension.denyButton
import io.didomi.sdk.config.extension.denyCross
import io.didomi.sdk.config.extension.denyLink
import io.didomi.sdk.events.Event
import io.didomi.sdk.events.EventsRepository
import io.didomi.sdk.events.NoticeClickAgreeEvent
import io.didomi.sdk.events.NoticeClickDisagreeEvent
import io.didomi.sdk.events.NoticeClickMoreInfoEvent
import io.didomi.sdk.events.NoticeClickViewVendorsEvent
import io.didomi.sdk.resources.LanguagesHelper
import io.didomi.sdk.resources.ResourcesHelper
import io.didomi.sdk.resources.StringTransformation
import io.didomi.sdk.utils.CenterVerticalSpan
import javax.inject.Inject

internal open class ConsentNoticeViewModel @Inject constructor(
    private val apiEventsRepository: ApiEventsRepository,
    private val configurationRepository: ConfigurationRepository,
    private val consentRepository: ConsentRepository,
    private val eventsRepository: EventsRepository,
    private val languagesHelper: LanguagesHelper,
    resourcesHelper: ResourcesHelper
) : ViewModel() {

    private val didomiLazy = lazy { Didomi.getInstance() }
    val didomi: Didomi by didomiLazy

    /**
     * Every theme-based lazy below reads this one theme, so the first read of any of them fixes
     * the theme for the life of the view model.
     */
    private val themeLazy = lazy { configurationRepository.appConfiguration.theme }
    private val theme by themeLazy

    private val highlightBackgroundLazy = lazy { resourcesHelper.getHighlightButtonBackgroundDrawable(theme) }
    val highlightBackground: GradientDrawable by highlightBackgroundLazy

    private val regularBackgroundLazy = lazy { resourcesHelper.getRegularButtonBackgroundDrawable(theme) }
    val regularBackground: GradientDrawable by regularBackgroundLazy

    private val highlightTextColorLazy = lazy { ButtonThemeHelper.calculateHighlightTextColor(theme) }
    val highlightTextColor: Int by highlightTextColorLazy

    private val regularTextColorLazy = lazy { ButtonThemeHelper.calculateRegularTextColor(theme) }
    val regularTextColor: Int by regularTextColorLazy

    private val linkColorLazy = lazy { ButtonThemeHelper.calculateLinkColor(theme) }
    val linkColor: Int by linkColorLazy

    /**
     * Decides whether the content text gets an explicit link color; when false the helper leaves
     * the text view's own link color.
     */
    val isLinkColorSet: Boolean by lazy { ButtonThemeHelper.isLinkColorSet(theme) }

    /**
     * The button format, cross flag and link flag are separate settings that the helper combines,
     * so a notice can show, for example, a secondary disagree button together with a cross.
     */
    private val denyButtonTypeLazy = lazy { configurationRepository.appConfiguration.notice.denyButton() }
    val denyButtonType: ButtonFormat by denyButtonTypeLazy

    private val denyCrossLazy = lazy { configurationRepository.appConfiguration.notice.denyCross() }
    val denyCross: Boolean by denyCrossLazy

    private val denyLinkLazy = lazy { configurationRepository.appConfiguration.notice.denyLink() }
    val denyLink: Boolean by denyLinkLazy

    /**
     * Strips single quotes, backticks and double quotes before searching, so show('vendors'),
     * show(`vendors`) and show("vendors") all reduce to the marker and match. The helper uses it
     * on the whole notice text and on each tapped URL.
     */
    fun hasVendorLink(contentText: String): Boolean {
        val text = contentText
            .replace("'", "")
            .replace("`", "")
            .replace("\"", "")
        return text.contains("javascript:Didomi.preferences.show(vendors)")
    }

    /**
     * Recomputed on every read, falling back to the notice_banner_message translation when no
     * custom notice text is configured.
     */
    val popupContentText: String
        get() {
            val configuration = configurationRepository.appConfiguration
            return languagesHelper.getCustomTranslationWithDefault(
                customTranslation = configuration.notice.content.noticeText,
                translationId = "notice_banner_message"
            )
        }

    fun onAgreeButtonClicked() {
        // Order is fixed: the status is written first, then the event is fired, then the notice is
        // hidden; all four flags are true and the source is "click".
        consentRepository.setUserStatus(
            true,
            true,
            true,
            true,
            "click",
            apiEventsRepository,
            eventsRepository
        )
        triggerEvent(NoticeClickAgreeEvent())
        didomi.hideNotice()
    }

    fun onDisagreeButtonClicked() {
        // Negated so the second and fourth flags follow the setting: when denyAppliesToLI is true
        // all four flags passed below are false; when it is false, the second and fourth are true
        // and the first and third are false.
        val value = !configurationRepository.appConfiguration.notice.denyAppliesToLI
        consentRepository.setUserStatus(
            false,
            value,
            false,
            value,
            "click",
            apiEventsRepository,
            eventsRepository
        )
        triggerEvent(NoticeClickDisagreeEvent())
        didomi.hideNotice()
    }

    fun triggerEvent(event: Event) {
        eventsRepository.triggerEvent(event)
    }

    fun getAgreeButtonLabel(): String {
        val configuration = configurationRepository.appConfiguration
        return languagesHelper.getCustomTranslationWithDefault(
            customTranslation = configuration.notice.content.agreeButtonLabel,
            translationId = "agree_close_ea00d5ff"
        )
    }

    fun getDisagreeButtonLabel(isLink: Boolean): CharSequence {
        // The link and button forms use different fallback keys, but a configured custom disagree
        // label overrides both.
        val translationId: String = if (isLink) "continue_without_agreeing" else "decline_7eeb5ff4"
        val configuration = configurationRepository.appConfiguration

        val label = languagesHelper.getCustomTranslationWithDefault(
            customTranslation = configuration.notice.content.disagreeButtonLabel,
            translationId = translationId
        )
        return if (isLink) {
            val targetLocale = languagesHelper.getSelectedLocale()
            // The space and arrow add two characters at the end, and the spans below split on
            // length - 2. Example: "CONTINUE" becomes "CONTINUE →" of length 10, so the underline
            // covers 0 to 8 and the centering span covers 8 to 10, and the arrow is not
            // underlined.
            val uppercaseString = "${label.toUpperCase(targetLocale)} \u2192"
            val buttonLabel = SpannableString(uppercaseString)
            buttonLabel.setSpan(
                UnderlineSpan(), 0, buttonLabel.length - 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            buttonLabel.setSpan(
                CenterVerticalSpan(5), buttonLabel.length - 2, buttonLabel.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            buttonLabel
        } else {
            label
        }
    }

    fun getVendorsViewLabel(): CharSequence {
        // Unlike the other labels this one has no custom override; it is uppercased by the
        // translation lookup and underlined over its full length.
        val label = languagesHelper.getTranslation("view_our_partners", StringTransformation.UPPER_CASE)
        return SpannableString(label).apply {
            setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    fun getLearnMoreButtonLabel(isLink: Boolean): CharSequence {
        val configuration = configurationRepository.appConfiguration
        val label: String = languagesHelper.getCustomTranslationWithDefault(
            customTranslation = configuration.notice.content.learnMoreButtonLabel,
            translationId = "learn_more_7a8d626"
        )
        // Only the link variant is uppercased, in the selected locale, and underlined; the button
        // variant returns the translated text unchanged.
        return if (isLink) {
            val learnMoreSpannableString = SpannableString(label.toUpperCase(languagesHelper.getSelectedLocale()))
            learnMoreSpannableString.setSpan(UnderlineSpan(), 0, learnMoreSpannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            learnMoreSpannableString
        } else {
            label
        }
    }

    fun getPrivacyButtonLabel(): String {
        val configuration = configurationRepository.appConfiguration

        return languagesHelper.getCustomTranslationWithDefault(
            customTranslation = configuration.notice.content.privacyButtonLabel,
            translationId = "our_privacy_policy"
        )
    }

    /**
     * Only fires an event; it changes no consent state and does not hide the notice.
     */
    fun onLearnMoreButtonClicked() {
        triggerEvent(NoticeClickMoreInfoEvent())
    }

    fun onPartnersButtonClicked() {
        triggerEvent(NoticeClickViewVendorsEvent())
    }

    companion object
}
