/*
 * Shows the device's image folders as a grid. Loading, refreshing, adding camera pictures and
 * bucket clicks are handed to a BucketsPresenter, which answers through the BucketsView callbacks.
 * Initial buckets and the single-mode flag come from the arguments, or from saved state on
 * re-creation, and decide how the presenter is built and started. On Android 14 and up, a banner
 * offers to re-request image access when full image access is still missing but user-selected
 * access is held. Opening a bucket is forwarded to a host implementing ButcketsListener, and a
 * submit result goes to GalleryPickerActivity.
 */
package com.oblera.ui.gallerypicker;

import android.Manifest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;

import com.oblera.ui.gallerypicker.adapters.GalleryBucketsAdapter;
import com.oblera.ui.gallerypicker.bucket.BucketsPresenter;
import com.oblera.ui.gallerypicker.bucket.BucketsView;
import com.oblera.ui.gallerypicker.bucket.entity.BucketsResource;
import com.oblera.ui.gallerypicker.bucket.locator.BucketsObjectLocator;
import com.oblera.ui.gallerypicker.models.Bucket;
import com.oblera.ui.gallerypicker.permissions.PermissionUtils;
import com.oblera.ui.gallerypicker.tracker.TrackEvents;

import java.util.ArrayList;
import java.util.List;

public class BucketsBrowserFragment extends BrowserFragment implements GalleryBucketsAdapter.OnGalleryEventsListener, BucketsView {

    protected static String IMAGES_SIZES = "imagesSize";
    protected GalleryBucketsAdapter adapter;
    protected LinearLayout noImagesView;
    protected LinearLayout reselectAllowedMediaBanner;
    protected TextView reselectAllowedMediaButton;

    public static final String SINGLE_MODE = "singleMode";
    /**
     * onSaveInstanceState does not write this key, so after re-creation from saved state the list
     * is empty and the presenter is started without initial buckets.
     */
    private static final String BUCKETS = "buckets";

    private BucketsPresenter presenter;
    private List<Bucket> buckets;
    private boolean singleMode;
    /**
     * Holds a camera picture that arrived before a presenter existed; it is passed into
     * presenter.start and then cleared.
     */
    private Pair<Uri, String> pendingAddedPictureFromCamera;

    @Override
    public void onDestroy() {
        if (buckets != null) {
            buckets.clear();
            buckets = null;
        }
        adapter = null;
        // The presenter is built in onCreate, so it exists here whenever onCreate has run.
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins when present; otherwise the original arguments are read.
        initViewParams(savedInstanceState == null ? getArguments() : savedInstanceState);
    }

    private void initViewParams(Bundle args) {
        buckets = getBuckets(args);
        singleMode = isSingleMode(args);
        // Built with the application context and with singleMode, which therefore must be read
        // before this line.
        presenter = new BucketsObjectLocator(requireContext().getApplicationContext()).provideBucketsPresenter(singleMode);
    }

    private List<Bucket> getBuckets(Bundle args) {
        // Any other case yields a new empty list, so buckets is never null after onCreate.
        if (args != null && args.containsKey(BUCKETS) && args.getParcelableArrayList(BUCKETS) != null) {
            return args.getParcelableArrayList(BUCKETS);
        }
        return new ArrayList<>();
    }

    private boolean isSingleMode(final Bundle args) {
        return args != null && args.containsKey(SINGLE_MODE) && args.getBoolean(SINGLE_MODE);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(SINGLE_MODE, singleMode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.gallery_picker_fragment, container, false);

        noImagesView = layout.findViewById(R.id.no_images_found);
        galleryGridView = layout.findViewById(R.id.gallery_grid);
        reselectAllowedMediaBanner = layout.findViewById(R.id.reselect_allowed_media_banner);
        reselectAllowedMediaButton = layout.findViewById(R.id.reselect_allowed_button);
        mainToolbar = layout.findViewById(R.id.main_toolbar);
        // Replaces the toolbar's navigation icon with a close icon; the home item still goes to
        // back handling in the base class.
        mainToolbar.setNavigationIcon(ContextCompat.getDrawable(requireContext(),R.drawable.ic_close_image_picker));

        // Binds the presenter to this view before onViewCreated starts it, so callbacks from start
        // reach a bound view.
        initViews();

        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before initPresenter runs, because load callbacks call
        // adapter.setBuckets.
        initializeGalleryAdapter();
        initPresenter();
        requireActivity().setTitle(getString(R.string.gallery_picker_folders_header));
    }

    private void initPresenter() {
        if (hasBuckets()) {
            // With initial buckets, the presenter starts from them; otherwise it gets only the
            // title and the count and loads on its own.
            presenter.start(new BucketsResource(getString(R.string.gallery_picker_folders_header), buckets, 10), pendingAddedPictureFromCamera);
        } else {
            presenter.start(getString(R.string.gallery_picker_folders_header), 10, pendingAddedPictureFromCamera);
        }
        // Cleared so the same camera picture is not passed to the presenter again.
        pendingAddedPictureFromCamera = null;
    }

