/*
 * Loads an image from a URL through Glide and returns it re-encoded as JPEG bytes, scaled to fit
 * within a requested box. The four preset methods only fix the box to common 16:9 resolutions and
 * delegate to getImageResizedBytes.
 */
package com.oblera.formrepository.images;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.concurrent.ExecutionException;

public class GlideImageResizer {
    private final static int HD_WIDTH = 1280;
    private final static int HD_HEIGHT = 720;
    private final static int FULLHD_WIDTH = 1920;
    private final static int FULLHD_HEIGHT = 1080;
    private final static int QHD_WIDTH = 2560;
    private final static int QHD_HEIGHT = 1440;
    private final static int FOUR_K_WIDTH = 3840;
    private final static int FOUR_K_HEIGHT = 2160;

    private final Context context;

    public GlideImageResizer(final Context context) {
        this.context = context;
    }

    public byte[] getImageResizedBytesInHD(final String imageUrl, final int quality) {
        return getImageResizedBytes(imageUrl, HD_WIDTH, HD_HEIGHT, quality);
    }

    public byte[] getImageResizedBytesInFullHD(final String imageUrl, final int quality) {
        return getImageResizedBytes(imageUrl, FULLHD_WIDTH, FULLHD_HEIGHT, quality);
    }

    public byte[] getImageResizedBytesInQHD(final String imageUrl, final int quality) {
        return getImageResizedBytes(imageUrl, QHD_WIDTH, QHD_HEIGHT, quality);
    }

    public byte[] getImageResizedBytesIn4K(final String imageUrl, final int quality) {
        return getImageResizedBytes(imageUrl, FOUR_K_WIDTH, FOUR_K_HEIGHT, quality);
    }

    /**
     * Blocks the calling thread until Glide finishes. AT_MOST with fitCenter keeps the aspect
     * ratio and fits the result inside the box: a 4000x3000 source with a 1920x1080 box scales by
     * min(0.48, 0.36) = 0.36 to 1440x1080. Both caches are bypassed, so each call loads and
     * decodes afresh. Quality goes to JPEG encoding, which Bitmap.compress takes as 0 to 100.
     */
    public byte[] getImageResizedBytes(final String imageUrl, final int desiredWidth, final int desiredHeight,
                                       final int quality) {
        try {
            return Glide.with(context)
                    .as(byte[].class)
                    .load(imageUrl)
                    .apply(new RequestOptions()
                            .downsample(DownsampleStrategy.AT_MOST)
                            .fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .encodeFormat(Bitmap.CompressFormat.JPEG)
                            .encodeQuality(quality))
                    .submit(desiredWidth, desiredHeight).get();
        } catch (final InterruptedException | ExecutionException e) {
            // Interruption and load failures are rethrown unchecked, so callers see a
            // RuntimeException whose cause is the original exception.
            throw new RuntimeException(e);
        }
    }
}
