/*
 * RxJava contract that reads and stores one boolean flag for the order-by banner.
 */
package com.zalsafen.lantevex.ogt.list;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public interface OgtRepository {

    Single<Boolean> loadDontShowOrderByBannerAgain();

    Completable saveDontShowOrderByBannerAgain(boolean dontShowAgain);
}
