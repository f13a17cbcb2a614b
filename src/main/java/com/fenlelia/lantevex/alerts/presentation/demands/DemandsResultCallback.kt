/*
 * Lets a demands navigator result be handed to DemandsActivity.onDemandsActivityResultCallback
 * wherever a plain function value is expected.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

import com.zalsafen.lantevex.navigation.demands.DemandsNavigatorResult

class DemandsResultCallback(private val receiver: DemandsActivity) : Function1<DemandsNavigatorResult, Unit> {
    override fun invoke(result: DemandsNavigatorResult) {
        receiver.onDemandsActivityResultCallback(result)
    }
}
