/*
 * Holds two composable lambdas: ptaTestLambda calls Test(), and ptaContainerLambda renders
 * PtaComponentContainer with an error text and passes ptaTestLambda as its content.
 */
package com.fenlelia.lantevex.pta.uicomponents.forms

import androidx.compose.runtime.Composable

@Suppress("FunctionNaming")
internal object ComposableSingletonsPtaComponentContainer {
    val ptaTestLambda = @Composable {
        Test()
    }

    /**
     * ptaTestLambda is read only when this lambda runs, so the order of the two declarations does
     * not matter.
     */
    val ptaContainerLambda = @Composable {
        PtaComponentContainer(
            error = "Error",
            content = ptaTestLambda
        )
    }
}
