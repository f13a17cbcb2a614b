/*
 * Shows a grid of device pictures and lets the user select them, leaving loading, selecting,
 * adding and submitting to an ImagePickerPresenter that answers through the ImagePickerView
 * callbacks. onCreate builds the presenter from the inherited picturesLimit and the single-mode
 * flag. onCreateView binds the views and registers this fragment as the presenter's view.
 * onViewCreated then builds the grid adapter before starting the presenter, whose load and refresh
 * callbacks fill that adapter. Selection changes go to a host activity that implements
 * PictureSelectorListener, and submitted URIs go to GalleryPickerActivity. onSaveInstanceState
 * writes the mode, bucket and selected URIs under the same keys that are read back on recreation.
 */
package com.oblera.ui.gallerypicker;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblera.ui.gallerypicker.adapters.GalleryPicturesAdapter;
import com.oblera.ui.gallerypicker.image.ImagePickerPresenter;
import com.oblera.ui.gallerypicker.image.ImagePickerView;
import com.oblera.ui.gallerypicker.image.entity.ImageGalleryResource;
import com.oblera.ui.gallerypicker.image.exception.ImagesSelectedLimitReachedException;
import com.oblera.ui.gallerypicker.image.locator.ImagePickerObjectLocator;
import com.oblera.ui.gallerypicker.models.Picture;
import com.oblera.ui.gallerypicker.tracker.TrackEvents;

import java.util.ArrayList;
import java.util.List;

public class PicturesBrowserFragment extends BrowserFragment implements ImagePickerView, GalleryPicturesAdapter.OnGalleryEventsListener {

	/**
	 * Grid index scrolled to after a camera picture is added.
	 */
	private static final int FIRST_POSITION = 0;
	/**
	 * Key read by initPresenter; when it holds an ImageGalleryResource, the presenter starts from
	 * that resource instead of a folder and URI list.
	 */
	private static final String PICTURES_RESOURCE = "picturesResource";
	public static final String SINGLE_MODE = "singleMode";
	public static final String IMAGE_URIS = "IMAGE_URIS";
	private PictureSelectorListener pictureSelectorListener;
	protected LinearLayout noImagesView;
	protected GalleryPicturesAdapter adapter;
	private ImagePickerPresenter presenter;

	/**
	 * Drops the adapter and listener references, then stops the presenter before the base class
	 * tears down.
	 */
	@Override
	public void onDestroy() {
		adapter = null;
		pictureSelectorListener = null;
		presenter.stop();
		super.onDestroy();
	}

