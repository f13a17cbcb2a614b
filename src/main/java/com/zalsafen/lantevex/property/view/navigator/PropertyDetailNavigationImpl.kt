/*
 * Opens a property detail screen for a result and chooses which screen by whether a client id is
 * supplied.
 */
package com.zalsafen.lantevex.property.view.navigator

import android.app.Activity
import android.content.Intent
import com.zalsafen.lantevex.navigation.property.PropertyDetailNavigation
import com.zalsafen.lantevex.navigation.property.model.PropertyDetailArguments
import com.zalsafen.lantevex.property.view.ui.AgencyPropertyDetailActivity
import com.zalsafen.lantevex.property.view.ui.PropertyDetailActivity

class PropertyDetailNavigationImpl : PropertyDetailNavigation {

    override fun startForResultFrom(
        activity: Activity,
        requestCode: Int,
        arguments: PropertyDetailArguments,
        clientId: String?,
        index: Int?
    ) {
        // With no client id, PropertyDetailActivity builds its intent from the arguments. With a
        // client id, the arguments are not used and the agency detail screen gets only the id and
        // index as extras.
        if (clientId == null) {
            activity.startActivityForResult(
                PropertyDetailActivity.getIntent(activity, arguments),
                requestCode
            )
        } else {
            val intent = Intent(activity, AgencyPropertyDetailActivity::class.java)
            // The receiving activity has to read these extras under exactly these key strings.
            intent.putExtra("clientId", clientId)
            intent.putExtra("propertyIndex", index)
            activity.startActivityForResult(
                intent,
                requestCode
            )
        }

    }
}
