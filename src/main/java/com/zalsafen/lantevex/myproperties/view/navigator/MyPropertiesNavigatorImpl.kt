/*
 * Routes each action on the my-properties screen to the navigation helper that owns it. Unlike the
 * sibling navigation class, it uses the Context captured at construction, not one passed per call.
 * Most methods just forward their argument. The two publish-ad entries differ only in the Boolean
 * they give the same navigator. The FAQ and insurance entries open fixed web addresses: the first
 * goes through the web-view launcher with a localised title, the second through the generic URI
 * navigation.
 */
package com.zalsafen.lantevex.myproperties.view.navigator

import android.content.Context
import com.zalsafen.lantevex.myproperties.R
import com.zalsafen.lantevex.navigation.additionalservices.PropertyAssessmentNavigation
import com.zalsafen.lantevex.navigation.common.UriNavigation
import com.zalsafen.lantevex.navigation.myproperties.MyPropertiesNavigator
import com.zalsafen.lantevex.navigation.preferences.PreferencesWebViewLauncher
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation
import com.zalsafen.lantevex.navigation.pta.AdEditionNavigation
import com.zalsafen.lantevex.navigation.pta.CheckPublishAdAllowedNavigator
import com.zalsafen.lantevex.navigation.share.ShareLauncher
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

class MyPropertiesNavigatorImpl constructor(
    private val context: Context,
    private val propertySingleDetailNavigation: PropertySingleDetailNavigation,
    private val checkPublishAdAllowedNavigator: CheckPublishAdAllowedNavigator,
    private val editAdNavigation: AdEditionNavigation,
    private val preferencesWebViewLauncher: PreferencesWebViewLauncher,
    private val propertyAssessmentNavigation: PropertyAssessmentNavigation,
    private val shareLauncher: ShareLauncher,
    private val uriNavigation: UriNavigation,
) : MyPropertiesNavigator {

    override fun goToPropertyDetail(propertyKey: PropertyKeyPresentationModel) {
        propertySingleDetailNavigation.startFrom(context, propertyKey)
    }

    override fun goToInsertAd() {
        // Same target as goToInsertAdWithDraft; only the flag differs, true here.
        checkPublishAdAllowedNavigator.goToPublishAd(true)
    }

    override fun goToInsertAdWithDraft() {
        // Passes false, so any change to the flag's meaning in the checking navigator affects both
        // entry points.
        checkPublishAdAllowedNavigator.goToPublishAd(false)
    }

    override fun goToEditPropertyAd(propertyId: String) {
        editAdNavigation.startFrom(context, propertyId)
    }

    override fun goToFAQs() {
        // The title is resolved through the held context on each call, so it follows that
        // context's current resources.
        preferencesWebViewLauncher.startFrom(
            context,
            context.getString(R.string.my_properties_user_support_title),
            "https://help.example/?app=true&xtor=cs3-8102-[android]",
            true
        )
    }

    override fun goToOnlineValuation() {
        // Needs no context here; the assessment navigation opens the screen on its own.
        propertyAssessmentNavigation.openPropertyAssessment()
    }

    override fun goToInsurancePromo(){
        uriNavigation.startFrom(context,
            "https://seguros.example/?utm_source=portal&utm_medium=entrypoint&utm_campaign=ap_mis_anuncios_and")
    }
}
