/*
 * Loads images into ImageViews through Picasso, from URLs, local files, drawable resources or a
 * fallback image, with a fixed recipe for each public entry point. Each loader builds a
 * RequestCreator through one of the getPicassoRequestCreatorFrom helpers. All of those helpers go
 * through getPicasso, so the PicassoLruCache singleton is emptied first whenever MemoryUtilities
 * reports low memory. Most loaders then size the request with fitInBounds before cropping, set
 * placeholder and error drawables, and hand the request to the target view.
 */
package com.pelvoria.lantevex.v3.utilities.photos;

import android.content.Context;
import android.widget.ImageView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.utilities.MemoryUtilities;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

public final class ImagePicassoLoader {

    /**
     * Loads url with the progressbar drawable as the placeholder and noFoto as the error image.
     * noFade shows the result without Picasso's fade-in, and a negative width or height makes the
     * request fit the view instead of using a fixed size.
     */
    public static void loadPicasso(Context context, String url, int widthSizePx, int heightSizePx, ImageView imgV, int noFoto) {
        RequestCreator requestCreator = ImagePicassoLoader.getPicassoRequestCreatorFromPath(context, url);
        ImagePicassoLoader.fitInBounds(widthSizePx, heightSizePx, requestCreator);
        requestCreator
                .placeholder(R.drawable.progressbar)
                .noFade()
                .centerCrop()
                .error(noFoto)
                .into(imgV);
    }

    /**
     * Same recipe as the URL loader above, but it sets no placeholder and no error drawable.
     */
    public static void loadPicasso(Context context, String url, int widthSizePx, int heightSizePx, ImageView imageView) {
        RequestCreator requestCreator = ImagePicassoLoader.getPicassoRequestCreatorFromPath(context, url);
        ImagePicassoLoader.fitInBounds(widthSizePx, heightSizePx, requestCreator);
        requestCreator
                .noFade()
                .centerCrop()
                .into(imageView);
    }

    /**
     * Wraps filePath in a File and loads it from local storage. Unlike the URL loaders, it keeps
     * Picasso's default fade-in.
     */
    public static void loadPicassoFile(Context context, String filePath, int widthSizePx, int heightSizePx, ImageView imgV, int noFoto) {
        File fileToLoad = new File(filePath);
        RequestCreator requestCreator = ImagePicassoLoader.getPicassoRequestCreatorFromFile(context, fileToLoad);
        ImagePicassoLoader.fitInBounds(widthSizePx, heightSizePx, requestCreator);
        requestCreator
                .placeholder(R.drawable.progressbar)
                .centerCrop()
                .error(noFoto)
                .into(imgV);
    }

    /**
     * Here imgV is the drawable resource id to load and imageView is the target. No placeholder or
     * error image is set.
     */
    public static void loadPicassoResource(Context context, int imgV, int widthSizePx, int heightSizePx, ImageView imageView) {
        RequestCreator requestCreator = ImagePicassoLoader.getPicassoRequestCreatorFromResource(context, imgV);
        ImagePicassoLoader.fitInBounds(widthSizePx, heightSizePx, requestCreator);
        requestCreator
                .centerCrop()
                .into(imageView);
    }

    /**
     * Loads the noFoto resource itself and also uses it as the error image. No size is set, so no
     * crop is applied, because Picasso's centerCrop needs a target size from resize or fit.
     */
    public static void loadPicassoNoPhoto(Context context, ImageView imgV, int noFoto) {
        ImagePicassoLoader.getPicassoRequestCreatorFromResource(context, noFoto)
                .placeholder(R.drawable.progressbar)
                .error(noFoto)
                .into(imgV);
    }

    /**
     * Sized variant of the no-photo loader: fitInBounds supplies the target size that centerCrop
     * requires.
     */
    public static void loadPicassoNoPhoto(Context context, ImageView imgV, int widthSizePx, int heightSizePx, int noFoto) {
        RequestCreator requestCreator = ImagePicassoLoader.getPicassoRequestCreatorFromResource(context, noFoto);
        ImagePicassoLoader.fitInBounds(widthSizePx, heightSizePx, requestCreator);
        requestCreator
                .centerCrop()
                .placeholder(R.drawable.progressbar)
                .error(noFoto)
                .into(imgV);
    }

    /**
     * Like the URL loader, but the caller picks the placeholder drawable through resource, and the
     * fade-in is kept.
     */
    public static void loadPicassoPTAUpdate(Context context, String url, int widthSizePx, int heightSizePx, ImageView imageView, int noFoto, int resource) {
        RequestCreator requestCreator = ImagePicassoLoader.getPicassoRequestCreatorFromPath(context, url);
        ImagePicassoLoader.fitInBounds(widthSizePx, heightSizePx, requestCreator);
        requestCreator
                .placeholder(resource)
                .centerCrop()
                .error(noFoto)
                .into(imageView);
    }

    /**
     * Uses centerInside instead of centerCrop, so the whole image is scaled to lie within the
     * target size without being cut.
     */
    public static void loadPicassoFullImage(Context context, String url, int widthSizePx, int heightSizePx, ImageView imgV, int noFoto) {
        RequestCreator requestCreator = ImagePicassoLoader.getPicassoRequestCreatorFromPath(context, url);
        ImagePicassoLoader.fitInBounds(widthSizePx, heightSizePx, requestCreator);
        requestCreator
                .placeholder(R.drawable.progressbar)
                .noFade()
                .centerInside()
                .error(noFoto)
                .into(imgV);
    }

    /**
     * Chooses the target size. A negative dimension selects fit(), which waits for the ImageView's
     * measured size; otherwise resize uses the given pixels. For example, (-1, 300) fits to the
     * view, while (400, 300) decodes to 400x300. It must run before centerCrop or centerInside,
     * which need a size.
     */
    private static void fitInBounds(int widthSizePx, int heightSizePx, RequestCreator requestCreator) {
        if (widthSizePx < 0 || heightSizePx < 0) {
            requestCreator.fit();
        } else {
            requestCreator.resize(widthSizePx, heightSizePx);
        }
    }

    private static RequestCreator getPicassoRequestCreatorFromPath(Context context, String path) {
        return getPicasso(context).load(path);
    }

    private static RequestCreator getPicassoRequestCreatorFromFile(Context context, File file) {
        return getPicasso(context).load(file);
    }

    private static RequestCreator getPicassoRequestCreatorFromResource(Context context, int resource) {
        return getPicasso(context).load(resource);
    }

    /**
     * Evicts every entry from the PicassoLruCache singleton when memory is low, then returns
     * Picasso's shared instance for the context.
     */
    private static Picasso getPicasso(Context context) {
        if (MemoryUtilities.isLowMemory()) ImagePicassoLoader.clearCache();

        return Picasso.with(context);
    }

    /**
     * Empties the PicassoLruCache singleton, creating it first if it does not exist yet.
     */
    public static void clearCache() {
        PicassoLruCache picassoLruCache = PicassoLruCache.getInstance();
        picassoLruCache.clearCache();
    }
}
