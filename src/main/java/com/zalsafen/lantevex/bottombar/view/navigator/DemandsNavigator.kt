/*
 * Wraps the demands screen's intent builder in an injectable class that holds the context it
 * needs.
 */
package com.zalsafen.lantevex.bottombar.view.navigator

import android.content.Context
import android.content.Intent
import com.fenlelia.lantevex.alerts.presentation.demands.DemandsActivity

class DemandsNavigator(private val context: Context) {

    fun getDemandsIntent(): Intent {
        return DemandsActivity.buildIntent(context)
    }
}
