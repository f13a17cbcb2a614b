package com.zalsafen.lantevex.property.ui.navigator

import android.app.Activity

import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.zalsafen.lantevex.navigation.property.DetailReportPropertyErrorRouter
import com.zalsafen.lantevex.navigation.property.reporterror.ReportPropertyErrorNavigation
import com.zalsafen.lantevex.property.ui.model.OriginIntentModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

class DetailReportPropertyErrorRouterImpl(
    private val activity: Activity,
    private val reportPropertyErrorNavigation: ReportPropertyErrorNavigation
) : DetailReportPropertyErrorRouter {

    override fun goToReportError(
        propertyKey: PropertyKeyPresentationModel,
        clientType: ClientType,
        publisherId: String,
        backwebUrl: String
    ) {
        // The fixed 1895 and the LANTEVEX origin are always the same here. Only the property,
        // client type, publisher id and backwebUrl vary per call.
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
