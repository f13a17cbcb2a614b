/*
 * Supplies a RemoteFilesHelper by passing a Context, a ConnectivityHelper and an
 * HttpRequestHelper, each from its own provider, to HelperModule.provideRemoteFilesHelper. The
 * component builds this factory through create, which only stores the module and providers, so
 * nothing is resolved until get runs.
 */
package io.didomi.sdk.core.injection.module;

import android.content.Context;

import dagger.internal.Preconditions;

import io.didomi.sdk.remote.ConnectivityHelper;
import io.didomi.sdk.remote.HttpRequestHelper;
import io.didomi.sdk.remote.RemoteFilesHelper;

import javax.inject.Provider;

public final class HelperModule_ProvideRemoteFilesHelperFactory implements Provider<RemoteFilesHelper> {
  private final HelperModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ConnectivityHelper> connectivityHelperProvider;

  private final Provider<HttpRequestHelper> httpRequestHelperProvider;

  public HelperModule_ProvideRemoteFilesHelperFactory(HelperModule module,
      Provider<Context> contextProvider, Provider<ConnectivityHelper> connectivityHelperProvider,
      Provider<HttpRequestHelper> httpRequestHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
    this.httpRequestHelperProvider = httpRequestHelperProvider;
  }

  @Override
  public RemoteFilesHelper get() {
    // Java evaluates the three provider calls left to right on every call. This class caches
    // nothing, so each get may build fresh dependencies unless their own providers reuse
    // instances.
    return provideRemoteFilesHelper(module, contextProvider.get(), connectivityHelperProvider.get(), httpRequestHelperProvider.get());
  }

  public static HelperModule_ProvideRemoteFilesHelperFactory create(HelperModule module,
      Provider<Context> contextProvider, Provider<ConnectivityHelper> connectivityHelperProvider,
      Provider<HttpRequestHelper> httpRequestHelperProvider) {
    return new HelperModule_ProvideRemoteFilesHelperFactory(module, contextProvider, connectivityHelperProvider, httpRequestHelperProvider);
  }

  public static RemoteFilesHelper provideRemoteFilesHelper(HelperModule instance, Context context,
      ConnectivityHelper connectivityHelper, HttpRequestHelper httpRequestHelper) {
    // A null from the module is rejected here with a NullPointerException rather than reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteFilesHelper(context, connectivityHelper, httpRequestHelper));
  }
}
