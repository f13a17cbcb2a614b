/*
 * Reloads the bucket list from the repository and builds a new BucketsResource that carries over
 * the old one's title and pictures limit, so a refresh keeps the screen's settings.
 */
package com.oblera.ui.gallerypicker.bucket.usecase;

import com.oblera.ui.gallerypicker.bucket.entity.BucketsResource;
import com.oblera.ui.gallerypicker.bucket.repository.BucketsRepository;

import io.reactivex.rxjava3.core.Single;

public class DoRefreshBuckets {

    private BucketsRepository repository;

    public DoRefreshBuckets(BucketsRepository repository) {
        this.repository = repository;
    }

    public Single<BucketsResource> execute(BucketsResource resource) {
        return repository.getBuckets()
                .map(bucketList -> new BucketsResource(resource.getTitle(), bucketList, resource.getPicturesLimit()));
    }
}
