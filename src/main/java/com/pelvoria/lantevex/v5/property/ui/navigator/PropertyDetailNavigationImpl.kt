/*
 * Opens the property detail activity for a result, building its intent from the arguments. The
 * outcome is delivered back to the calling activity's onActivityResult with the same requestCode.
 */
package com.pelvoria.lantevex.v5.property.ui.navigator

import android.app.Activity
import com.zalsafen.lantevex.navigation.property.PropertyDetailNavigation
import com.zalsafen.lantevex.navigation.property.model.PropertyDetailArguments
import com.zalsafen.lantevex.property.view.PropertyDetailActivity

class PropertyDetailNavigationImpl :
    PropertyDetailNavigation {

    override fun startForResultFrom(
        activity: Activity,
        requestCode: Int,
        arguments: PropertyDetailArguments
    ) {
        activity.startActivityForResult(
            PropertyDetailActivity.getIntent(activity, arguments),
            requestCode
        )
    }

}
