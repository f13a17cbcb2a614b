/*
 * Answers a recover request by opening the same Discarded message dialog that the discard
 * navigator builds. It makes the model from the string provider and the dialogs feature, turns it
 * into arguments, and starts it from the held activity through InstantMessageNavigation.
 */
package com.zalsafen.lantevex.discard.delete.navigator

import android.app.Activity
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.abtestingbase.feature.InstantAppDialogsFeature
import com.zalsafen.lantevex.base.ui.view.model.InstantMessageUiModel
import com.zalsafen.lantevex.navigation.base.InstantMessageNavigation
import com.zalsafen.lantevex.navigation.discard.RecoverDiscardedPropertyInstantNavigator

internal class RecoverDiscardedPropertyInstantNavigatorImpl(
    private val activity: Activity,
    private val stringProvider: StringProvider,
    private val instantMessageNavigation: InstantMessageNavigation,
    private val instantAppDialogsFeature: InstantAppDialogsFeature
) : RecoverDiscardedPropertyInstantNavigator {

    /**
     * Nothing about the property being recovered reaches the dialog, because its content is fixed
     * by the injected dependencies.
     */
    override fun goToMessageDialog() {
        instantMessageNavigation.startFrom(
            activity,
            InstantMessageUiModel.Discarded(
                stringProvider,
                instantAppDialogsFeature
            ).toArguments()
        )
    }
}
