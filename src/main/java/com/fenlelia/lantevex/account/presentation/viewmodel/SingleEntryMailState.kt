/*
 * Two payload-free states; because the class is sealed, a when over them needs no else branch.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

sealed class SingleEntryMailState {
    data object Loading : SingleEntryMailState()

    data object Loaded : SingleEntryMailState()
}
