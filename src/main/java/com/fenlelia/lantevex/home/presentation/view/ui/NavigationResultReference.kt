/*
 * Function value that passes a HomePropertyResult to onNavigationResult on a bound HomeActivity.
 */
package com.fenlelia.lantevex.home.presentation.view.ui

import com.fenlelia.lantevex.home.presentation.navigation.HomePropertyResult
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1 and the JVM descriptor describe onNavigationResult and must change along with its
 * signature.
 */
internal class NavigationResultReference(boundObject: Any?) : FunctionReferenceImpl(
    1, boundObject, HomeActivity::class.java,
    "onNavigationResult", "onNavigationResult(Lcom/fenlelia/lantevex/home/presentation/navigation/HomePropertyResult;)V", 0
), Function1<HomePropertyResult, Any?> {
    override fun invoke(result: HomePropertyResult) {
        (this.receiver as HomeActivity).onNavigationResult(result)
    }
}
