/*
 * Carries out each preferences menu action in one of three ways: it hands the activity to a
 * dedicated navigation collaborator, opens an in-app web view or URI, or builds a share chooser.
 * Every target is started from the single injected activity, so an instance is tied to that
 * activity and should not outlive it. The go-to methods that return Boolean return true whatever
 * the collaborator does. Consent editing runs as a coroutine in the activity's lifecycle scope and
 * reports back through a callback, and going home finishes the activity.
 */
package com.zalsafen.lantevex.preferences.view.ui.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ShareCompat
import androidx.lifecycle.lifecycleScope
import com.fenlelia.spain.captaincrunch.core.ConsentsManager
import com.zalsafen.lantevex.abtestingbase.feature.NativeProfileFeature
import com.zalsafen.lantevex.navigation.additionalservices.AdditionalServicesNavigation
import com.zalsafen.lantevex.navigation.common.UriNavigation
import com.zalsafen.lantevex.navigation.discard.GetDiscardedPropertiesNavigation
import com.zalsafen.lantevex.navigation.home.HomeNavigation
import com.zalsafen.lantevex.navigation.legalconditions.LegalConditionsNavigator
import com.zalsafen.lantevex.navigation.myproperties.MyPropertiesNavigation
import com.zalsafen.lantevex.navigation.preferences.PreferencesNavigator
import com.zalsafen.lantevex.navigation.preferences.PreferencesRouter
import com.zalsafen.lantevex.navigation.preferences.PreferencesWebViewNavigation
import com.zalsafen.lantevex.navigation.pta.CheckPublishAdAllowedNavigator
import com.zalsafen.lantevex.navigation.recommender.RecommenderListNavigation
import com.zalsafen.lantevex.navigation.systeminformation.SystemInformationNavigation
import com.zalsafen.lantevex.preferences.R
import kotlinx.coroutines.launch

/**
 * Holds no state beyond the injected references; each method only picks a collaborator and passes
 * it the activity or the values it needs.
 */
internal class PreferencesNavigatorImpl(
    private val activity: AppCompatActivity,
    private val legalConditionsNavigator: LegalConditionsNavigator,
    private val checkPublishAdAllowedNavigator: CheckPublishAdAllowedNavigator,
    private val myPropertiesNavigation: MyPropertiesNavigation,
    private val recommenderListNavigation: RecommenderListNavigation,
    private val preferencesWebViewNavigation: PreferencesWebViewNavigation,
    private val getDiscardedPropertiesNavigation: GetDiscardedPropertiesNavigation,
    private val uriNavigation: UriNavigation,
    private val systemInformationNavigation: SystemInformationNavigation,
    private val additionalServicesNavigation: AdditionalServicesNavigation,
    private val consentsManager: ConsentsManager,
    private val homeNavigation: HomeNavigation,
    private val preferencesRouter: PreferencesRouter,
    private val nativeProfileFeature: NativeProfileFeature,
) : PreferencesNavigator {

    /**
     * Unlike the other Boolean actions, this passes no activity to its navigator, and the result
     * is fixed at true.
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
     * The title comes from a localized string resource and the address from the private companion
     * constant; goToBlog and goToHelp below follow the same pattern.
     */
    override fun goToProTools(): Boolean {
        preferencesWebViewNavigation.startFrom(
            activity,
            activity.getString(R.string.protools),
            PROTOOLS_URL
        )
        return true
    }

    override fun goToMyDiscardedProperties(): Boolean {
        getDiscardedPropertiesNavigation.startFrom(activity)
        return true
    }

    override fun goToBlog() {
        preferencesWebViewNavigation.startFrom(
            context = activity,
            title = activity.getString(R.string.menu_blog),
            url = BLOG_URL,
        )
    }

    override fun goToHelp() {
        preferencesWebViewNavigation.startFrom(
            context = activity,
            title = activity.getString(R.string.menu_help),
            url = HELP_URL,
        )
    }

    /**
     * The store link is built at runtime from the running package name, so a build with a
     * different application id opens that id's listing.
     */
    override fun goToRateApp() {
        uriNavigation.startFrom(activity, "http://play.google.com/store/apps/details?id=" + activity.packageName)
    }

    override fun goToRecommenderFriends() {
        // The same string serves as chooser title and as subject.
        val titleShare = activity.getString(R.string.preference_share_recommender_friends_subject)
        // The body is the description, a blank line, the link text and another blank line, joined
        // with CRLF pairs; for description "A" and link "L" the text is "A\r\n\r\nL\r\n\r\n".
        val descriptionFriendShare = activity.getString(R.string.preference_share_recommender_friends_description) +
                "\r\n\r\n" + activity.getString(R.string.preference_share_recommender_friends_magic_link) + "\r\n\r\n"

        val builder = ShareCompat.IntentBuilder(activity)
            .setType("text/plain")
            .setChooserTitle(titleShare)
            .setSubject(titleShare)
            .setText(descriptionFriendShare)

        // Any exception from startChooser is caught and handled by building the chooser by hand,
        // so the share still gets a second attempt.
        try {
            builder.startChooser()
        } catch (ne: Exception) {
            // The manual chooser wraps the builder's plain-text intent and repeats title, text and
            // subject as extras on the outer intent. It is then started directly, with no further
            // catch.
            val intent = Intent(Intent.ACTION_CHOOSER)
            intent.putExtra(Intent.EXTRA_INTENT, builder.intent)
            intent.putExtra(Intent.EXTRA_TITLE, titleShare)
            intent.putExtra(Intent.EXTRA_TEXT, descriptionFriendShare)
            intent.putExtra(Intent.EXTRA_SUBJECT, titleShare)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION)
            activity.startActivity(intent)
        }
    }

    override fun goToConfiguration() {
        systemInformationNavigation.startFrom(activity)
    }

    override fun goToAdditionalServices() {
        additionalServicesNavigation.startFrom(activity)
    }

    override fun goToLegalConditions() {
        legalConditionsNavigator.openLegalConditions()
    }

    override fun goToSecurityInformation() {
        legalConditionsNavigator.openSecurityInformation()
    }

    override fun goToMyProfile() {
        // The feature flag decides the profile screen: when enabled, the native router opens it;
        // otherwise a URL read from string resources opens through the URI navigation.
        if (nativeProfileFeature.isEnabled()) {
            preferencesRouter.startFrom(activity)
        } else {
            uriNavigation.startFrom(
                context = activity,
                url = activity.getString(R.string.my_profile_url),
            )
        }
    }

    override fun goToConsents(onDone: (Boolean) -> Unit) {
        // The launch is bound to the activity lifecycle, so if the activity is destroyed before
        // showEditConsents finishes, the coroutine is cancelled and onDone is never called.
        activity.lifecycleScope.launch {
            val showEditConsents = consentsManager.showEditConsents(activity)
            // A non-empty result from the consents manager is reported as true and an empty one as
            // false.
            onDone(showEditConsents.isNotEmpty())
        }
    }

    override fun goToHome() {
        // The current activity's intent data and extras are forwarded unchanged, so anything this
        // screen was launched with reaches home.
        homeNavigation.startFrom(activity, activity.intent.data, activity.intent.extras)
        // Finishing after starting home removes this screen from the back stack.
        activity.finish()
    }

    /**
     * Each address is private and used by exactly one web view method above.
     */
    companion object {
        private const val PROTOOLS_URL = "https://login.agencytools.example/Account/LogOn?origin=app"
        private const val BLOG_URL = "https://www.listings.example/life/"
        private const val HELP_URL = "https://help.listings.example/?app=true&xtor=cs3-8102-[android]"
    }
}
