/*
 * Turns a report-error request from the detail screen into a start-for-result call on the
 * report-error navigation, launched from the held activity. The caller's four arguments pass
 * through unchanged, with the request code and origin added by this class.
 */
package com.zalsafen.lantevex.property.ui.navigator

import android.app.Activity
import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.zalsafen.lantevex.navigation.property.DetailReportPropertyErrorNavigator
import com.zalsafen.lantevex.navigation.property.reporterror.ReportPropertyErrorNavigation
import com.zalsafen.lantevex.property.ui.model.OriginIntentModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

internal class DetailReportPropertyErrorNavigatorImpl(
    private val activity: Activity,
    private val reportPropertyErrorNavigation: ReportPropertyErrorNavigation
) : DetailReportPropertyErrorNavigator {

    /**
     * Starts the report-error screen for a result from this activity, always with the LANTEVEX
     * origin and the fixed code 1895.
     */
    override fun goToReportError(
        propertyKey: PropertyKeyPresentationModel,
        clientType: ClientType,
        publisherId: String,
        backwebUrl: String
    ) {
        // Argument order matters here: the request code and origin sit between clientType and
        // publisherId, and backwebUrl comes last.
        reportPropertyErrorNavigation.startForResultFrom(
            activity,
            propertyKey,
            clientType,
            1895,
            OriginIntentModel.LANTEVEX,
            publisherId,
            backwebUrl
        )
    }
}
