/*
 * Starts the rental index insertion screen for a result. The property id and pending-payment flag
 * go into one RentalIndexArgument, and the screen's own intent factory builds the intent.
 */
package com.zalsafen.lantevex.rental.view.navigation

import android.app.Activity
import com.zalsafen.lantevex.navigation.pta.RentalIndexInsertionNavigation
import com.zalsafen.lantevex.rental.view.ui.RentalIndexInsertionActivity
import com.fenlelia.lantevex.pta.presentation.models.RentalIndexArgument

class RentalIndexInsertionNavigationImpl : RentalIndexInsertionNavigation {

    override fun startForResultFrom(
        activity: Activity,
        propertyId: String,
        isPendingPayment: Boolean,
        requestCode: Int,
    ) {
        val argument = RentalIndexArgument(propertyId, isPendingPayment)
        val intent = RentalIndexInsertionActivity.getIntent(activity, argument)
        // The result comes back to the calling activity tagged with requestCode, so the caller
        // must match on that same code.
        activity.startActivityForResult(intent, requestCode)
    }
}
