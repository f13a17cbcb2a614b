/*
 * Builds clickable markers whose icon is a price label drawn at runtime. The price comes from the
 * property model and is replaced by a string resource when it is empty. That text goes into a
 * TextView inflated from the subclass's layout, and the view is measured, laid out and drawn into
 * a bitmap that becomes the marker icon. The position comes from the model's longitude and
 * latitude through fillPosition.
 */
package com.pelvoria.lantevex.v5.map.view.markers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v5.properties.list.domain.model.PropertyItemListDomainModel;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zalsafen.lantevex.core.base.utils.StringUtils;

public abstract class MarkerOptionsClickableLabel extends MarkerOptionsClickable implements
        GoogleMap.OnMarkerClickListener {

    /**
     * Inflates and renders a fresh view on every call, so each marker gets its own bitmap sized to
     * its price text.
     */
    public MarkerOptions createLantevexMarker(
            Context context,
            PropertyItemListDomainModel mapPropertyDomainModel
    ) {
        LatLng position =
                fillPosition(mapPropertyDomainModel.getLongitude(), mapPropertyDomainModel.getLatitude());
        String price = mapPropertyDomainModel.getPriceDescription();
        return super.createLantevexMarker(position, getIcon(context, price));
    }

    private BitmapDescriptor getIcon(Context context, String price) {
        return BitmapDescriptorFactory.fromBitmap(getIconBitmap(context, price));
    }

    private Bitmap getIconBitmap(Context context, String price) {
        TextView textViewPrice = createTextViewPrice(context, price);
        return asBitmap(textViewPrice);
    }

    private TextView createTextViewPrice(Context context, String price) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout's root must be a TextView or the cast fails. It is inflated with no parent
        // because it is only drawn, never attached.
        TextView textViewPrice = (TextView)mInflater.inflate(getLayoutId(), null);
        textViewPrice.setText(formatPrice(context, price));
        // A spec of 0 means unspecified, so the view measures itself to fit its text. asBitmap
        // then reads those measured sizes.
        textViewPrice.measure(0, 0);
        return textViewPrice;
    }

    private String formatPrice(Context context, String price) {
        String priceToReturn = price;
        // For example, a null or empty price shows the R.string.a_consultar text instead of a
        // blank label.
        if (StringUtils.isEmpty(price)) {
            priceToReturn = context.getString(R.string.a_consultar);
        }
        return priceToReturn;
    }

    // Renders the measured view into a bitmap usable as a marker icon
    private Bitmap asBitmap(TextView textViewPrice) {
        Bitmap bm = Bitmap.createBitmap(
                textViewPrice.getMeasuredWidth(),
                textViewPrice.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas bmCanvas = new Canvas(bm);
        // Layout must happen before draw so the view has bounds. A zero measured width or height
        // would already make createBitmap throw.
        textViewPrice.layout(
                0, 0, textViewPrice.getMeasuredWidth(), textViewPrice.getMeasuredHeight()
        );
        textViewPrice.draw(bmCanvas);
        return bm;
    }

    protected abstract int getLayoutId();
}
