/*
 * Contact form navigation for the instant app. Going to the microsite opens no page. Instead it
 * starts an instant message from the held activity, with arguments built from the MoreAds model
 * using the string provider and the dialog feature.
 */
package com.zalsafen.lantevex.contact.ui.navigator

import android.app.Activity

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.abtestingbase.feature.InstantAppDialogsFeature
import com.zalsafen.lantevex.base.ui.view.model.InstantMessageUiModel
import com.zalsafen.lantevex.navigation.base.InstantMessageNavigation
import com.zalsafen.lantevex.navigation.contact.ContactFormNavigator

class ContactFormInstantNavigator(
    private val activity: Activity,
    private val stringProvider: StringProvider,
    private val instantMessageNavigation: InstantMessageNavigation,
    private val instantAppDialogsFeature: InstantAppDialogsFeature
) : ContactFormNavigator {

    override fun goToMicrosite() {
        instantMessageNavigation.startFrom(
            activity,
            InstantMessageUiModel.MoreAds(stringProvider, instantAppDialogsFeature).toArguments()
        )
    }
}
