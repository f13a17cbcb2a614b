/*
 * A sealed set of two account-deletion steps: explanation and confirmation.
 */
package com.fenlelia.lantevex.preferences.presentation

sealed class DeleteAccountStep {

    data object Explanation : DeleteAccountStep()

    data object Confirmation : DeleteAccountStep()
}
