/*
 * Contract for recovering a discarded property. init supplies the coroutine scope and three
 * outcome callbacks: success with the recovered key, unauthorized, or error. A later
 * recoverProperty call reports through these callbacks.
 */
package com.zalsafen.lantevex.discard.delete.viewmodel

import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

import kotlinx.coroutines.CoroutineScope

interface RecoverDiscardedPropertyDelegate {

    fun init(
        scope: CoroutineScope,
        onSuccess: (PropertyKeyPresentationModel) -> Unit,
        onUnauthorized: () -> Unit,
        onError: () -> Unit
    )

    fun recoverProperty(propertyKey: PropertyKeyPresentationModel)

}
