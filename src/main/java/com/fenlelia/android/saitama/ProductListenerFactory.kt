/*
 * Koin definition that provides AdvertisingProduct.ProductListener as the global implementation,
 * combining a tracker and a logger resolved from the scope.
 */
package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.domain.product.AdvertisingProduct
import com.fenlelia.android.saitama.infrastructure.notification.GlobalAdvertisingProductListener
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProductListenerFactory : (Scope, ParametersHolder) -> AdvertisingProduct.ProductListener {

    /**
     * Callers asking for the interface receive this implementation, and parametersHolder is
     * ignored.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        GlobalAdvertisingProductListener(
            mushroomTracker = scope.get(),
            logger = scope.get()
        )
}
