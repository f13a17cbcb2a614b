/*
 * Hands the rate screen's login request to the auth router. It asks for a result under
 * GeoAdvisorRequestCodes.login and opens login on the BenefitsScoreNeighbourhood initial fragment.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.navigation

import com.fenlelia.lantevex.geoadvisor.router.GeoAdvisorRateNavigator
import com.zalsafen.lantevex.navigation.account.AuthRouter
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType

internal class GeoAdvisorRateNavigatorImpl(
    private val authRouter: AuthRouter,
) : GeoAdvisorRateNavigator {
    override fun showLogin() {
        authRouter.showLoginForResult(
            requestCode = GeoAdvisorRequestCodes.login,
            initialFragmentType = InitialFragmentType.BenefitsScoreNeighbourhood
        )
    }
}
