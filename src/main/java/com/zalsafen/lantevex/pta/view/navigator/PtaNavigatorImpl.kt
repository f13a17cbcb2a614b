/*
 * Implements PtaNavigator by handing each destination to its own navigation object. The ad id is
 * passed on unchanged, and it serves as the property id for both the products screen and
 * rental-index insertion. Only the rental-index route starts for a result, with a fixed request
 * code and the pending-payment flag passed through.
 */
package com.zalsafen.lantevex.pta.view.navigator

import android.app.Activity
import com.zalsafen.lantevex.navigation.myproperties.MyPropertiesNavigation
import com.zalsafen.lantevex.navigation.myproperties.confirmation.AdInsertionConfirmationNavigation
import com.zalsafen.lantevex.navigation.pta.AdEditionNavigation
import com.zalsafen.lantevex.navigation.pta.PtaNavigator
import com.zalsafen.lantevex.navigation.pta.PtaProductsNavigation
import com.zalsafen.lantevex.navigation.pta.RentalIndexInsertionNavigation

/**
 * Every route starts from this activity, so each navigator instance is bound to the activity it
 * was built with.
 */
internal class PtaNavigatorImpl(
    private val activity: Activity,
    private val myPropertiesNavigation: MyPropertiesNavigation,
    private val insertAdConfirmationNavigation: AdInsertionConfirmationNavigation,
    private val rentalIndexInsertionNavigation: RentalIndexInsertionNavigation,
    private val adEditionNavigation: AdEditionNavigation,
    private val ptaProductsNavigation: PtaProductsNavigation
) : PtaNavigator {

    override fun goToPtaProducts(adId: String) {
        ptaProductsNavigation.startFrom(activity, adId)
    }

    override fun goToInsertRentalIndex(adId: String, isPendingPayment: Boolean) {
        rentalIndexInsertionNavigation.startForResultFrom(
            activity = activity,
            propertyId = adId,
            isPendingPayment = isPendingPayment,
            requestCode = 1897
        )
    }

    /**
     * Message and configuration may be null and are forwarded exactly as given.
     */
    override fun goToAdConfirmation(adId: String, adMessage: String?, adConfiguration: String?) {
        insertAdConfirmationNavigation.startFrom(activity, adId, adMessage, adConfiguration)
    }

    override fun goToMyProperties() {
        myPropertiesNavigation.startFrom(activity)
    }
}
