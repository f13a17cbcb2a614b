/*
 * Produces marker icons for the selected and unselected states as static helpers, separate from
 * the builder classes. Each public method maps the point type, plus the viewed flag for the
 * unselected state, to a resource id. getIcon then branches on type: LABEL inflates that id as a
 * layout, sets the price and renders it to a bitmap, while every other type decodes the id as a
 * drawable. The price is used only for LABEL.
 */
package com.pelvoria.lantevex.v5.map.view.markers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v5.map.domain.model.PoiType;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public class MarkerSelector {

    /**
     * For example, NORMAL gives the active pin drawable decoded to a bitmap, and the price
     * argument is ignored.
     */
    public static BitmapDescriptor getSelectedIcon(Context context, String price, PoiType type) {
        int layoutId = getLayoutIdForSelectedIcon(type);
        return getIcon(context, price, layoutId, type);
    }

    /**
     * The viewed flag changes only NORMAL and LABEL icons; any other type gets the small pin in
     * both states.
     */
    public static BitmapDescriptor getUnselectedIcon(Context context, String price, PoiType type, boolean viewed) {
        int layoutId = getLayoutIdForUnselectedIcon(type, viewed);
        return getIcon(context, price, layoutId, type);
    }

    // Returns a layout id for LABEL markers and a drawable id otherwise
    private static int getLayoutIdForSelectedIcon(PoiType type) {
        // A switch on a null type throws NullPointerException, so callers must always pass a type.
        switch (type) {
            case NORMAL:
                return R.drawable.pointer_active_z_2;
            case LABEL:
                return R.layout.lantevex_marker_clickable_selected;
            default:
                return R.drawable.pointer_z_3;
        }
    }

    // Returns a layout id for LABEL markers and a drawable id otherwise
    private static int getLayoutIdForUnselectedIcon(PoiType type, boolean viewed) {
        switch (type) {
            case NORMAL:
                return viewed ? R.drawable.pointer_z_2_seen : R.drawable.pointer_z_2;
            case LABEL:
                return viewed? R.layout.lantevex_marker_clickable_seen : R.layout.lantevex_marker_clickable;
            default:
                return R.drawable.pointer_z_3;
        }
    }

    /**
     * This branch and both id mappers key on LABEL, so a layout id only reaches the inflating path
     * and a drawable id only reaches the decoding path.
     */
    private static BitmapDescriptor getIcon(Context context, String price, int layoutId, PoiType type) {
        return type == PoiType.LABEL ?
                getIconWithPrice(context, layoutId, price) :
                getIconWithoutPrice(context, layoutId);
    }

    private static BitmapDescriptor getIconWithPrice(Context context, int layoutId, String price) {
        return BitmapDescriptorFactory.fromBitmap(getIconBitmap(context, price, layoutId));
    }

    private static BitmapDescriptor getIconWithoutPrice(Context context, int layoutId) {
        Bitmap img = BitmapFactory.decodeResource(context.getResources(), layoutId);
        return BitmapDescriptorFactory.fromBitmap(img);
    }

    private static Bitmap getIconBitmap(Context context, String price, int layoutId) {
        TextView textViewPrice = createTextViewPrice(context, price, layoutId);
        return asBitmap(textViewPrice);
    }

    private static TextView createTextViewPrice(Context context, String price, int layoutId) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView textViewPrice = (TextView)mInflater.inflate(layoutId, null);
        // The price is set as given, with no fallback text for an empty value as the label builder
        // applies.
        textViewPrice.setText(price);
        // Zero specs mean unspecified, so the view measures itself to its text size for asBitmap.
        textViewPrice.measure(0, 0);
        return textViewPrice;
    }

    // Renders the measured view into a bitmap usable as a marker icon
    private static Bitmap asBitmap(TextView textViewPrice) {
        Bitmap bm = Bitmap.createBitmap(
                textViewPrice.getMeasuredWidth(),
                textViewPrice.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas bmCanvas = new Canvas(bm);
        // Layout must happen before draw so the view has bounds. A zero measured size would
        // already make createBitmap throw.
        textViewPrice.layout(
                0, 0, textViewPrice.getMeasuredWidth(), textViewPrice.getMeasuredHeight()
        );
        textViewPrice.draw(bmCanvas);
        return bm;
    }
}
