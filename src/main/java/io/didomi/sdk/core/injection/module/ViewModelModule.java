/*
 * Declares Dagger bindings that map concrete classes to the ViewModelProvider.Factory and
 * ViewModel types. It uses @Binds, so no provider code or instance creation is written here.
 */
package io.didomi.sdk.core.injection.module;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.Binds;
import dagger.Module;

import io.didomi.sdk.core.injection.factory.ViewModelFactory;
import io.didomi.sdk.purpose.PurposesViewModel;
import io.didomi.sdk.purpose.TVPurposesViewModel;

@Module
public abstract class ViewModelModule {

    /**
     * Requests for ViewModelProvider.Factory are satisfied with the injected ViewModelFactory.
     */
    @Binds
    public abstract ViewModelProvider.Factory bindViewModelFactory$android_release(ViewModelFactory factory);

    @Binds
    public abstract ViewModel bindsPurposesViewModel(PurposesViewModel viewModel);

    @Binds
    public abstract ViewModel bindsTVPurposesViewModel(TVPurposesViewModel viewModel);

}