	/**
	 * Only selected pictures are saved, by URI: with 3 of 10 selected, IMAGE_URIS holds 3 URIs.
	 * The keys match those read by isSingleMode, getFolder and getSelectedImages.
	 */
	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(SINGLE_MODE, presenter.isSingleMode());
		outState.putString("FOLDER_NAME", presenter.getImageGalleryResource().getBucket());
		ArrayList<Uri> selectedUris = new ArrayList<>();
		for (Picture picture : presenter.getImageGalleryResource().getPictures()) {
			if (picture.isSelected()) {
				selectedUris.add(picture.getUri());
			}
		}
		outState.putParcelableArrayList(IMAGE_URIS, selectedUris);
	}

	/**
	 * The arguments are read on first creation and the saved state on recreation. The presenter
	 * must exist before onCreateView calls initViews.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViewParams(savedInstanceState == null ? getArguments() : savedInstanceState);
		initPictureSelectorListener();
	}

	/**
	 * Stays null when the host does not implement the interface, and onImageSelected then skips
	 * the notification.
	 */
	private void initPictureSelectorListener() {
		if(getActivity() != null && getActivity() instanceof PictureSelectorListener) {
			this.pictureSelectorListener = (PictureSelectorListener) getActivity();
		}
	}

	/**
	 * The bundle may be the arguments, the saved state or null; a null bundle gives
	 * multi-selection mode.
	 */
	private void initViewParams(Bundle savedInstanceState) {
		presenter = provideImagePickerObjectLocator(picturesLimit).provideImagePickerPresenter(isSingleMode(savedInstanceState));
	}

	/**
	 * Falls back to an empty folder name when the bundle is null or has no saved bucket.
	 */
	private String getFolder(Bundle savedInstanceState) {
		return savedInstanceState != null && savedInstanceState.containsKey("FOLDER_NAME") ? savedInstanceState.getString("FOLDER_NAME") : "";
	}

	/**
	 * Gives a new empty list when the bundle is null or the key is absent.
	 */
	private List<Uri> getSelectedImages(Bundle savedInstanceState) {
		return savedInstanceState != null && savedInstanceState.containsKey(IMAGE_URIS)
			? savedInstanceState.getParcelableArrayList(IMAGE_URIS)
			: new ArrayList<Uri>();
	}

	/**
	 * True only when the key is present and set to true.
	 */
	private boolean isSingleMode(Bundle savedInstanceState) {
		return savedInstanceState != null && savedInstanceState.containsKey(SINGLE_MODE) && savedInstanceState.getBoolean(SINGLE_MODE);
	}

	@NonNull
	private ImagePickerObjectLocator provideImagePickerObjectLocator(int picturesLimit) {
		// Uses the application context, and needs getContext() to be non-null, which holds from
		// onCreate on.
		return new ImagePickerObjectLocator(getContext().getApplicationContext(), picturesLimit);
	}

	/**
	 * Fills the inherited galleryGridView and mainToolbar fields, then attaches this fragment to
	 * the presenter created in onCreate.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.gallery_picker_fragment, container, false);
		galleryGridView = (RecyclerView) view.findViewById(R.id.gallery_grid);
		noImagesView = (LinearLayout) view.findViewById(R.id.no_images_found);
		mainToolbar = (Toolbar) view.findViewById(R.id.main_toolbar);
		Drawable backIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_back_image_picker);
		mainToolbar.setNavigationIcon(backIcon);
		initViews();
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The adapter is created before the presenter starts, because showPictures writes into it
		// when images arrive.
		initializeGalleryAdapter(savedInstanceState == null ? getArguments() : savedInstanceState);
		initPresenter(savedInstanceState == null ? getArguments() : savedInstanceState);
	}

	/**
	 * The instanceof check ignores any other object stored under the key. Otherwise the presenter
	 * starts with a folder and selected URIs, defaulting to "" and an empty list.
	 */
	private void initPresenter(Bundle savedInstanceState) {
		if (savedInstanceState != null && savedInstanceState.containsKey(PICTURES_RESOURCE) && savedInstanceState.getParcelable(PICTURES_RESOURCE) instanceof ImageGalleryResource) {
			presenter.start((ImageGalleryResource) savedInstanceState.getParcelable(PICTURES_RESOURCE));
		} else {
			presenter.start(getFolder(savedInstanceState), getSelectedImages(savedInstanceState));
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registers this fragment again as the presenter's view each time it starts.
		initViews();
	}

	protected void initViews() {
		presenter.setView(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Re-attaches to the presenter after returning from another activity, such as the camera.
		initViews();
	}

	/**
	 * The presenter answers with onImageAdded, or with onErrorAddingImage when the selection limit
	 * stops it.
	 */
	public void addPictureFromCamera(Uri pictureUri) {
		presenter.addImage(pictureUri);
	}

	public void onLimitReached() {
		Context context = getContext();
		// Not cancelable, so only the close button dismisses the dialog.
		new AlertDialog.Builder(context)
			.setMessage(getLimitReachedAdvertisement())
			.setPositiveButton(context.getString(R.string.gallery_picker_buton_dialog_close), (dialog, which) -> dialog.dismiss())
			.setCancelable(false)
			.show();
	}

	private String getLimitReachedAdvertisement() {
		return getContext().getString(R.string.gallery_picker_image_selection_limit);
	}

	@Override
	public void onPictureClicked(Picture picture) {
		presenter.selectPicture(picture);
	}

	/**
	 * Left empty; the grid adapter is built in initializeGalleryAdapter, which needs the bundle to
	 * read the selection mode.
	 */
	@Override
	protected void initializeAdapter() {

	}

	protected void initializeGalleryAdapter(Bundle savedInstanceState) {
		galleryGridView.setHasFixedSize(true);

		adapter = new GalleryPicturesAdapter(getContext());
		adapter.setSingleSelectionMode(isSingleMode(savedInstanceState));
		// Stable ids must be set before setAdapter, because RecyclerView rejects the change once
		// the adapter has observers.
		adapter.setHasStableIds(true);
		adapter.galleryPicturesAdapterListener(this);

		galleryGridView.setAdapter(adapter);
		galleryGridView.setLayoutManager(new GridLayoutManager(getContext(), getResources().getInteger(R.integer.gallery_picker_pictures_num_columns)));
	}

	@Override
	public void updateData() {
		// The refreshed result comes back through onImagesRefreshed and then loadPictures.
		presenter.refreshImages();
	}

	private void updateTitle() {
		if (getActivity() != null) {
			getActivity().setTitle(getBucketName());
		}
	}

	@Override
	protected boolean isPictureSelectionLimitReached() {
		// No limit applies when picturesLimit is 0 or less. Otherwise the count is compared with
		// the resource's own limit: with a limit of 5 and 5 selected, this returns true.
		return hasImagesLimit() && selectedImagesSize() >= getSelectionLimit();
	}

	private boolean hasImagesLimit() {
		return picturesLimit > 0;
	}

	private int selectedImagesSize() {
		return presenter.getImageGalleryResource().picturesSelectedSize();
	}

	private int getSelectionLimit() {
		return presenter.getImageGalleryResource().getPicturesLimit();
	}

	private String getBucketName() {
		return presenter.getImageGalleryResource().getBucket();
	}

	@Override
	public void onLoadImages() {}

	@Override
	public void onImagesLoaded(ImageGalleryResource imageGallery) {
		loadPictures(imageGallery);
	}

	/**
	 * Shared by the first load and by refreshes; an empty picture list shows the placeholder
	 * instead of the grid.
	 */
	protected void loadPictures(ImageGalleryResource imageGallery) {
		if (hasPictures(imageGallery)) {
			showPictures(imageGallery);
		} else {
			showNoPictures();
		}
	}

	protected void showPictures(ImageGalleryResource imageGallery) {
		adapter.setPictures(imageGallery.getPictures());
		// The title is the bucket of the presenter's current resource.
		updateTitle();
		galleryGridView.setVisibility(View.VISIBLE);
		noImagesView.setVisibility(View.GONE);
	}

	protected void showNoPictures() {
		noImagesView.setVisibility(View.VISIBLE);
		galleryGridView.setVisibility(View.GONE);
	}

	private boolean hasPictures(ImageGalleryResource imageGallery) {
		return !imageGallery.getPictures().isEmpty();
	}

	@Override
	public void onErrorLoadingImages(Throwable throwable) {

	}

	@Override
	public void onSelectImage() {

	}

	@Override
	public void onImageSelected(Picture picture) {
		// Redraws the whole grid, since only the picture and not its position is known here.
		adapter.notifyDataSetChanged();
		// Tracking happens even when no listener is set.
		track(TrackEvents.SELECT_PICTURE);
		if (pictureSelectorListener == null) {
			return;
		}
		// isSelected holds the state after the presenter's toggle, and decides which callback
		// runs.
		if(picture.isSelected()) {
			pictureSelectorListener.onPictureSelected(picture.getUri());
		} else {
			pictureSelectorListener.onPictureDeselected(picture.getUri());
		}
	}

	@Override
	public void onErrorSelectingImage(Throwable throwable) {
		// Only the limit error gives feedback; other failures are ignored.
		if (throwable instanceof ImagesSelectedLimitReachedException) {
			onLimitReached();
		}
	}

	@Override
	public void onAddImage() {

	}

	@Override
	public void onImageAdded(Picture picture) {
		// Brings the grid back to the top after a picture is added.
		galleryGridView.scrollToPosition(FIRST_POSITION);
	}

	@Override
	public void onErrorAddingImage(Throwable throwable) {
		if (throwable instanceof ImagesSelectedLimitReachedException) {
			onLimitReached();
		}
	}

	@Override
	public void onRefreshImage() {

	}

	@Override
	public void onErrorRefreshingImages(Throwable throwable) {

	}

	@Override
	public void onImagesRefreshed(ImageGalleryResource imageGallery) {
		loadPictures(imageGallery);
	}

	public void submitImages() {
		// The result arrives in onSubmitted.
		presenter.submit();
	}

	@Override
	public void onSubmit() {

	}

	@Override
	public void onSubmitted(List<Uri> pictures) {
		// The URIs reach the activity result only when the host is a GalleryPickerActivity.
		if(getActivity() != null && (getActivity() instanceof GalleryPickerActivity)) {
			((GalleryPickerActivity) getActivity()).setActivityResult((ArrayList<Uri>) pictures);
		}
	}

	@Override
	public void onErrorSubmitting(Throwable throwable) {

	}

	@Override
	protected void track(TrackEvents trackEvent) {
		// The base class handles every event. SELECTION_DONE also reports the selected count, so 3
		// selected pictures send the event with 3.
		super.track(trackEvent);
		if(this.tracker != null && trackEvent != null) {
			switch (trackEvent) {
				case SELECTION_DONE:
					this.tracker.onEventTracked(trackEvent.getEventName(), selectedImagesSize());
					break;
				default:
					break;
			}
		}
	}
}
