/*
 * Fullscreen multimedia gallery that sends a tracking event when opened and a click event on each
 * page change. The page listener is static on ImageGlideFragment's companion, so onCreate installs
 * one bound to this activity and onDestroy swaps in an empty one.
 */
package com.pelvoria.lantevex.v5.properties.detail.view;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.oblera.spain.prado.PradoMultimediaActivity;
import com.oblera.spain.prado.view.ImageGlideFragment;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

import kotlin.Unit;

public class LantevexFullscreenGalleryActivity extends PradoMultimediaActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Track.sendTracker(this, "detail_fullscreen");
        // The listener is a Kotlin function returning Unit, hence Unit.INSTANCE.
        ImageGlideFragment.Companion.setOnPageChangedListener(page -> {
            Track.sendTrackerClick(LantevexFullscreenGalleryActivity.this, "c_detail_fullscreen_gallery");
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onDestroy() {
        // Replace the static listener so it no longer holds this activity.
        ImageGlideFragment.Companion.setOnPageChangedListener(page -> Unit.INSTANCE);
        super.onDestroy();
    }
}
