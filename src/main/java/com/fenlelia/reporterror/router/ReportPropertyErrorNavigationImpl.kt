/*
 * Implements ReportPropertyErrorNavigation by opening ReportPropertyErrorActivity for a result.
 * Every argument except requestCode goes to ReportPropertyErrorActivity.getIntent to build the
 * Intent. The result comes back to the calling activity's onActivityResult under that same
 * requestCode.
 */
package com.fenlelia.reporterror.router

import android.app.Activity
import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.fenlelia.reporterror.presentation.view.activities.ReportPropertyErrorActivity
import com.zalsafen.lantevex.navigation.property.reporterror.ReportPropertyErrorNavigation
import com.zalsafen.lantevex.property.ui.model.OriginIntentModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

class ReportPropertyErrorNavigationImpl : ReportPropertyErrorNavigation {

    /**
     * Holds no state, so each call builds a fresh Intent; the caller must match its own
     * requestCode when reading the result.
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
        // The report screen starts with the request code passed in
        activity.startActivityForResult(
            ReportPropertyErrorActivity.getIntent(
                activity,
                propertyKey,
                clientType,
                origin,
                publisherId,
                backwebUrl
            ),
            requestCode
        )
    }

    companion object {
        /**
         * Request code reserved for the report screen.
         */
        private const val REPORT_PROPERTY_REQUEST_CODE = 1895
    }
}