    private boolean hasBuckets() {
        return buckets != null && !buckets.isEmpty();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebinds the view and re-evaluates the banner on every start, so a permission change made
        // while stopped is reflected.
        initViews();
    }

    private void initViews() {
        presenter.setView(this);
        initReSelectAllowedButton();
    }

    @Override
    protected boolean isPictureSelectionLimitReached() {
        // The folder screen has no selection limit, so the camera is never blocked from here.
        return false;
    }

    @Override
    protected void initializeAdapter() {
    }

    protected void initializeGalleryAdapter() {
        galleryGridView.setHasFixedSize(true);
        adapter = new GalleryBucketsAdapter(getContext());
        adapter.setHasStableIds(true);
        adapter.setEventsListener(this);
        galleryGridView.setAdapter(adapter);
        // The column count comes from an integer resource, so it can vary by configuration.
        galleryGridView.setLayoutManager(
                new GridLayoutManager(getContext(),
                        getResources().getInteger(R.integer.gallery_picker_buckets_num_columns)));
    }

    @Override
    public void updateData() {
        if (presenter != null) {
            // Guards against calls made before onCreate has built the presenter.
            presenter.refresh();
        }
    }

    @Override
    public void onBucketSelected(final String bucketId) {
        presenter.clickBucket(bucketId);
    }

    @Override
    public void onLoadBuckets() {
        // The START event also resets the base class's time marker to this moment.
        track(TrackEvents.START);
    }

    @Override
    public void onBucketsLoaded(BucketsResource resource) {
        loadBuckets(resource);
    }

    protected void loadBuckets(BucketsResource result) {
        // An empty result swaps the grid for the no-images view; the grid and the no-images view
        // are always shown one at a time.
        if (hasBuckets(result)) {
            showBuckets(result);
        } else {
            showNoBuckets();
        }
    }

    protected void showBuckets(BucketsResource result) {
        adapter.setBuckets(result.getBuckets());
        galleryGridView.setVisibility(View.VISIBLE);
        noImagesView.setVisibility(View.GONE);
    }

    protected void showNoBuckets() {
        noImagesView.setVisibility(View.VISIBLE);
        galleryGridView.setVisibility(View.GONE);
    }

    private boolean hasBuckets(BucketsResource result) {
        return !result.getBuckets().isEmpty();
    }

    private boolean isReselectAllowedMediaBannerVisible() {
        // True only on API 34+, when READ_MEDIA_IMAGES is still needed but
        // READ_MEDIA_VISUAL_USER_SELECTED is not.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                && PermissionUtils.shouldRequestPermission(requireContext(), Manifest.permission.READ_MEDIA_IMAGES)
                && !PermissionUtils.shouldRequestPermission(requireContext(), Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
    }

    private void initReSelectAllowedButton() {
        if (isReselectAllowedMediaBannerVisible()) {
            reselectAllowedMediaBanner.setVisibility(View.VISIBLE);
            reselectAllowedMediaButton.setOnClickListener(v -> {
                // Asks for both image permissions again so the system can show its media
                // selection.
                String[] requestPermission = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED};
                PermissionUtils.requestPermissions(requireActivity(), requestPermission, 3);
            });
        } else {
            reselectAllowedMediaBanner.setVisibility(View.GONE);
        }
    }

    // CALLBACKS

    @Override
    public void onErrorLoadingBuckets(Throwable e) {
    }

    @Override
    public void onRefreshBuckets() {
    }

    @Override
    public void onBucketsRefreshed(BucketsResource result) {
        loadBuckets(result);
    }

    @Override
    public void onErrorRefreshingBuckets(Throwable throwable) {
    }

    @Override
    public void onAddImage() {
    }

    @Override
    public void onImageAdded(BucketsResource result) {
        loadBuckets(result);
    }

    @Override
    public void onErrorAddingImage(Throwable throwable) {
    }

    @Override
    public void onOpenBucket(String action) {
        // Does nothing when the host does not implement ButcketsListener.
        if (getActivity() != null && getActivity() instanceof ButcketsListener) {
            ((ButcketsListener)getActivity()).openBucket(action);
        }
    }

    @Override
    public void onSubmit() {
    }

    @Override
    public void onSubmitted(List<Uri> uris) {
        // Only a GalleryPickerActivity host is told to set its result.
        if (getActivity() != null && getActivity() instanceof GalleryPickerActivity) {
            ((GalleryPickerActivity) getActivity()).setActivityResult();
        }
    }

    @Override
    public void onErrorSubmitting(Throwable throwable) {
    }

    /**
     * Goes straight to the presenter once it exists. Before that, the picture is parked in
     * pendingAddedPictureFromCamera, and a second early call replaces the first.
     */
    public void addPictureFromCamera(Uri uri, String bucketId) {
        if (presenter != null) {
            presenter.addImageToBucket(uri, bucketId);
        } else {
            pendingAddedPictureFromCamera = new Pair<>(uri, bucketId);
        }
    }

    /**
     * Implemented by the host activity; openBucket receives the action string from onOpenBucket.
     */
    public interface ButcketsListener {

        void openBucket(final String bucketId);

    }

}
