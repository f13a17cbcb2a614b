/*
 * Declares one entry point that starts a property error report for a result from an Activity.
 */
package com.zalsafen.lantevex.navigation.property.reporterror

import android.app.Activity
import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.zalsafen.lantevex.property.ui.model.OriginIntentModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

interface ReportPropertyErrorNavigation {

    /**
     * All seven parameters are non-null, and the caller chooses the requestCode.
     */
    fun startForResultFrom(
        activity: Activity,
        propertyKey: PropertyKeyPresentationModel,
        clientType: ClientType,
        requestCode: Int,
        origin: OriginIntentModel,
        publisherId: String,
        backwebUrl: String
    )
}
