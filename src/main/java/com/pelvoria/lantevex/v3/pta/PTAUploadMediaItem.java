/*
 * Shows one uploadable item as a thumbnail, a progress bar, an OK label and a delete button, with
 * its upload state kept in the "pta_shared_preferences" store under a key the caller supplies. The
 * parent drives it through loadImage and updateProgressBar, and reaching the bar's maximum with a
 * success flag writes state 2 once. The delete button runs stopUploadMedia, which writes state 3,
 * removes the item's photo file and asks the parent delegate whether anything is still pending.
 */
package com.pelvoria.lantevex.v3.pta;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnPTADeleteUploadMedia;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.constants.ConstantsPTA;
import com.pelvoria.lantevex.v3.utilities.Utilities;

import java.io.File;

public class PTAUploadMediaItem extends RelativeLayout implements BtnPTADeleteUploadMedia.BtnPTADeleteUploadMediaDelegate
{
    /**
     * Parent notified after a deletion; when null, the deletion only changes this item and the
     * store.
     */
    public PTAUploadMediaItemDelegate delegate;
    private TextView upload;
    private ProgressBar progressBar;
    private BtnPTADeleteUploadMedia delete;
    private ImageView image;
    /**
     * Item key such as "image_lounge" or "video"; it must be set before the delete button is used,
     * since stopUploadMedia maps it to a store key and a file.
     */
    public String name;
    /**
     * Set after the first successful completion so that the OK swap and the state 2 write happen
     * only once per item.
     */
    public boolean isLoaded = false;

    public interface PTAUploadMediaItemDelegate
    {
        void stopUploadMedia();
    }

    public PTAUploadMediaItem(Context context)
    {
        super(context);
        createElements(context);
    }

    public PTAUploadMediaItem(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        createElements(context);
    }

    public PTAUploadMediaItem(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        createElements(context);
    }

    /**
     * Detaches the delete button's delegate and drops the child views; the parent calls this from
     * its own onDestroy.
     */
    public void onDestroy()
    {
        delete.delegate=null;
        delete = null;
        progressBar = null;
        image = null;
        upload = null;
    }

    /**
     * Shows a copy scaled to a square of Utilities.TransformDpiToPixels(60) pixels per side and
     * makes the item visible; null hides the item instead. The caller releases the bitmap it
     * passed in.
     */
    public void loadImage(Bitmap image)
    {
        if (image != null)
        {
            Bitmap apb = Bitmap.createScaledBitmap(image, Utilities.TransformDpiToPixels(60), Utilities.TransformDpiToPixels(60), true);
            this.image.setImageBitmap(apb);
            setVisibility(VISIBLE);
        }
        else
        {
            setVisibility(GONE);
        }
    }

    /**
     * Sets the bar, then at the maximum of 100 either records success or clears a failure. For
     * example, (100, "upload_lounge", true) shows OK, hides delete and writes upload_lounge = 2,
     * while (100, "upload_lounge", false) resets the bar to 0; a value below 100 only moves the
     * bar.
     */
    public void updateProgressBar(int progress,String nameSettings,boolean status)
    {
        progressBar.setProgress(progress);
        if (status && (progressBar.getMax() == progress) && (!isLoaded))
        {
            upload.setVisibility(VISIBLE);
            delete.setVisibility(GONE);
            SharedPreferences settings = (getContext()).getSharedPreferences("pta_shared_preferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt(nameSettings, 2);
            editor.apply();
            isLoaded = true;
        }
        if (!status && (progressBar.getMax() == progress))
        {
            progressBar.setProgress(0);
        }
    }

    private void createElements(Context context)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.pta_upload_media_item, this, true);
        upload = (TextViewCustom) findViewById(R.id.pta_UploadItem_Ok);
        upload.setText("OK");
        delete = (BtnPTADeleteUploadMedia) findViewById(R.id.pta_UploadItem_Delete);
        delete.delegate = this;
        progressBar = (ProgressBar) findViewById(R.id.pta_UploadItem_ProgressBar_Media);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        image = (ImageView) findViewById(R.id.pta_UploadItem_image);
    }

    /**
     * Runs when the delete button fires. It hides the item, deletes its saved photo (no file is
     * removed for the video), and writes state 3 under the matching key so sendMedias will skip
     * the item. It then lets the parent decide whether the step can end.
     */
    @Override
    public void stopUploadMedia()
    {
        setVisibility(GONE);
        String nameSetting="";
        String path = ConstantsPTA.getPathMedias(getContext());
        File imagefile = null;
        if (name.equals("image_diningroom"))
        {
            nameSetting = "upload_diningroom";
            imagefile = new File(path + "image_diningroom" + ".jpg");
        }
        else if (name.equals("image_lounge"))
        {
            nameSetting = "upload_lounge";
            imagefile = new File(path + "image_lounge" + ".jpg");
        }
        else if (name.equals("image_kitchen"))
        {
            nameSetting = "upload_kitchen";
            imagefile = new File(path + "image_kitchen" + ".jpg");
        }
        else if (name.equals("image_bedroom"))
        {
            nameSetting = "upload_bedroom";
            imagefile = new File(path + "image_bedroom" + ".jpg");
        }
        else if (name.equals("image_bathroom"))
        {
            nameSetting = "upload_bathroom";
            imagefile = new File(path + "image_bathroom" + ".jpg");
        }
        else if (name.equals("image_other"))
        {
            nameSetting = "upload_other";
            imagefile = new File(path + "image_other" + ".jpg");
        }
        else if (name.equals("video"))
        {
            nameSetting = "upload_video";
        }

        if (imagefile != null)
        {
            imagefile.delete();
        }

        SharedPreferences settings = (getContext()).getSharedPreferences("pta_shared_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(nameSetting, 3);
        editor.apply();
        if (delegate != null)
        {
            delegate.stopUploadMedia();
        }
    }
}
