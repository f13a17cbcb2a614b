/*
 * Creates AutoReplyConfigurationViewModel instances for the androidx saved-state ViewModel
 * machinery. The model gets a SavedStateHandle tied to the given owner, plus its use cases, the
 * weekday helper and the default start and end times, all taken from an object locator.
 */
package com.fenlelia.messaging.core.autoreply.ui

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.MessagingUIObjectLocator

internal class AutoReplyConfigurationViewModelFactory(owner: SavedStateRegistryOwner) :
    AbstractSavedStateViewModelFactory(owner, null) {
    /**
     * Ignores key and modelClass and returns the auto-reply view model cast to T, built with the
     * global MessagingUI locator.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T = create(handle, MessagingUI.objectLocator) as T

    companion object {
        fun create(handle: SavedStateHandle, objectLocator: MessagingUIObjectLocator): AutoReplyConfigurationViewModel {
            return AutoReplyConfigurationViewModel(
                handle,
                objectLocator.provideGetAutoReplyConfigurationUseCase(),
                objectLocator.provideSaveAutoReplyConfigurationUseCase(),
                objectLocator.provideCreateDateFromTimeIntervalUseCase(),
                objectLocator.provideAutoReplyDaysOfTheWeekUtil(),
                objectLocator.provideAutoReplyDefaultStartTime(),
                objectLocator.provideAutoReplyDefaultEndTime()
            )
        }
    }
}
