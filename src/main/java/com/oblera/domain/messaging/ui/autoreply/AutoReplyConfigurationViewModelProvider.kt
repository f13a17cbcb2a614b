/*
 * Factory that builds AutoReplyConfigurationViewModel from the two use cases it is given, so a
 * ViewModelProvider can create it through its internal constructor. The modelClass argument is
 * ignored, and the result is cast to whatever T is requested.
 */
package com.oblera.domain.messaging.ui.autoreply

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.oblera.domain.messaging.usecases.GetAutoReplyConfigurationUseCase
import com.oblera.domain.messaging.usecases.SaveAutoReplyConfigurationUseCase

internal class AutoReplyConfigurationViewModelProvider(
    private val getAutoReplyConfigurationUseCase: GetAutoReplyConfigurationUseCase,
    private val saveAutoReplyConfigurationUseCase: SaveAutoReplyConfigurationUseCase
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AutoReplyConfigurationViewModel(
            getAutoReplyConfigurationUseCase,
            saveAutoReplyConfigurationUseCase
        ) as T
    }
}
