/*
 * Drives the media upload step for a property listing by inflating six photo tiles and one video
 * tile, reading each tile's state from the "pta_shared_preferences" store and uploading whatever
 * is still pending. State 1 marks an item to upload, 2 is written when an upload succeeds, and 3
 * is written when the user deletes the item in PTAUploadMediaItem. sendMedias starts PhotoInsert
 * first, and its PhotoInsertOk callback starts VideoInsert when a video path is pending. The
 * success exit, goProducts, either resets the store and closes the activity or opens the product
 * screen. Progress callbacks repaint tiles on the UI thread, and onDestroy detaches the calls and
 * nulls the tiles; those runnables test the video field before doing any work.
 */
package com.pelvoria.lantevex.v3.pta;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnCancel;
import com.pelvoria.lantevex.v3.buttons.BtnPTARetryMedias;
import com.pelvoria.lantevex.v3.constants.ConstantsPTA;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.calls.PhotoInsert;
import com.pelvoria.lantevex.v3.ws.calls.PropertyInsertFinish;
import com.pelvoria.lantevex.v3.ws.calls.VideoInsert;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

import java.io.File;

/**
 * Implements the delegates of both upload calls, of every tile and of the retry and cancel
 * buttons, so all progress and user actions for this step come back to this one view.
 */
public class PTAUploadMedia extends RelativeLayout implements PhotoInsert.PhotoInsertCallDelegate, VideoInsert.VideoInsertDelegate, PTAUploadMediaItem.PTAUploadMediaItemDelegate, BtnPTARetryMedias.BtnPTARetryMediasDelegate,BtnCancel.BtnCancelDelegate
{
    private PTAUploadMediaItem imageBedroom;
    private PTAUploadMediaItem imageBathroom;
    private PTAUploadMediaItem imageDiningroom;
    private PTAUploadMediaItem imageOther;
    private PTAUploadMediaItem imageKitchen;
    private PTAUploadMediaItem imageLounge;
    private PTAUploadMediaItem video;
    private BtnPTARetryMedias btnRetry;

    /**
     * Running upload calls, kept so Cancel and onDestroy can reach them; each is null until its
     * upload is started and again after onDestroy.
     */
    VideoInsert videoInsertCall;
    PhotoInsert photosInsertCall;

    /**
     * Media folder from ConstantsPTA, set first in createElements; image names are appended to it
     * directly with no separator added.
     */
    private String pathPTA;
    /**
     * Listing id and payment flag saved by sendMedias so the retry button and goProducts can reuse
     * them.
     */
    private long advid;
    private boolean isPayment;


    /**
     * Index of the photo that most recently started uploading.
     */
    private int indexStartPhotoUpload = 0;
    /**
     * Digits of every photo index whose upload has ended, appended in arrival order, e.g. "02"
     * after the dining room and kitchen ended; it is only ever appended to, so earlier tiles are
     * repainted on each later end event.
     */
    private String indexFinalPhotoUpload ="";

    /**
     * Outcome of each photo's latest upload as reported by EndUploadingPhoto, passed to the tile
     * so it knows whether to mark success or reset its bar.
     */
    private boolean statusDinningroomUpload = false;
    private boolean statusLoungeUpload = false;
    private boolean statusKitchenUpload = false;
    private boolean statusBedroomUpload= false;
    private boolean statusBathroomUpload=false;
    private boolean statusOtherUpload = false;
    private boolean statusVideoUpload = false;

    /**
     * Latest video percentage, written on the callback thread and read by the posted runnable, so
     * when several posts queue up each paints the newest value.
     */
    private int perCentUpload = 0;

    /**
     * 1 when the video thumbnail is taller than it is wide, else 0; handed to VideoInsert.
     */
    private int rotateVideo = 0;

    /**
     * Path of the video still to upload, or "" when there is none; PhotoInsertOk reads it to
     * decide whether a video upload follows the photos.
     */
    private String pathVideo ="";

    /**
     * Selects how goProducts ends the step: true resets the store and closes, false finishes the
     * listing and opens the product screen.
     */
    private boolean isUpdateProperty = false;

