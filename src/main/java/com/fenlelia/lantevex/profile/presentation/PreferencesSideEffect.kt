/*
 * One-shot events the preferences screen can emit: a generic error, or notice that the account was
 * deleted.
 */
package com.fenlelia.lantevex.profile.presentation

sealed class PreferencesSideEffect {
    data object Error : PreferencesSideEffect()

    data object OnAccountDeleted : PreferencesSideEffect()
}
