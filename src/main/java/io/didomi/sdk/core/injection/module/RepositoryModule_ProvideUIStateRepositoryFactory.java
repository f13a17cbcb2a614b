/*
 * Delivers the UIStateRepository from RepositoryModule through a Provider with no dependencies.
 * The get method delegates to the static method, which calls the module and refuses a null result
 * with a NullPointerException.
 */
package io.didomi.sdk.core.injection.module;

import dagger.internal.Preconditions;

import io.didomi.sdk.ui.UIStateRepository;

import javax.inject.Provider;

public final class RepositoryModule_ProvideUIStateRepositoryFactory implements Provider<UIStateRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideUIStateRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public UIStateRepository get() {
    // Nothing is cached here, so repeated calls yield whatever the module returns each time.
    return provideUIStateRepository(module);
  }

  public static RepositoryModule_ProvideUIStateRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideUIStateRepositoryFactory(module);
  }

  public static UIStateRepository provideUIStateRepository(RepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideUIStateRepository());
  }
}
