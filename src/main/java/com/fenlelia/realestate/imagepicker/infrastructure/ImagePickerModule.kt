package com.fenlelia.realestate.imagepicker.infrastructure

import com.fenlelia.realestate.imagepicker.data.AssetPickerRepository
import com.fenlelia.realestate.imagepicker.domain.GetGroupedAssetsUseCase
import com.fenlelia.realestate.imagepicker.presentation.delegate.AssetDelegate
import com.fenlelia.realestate.imagepicker.presentation.delegate.AssetDelegateImpl
import com.fenlelia.realestate.imagepicker.presentation.viewmodel.AssetViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val imagePickerModule = module {
    factory { AssetPickerRepository(androidContext()) }
    factory { GetGroupedAssetsUseCase() }
    // Each picker screen gets its own delegate: it holds that screen's selection.
    factory<AssetDelegate> {
        AssetDelegateImpl(
            assetPickerRepository = get(),
            getGroupedAssetsUseCase = get(),
            stringProvider = get(),
        )
    }
    // The picker screen passes its nav controller as a parameter; the view model does not need it.
    viewModel { AssetViewModel(get()) }
}
