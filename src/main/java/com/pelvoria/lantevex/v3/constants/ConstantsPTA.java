/*
 * Constants for billing, media upload and product IDs, plus two static helpers. Most are final,
 * but PTA_URI_ADDIMAGE, PTA_IMAGE_CAPTURED and the three PLATFORM_ID_FC_ fields can be reassigned
 * and are shared process-wide.
 */
package com.pelvoria.lantevex.v3.constants;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class ConstantsPTA {

    public static final int API_BILLING = 3;
    public static final int REQUEST_BILLING = 1001;
    /**
     * Status values: start and paid are positive, cancel and rejected negative, so the sign alone
     * separates the two groups.
     */
    public static final int DIC_STATUS_BILLING_START = 1;
    public static final int DIC_STATUS_BILLING_PAID = 2;
    public static final int DIC_STATUS_BILLING_CANCEL = -1;
    public static final int DIC_STATUS_BILLING_REJECTED = -2;

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED =  1;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE =  3;
    public static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE=  4;
    public static final int BILLING_RESPONSE_RESULT_DEVELOPER_ERROR=  5;
    public static final int BILLING_RESPONSE_RESULT_ERROR =  6;
    public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED =  7;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED =  8;

    public static final String PTA_ADV_ISPAYMENT = "isPayment";
    public static final String PTA_SHARED_PREFERENCES = "pta_shared_preferences";
    public static final String PTA_PATH_VIDEO = "pathVideo";

    /**
     * Each room has an image_ key and a matching upload_ key; video follows the same pairing.
     */
    public static final String PTA_BATHROOM = "image_bathroom";
    public static final String PTA_BATHROOM_UPLOAD = "upload_bathroom";
    public static final String PTA_BEDROOM = "image_bedroom";
    public static final String PTA_BEDROOM_UPLOAD = "upload_bedroom";
    public static final String PTA_DININGROOM = "image_diningroom";
    public static final String PTA_DININGROOM_UPLOAD = "upload_diningroom";
    public static final String PTA_KITCHEN = "image_kitchen";
    public static final String PTA_KITCHEN_UPLOAD = "upload_kitchen";
    public static final String PTA_LOUNGE = "image_lounge";
    public static final String PTA_LOUNGE_UPLOAD = "upload_lounge";
    public static final String PTA_OTHER = "image_other";
    public static final String PTA_OTHER_UPLOAD = "upload_other";
    public static final String PTA_VIDEO = "video";
    public static final String PTA_VIDEO_UPLOAD = "upload_video";




    /**
     * Starts null; as a static field, any assignment is seen process-wide.
     */
    public static Uri PTA_URI_ADDIMAGE;

    public static String PTA_IMAGE_CAPTURED = "ImageCaptured.jpg";

    /**
     * 1920 by 1080, a 16:9 frame.
     */
    public static final int PTA_IMAGE_WIDTH = 1920;
    public static final int PTA_IMAGE_HEIGHT = 1080;

    public static final int PTA_MEDIA_NOT_SELECTED = 0;
    public static final int PTA_MEDIA_FOR_UPLOAD = 1;
    public static final int PTA_MEDIA_UPLOAD = 2;
    public static final int PTA_MEDIA_CANCEL_UPLOAD = 3;

    /**
     * 31457280 equals 30 × 1024 × 1024.
     */
    public static final int PTA_VIDEO_SIZE = 31457280;

    public static final int PTA_VIDEO_DURATION = 60;

    public static final String PTA_ID = "advId";

    /**
     * Non-final, unlike the PLATFORM_ID_PRODUCT_ values below, and numbered differently for the
     * same names: PAGO is 4 here and 1 below.
     */
    public static int PLATFORM_ID_FC_PRODUCT_PAGO = 4;
    public static int PLATFORM_ID_FC_PRODUCT_DESTACADO = 3;
    public static int PLATFORM_ID_FC_PRODUCT_OPORTUNIDAD = 62;

    public static final int PLATFORM_ID_PRODUCT_PAGO = 1;
    public static final int PLATFORM_ID_PRODUCT_DESTACADO = 2;
    public static final int PLATFORM_ID_PRODUCT_OPORTUNIDAD = 4;

    public static String getPathMedias(Context context) {
        // Concatenation calls File.toString, giving the cache path plus "PTA" and a trailing
        // separator, such as <cache>/PTA/, so callers append a file name directly; the directory
        // is not created here.
        return context.getCacheDir() + File.separator + "PTA" + File.separator;
    }

    public static String getProductsType() {
        return "";
    }

}
