/*
 * Routes to a single property detail by its presentation key, or to the properties list with an
 * optional Intent.
 */
package com.zalsafen.lantevex.navigation.property

import android.content.Intent
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

interface PropertySingleDetailInstalledNavigator {
    fun goToSingleDetail(propertyKey: PropertyKeyPresentationModel)
    fun goToPropertiesList(intent: Intent?)
}
