/*
 * An ImageView that shows a scaled thumbnail of the video at a stored file path and, when tapped,
 * drops that video's saved path and notifies a delegate. The path lives in _pathVideo and is kept
 * in a Bundle under a key chosen by the caller, or in the "pta_shared_preferences" file under
 * "pathVideo". A tap calls deleteVideo, which clears the loaded flag and the preference but leaves
 * both the image and _pathVideo as they were.
 */
package com.pelvoria.lantevex.v3.pta;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.pelvoria.lantevex.v3.utilities.Utilities;

public class ControlVideo extends ImageView implements View.OnClickListener
{
    //region Interface
    public interface ControlVideoDelegate
    {
        void removeVideo();
    }
    //endregion

    //region Attributes
    public String _pathVideo;

    public ControlVideoDelegate delegate;

    /**
     * Set by loadVideo even if no thumbnail could be made; cleared only by deleteVideo.
     */
    public boolean isLoadVideo = false;
    //endregion

    //region Constructor
    public ControlVideo(Context context)
    {
        super(context);
        this.setOnClickListener(this);
    }

    public ControlVideo(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.setOnClickListener(this);
    }

    public ControlVideo(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.setOnClickListener(this);
    }
    //endregion

    //region Public Methods
    public void saveState(Bundle currentState, String savedPath)
    {
        // Null or empty paths are not written, so recoveryState then reads null and skips loading.
        if(_pathVideo != null && !_pathVideo.equals(""))
        {
            currentState.putString(savedPath, _pathVideo);
        }
    }

    public void recoveryState(Bundle savedInstanceState, String savedPath)
    {
        _pathVideo = savedInstanceState.getString(savedPath);
        if(_pathVideo != null)
        {
            loadVideo();
        }
    }

    public void loadVideo()
    {
        isLoadVideo = true;

        // createVideoThumbnail returns null when no frame can be read, and the current image then
        // stays.
        Bitmap thumbnailBitmap = ThumbnailUtils.createVideoThumbnail(_pathVideo, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
        if(thumbnailBitmap != null)
        {
            // Scaled to a square of 84 dp on both sides, so frames that are not square are
            // stretched.
            int ancho_en_pixels = Utilities.TransformDpiToPixels(84);
            int alto_en_pixels = Utilities.TransformDpiToPixels(84);
            thumbnailBitmap = Bitmap.createScaledBitmap(thumbnailBitmap, ancho_en_pixels, alto_en_pixels, true);
            ControlVideo.this.setImageBitmap(thumbnailBitmap);
        }
    }

    public void saveVideo(String path)
    {
        _pathVideo = path;
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences settings = getContext().getSharedPreferences("pta_shared_preferences", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("pathVideo", path);

        editor.apply();
    }

    public String getVideo()
    {
        SharedPreferences settings = getContext().getSharedPreferences("pta_shared_preferences", 0);
        // Overwrites _pathVideo; "" when nothing is saved.
        _pathVideo = settings.getString("pathVideo", "");
        return _pathVideo;
    }

    public void deleteVideo()
    {
        isLoadVideo = false;
        SharedPreferences settings = getContext().getSharedPreferences("pta_shared_preferences", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove("pathVideo");

        editor.apply();

        // The delegate is told after the preference edit has been queued.
        if (delegate != null)
        {
            delegate.removeVideo();
        }
    }
    //endregion

    //region Events
    @Override
    public void onClick(View v)
    {
        deleteVideo();
    }
    //endregion
}
