/*
 * Builds app objects through static factory methods that share one Context stored by init. Each
 * provider creates new instances on every call, so two calls to provideUserInteractor yield
 * separate interactors, repositories and caches. init must run before any provider, because until
 * then context is null and provideContext, the caches and the filters locator all receive null.
 */
package com.pelvoria.lantevex.v5.base;

import android.content.Context;

import com.pelvoria.lantevex.v5.filter.FiltersObjectLocator;
import com.pelvoria.lantevex.v5.system.interactor.SystemInteractorImp;
import com.pelvoria.lantevex.v5.user.interactor.UserInteractorImp;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.system.repository.SystemRepositoryImp;
import com.zalsafen.lantevex.core.system.repository.datasource.SystemCacheImp;
import com.zalsafen.lantevex.core.user.repository.UserRepositoryImp;
import com.zalsafen.lantevex.core.user.repository.datasource.UserCacheImp;

public class LantevexServiceLocator {

    /**
     * Kept for the life of the process; init overwrites it, so the last call wins.
     */
    private static Context context;

    public static void init(Context context) {
        LantevexServiceLocator.context = context;
    }

    public static UserInteractorImp provideUserInteractor() {
        return new UserInteractorImp(provideUserRepository());
    }

    public static SystemInteractorImp provideSystemInteractor() {
        return new SystemInteractorImp(provideSystemRepository());
    }


    public static RetrofitBase provideRetrofitBase() {
        // Hardcoded arguments; RememberPasswordDialog builds its own RetrofitBase with the same
        // values, so both places must change together.
        return new RetrofitBase("109", "4");
    }

    //  Repositories
    private static UserRepositoryImp provideUserRepository() {
        return new UserRepositoryImp(provideUserCache());
    }

    private static UserCacheImp provideUserCache() {
        return new UserCacheImp(provideContext());
    }

    private static SystemRepositoryImp provideSystemRepository() {
        return new SystemRepositoryImp(provideSystemCache());
    }


    private static SystemCacheImp provideSystemCache() {
        return new SystemCacheImp(provideContext());
    }

    public static Context provideContext() {
        return context;
    }

    public static FiltersObjectLocator provideFitersObjectLocator() {
        return new FiltersObjectLocator(context);
    }

}
