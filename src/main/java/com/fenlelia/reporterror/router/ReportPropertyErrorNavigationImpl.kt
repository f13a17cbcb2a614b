package com.fenlelia.reporterror.router

import android.app.Activity
import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.fenlelia.reporterror.presentation.view.activities.ReportPropertyErrorActivity
import com.zalsafen.lantevex.navigation.property.reporterror.ReportPropertyErrorNavigation
import com.zalsafen.lantevex.property.ui.model.OriginIntentModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

class ReportPropertyErrorNavigationImpl : ReportPropertyErrorNavigation {

    /**
     * The report screen's result is delivered to the given activity, not to any fragment hosted in
     * it.
     */
    override fun startForResultFrom(
        activity: Activity,
        propertyKey: PropertyKeyPresentationModel,
        clientType: ClientType,
        requestCode: Int,
        origin: OriginIntentModel,
        publisherId: String,
        backwebUrl: String
    ) {
        // The request code passed in is not used; the report screen always starts with its own code
        activity.startActivityForResult(
            ReportPropertyErrorActivity.getIntent(
                activity,
                propertyKey,
                clientType,
                origin,
                publisherId,
                backwebUrl
            ),
            REPORT_PROPERTY_REQUEST_CODE
        )
    }

    companion object {
        /**
         * Results reach the calling activity's onActivityResult under this code, whatever
         * requestCode the caller passed.
         */
        private const val REPORT_PROPERTY_REQUEST_CODE = 1895
    }
}
