/*
 * Drives the image grid of one bucket: each action first notifies the view, runs a use case on the
 * io scheduler, and reports back on the Android main thread. The current ImageGalleryResource
 * lives in one field that a start call fills and a refresh replaces, while selecting, adding and
 * submitting read it as their input. In single mode, a successful selection or added image
 * triggers submit at once, so picking one picture ends the flow. All work shares one
 * CompositeDisposable, which stop clears after switching to a do-nothing view.
 */
package com.oblera.ui.gallerypicker.image;

import android.net.Uri;

import com.oblera.ui.gallerypicker.image.entity.ImageGalleryResource;
import com.oblera.ui.gallerypicker.image.usecase.DoAddImage;
import com.oblera.ui.gallerypicker.image.usecase.DoGetImagesPage;
import com.oblera.ui.gallerypicker.image.usecase.DoRefreshImages;
import com.oblera.ui.gallerypicker.image.usecase.DoSelectImage;
import com.oblera.ui.gallerypicker.image.usecase.DoSubmit;
import com.oblera.ui.gallerypicker.models.Picture;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class ImagePickerPresenter {

    private DoGetImagesPage doGetImagesPage;
    private DoSelectImage doSelectImage;
    private DoAddImage doAddImage;
    private DoRefreshImages doRefreshImages;
    private DoSubmit doSubmit;
    private ImageGalleryResource imageGalleryResource;

    private final ImagePickerView nullView = new ImagePickerView.NullView();
    /**
     * Must be set through setView before any start or action call; stop later replaces it with
     * nullView.
     */
    private ImagePickerView view;

    private Scheduler observeOnScheduler = AndroidSchedulers.mainThread();
    private Scheduler subscribeOnScheduler = Schedulers.io();
    /**
     * clear() in stop disposes pending work but keeps the container usable for a later start.
     */
    private CompositeDisposable subscription = new CompositeDisposable();

    private boolean singleMode = false;

    public ImagePickerPresenter(DoGetImagesPage doGetImagesPage,
                                DoSelectImage doSelectImage,
                                DoAddImage doAddImage,
                                DoRefreshImages doRefreshImages,
                                DoSubmit doSubmit) {
        this.doGetImagesPage = doGetImagesPage;
        this.doSelectImage = doSelectImage;
        this.doAddImage = doAddImage;
        this.doRefreshImages = doRefreshImages;
        this.doSubmit = doSubmit;
    }

    public ImagePickerPresenter(DoGetImagesPage doGetImagesPage,
                                DoSelectImage doSelectImage,
                                DoAddImage doAddImage,
                                DoRefreshImages doRefreshImages,
                                DoSubmit doSubmit,
                                boolean singleMode) {
        this(doGetImagesPage, doSelectImage, doAddImage, doRefreshImages, doSubmit);
        this.singleMode = singleMode;
    }

    public void setView(ImagePickerView view) {
        this.view = view;
    }

    public ImageGalleryResource getImageGalleryResource() {
        return imageGalleryResource;
    }

    /**
     * Valid only after a start call has stored a resource.
     */
    public List<Picture> getImages() {
        return imageGalleryResource.getPictures();
    }

    public boolean isSingleMode() {
        return singleMode;
    }

    public void stop() {
        view = nullView;
        subscription.clear();
    }

    /**
     * Loads the pictures of the bucket at bucketPath; the result goes through the shared start
     * observer.
     */
    public void start(String bucketPath) {
        view.onLoadImages();
        subscription.add(
                doGetImagesPage.execute(bucketPath)
                        .subscribeOn(subscribeOnScheduler)
                        .observeOn(observeOnScheduler)
                        .subscribeWith(provideStartSubscriber())
        );
    }

    /**
     * Like the single-argument start, but also hands initialSelectedImages to the use case.
     */
    public void start(String bucketPath, List<Uri> initialSelectedImages) {
        view.onLoadImages();
        subscription.add(
                doGetImagesPage.execute(bucketPath, initialSelectedImages)
                        .subscribeOn(subscribeOnScheduler)
                        .observeOn(observeOnScheduler)
                        .subscribeWith(provideStartSubscriber())
        );
    }

    /**
     * Shows an existing resource synchronously on the calling thread, with no use case or
     * scheduler, so onLoadImages and onImagesLoaded arrive back to back.
     */
    public void start(ImageGalleryResource imageGalleryResource) {
        view.onLoadImages();
        this.imageGalleryResource = imageGalleryResource;
        view.onImagesLoaded(this.imageGalleryResource);
    }

    /**
     * A new observer is built for each call because a DisposableSingleObserver can be subscribed
     * only once.
     */
    private DisposableSingleObserver<ImageGalleryResource> provideStartSubscriber() {
        return new DisposableSingleObserver<ImageGalleryResource>() {
            @Override
            public void onError(Throwable e) {
                view.onErrorLoadingImages(e);
            }

            @Override
            public void onSuccess(ImageGalleryResource imageGalleryResource) {
                // Qualified with the outer class because the parameter shadows the field.
                ImagePickerPresenter.this.imageGalleryResource = imageGalleryResource;
                view.onImagesLoaded(ImagePickerPresenter.this.imageGalleryResource);
            }
        };
    }

    /**
     * In single mode, submit follows each successful selection after onImageSelected, so the view
     * sees the selection before onSubmit.
     */
    public void selectPicture(Picture picture) {
        view.onSelectImage();
        subscription.add(
                doSelectImage.execute(imageGalleryResource, picture)
                        .subscribeOn(subscribeOnScheduler)
                        .observeOn(observeOnScheduler)
                        .subscribe(pictureSelected -> {
                            view.onImageSelected(pictureSelected);
                            if (singleMode) {
                                this.submit();
                            }
                        },
                                e -> view.onErrorSelectingImage(e))
        );
    }

    public void addImage(Uri imageUri) {
        view.onAddImage();

        // Without a loaded resource, the add fails at once: a NullPointerException is reported
        // through onErrorAddingImage synchronously, and the use case never runs.
        if (imageGalleryResource != null) {
            subscription.add(
                    doAddImage.execute(imageGalleryResource, imageUri)
                            .subscribeOn(subscribeOnScheduler)
                            .observeOn(observeOnScheduler)
                            .subscribe(picture -> {
                                        view.onImageAdded(picture);
                                        // Single mode submits right after the view has been told
                                        // about the added picture.
                                        if (singleMode)
                                            this.submit();
                                    },
                                    e -> view.onErrorAddingImage(e))
            );
        } else {
            view.onErrorAddingImage(new NullPointerException());
        }
    }

    /**
     * The refreshed resource replaces imageGalleryResource and is passed to the view.
     */
    public void refreshImages() {
        // Passes the current resource to the use case, so it expects a prior start.
        view.onRefreshImage();
        subscription.add(
                doRefreshImages.execute(imageGalleryResource)
                        .subscribeOn(subscribeOnScheduler)
                        .observeOn(observeOnScheduler)
                        .subscribeWith(
                                new DisposableSingleObserver<ImageGalleryResource>() {
                                    @Override
                                    public void onError(Throwable e) {
                                        view.onErrorRefreshingImages(e);
                                    }

                                    @Override
                                    public void onSuccess(ImageGalleryResource imageGalleryResource) {
                                        ImagePickerPresenter.this.imageGalleryResource = imageGalleryResource;
                                        view.onImagesRefreshed(imageGalleryResource);
                                    }
                                })
        );
    }

    /**
     * Hands the current resource to the use case and delivers the resulting picture list to
     * onSubmitted. In single mode it is also reached automatically from selectPicture and
     * addImage.
     */
    public void submit() {
        view.onSubmit();
        subscription.add(
            doSubmit.execute(imageGalleryResource)
                    .subscribeOn(subscribeOnScheduler)
                    .observeOn(observeOnScheduler)
                    .subscribe(pictures -> view.onSubmitted(pictures),
                            throwable -> view.onErrorSubmitting(throwable)
                    )
        );
    }

}