    public PTAUploadMedia(Context context)
    {
        super(context);
        createElements(context);
    }

    public PTAUploadMedia(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        createElements(context);
    }

    public PTAUploadMedia(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        createElements(context);
    }

    /**
     * Clears the call delegates first so late upload callbacks no longer reach this view, then
     * releases each tile; nulling video is what the posted UI runnables test to skip work after
     * this point.
     */
    public void onDestroy()
    {
        if (photosInsertCall != null)
        {
            photosInsertCall.delegate = null;
            photosInsertCall = null;
        }
        if (videoInsertCall != null)
        {
            videoInsertCall.delegate = null;
            videoInsertCall = null;
        }
        if (imageDiningroom != null)
        {
            imageDiningroom.onDestroy();
            imageDiningroom = null;
        }
        if (imageLounge != null)
        {
            imageLounge.onDestroy();
            imageLounge = null;
        }
        if (imageKitchen != null)
        {
            imageKitchen.onDestroy();
            imageKitchen = null;
        }
        if (imageBedroom != null)
        {
            imageBedroom.onDestroy();
            imageBedroom = null;
        }
        if (imageBathroom != null)
        {
            imageBathroom.onDestroy();
            imageBathroom = null;
        }
        if (imageOther != null)
        {
            imageOther.onDestroy();
            imageOther = null;
        }
        if (video != null)
        {
            video.onDestroy();
            video = null;
        }
        btnRetry = null;
    }

