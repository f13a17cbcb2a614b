/*
 * Shows a property's title, room count, surface, bathroom count and up to three contact links on
 * the detail screen. loadData copies the property's ids and price into fields. It then decides
 * which links appear and rearranges their weights and gravity. Rows whose value is null or empty
 * are hidden. A tap on a link records a tracker click and opens the Contact activity for a result,
 * using an intent built from the copied fields. loadData must therefore run before any tap, or the
 * extras are null.
 */
package com.pelvoria.lantevex.v5.properties.detail.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.contact.Contact;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.zalsafen.lantevex.core.base.domain.model.Property;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

public class DetailData extends RelativeLayout {
    @Bind(R.id.DetailDataNumRooms)
    TextView numRooms;
    @Bind(R.id.DetailDataNumBathrroms)
    TextView numBathrooms;
    @Bind(R.id.DetailDataNumSurface)
    TextView numSurface;
    @Bind(R.id.DetailDataRooms)
    LinearLayout rooms;
    @Bind(R.id.DetailDataBathrooms)
    LinearLayout bathrooms;
    @Bind(R.id.DetailDataSurface)
    LinearLayout surface;
    @Bind(R.id.DetailDataTextTitle)
    TextView title;
    @Bind(R.id.DetailDataCounteroffer)
    TextView linkCounterOffer;
    @Bind(R.id.DetailDataLinkPriceLowered)
    TextView linkPriceLowered;
    @Bind(R.id.DetailDataLinkNoPrice)
    TextView linkNoPrice;

    /**
     * These six fields are set only in loadData and read only by createContactIntent.
     */
    private String promotionId;
    private String propertyId;
    private String offerTypeId;
    private String clientId;
    private String price;
    /**
     * Unlike the other five, this comes from loadData's second argument, not from the property.
     */
    private String recommenderId;

    public DetailData(Context context, AttributeSet attrs) {
        super(context, attrs);
        createControls(context);
    }

    public DetailData(Context context) {
        super(context);
        createControls(context);
    }

    /**
     * Unbinding nulls every bound view, so loadData or previewDetail after destroy would throw
     * NullPointerException.
     */
    public void destroy() {
        ButterKnife.unbind(this);
    }

    /**
     * Binding must follow inflation, because the required views have to exist for the lookups to
     * succeed.
     */
    private void createControls(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.detail_data, this, true);

