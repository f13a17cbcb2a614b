/*
 * Turns the repository's bucket list into a BucketsResource for the bucket screen, or wraps an
 * existing resource, so both paths give the presenter the same Single shape.
 */
package com.oblera.ui.gallerypicker.bucket.usecase;

import com.oblera.ui.gallerypicker.bucket.entity.BucketsResource;
import com.oblera.ui.gallerypicker.bucket.repository.BucketsRepository;

import io.reactivex.rxjava3.core.Single;

public class DoGetBucketsPage {
    private BucketsRepository bucketsRepository;

    public DoGetBucketsPage(BucketsRepository bucketsRepository) {
        this.bucketsRepository = bucketsRepository;
    }

    public Single<BucketsResource> execute(String title, int picturesLimit) {
        return bucketsRepository.getBuckets()
                .map(bucketList -> new BucketsResource(title, bucketList, picturesLimit));
    }

    /**
     * Emits the given resource as it is, deferred until subscription, without touching the
     * repository.
     */
    public Single<BucketsResource> execute(BucketsResource resource) {
        return Single.fromCallable(() -> resource);
    }
}