    /**
     * Shows the tile's saved photo and returns its file path only when its state is 1 and the file
     * decodes. State 2 paints the tile as finished and returns "", so a retry skips photos already
     * sent. The decoded bitmap goes to Utilities.ReleaseImages after the tile has been given it.
     */
    private String uploadImage(PTAUploadMediaItem mediaUploadItem, String imageLocalName, String imageSettingNameUploader)
    {
        String imageString ="";

        SharedPreferences settings = (getContext()).getSharedPreferences("pta_shared_preferences", Context.MODE_PRIVATE);
        Bitmap image = getImage(imageLocalName);
        if (image != null)
        {
            mediaUploadItem.loadImage(image);
        }
        if ((settings.getInt(imageSettingNameUploader, 0) == 1))
        {
            if (image != null)
            {
                imageString = getPathImage(imageLocalName);
            }

        }
        else
        {
            if ((settings.getInt(imageSettingNameUploader, 0) == 2))
            {
                mediaUploadItem.updateProgressBar(100, imageLocalName, true);
            }
            else
            {
                // States 0 and 3 hide the tile, even when a photo file is present.
                mediaUploadItem.loadImage(null);
            }
        }

        if (image != null)
        {
            Utilities.ReleaseImages(image);
        }

        return imageString;
    }
    /**
     * Returns the stored video path only when the video is pending, else "". The thumbnail is shown and the rotation is
     * computed only when the video is pending.
     */
    private String uploadVideo(PTAUploadMediaItem mediaUploadItem, String imageLocalName,String imageSettingNameUploader)
    {

        SharedPreferences settings = (getContext()).getSharedPreferences("pta_shared_preferences", Context.MODE_PRIVATE);
        String pathVideo = getVideo();
        if ((pathVideo != null) && !pathVideo.equals(""))
        {
            // The thumbnail is built from the stored file both for display and for the orientation
            // test, and is recycled below once the tile has used it.
            Bitmap apb = ThumbnailUtils.createVideoThumbnail(pathVideo, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
            if ((settings.getInt(imageSettingNameUploader, 0) == 1))
            {
                mediaUploadItem.loadImage(apb);
                if (apb != null)
                {
                    // A portrait frame, say 1080 wide and 1920 high, gives rotateVideo 1; a
                    // landscape frame gives 0.
                    rotateVideo = (apb.getHeight() > apb.getWidth()) ? 1 : 0;
                }
            }
            else
            {
                // Any state other than 1 hides the tile and blanks the local path, so nothing is
                // uploaded even though a path is stored.
                mediaUploadItem.setVisibility(GONE);
                pathVideo = "";
            }

            if (apb != null)
            {
                apb.recycle();
            }
        }
        else
        {
            // With no stored path, state 2 still paints the tile as finished.
            if ((settings.getInt(imageSettingNameUploader, 0) == 2))
            {
                mediaUploadItem.updateProgressBar(100, imageLocalName, true);
            }
            else
            {
                mediaUploadItem.setVisibility(GONE);
            }

        }

        return pathVideo;

    }

    /**
     * Entry point for the step and also the retry action. It refreshes every tile from the store,
     * then uploads photos when any is pending, else the video alone, else finishes at once through
     * goProducts. The six paths are passed in dining room, lounge, kitchen, bedroom, bathroom,
     * other order, and the upload callbacks map indices 0 to 5 onto the tiles in that same order.
     */
    public void sendMedias(long advId,boolean isPayment)
    {
        this.advid = advId;
        this.isPayment = isPayment;
        final String pathDiningroom = uploadImage(imageDiningroom,"image_diningroom","upload_diningroom");
        final String pathLounge = uploadImage(imageLounge,"image_lounge","upload_lounge");
        final String pathKitchen = uploadImage(imageKitchen,"image_kitchen","upload_kitchen");
        final String pathBedroom = uploadImage(imageBedroom,"image_bedroom","upload_bedroom");
        final String pathBathroom = uploadImage(imageBathroom,"image_bathroom","upload_bathroom");
        final String pathOther = uploadImage(imageOther,"image_other","upload_other");
        // Assigned to the field rather than a local because PhotoInsertOk reads it later to chain
        // the video upload.
        pathVideo = uploadVideo(video,"video","upload_video");

        boolean areImagesForUpload=true;
        if  ((pathDiningroom.equals("")) &&
            (pathLounge.equals("")) &&
            (pathKitchen.equals("")) &&
            (pathBedroom.equals("")) &&
            (pathBathroom.equals("")) &&
            (pathOther.equals("")))
        {
            areImagesForUpload=false;
        }
        boolean isVideoForUpload=false;
         if (!pathVideo.equals(""))
        {
            isVideoForUpload=true;
        }

        if (areImagesForUpload || isVideoForUpload)
        {
            // Tracked on every attempt, so each retry is tracked again.
            Track.sendTracker(this.getContext(), "ad_upload_photos");
            if (areImagesForUpload)
            {
                photosInsertCall = new PhotoInsert(getContext(), advId, pathDiningroom, pathLounge, pathKitchen, pathBedroom, pathBathroom, pathOther);
                photosInsertCall.delegate = this;
                photosInsertCall.Start();
            }
            else
            {
                if (isVideoForUpload)
                {
                    // Reached only when no photo is pending; otherwise the video starts from
                    // PhotoInsertOk after the photos succeed.
                    videoInsertCall = new VideoInsert(getContext(), pathVideo, String.valueOf(advid),rotateVideo);
                    videoInsertCall.delegate = this;
                    videoInsertCall.Start();
                }
            }
        }
        else
        {
            goProducts();
        }
    }

    /**
     * Must be set before an upload finishes or Cancel is pressed for the update-mode ending to be
     * taken.
     */
    public void setIsUpdateProperty(boolean isUpdateProperty)
    {
        this.isUpdateProperty = isUpdateProperty;
    }

    /**
     * Runs from every constructor, with createPathUrl first so pathPTA is ready for getImage. Each
     * tile gets the name its delete handler maps to a store key and file, plus this view as
     * delegate so a deletion can trigger the finish check in stopUploadMedia.
     */
    private void createElements(Context context)
    {
        createPathUrl();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.pta_upload_medias, this, true);
        imageDiningroom = (PTAUploadMediaItem)findViewById(R.id.pta_UploadMediaItem_image1);
        imageDiningroom.name = "image_diningroom";
        imageDiningroom.delegate = this;

        imageLounge = (PTAUploadMediaItem)findViewById(R.id.pta_UploadMediaItem_image2);
        imageLounge.name = "image_lounge";
        imageLounge.delegate = this;

        imageKitchen = (PTAUploadMediaItem)findViewById(R.id.pta_UploadMediaItem_image3);
        imageKitchen.name = "image_kitchen";
        imageKitchen.delegate = this;

        imageBedroom = (PTAUploadMediaItem)findViewById(R.id.pta_UploadMediaItem_image4);
        imageBedroom.name = "image_bedroom";
        imageBedroom.delegate = this;

        imageBathroom = (PTAUploadMediaItem)findViewById(R.id.pta_UploadMediaItem_image5);
        imageBathroom.name = "image_bathroom";
        imageBathroom.delegate = this;

        imageOther = (PTAUploadMediaItem)findViewById(R.id.pta_UploadMediaItem_image6);
        imageOther.name = "image_other";
        imageOther.delegate = this;

        video = (PTAUploadMediaItem)findViewById(R.id.pta_UploadMediaItem_video);
        video.name = "video";
        video.delegate = this;

        btnRetry = (BtnPTARetryMedias)findViewById(R.id.btn_pta_retry_medias);
        btnRetry.delegate = this;

    }

