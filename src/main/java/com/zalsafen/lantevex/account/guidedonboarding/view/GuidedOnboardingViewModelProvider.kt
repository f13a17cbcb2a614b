/*
 * Resolves the GuidedOnboardingBenefitsViewModel through Koin's view-model resolution, which keeps
 * it in the ViewModelStore of whichever owner ownerProducer returns. Invocations against the same
 * store therefore reuse the stored view model instead of creating a new one each time.
 */
package com.zalsafen.lantevex.account.guidedonboarding.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.fenlelia.lantevex.account.presentation.viewmodel.GuidedOnboardingBenefitsViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

internal class GuidedOnboardingViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        // The owner is asked for on each call, so it sets the view model's lifetime, for example
        // the fragment itself or its activity.
        val store = ownerProducer().viewModelStore
        // Extras come from extrasProducer when one is given; otherwise the fragment's own default
        // creation extras are used.
        val creationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val javaClass = GuidedOnboardingBenefitsViewModel::class
        val koinScope = fragment.getKoinScope()
        return resolveViewModel(
            javaClass,
            store,
            null,
            creationExtras,
            qualifier,
            koinScope,
            parameters
        )
    }
}
