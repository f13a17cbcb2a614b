/*
 * Builds a BucketsPresenter and its use cases from an Android Context. Each
 * provideBucketsPresenter call creates one MediaStore-backed repository and shares it between the
 * page-loading and refresh use cases, while the image-adding use case takes no repository. Nothing
 * is cached, so every call yields a fresh object graph.
 */
package com.oblera.ui.gallerypicker.bucket.locator;

import android.content.Context;

import com.oblera.ui.gallerypicker.bucket.BucketsPresenter;
import com.oblera.ui.gallerypicker.bucket.repository.BucketsRepository;
import com.oblera.ui.gallerypicker.bucket.repository.MediastoreBucketsRepository;
import com.oblera.ui.gallerypicker.bucket.usecase.DoAddImageToBucket;
import com.oblera.ui.gallerypicker.bucket.usecase.DoGetBucketsPage;
import com.oblera.ui.gallerypicker.bucket.usecase.DoRefreshBuckets;

public class BucketsObjectLocator {

    private Context context;

    public BucketsObjectLocator(Context context) {
        this.context = context;
    }

    /**
     * singleMode goes straight to the presenter, where it makes adding a bucket image submit at
     * once.
     */
    public BucketsPresenter provideBucketsPresenter(boolean singleMode) {
        BucketsRepository bucketsRepository = provideBucketsRepository();
        return new BucketsPresenter(
                provideDoGetBucketsPage(bucketsRepository),
                provideDoRefreshBuckets(bucketsRepository),
                provideDoAddImageToBucket(),
                singleMode);
    }

    private DoGetBucketsPage provideDoGetBucketsPage(BucketsRepository bucketsRepository) {
        return new DoGetBucketsPage(bucketsRepository);
    }

    private DoRefreshBuckets provideDoRefreshBuckets(BucketsRepository bucketsRepository) {
        return new DoRefreshBuckets(bucketsRepository);
    }

    private BucketsRepository provideBucketsRepository() {
        return new MediastoreBucketsRepository(this.context);
    }

    private DoAddImageToBucket provideDoAddImageToBucket() {
        return new DoAddImageToBucket();
    }

}