    /**
     * Resolves the media folder path that every image file name is built on.
     */
    private void createPathUrl()
    {
        pathPTA = ConstantsPTA.getPathMedias(getContext());
        File f = new File(pathPTA);
        if (!f.exists())
        {

        }
    }

    /**
     * Resets every upload state to 0 and clears the saved id, payment flag and video path, so the
     * next run starts with nothing pending, then closes the hosting activity. commit writes
     * synchronously, so the store is cleared before finish runs; the context must be an Activity
     * or the cast throws.
     */
    private void finishProcessUpdateProperty()
    {
        SharedPreferences settings = (getContext()).getSharedPreferences("pta_shared_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong("advId", 0L);
        editor.putBoolean("isPayment", false);
        editor.putInt("upload_diningroom", 0);
        editor.putInt("upload_lounge", 0);
        editor.putInt("upload_kitchen", 0);
        editor.putInt("upload_bathroom", 0);
        editor.putInt("upload_bedroom", 0);
        editor.putInt("upload_other", 0);
        editor.putInt("upload_video", 0);
        editor.putString("pathVideo", "");
        editor.commit();
        ((Activity)getContext()).finish();
    }

    /**
     * Decodes pathPTA + name + ".jpg" at full size; getImage("image_lounge") reads
     * image_lounge.jpg in the media folder. Returns null when the file is missing, cannot be
     * decoded, or decoding throws.
     */
    public Bitmap getImage(String imageName)
    {
        Bitmap temp = null;
        try
        {
            File imageFile = new File(pathPTA + imageName + ".jpg");
            if (imageFile.exists())
            {
                temp = BitmapFactory.decodeFile(pathPTA + imageName + ".jpg");
            }
        }
        catch (Exception e)
        {

        }
        return temp;
    }

    /**
     * Builds the same path getImage reads, without touching the disk.
     */
    public String getPathImage(String imageName)
    {
        return pathPTA + imageName + ".jpg";
    }

    /**
     * Returns "" when no video path is stored and null only if reading the store throws;
     * uploadVideo tests for both.
     */
    public String getVideo()
    {
        String path = null;
        try
        {
            SharedPreferences settings = (getContext()).getSharedPreferences("pta_shared_preferences", Context.MODE_PRIVATE);
            path = settings.getString("pathVideo", "");
        }
        catch(Exception ex)
        {
        }
        return path;
    }

    /**
     * Success exit, reached when nothing is pending, after the last upload succeeds, or when
     * deletions leave nothing pending. In update mode it only resets the store and closes.
     * Otherwise it starts PropertyInsertFinish for the saved id, closes the activity and opens
     * PtaProduct with the id and payment flag as the PropertyId and IsPayment extras.
     */
    private void goProducts()
    {
        if (isUpdateProperty)
        {
            finishProcessUpdateProperty();
        }
        else
        {
            new PropertyInsertFinish(getContext(), advid).Start();
            ((Activity)getContext()).finish();
            Intent mIntent = new Intent(getContext(), PtaProduct.class);
            mIntent.putExtra("PropertyId", advid);
            mIntent.putExtra("IsPayment", isPayment);
            getContext().startActivity(mIntent);
            ((Activity)getContext()).finish();
        }
    }


    @Override
    public void BeforePhotoInsert()
    {

    }

    @Override
    public void AddingPhotoInsert()
    {

    }

    /**
     * Chains the video after the photos: with a pending video path it starts VideoInsert with the
     * saved id and rotation, otherwise the step ends through goProducts. The retry button is
     * hidden because the photo part of this attempt succeeded.
     */
    @Override
    public void PhotoInsertOk()
    {

        btnRetry.setVisibility(GONE);

        if (!pathVideo.equals(""))
        {
            videoInsertCall = new VideoInsert(getContext(), pathVideo, String.valueOf(advid),rotateVideo);
            videoInsertCall.delegate = this;
            videoInsertCall.Start();
        }
        else
        {
            goProducts();
        }

    }

    /**
     * Leaves the tiles as they are and shows the retry button, which reruns sendMedias; tiles
     * already in state 2 are not resent then.
     */
    @Override
    public void PhotoInsertError()
    {
        btnRetry.setVisibility(VISIBLE);
        Track.sendTracker(getContext(), "ad_upload_error");
    }

    /**
     * Moves the started tile's bar to 10 on the UI thread; indices 0 to 5 map to dining room,
     * lounge, kitchen, bedroom, bathroom and other, and any other value changes nothing. Because
     * 10 is below the bar's maximum of 100, no state is written whatever the status flag.
     */
    @Override
    public void StartUploadingPhoto(final int index)
    {
        indexStartPhotoUpload= index;
        ((Activity)getContext()).runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // The items may already have been released by onDestroy when this runs.
                if (video == null)
                    return;

                if (index == 0)
                {
                    imageDiningroom.updateProgressBar(10,"upload_diningroom",statusDinningroomUpload);
                }
                else
                {
                    if (index == 1)
                    {
                        imageLounge.updateProgressBar(10,"upload_lounge",statusLoungeUpload);
                    }
                    else
                    {
                        if (index == 2)
                        {
                            imageKitchen.updateProgressBar(10,"upload_kitchen",statusKitchenUpload);
                        }
                        else
                        {
                            if (index == 3)
                            {
                                imageBedroom.updateProgressBar(10,"upload_bedroom",statusBedroomUpload);
                            }
                            else if (index == 4)
                            {
                                imageBathroom.updateProgressBar(10,"upload_bathroom",statusBathroomUpload);
                            }
                            else if (index == 5)
                            {
                                imageOther.updateProgressBar(10,"upload_other",statusOtherUpload);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Records the outcome for the index on the callback thread, then on the UI thread sets every
     * tile whose index appears in indexFinalPhotoUpload to 100. A success marks that tile finished
     * and writes state 2 once; a failure at 100 drops its bar back to 0. After ends for 0 and then
     * 3 the string is "03", so the second event repaints both the dining room and the bedroom.
     */
    @Override
    public void EndUploadingPhoto(final int index,boolean status)
    {
        // Indices run from 0 to 5, so each one is a single character and each contains() check
        // below matches exactly one tile.
        indexFinalPhotoUpload += index;

        if (index == 0)
        {
            statusDinningroomUpload = status;
        }
        else if (index == 1)
        {
            statusLoungeUpload = status;
        }
        else if (index == 2)
        {
            statusKitchenUpload = status;
        }
        else if (index == 3)
        {
            statusBedroomUpload = status;
        }
        else if (index == 4)
        {
            statusBathroomUpload = status;
        }
        else if (index == 5)
        {
            statusOtherUpload = status;
        }

        Log.i("IMAGE", ""+index);
        ((Activity)getContext()).runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (video == null)
                    return;

                if (indexFinalPhotoUpload.contains("0"))
                {
                    imageDiningroom.updateProgressBar(100,"upload_diningroom",statusDinningroomUpload);
                }
                if (indexFinalPhotoUpload.contains("1"))
                {
                    imageLounge.updateProgressBar(100,"upload_lounge",statusLoungeUpload);
                }
                if (indexFinalPhotoUpload.contains("2"))
                {
                    imageKitchen.updateProgressBar(100,"upload_kitchen",statusKitchenUpload);
                }
                if (indexFinalPhotoUpload.contains("3"))
                {
                    imageBedroom.updateProgressBar(100,"upload_bedroom",statusBedroomUpload);
                }
                if (indexFinalPhotoUpload.contains("4"))
                {
                    imageBathroom.updateProgressBar(100,"upload_bathroom",statusBathroomUpload);
                }
                if (indexFinalPhotoUpload.contains("5"))
                {
                    imageOther.updateProgressBar(100,"upload_other",statusOtherUpload);
                }
            }
        });
    }

    @Override
    public void BeforeVideoInsert()
    {

    }

    /**
     * Paints the reported percentage on the UI thread, skipping the tile once onDestroy has nulled
     * it.
     */
    @Override
    public void AddingVideo(final int perCentUpload)
    {
        this.perCentUpload = perCentUpload;
        ((Activity)getContext()).runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (video != null)
                {
                    video.updateProgressBar(PTAUploadMedia.this.perCentUpload,"upload_video",statusVideoUpload);
                }
            }
        });
    }

