/*
 * Drives the bucket list screen: each action first tells the attached view it has begun, runs a
 * use case on the io scheduler, and hands the result or error back to the view on the Android main
 * thread. The latest BucketsResource is kept in one field. Loading, refreshing and adding an image
 * all replace it, and refreshing and adding also read it as their input, so a start call should
 * succeed before either of them. All subscriptions share one CompositeDisposable. stop swaps in a
 * do-nothing view and clears that container, so late results go nowhere.
 */
package com.oblera.ui.gallerypicker.bucket;

import android.net.Uri;

import androidx.core.util.Pair;

import com.oblera.ui.gallerypicker.bucket.entity.BucketsResource;
import com.oblera.ui.gallerypicker.bucket.usecase.DoAddImageToBucket;
import com.oblera.ui.gallerypicker.bucket.usecase.DoGetBucketsPage;
import com.oblera.ui.gallerypicker.bucket.usecase.DoRefreshBuckets;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;

public class BucketsPresenter {
    /**
     * Do-nothing view used before setView and after stop, so callbacks never need a null check.
     */
    private final BucketsView nullView = new BucketsView.NullView();
    private final DoAddImageToBucket doAddImageToBucket;
    private BucketsView view = nullView;
    private BucketsResource bucketsResource;
    /**
     * When true, adding an image to a bucket also submits that one image straight away.
     */
    private boolean singleMode = false;

    private Scheduler observeOnScheduler = AndroidSchedulers.mainThread();
    private Scheduler subscribeOnScheduler = Schedulers.io();
    /**
     * clear() in stop disposes pending work but leaves the container usable, so start can be
     * called again afterwards.
     */
    private CompositeDisposable subscription = new CompositeDisposable();

    private DoGetBucketsPage doGetBucketsPage;
    private DoRefreshBuckets doRefreshBuckets;

    public BucketsPresenter(DoGetBucketsPage doGetBucketsPage, DoRefreshBuckets doRefreshBuckets, DoAddImageToBucket doAddImageToBucket) {
        this.doGetBucketsPage = doGetBucketsPage;
        this.doRefreshBuckets = doRefreshBuckets;
        this.doAddImageToBucket = doAddImageToBucket;
    }

    public BucketsPresenter(DoGetBucketsPage doGetBucketsPage, DoRefreshBuckets doRefreshBuckets, DoAddImageToBucket doAddImageToBucket, boolean singleMode) {
        this(doGetBucketsPage, doRefreshBuckets, doAddImageToBucket);
        this.singleMode = singleMode;
    }

    public void setView(BucketsView view) {
        this.view = view;
    }

    public BucketsResource getBucketsResource() {
        return bucketsResource;
    }

    public void stop() {
        view = nullView;
        subscription.clear();
    }

    /**
     * Loads buckets from the repository and labels them with title and picturesLimit. A non-null
     * pair then adds pair.first as an image to the bucket named pair.second, only after the load
     * succeeds, since adding needs the loaded resource.
     */
    public void start(String title, int picturesLimit, Pair<Uri, String> pair) {
        view.onLoadBuckets();
        subscription.add(
            doGetBucketsPage.execute(title, picturesLimit)
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                .subscribe(bucketsResource -> {
                    // The lambda parameter shadows the field, so the qualified name is needed to
                    // store it.
                    this.bucketsResource = bucketsResource;
                    view.onBucketsLoaded(bucketsResource);

                    if (pair != null)
                        addImageToBucket(pair.first, pair.second);
                },
                e -> view.onErrorLoadingBuckets(e))
        );
    }

    /**
     * Redisplays an already built resource without querying the repository, then applies the same
     * optional pending image as the other start.
     */
    public void start(BucketsResource resource, Pair<Uri, String> pair) {
        view.onLoadBuckets();
        subscription.add(
                doGetBucketsPage.execute(resource)
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                .subscribe(bucketsResource -> {
                            this.bucketsResource = bucketsResource;
                            view.onBucketsLoaded(bucketsResource);

                            if (pair != null)
                                addImageToBucket(pair.first, pair.second);
                        },
                        e -> view.onErrorLoadingBuckets(e))
        );
    }

    /**
     * Re-queries the buckets while keeping the current title and limit, so it relies on
     * bucketsResource having been set by an earlier successful start.
     */
    public void refresh() {
        view.onRefreshBuckets();
        subscription.add(
                doRefreshBuckets.execute(bucketsResource)
                        .subscribeOn(subscribeOnScheduler)
                        .observeOn(observeOnScheduler)
                        .subscribe(bucketsResource -> {
                                    this.bucketsResource = bucketsResource;
                                    view.onBucketsRefreshed(bucketsResource);
                                },
                                e -> view.onErrorRefreshingBuckets(e))
        );

    }

    public void clickBucket(String bucketName) {
        view.onOpenBucket(bucketName);
    }

    /**
     * Sets uri as the image of the bucket whose name equals bucket. The use case changes the
     * buckets in place and emits the same resource, so if no name matches, the resource comes back
     * unchanged and onImageAdded still fires.
     */
    public void addImageToBucket(Uri uri, String bucket) {
        view.onAddImage();
        subscription.add(
                doAddImageToBucket.execute(bucketsResource, uri, bucket)
                        .subscribeOn(subscribeOnScheduler)
                        .observeOn(observeOnScheduler)
                        .subscribe(bucketsResource -> {
                            this.bucketsResource = bucketsResource;
                            // In single mode the view receives onSubmitted with a one-element list
                            // before onImageAdded.
                            if(singleMode){
                                view.onSubmitted(new ArrayList<Uri>() {{add(uri);}});
                            }

                            view.onImageAdded(this.bucketsResource);
                        },
                                e -> view.onErrorAddingImage(e))
        );
    }

    /**
     * Submitting here reports an empty list. No use case or scheduler is involved, so both
     * callbacks run synchronously on the caller's thread.
     */
    public void submit() {
        view.onSubmit();
        view.onSubmitted(new ArrayList<>());
    }
}