        ButterKnife.bind(this);
    }

    public void loadData(Property property, String recommendeId) {
        propertyId = property.getId();
        promotionId = property.getPromotionId();
        offerTypeId = property.getOfferTypeId();
        clientId = property.getClientId();
        price = property.getPrice();
        recommenderId = recommendeId;
        // Link layout runs first, but it does not depend on the title or fact rows loaded after
        // it.
        initializePriceLinks(property);
        loadTitle(property);
        loadRooms(property);
        loadSurface(property);
        loadBathrooms(property);
    }

    /**
     * Example: the product list lacks "152", the price description lacks the consult text and
     * showCounterOffer is "false". Then lowered-price is visible, no-price and counter-offer are
     * gone, and weights become (1,0,0) with lowered-price centred. If showCounterOffer is "true"
     * instead, the weights stay (1,1,1), with lowered-price left and counter-offer right.
     */
    private void initializePriceLinks(Property property) {

        // Reset first because this view can be reloaded, and an earlier centring would otherwise
        // persist.
        setInitialLinkPosition();

        linkPriceLowered.setVisibility(VISIBLE);
        if (property.getProductList().contains("152")) {
            linkPriceLowered.setVisibility(GONE);
        }

        linkNoPrice.setVisibility(GONE);
        // Only the description is lowercased; the consult string is compared as stored. When this
        // matches, lowered-price is hidden, so at most one of the two price links is visible.
        if (Utilities.toLowerCase(property.getPriceDescription()).contains(getContext().getString(R.string.consult))) {
            linkPriceLowered.setVisibility(GONE);
            linkNoPrice.setVisibility(VISIBLE);
        }

        // Boolean.parseBoolean is true only for "true" in any letter case; null or any other text
        // hides the counter-offer link.
        if (Boolean.parseBoolean(property.getShowCounterOffer())) {
            linkCounterOffer.setVisibility(VISIBLE);
            // Centring applies only when counter-offer is the sole link left in the row.
            if ((linkPriceLowered.getVisibility() == GONE) && (linkNoPrice.getVisibility() == GONE)) {
                centerLinkCounterOffer();
            }
        } else {
            linkCounterOffer.setVisibility(GONE);
            // With counter-offer hidden, whichever single price link remains is centred; if
            // neither remains, the reset weights stay.
            if (linkPriceLowered.getVisibility() == VISIBLE) {
                centerLinkPriceLowered();
            } else if (linkNoPrice.getVisibility() == VISIBLE) {
                centerLinkNoPrice();
            }
        }
    }

    /**
     * Equal weights give each link a third of the row; counter-offer is right-aligned and the
     * price links are left-aligned.
     */
    private void setInitialLinkPosition() {
        setLinksWeight(1, 1, 1);

        linkCounterOffer.setGravity(Gravity.RIGHT);
        linkPriceLowered.setGravity(Gravity.LEFT);
        linkNoPrice.setGravity(Gravity.LEFT);
    }

    private void centerLinkCounterOffer() {
        setLinksWeight(0, 0, 1);

        linkCounterOffer.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    private void centerLinkPriceLowered() {
        setLinksWeight(1, 0, 0);

        linkPriceLowered.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    private void centerLinkNoPrice() {
        setLinksWeight(0, 1, 0);

        linkNoPrice.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Arguments are positional: lowered-price, no-price, counter-offer. The links' parent must
     * give them LinearLayout.LayoutParams, or the casts throw. A weight of 0 leaves a link no
     * share of the spare width.
     */
    private void setLinksWeight(int weightPriceLowered, int weightNoPrice, int weightCounterOffer) {
        LinearLayout.LayoutParams linkPriceLoweredParameters = (LinearLayout.LayoutParams) linkPriceLowered.getLayoutParams();
        linkPriceLoweredParameters.weight = weightPriceLowered;
        linkPriceLowered.setLayoutParams(linkPriceLoweredParameters);

        LinearLayout.LayoutParams linkNoPriceParameters = (LinearLayout.LayoutParams) linkNoPrice.getLayoutParams();
        linkNoPriceParameters.weight = weightNoPrice;
        linkNoPrice.setLayoutParams(linkNoPriceParameters);

        LinearLayout.LayoutParams linkCounterOfferParameters = (LinearLayout.LayoutParams) linkCounterOffer.getLayoutParams();
        linkCounterOfferParameters.weight = weightCounterOffer;
        linkCounterOffer.setLayoutParams(linkCounterOfferParameters);
    }

    private void loadTitle(Property property) {
        // Set visible before the check so that a title hidden by an earlier load reappears when
        // text is present.
        title.setVisibility(VISIBLE);
        if (property.getTitleDescription() != null) {
            title.setText(Html.fromHtml(property.getTitleDescription()));
        } else {
            title.setVisibility(GONE);
        }
    }

    private void loadRooms(Property property) {
        if ((property.getnRooms() == null) || (property.getnRooms().isEmpty())) {
            rooms.setVisibility(GONE);
        } else {
            rooms.setVisibility(VISIBLE);
            // The room count is inserted into the detail_habs format string, and the result is
            // parsed as HTML. The surface and bathroom rows below follow the same pattern.
            String habs = String.format(getContext().getString(R.string.detail_habs), property.getnRooms());
            numRooms.setText(Html.fromHtml(habs));
        }
    }

    private void loadSurface(Property property) {
        if ((property.getSurface() == null) || (property.getSurface().isEmpty())) {
            surface.setVisibility(GONE);
        } else {
            surface.setVisibility(VISIBLE);
            String surf = String.format(getContext().getString(R.string.detail_surf), property.getSurface());
            numSurface.setText(Html.fromHtml(surf));
        }
    }

    private void loadBathrooms(Property property) {
        if ((property.getnBathrooms() == null) || (property.getnBathrooms().isEmpty())) {
            bathrooms.setVisibility(GONE);
        } else {
            bathrooms.setVisibility(VISIBLE);
            String bath = String.format(getContext().getString(R.string.detail_bathroom), property.getnBathrooms());
            numBathrooms.setText(Html.fromHtml(bath));
        }
    }

    /**
     * Only the lowered-price link is disabled; the no-price and counter-offer links stay clickable
     * in preview.
     */
    public void previewDetail() {
        linkPriceLowered.setEnabled(false);
    }

    //Listening links
    @OnClick(R.id.DetailDataLinkNoPrice)
    void goContactNoPrice() {
        // The click is tracked before navigating. All three links use request code 0, so the
        // result cannot be told apart by code.
        Track.sendTrackerClick(getContext(), "21-Detail_Contact_NoPrice");
        Intent intent = createContactIntent("NoPriceStandar");
        ((Activity) getContext()).startActivityForResult(intent, 0);
    }

    @OnClick(R.id.DetailDataLinkPriceLowered)
    void goContactPriceLowered() {
        Track.sendTrackerClick(getContext(), "21-Detail_RealOfferTypePrice");
        Intent intent = createContactIntent("LowerPrice");
        ((Activity) getContext()).startActivityForResult(intent, 0);    }

    @OnClick(R.id.DetailDataCounteroffer)
    void goContactCounterOffer() {
        Track.sendTrackerClick(getContext(), "21-Detail_Contact_Advertiser");
        Intent intent = createContactIntent("CounterOffer");
        ((Activity) getContext()).startActivityForResult(intent, 0);    }

    //Listening links

    public Intent createContactIntent(String contactType) {
        // The recommender value travels under the key "recommendationId"; every extra is whatever
        // loadData stored, null if it never ran.
        Intent intent = new Intent(getContext(), Contact.class);
        intent.putExtra("contactType", contactType);
        intent.putExtra("id", propertyId);
        intent.putExtra("promotionId", promotionId);
        intent.putExtra("offerTypeId", offerTypeId);
        intent.putExtra("clientId", clientId);
        intent.putExtra("price", price);
        intent.putExtra("recommendationId", recommenderId);

        return intent;
    }
}