    /**
     * Marks the video as sent, so its tile writes state 2 and shows OK, then ends the step through
     * goProducts.
     */
    @Override
    public void VideoInsertOk()
    {
        statusVideoUpload = true;
        video.updateProgressBar(100,"upload_video",true);
        goProducts();
    }

    /**
     * Empties the video bar and offers a retry; photos already in state 2 are not sent again on
     * that retry.
     */
    @Override
    public void VideoInsertError()
    {
        video.updateProgressBar(0,"upload_video",statusVideoUpload);
        btnRetry.setVisibility(VISIBLE);
    }

    /**
     * Called by a tile after its deletion has written state 3 with apply, which updates the
     * in-memory store at once, so these reads already see it. If no key is still 1, the step ends
     * through goProducts; e.g. deleting the last pending photo while the others are at 2 finishes
     * the step right away.
     */
    @Override
    public void stopUploadMedia()
    {
        Boolean allMediasUpload = true;
        SharedPreferences settings = (getContext()).getSharedPreferences("pta_shared_preferences", Context.MODE_PRIVATE);
        if ((settings.getInt("upload_diningroom", 0) == 1))
        {
            allMediasUpload = false;
        }
        if ((settings.getInt("upload_lounge", 0) == 1))
        {
            allMediasUpload = false;
        }
        if ((settings.getInt("upload_kitchen", 0) == 1))
        {
            allMediasUpload = false;
        }
        if ((settings.getInt("upload_bedroom", 0) == 1))
        {
            allMediasUpload = false;
        }
        if ((settings.getInt("upload_bathroom", 0) == 1))
        {
            allMediasUpload = false;
        }
        if ((settings.getInt("upload_other", 0) == 1))
        {
            allMediasUpload = false;
        }
        if ((settings.getInt("upload_video", 0) == 1))
        {
            allMediasUpload = false;
        }
        if (allMediasUpload)
        {
            goProducts();
        }
    }

    /**
     * Reuses the id and payment flag saved by the first sendMedias.
     */
    @Override
    public void executeBtnPTARetryMedias()
    {
        sendMedias(advid,isPayment);
    }

    /**
     * Stops any upload that has been started; only in update mode does it also reset the store and
     * close the activity, otherwise the screen stays open.
     */
    @Override
    public void executeBtnCancel()
    {
        if (photosInsertCall != null)
        {
            photosInsertCall.Cancel();
        }
        if (videoInsertCall != null)
        {
            videoInsertCall.Cancel();
        }

        if (isUpdateProperty)
        {
            finishProcessUpdateProperty();
        }
    }
}
