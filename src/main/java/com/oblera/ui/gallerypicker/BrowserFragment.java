/*
 * Base fragment for the gallery picker screens. It reads an image-selection limit and a camera
 * flag from its arguments and inflates the picker layout with a toolbar and a grid, leaving
 * adapter setup and the limit check to subclasses. The camera menu action passes through a
 * permission check before reaching the hosting GalleryPickerActivity, and the home action goes to
 * the activity's back handling. Resume and pause add visible time into timeElapsed, which track
 * reports in seconds for the time-spent event through the tracker taken from GalleryPicker in
 * onCreate.
 */
package com.oblera.ui.gallerypicker;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.oblera.ui.gallerypicker.permissions.PermissionUtils;
import com.oblera.ui.gallerypicker.tracker.GalleryPickerTracker;
import com.oblera.ui.gallerypicker.tracker.TrackEvents;
import com.oblera.ui.gallerypicker.utils.Utilities;

import java.lang.ref.WeakReference;

abstract class BrowserFragment extends Fragment {

    /**
     * Used when the arguments hold no CAMERA_ENABLED entry, so the flag is on unless a caller
     * turns it off.
     */
    protected static final boolean CAMERA_ENABLED_DEFAULT = true;
    /**
     * Zero means no limit; a missing, zero or negative IMAGES_LIMIT argument collapses to this
     * value.
     */
    protected static final int NO_IMAGES_LIMIT = 0;

    protected Toolbar mainToolbar;
    protected RecyclerView galleryGridView;
    protected GalleryPickerTracker tracker;

    /**
     * Wall-clock time of the last resume or START event; it pairs with timeElapsed to measure
     * visible time.
     */
    protected long timeMarker;
    /**
     * Milliseconds summed over each resume-to-pause span; nothing in this class resets it.
     */
    protected long timeElapsed;
    protected int picturesLimit;
    protected boolean cameraEnabled;

    @Override
    public void onDestroy() {
        // Detaches the adapter first so the grid no longer references it once the view field is
        // dropped.
        if (galleryGridView != null) {
            galleryGridView.setAdapter(null);
            galleryGridView = null;
        }
        if (getActivity() != null) {
            // Wrapped in a WeakReference, which by itself does not keep the activity reachable.
            Utilities.trimMemoryIfRequired(new WeakReference<>(getActivity()));
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected below are not called for
        // this fragment.
        setHasOptionsMenu(true);
        // Runs before anything can call track, and GalleryPicker never hands out null, so the null
        // check in track is only a guard.
        initializeGalleryTracker();

        picturesLimit = getPicturesLimitArgument();
        cameraEnabled = getCameraEnabledArgument();
    }

    /**
     * Example: IMAGES_LIMIT of 5 gives 5, while -3, 0 or no key gives NO_IMAGES_LIMIT.
     */
    private int getPicturesLimitArgument() {
        return getArguments() != null
                && getArguments().containsKey("IMAGES_LIMIT")
                && getArguments().getInt("IMAGES_LIMIT") > 0
                ? getArguments().getInt("IMAGES_LIMIT") : NO_IMAGES_LIMIT;
    }

    private boolean getCameraEnabledArgument() {
        return getArguments() != null
                ? getArguments().getBoolean("CAMERA_ENABLED", CAMERA_ENABLED_DEFAULT)
                : CAMERA_ENABLED_DEFAULT;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.gallery_picker_fragment, container, false);
        initializeViews(layout);

        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeAdapter();
    }

    /**
     * Initialize all required views
     *
     * @param layout layout
     */
    private void initializeViews(View layout) {
        galleryGridView = layout.findViewById(R.id.gallery_grid);
        mainToolbar = layout.findViewById(R.id.main_toolbar);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be an AppCompatActivity for this cast to work; the toolbar found in
        // onCreateView becomes its action bar.
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(mainToolbar);
        // enable back button on toolbar
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        timeMarker = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Example: resumed at 1000 ms and paused at 4000 ms, so 3000 is added to timeElapsed.
        timeElapsed += System.currentTimeMillis() - timeMarker;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.picker_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_open_camera) {
            onOpenCamera();
            return true;
        } else if (id == android.R.id.home) {
            // With no activity attached, the home item falls through to the superclass handling.
            if (getActivity() != null) {
                getActivity().onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    protected abstract void initializeAdapter();

    protected abstract boolean isPictureSelectionLimitReached();

    /**
     * Starts the process to open Camera intent
     */
    private void onOpenCamera() {
        // If either permission is still missing, both are asked for together. The storage
        // permission is included only below API 34, as getCameraPermissionList decides.
        if (shouldRequestCameraPermission() || shouldRequestWriteExternalStoragePermission()) {
            requestCameraPermission();
        } else {
            openCamera();
        }
    }

    /**
     * Opens camera intent
     */
    public void openCamera() {
        // When the subclass reports the limit reached, a dialog is shown instead of the camera;
        // the event is tracked only when the camera is handed to the activity.
        if (isPictureSelectionLimitReached()) {
            blockTakePictureButton();
        } else if (getActivity() != null) {
            ((GalleryPickerActivity) getActivity()).openCamera();
            track(TrackEvents.TAKE_PICTURE);
        }
    }

    /**
     * Send a tracking event
     *
     * @param event tracking event
     */
    protected void track(TrackEvents event) {
        if (tracker == null) {
            return;
        }
        if (event == TrackEvents.TIME_SPENT) {
            // Sends the stored total plus the span since the last marker, in seconds. With 3000 ms
            // stored and 2000 ms since resume, it sends 5.0.
            tracker.onEventTracked(event.getEventName(), (timeElapsed + System.currentTimeMillis() - timeMarker) / 1000.0);
        } else {
            if (event == TrackEvents.START) {
                // START restarts the marker so the current span is measured from this event.
                timeMarker = System.currentTimeMillis();
            }
            tracker.onEventTracked(event.getEventName());
        }
    }

    private boolean shouldRequestCameraPermission() {
        return PermissionUtils.shouldRequestPermission(getContext(), Manifest.permission.CAMERA);
    }

    private boolean shouldRequestWriteExternalStoragePermission() {
        // Below API 34 (UPSIDE_DOWN_CAKE) the storage write permission is also checked; from API
        // 34 only the camera permission counts.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                && PermissionUtils.shouldRequestPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Requests Camera permission
     */
    private void requestCameraPermission() {
        if (getActivity() != null) {
            PermissionUtils.requestPermissions(getActivity(), getCameraPermissionList(), 2);
        }
    }

    private String[] getCameraPermissionList() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return new String[]{Manifest.permission.CAMERA};
        } else {
            return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        }
    }

    /**
     * Initialize Gallery Tracker to send track events
     */
    private void initializeGalleryTracker() {
        tracker = GalleryPicker.getTracker();
    }

    /**
     * Blocks the functionality to take a picture from camera when the images selection limit is reached
     */
    protected void blockTakePictureButton() {
        // With setCancelable(false), only the close button dismisses the dialog.
        new AlertDialog.Builder(getContext())
                .setMessage(getString(R.string.gallery_picker_image_selection_limit_from_camera))
                .setPositiveButton(getString(R.string.gallery_picker_buton_dialog_close), (dialog, which) -> dialog.dismiss())
                .setCancelable(false)
                .show();
    }

    public abstract void updateData();
}
