/*
 * Sets an image URI on the first bucket whose name matches, inside a Single so the work runs only
 * when subscribed. The buckets are changed in place and the same resource instance is emitted;
 * with no match it comes back unchanged.
 */
package com.oblera.ui.gallerypicker.bucket.usecase;

import android.net.Uri;

import com.oblera.ui.gallerypicker.bucket.entity.BucketsResource;
import com.oblera.ui.gallerypicker.models.Bucket;

import io.reactivex.rxjava3.core.Single;

public class DoAddImageToBucket {

    public Single<BucketsResource> execute(BucketsResource bucketsResource, Uri uri, String bucketString){
        return Single.fromCallable(() -> {

            for (Bucket bucket: bucketsResource.getBuckets()) {
                if(bucketString.equals(bucket.getName())){
                    bucket.setImage(uri);
                    // break loop
                    break;
                }
            }

            return bucketsResource;
        });
    }
}
