/*
 * Carries out each PreferencesNavigator request from the screen held in activity, mostly by
 * handing that activity to an injected navigation helper. The Boolean-returning methods return
 * true unconditionally once they have delegated; the rest return nothing. Web pages open through
 * preferencesWebViewLauncher with a localized title, and sharing builds a plain-text share with
 * ShareCompat. Consent editing runs in the activity's lifecycle scope and reports back through a
 * callback, and going home finishes this activity after forwarding its intent data and extras.
 */
package com.fenlelia.lantevex.preferences.presentation.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ShareCompat
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.home.router.HomeLauncher
import com.fenlelia.lantevex.preferences.presentation.R
import com.fenlelia.spain.captaincrunch.core.ConsentsManager
import com.zalsafen.lantevex.navigation.additionalservices.AdditionalServicesNavigation
import com.zalsafen.lantevex.navigation.common.UriNavigation
import com.zalsafen.lantevex.navigation.discard.GetDiscardedPropertiesNavigation
import com.zalsafen.lantevex.navigation.legalconditions.LegalConditionsNavigator
import com.zalsafen.lantevex.navigation.myproperties.MyPropertiesNavigation
import com.zalsafen.lantevex.navigation.preferences.PreferencesNavigator
import com.zalsafen.lantevex.navigation.preferences.PreferencesRouter
import com.zalsafen.lantevex.navigation.preferences.PreferencesWebViewLauncher
import com.zalsafen.lantevex.navigation.pta.CheckPublishAdAllowedNavigator
import com.zalsafen.lantevex.navigation.recommender.RecommenderListNavigation
import com.zalsafen.lantevex.navigation.systeminformation.SystemInformationNavigation
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Every launch, string lookup and the consents coroutine below use this one activity, so the
 * navigator is tied to its lifetime.
 */
class PreferencesNavigatorImpl(
    private val activity: AppCompatActivity,
    private val legalConditionsNavigator: LegalConditionsNavigator,
    private val checkPublishAdAllowedNavigator: CheckPublishAdAllowedNavigator,

    private val myPropertiesNavigation: MyPropertiesNavigation,
    private val recommenderListNavigation: RecommenderListNavigation,
    private val preferencesWebViewLauncher: PreferencesWebViewLauncher,
    private val getDiscardedPropertiesNavigation: GetDiscardedPropertiesNavigation,
    private val uriNavigation: UriNavigation,
    private val systemInformationNavigation: SystemInformationNavigation,
    private val additionalServicesNavigation: AdditionalServicesNavigation,
    private val consentsManager: ConsentsManager,
    private val homeLauncher: HomeLauncher,
    private val preferencesRouter: PreferencesRouter
) : PreferencesNavigator {

    /**
     * No activity is passed here, because checkPublishAdAllowedNavigator takes none. The method
     * returns true whatever that navigator does.
     */
    override fun goToPublishAd(): Boolean {
        checkPublishAdAllowedNavigator.goToPublishAd()

        return true
    }

    override fun goToMyProperties(): Boolean {
        myPropertiesNavigation.startFrom(activity)

        return true
    }

    override fun goToRecommender(): Boolean {
        recommenderListNavigation.startFrom(activity)

        return true
    }

    /**
     * Opens the professional login page in the in-app web view, titled with the protools string.
     */
    override fun goToProTools(): Boolean {
        preferencesWebViewLauncher.startFrom(
            context = activity,
            title = activity.getString(R.string.protools),
            url = "https://login.agency-portal.example/Account/LogOn?origin=listings-app"
        )

        return true
    }

    override fun goToMyDiscardedProperties(): Boolean {
        getDiscardedPropertiesNavigation.startFrom(activity)

        return true
    }

    /**
     * Opens the blog in the in-app web view with a localized title; unlike the methods above, it
     * returns nothing.
     */
    override fun goToBlog() {
        preferencesWebViewLauncher.startFrom(
            context = activity,
            title = activity.getString(R.string.menu_blog),
            url = "https://www.listings-portal.example/life/"
        )
    }

    override fun goToHelp() {
        preferencesWebViewLauncher.startFrom(
            context = activity,
            title = activity.getString(R.string.menu_help),
            url = "https://help.listings-portal.example/?app=true&xtor=cs3-8102-[android]"
        )
    }

    /**
     * Builds the store address from the running package name, so each build points at the listing
     * for its own package id. The address is then handed to uriNavigation.
     */
    override fun goToRateApp() {
        uriNavigation.startFrom(activity, "http://play.google.com/store/apps/details?id=${activity.packageName}")
    }

    override fun goToRecommenderFriends() {
        val mimeType = "text/plain"
        val title = activity.getString(R.string.preference_share_recommender_friends_subject)
        // The subject and the chooser title use the same string.
        val subject = title
        val link = activity.getString(R.string.preference_share_recommender_friends_magic_link)
        val description = activity.getString(R.string.preference_share_recommender_friends_description)
        // Blank lines separate the description and the link, and the text also ends with one. For
        // description D and link L, the text is D, CRLF, CRLF, L, CRLF, CRLF.
        val extraText = "$description\r\n\r\n$link\r\n\r\n"

        val shareIntent = ShareCompat
            .IntentBuilder(activity)
            .setType(mimeType)
            .setChooserTitle(title)
            .setSubject(subject)
            .setText(extraText)

        // startChooser wraps the share intent in a chooser and starts it. Any exception is logged,
        // and the catch block then builds the chooser by hand.
        try {
            shareIntent.startChooser()
        } catch (e: Exception) {
            Timber.e(e)
            // Fall back to a manually built chooser intent
            val sendIntent = Intent().apply {
                action = Intent.ACTION_CHOOSER
                // The builder's share intent becomes the chooser's target. Title, text and subject
                // are also set on the chooser itself.
                putExtra(Intent.EXTRA_INTENT, shareIntent.intent)
                putExtra(Intent.EXTRA_TITLE, title)
                putExtra(Intent.EXTRA_TEXT, extraText)
                putExtra(Intent.EXTRA_SUBJECT, subject)
                // Grants read, write and prefix URI permissions to whichever app the user picks.
                addFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
                addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION)
            }

            // This launch is not wrapped in a try block, so a failure here propagates to the
            // caller.
            activity.startActivity(sendIntent)
        }
    }

    override fun goToConfiguration() {
        systemInformationNavigation.startFrom(activity)
    }

    override fun goToAdditionalServices() {
        additionalServicesNavigation.startFrom(activity)
    }

    /**
     * Both legal conditions and security information go through legalConditionsNavigator, which
     * takes no activity argument.
     */
    override fun goToLegalConditions() {
        legalConditionsNavigator.openLegalConditions()
    }

    override fun goToSecurityInformation() {
        legalConditionsNavigator.openSecurityInformation()
    }

    override fun goToMyProfile() {
        preferencesRouter.startFrom(activity)
    }

    /**
     * Runs in the activity's lifecycle scope, so the coroutine is cancelled when the activity is
     * destroyed, and onDone is then never called. onDone receives true when showEditConsents
     * returns a non-empty collection and false when it returns an empty one.
     */
    override fun goToConsents(onDone: (Boolean) -> Unit) {
        activity.lifecycleScope.launch {
            val editedConsents = consentsManager.showEditConsents(activity)
            onDone(editedConsents.isNotEmpty())
        }
    }

    /**
     * Forwards the data URI and extras of the intent that opened this activity to the home screen,
     * then finishes this activity so it does not stay on the back stack.
     */
    override fun goToHome() {
        homeLauncher.startFrom(activity, activity.intent.data, activity.intent.extras)
        activity.finish()
    }
}
