/*
 * Recovers a discarded property and reports the result through callbacks instead of a view. init
 * must run first, to store the coroutine scope and the success, unauthorized and error callbacks.
 * recoverProperty then launches in that scope, tracks the recovery, maps the key to its domain
 * form and calls the recover use case. It catches failures itself and routes them to one of the
 * callbacks.
 */
package com.zalsafen.lantevex.discard.recover.viewmodel

import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.discard.delete.viewmodel.RecoverDiscardedPropertyDelegate
import com.zalsafen.lantevex.discard.domain.usecase.RecoverDiscardedPropertyUseCase
import com.zalsafen.lantevex.discard.tracker.DiscardPropertyTracker
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RecoverDiscardedPropertyInstalledDelegate(
    private val recoverDiscardedPropertyUseCase: RecoverDiscardedPropertyUseCase,
    private val tracker: DiscardPropertyTracker,
    private val propertyKeyViewDomainMapper: PropertyKeyViewDomainMapper
) : RecoverDiscardedPropertyDelegate {
    /**
     * All four fields stay null until init runs. A later init call replaces them.
     */
    private var scope: CoroutineScope? = null
    private var onSuccess: ((PropertyKeyPresentationModel) -> Unit)? = null
    private var onUnauthorized: (() -> Unit)? = null
    private var onError: (() -> Unit)? = null

    override fun init(
        scope: CoroutineScope,
        onSuccess: (PropertyKeyPresentationModel) -> Unit,
        onUnauthorized: () -> Unit,
        onError: () -> Unit
    ) {
        this.scope = scope
        this.onSuccess = onSuccess
        this.onUnauthorized = onUnauthorized
        this.onError = onError
    }

    /**
     * Without init, the IllegalStateException is thrown at the caller before any coroutine starts.
     */
    override fun recoverProperty(propertyKey: PropertyKeyPresentationModel) {
        (scope ?: throw IllegalStateException("Call init first")).launch {
            // A throwable from tracking, mapping, recovery or onSuccess itself lands in the catch
            // below.
            try {
                tracker.trackDiscardedRecovered()
                recoverDiscardedPropertyUseCase.recover(propertyKeyViewDomainMapper.map(propertyKey))
                // Runs only when recover returns normally, so success is never reported for a
                // failed recovery.
                onSuccess?.invoke(propertyKey)
            } catch (throwable: Throwable) {
                // Not-logged-in is reported as unauthorized and is not tracked as a generic error.
                if (throwable is UserNoLoggedThrowable) {
                    onUnauthorized?.invoke()
                } else {
                    // The error is tracked before onError runs, so tracking happens even if that
                    // callback throws.
                    tracker.trackGenericError()
                    onError?.invoke()
                }
            }
        }
    }
}
