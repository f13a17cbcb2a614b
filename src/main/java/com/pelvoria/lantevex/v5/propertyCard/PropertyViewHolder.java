/*
 * Binds one property listing to a RecyclerView card and handles its contact, call and favorite
 * actions. The constructor looks up the child views once and wires the click listeners. fillHolder
 * must then run for each bound item, because it stores the item and the CardBaseDelegate that
 * those listeners read. It then renders the title, price, products, favorite icon, date, low-price
 * marker, phone button and the viewed-state fade. When the delegate is a
 * RecommenderCardBaseDelegate, its recommender id is added to the call request and to the contact
 * form.
 */
package com.pelvoria.lantevex.v5.propertyCard;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.contact.Contact;
import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v3.utilities.TypeFaceProvider;
import com.pelvoria.lantevex.v3.ws.calls.SendContact;
import com.pelvoria.lantevex.v5.favorites.iconsFavorites.view.IconFavorite;
import com.pelvoria.lantevex.v5.favorites.iconsFavorites.view.IconFavoriteData;
import com.pelvoria.lantevex.v5.properties.detail.view.DetailProducts;
import com.pelvoria.lantevex.v5.propertyCard.model.ListItemPropertyViewModel;
import com.pelvoria.lantevex.v5.propertyCard.model.PropertyEntryViewModel;
import com.pelvoria.lantevex.v5.utils.LanteVexStringDateProvider;
import com.zalsafen.lantevex.core.base.domain.model.ListItemProperty;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums;
import com.zalsafen.lantevex.core.base.utils.Constants;
import com.zalsafen.lantevex.core.base.utils.StringUtils;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

public class PropertyViewHolder extends RecyclerView.ViewHolder  implements PropertyEntryViewHolder {
    /**
     * Item from the latest fillHolder; phoneCall and goContact read it, so it must be set before
     * any button can be tapped.
     */
    protected ListItemProperty propertyAttached;
    protected CardView cardView;
    protected IconFavorite favoriteView;
    /**
     * Replaced on every fillHolder from the view model; the card click listener calls it without a
     * null check, so it must be set before the card can be tapped.
     */
    protected CardBaseDelegate cardBaseDelegate;

    protected TextView publicationDateView;
    protected LinearLayout layoutPriceView;
    protected DetailProducts productsView;

    private TextView priceView;
    private TextView indexView;
    private TextView lowPriceView;
    private LinearLayout btnMessageView;
    private LinearLayout btnPhoneView;
    private TextView phoneTextView;
    private View lineSeparatorContactsView;
    private TextView titleView;
    private TextView subtitleView;


    public PropertyViewHolder(View itemView) {
        super(itemView);
        // A card tap first reports the selected index and then fires onPropertyClick, both with
        // the adapter position at tap time.
        itemView.setOnClickListener(v -> {
            cardBaseDelegate.getIndexOfCardSelected(getAdapterPosition());
            cardBaseDelegate.onPropertyClick(getAdapterPosition());
        });
        // mapUi must run before the button listeners below, since btnMessageView and btnPhoneView
        // are null until it fills them.
        mapUi(itemView);
        btnMessageView.setOnClickListener(v -> goContact(v));
        btnPhoneView.setOnClickListener(v -> phoneCall(v));
    }

    /**
     * Looks up each child view by id once per holder, so rebinding only updates content; the index
     * label is hidden here for good and only its text changes later.
     */
    private void mapUi(View itemView) {
        indexView = (TextView) itemView.findViewById(R.id.row_index);
        indexView.setVisibility(View.GONE);
        lowPriceView = (TextView) itemView.findViewById(R.id.RowGalleryLowPrice);
        priceView = (TextView) itemView.findViewById(R.id.RowGalleryTextPrice);
        titleView = (TextView) itemView.findViewById(R.id.RowGalleryTextTitle);
        subtitleView = (TextView) itemView.findViewById(R.id.RowGalleryTextSubTitle);
        productsView = (DetailProducts) itemView.findViewById(R.id.RowGalleryProducts);
        favoriteView = (IconFavorite) itemView.findViewById(R.id.RowGalleryBullet);
        btnPhoneView = (LinearLayout) itemView.findViewById(R.id.RowGalleryBtnPhone);
        phoneTextView = (TextView) itemView.findViewById(R.id.RowGalleryBtnPhoneText);
        btnMessageView = (LinearLayout) itemView.findViewById(R.id.RowGalleryBtnMessage);
        layoutPriceView = (LinearLayout) itemView.findViewById(R.id.RowGalleryLayoutPrice);
        publicationDateView = (TextView) itemView.findViewById(R.id.RowGalleryPublicationData);
        lineSeparatorContactsView = itemView.findViewById(R.id.RowGalleryLineSeparatorContacts);
        cardView = (CardView) itemView.findViewById(R.id.card_view);
    }


    /**
     * Sends a tracking event, starts a SendContact request tagged "CallContact" with the item ids
     * and any recommender id, then opens the dialer without checking any result of that request.
     */
    final void phoneCall(View v) {
        String price = propertyAttached.getPriceDescription();
        // Keeps only the digits of the price, with null or empty mapped to "0"; for example "1.250
        // €" becomes "1250", and getNumericPrice then leaves it unchanged.
        price = price != null && !price.equals("")? price.replaceAll("[^0-9]", ""): "0";
        String recommenderId = "";
        if (cardBaseDelegate != null && cardBaseDelegate instanceof RecommenderCardBaseDelegate)
            recommenderId = ((RecommenderCardBaseDelegate) cardBaseDelegate).getRecommenderId();

        Track.sendTrackerCall(v.getContext(), "list_call_phone", propertyAttached.getId(), getNumericPrice(price), propertyAttached.getOfferTypeId());

        SendContact sendContactCall = new SendContact(v.getContext(),
                propertyAttached.getId(),
                propertyAttached.getPromotionId(),
                propertyAttached.getOfferTypeId(),
                "",
                "",
                "",
                "",
                "",
                "",
                "CallContact",
                "", recommenderId);
        // With no delegate set, no result of the request is handed back to this holder.
        sendContactCall.delegate = null;
        sendContactCall.start();


        // ACTION_DIAL opens the dialer with the number, which needs no permission.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The phone comes from the bound item; renderPhone hides this button when the phone is
        // empty.
        intent.setData(Uri.parse("tel:" + propertyAttached.getPhone()));
        v.getContext().startActivity(intent);
    }

    /**
     * Returns "" for null and otherwise strips every non-digit, so "250.000 €" gives "250000" and
     * an empty price stays empty, unlike the "0" fallback in phoneCall.
     */
    private String getNumericPrice(String formattedPrice) {
        if (formattedPrice == null)
            return "";
        return formattedPrice.replaceAll("[^\\d]", "");
    }

    /**
     * Reports the selected index when a delegate exists, tracks the tap, then opens the Contact
     * screen with the item ids, a digits-only price, an empty clientId and any recommender id.
     */
    final void goContact(View v){

        if (cardBaseDelegate != null)
            cardBaseDelegate.getIndexOfCardSelected(getAdapterPosition());
        String recommenderId = "";
        if (cardBaseDelegate != null && cardBaseDelegate instanceof RecommenderCardBaseDelegate)
            recommenderId = ((RecommenderCardBaseDelegate) cardBaseDelegate).getRecommenderId();

        Track.sendTracker(v.getContext(), "list_form_detail");
        Intent intent = new Intent(v.getContext(), Contact.class);
        intent.putExtra("contactType", "Standard");
        intent.putExtra("id", propertyAttached.getId());
        intent.putExtra("promotionId", propertyAttached.getPromotionId());
        intent.putExtra("offerTypeId", propertyAttached.getOfferTypeId());
        intent.putExtra("clientId", "");
        intent.putExtra("price", getNumericPrice(propertyAttached.getPriceDescription()));
        intent.putExtra("recommendationId", recommenderId);
        v.getContext().startActivity(intent);
    }

    @Override
    public void fillHolder(PropertyEntryViewModel model) {
        // Captured once at bind time; the index label and the favorite icon keep this value, so
        // favorite toggles report it until the holder is bound again.
        int positionInArray = getAdapterPosition();
        ListItemPropertyViewModel viewModel = (ListItemPropertyViewModel) model;

        Context context = lowPriceView.getContext();
        ListItemProperty property = viewModel.getListItemProperty();
        cardBaseDelegate = viewModel.getCardBaseDelegate();
        propertyAttached = property;
        indexView.setText(String.valueOf(positionInArray));
        renderTitleSubtitleView(context, property);
        renderPriceView(context, property);
        drawProducts(property.getIsDevelopment(), property.getProductList(), context);
        renderFavoriteView(positionInArray, property);
        renderPublicationDateView(context, property);
        renderLowPriceView(context, property);
        renderPhone(property, context);
        // A null viewed flag counts as not viewed, so the text stays fully opaque.
        updateRowsAsSelected(property.isViewed() == null ? false : property.isViewed());
    }


    private void renderTitleSubtitleView(Context context, ListItemProperty property) {

        // The current sort from the shared search parameters changes the title and subtitle text,
        // so both depend on global search state at bind time.
        int sort = ParametersSearch.getInstance().getSort();

        titleView.setText(Html.fromHtml(property.getTitleDescription(sort)));
        subtitleView.setText(Html.fromHtml(property.getSubTitleDescription(context, property.isFavorite(), sort, R.string.hab, R.string.habs)));

    }
    private void renderPublicationDateView(Context context, ListItemProperty property) {
        publicationDateView.setText(property.getListDate(context, new LanteVexStringDateProvider()));
    }
    private void renderPriceView(Context context, ListItemProperty property) {

        // An empty price, or one whose first character is "0", shows the aconsultar string; for
        // example "0 €" shows that string, while "95.000 €" is rendered as HTML.
        priceView.setText(StringUtils.isEmpty(property.getPriceDescription()) || property.getPriceDescription().substring(0, 1).equals("0") ?
                context.getString(R.string.aconsultar) :
                Html.fromHtml(property.getPriceDescription()));
    }

    private void renderFavoriteView(int positionInArray, ListItemProperty property) {
        // A new delegate is set on every bind; it forwards the toggle to cardBaseDelegate as it
        // stands when the icon fires, using the position the icon passes.
        favoriteView.delegate = new IconFavorite.IconFavoriteDelegate() {
            @Override
            public void changeStatusIconFavorite(int position, boolean favorite) {
                if (favorite) {
                    cardBaseDelegate.checkPropertyAsFavorite(position);
                } else
                    cardBaseDelegate.uncheckPropertyAsFavorite(position);
            }
        };

        IconFavoriteData iconFavoriteData = new IconFavoriteData(
                property.getId(),
                property.getOfferTypeId(),
                property.getPeriodicityId(),
                property.getPromotionId(),
                "c_list_list_favorite");

        favoriteView.setFavoriteData(iconFavoriteData);

        // The index is set before initializeFavorite, so the icon carries the right position from
        // its initial state.
        favoriteView.setIndexOfPropertyInArray(positionInArray);
        favoriteView.initializeFavorite(property.isFavorite());
    }

    private void renderLowPriceView(Context context, ListItemProperty property) {
        // Uses an icon font; the view is hidden on every bind and shown only when the product list
        // contains "152" as a substring, so a recycled card never keeps an earlier marker.
        lowPriceView.setTypeface(TypeFaceProvider.getTypeFace(context, "lantevex-iconset-basic"));
        lowPriceView.setIncludeFontPadding(false);
        lowPriceView.setVisibility(View.GONE);
        if (property != null && property.getProductList() != null && property.getProductList().contains("152"))
            lowPriceView.setVisibility(View.VISIBLE);
    }

    private void renderPhone(ListItemProperty property, Context context) {
        // Visibility is reset to visible first because a recycled holder may still have it hidden
        // from a previous item.
        changeVisivilityBtnPhoneView(View.VISIBLE);
        // An empty phone hides the button and its separator; on devices whose DeviceType resource
        // matches tablet7 or tablet10, the number is shown as text instead.
        if (property.getPhone().equals(""))
            changeVisivilityBtnPhoneView(View.GONE);
        else if (context.getResources().getInteger(R.integer.DeviceType) == Enums.DeviceType.tablet7.getDeviceType() ||
                context.getResources().getInteger(R.integer.DeviceType) == Enums.DeviceType.tablet10.getDeviceType())
            showPhoneNumber(property, context);
    }

    /**
     * Turns the phone button into a plain label: it can no longer be focused or clicked, its
     * background is transparent, and its text is the number.
     */
    private void showPhoneNumber(ListItemProperty property, Context context) {
        btnPhoneView.setFocusable(false);
        btnPhoneView.setClickable(false);
        btnPhoneView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_transparent));
        phoneTextView.setText(property.getPhone());
    }

    private void changeVisivilityBtnPhoneView(int visibility) {
        btnPhoneView.setVisibility(visibility);
        lineSeparatorContactsView.setVisibility(visibility);
    }

    private void drawProducts(String isDevelopment, String productList, Context context) {
        // Loads the product badges, then restyles the price bar according to whether the product
        // list counts as highlighted.
        productsView.loadData(productList, isDevelopment);
        drawProductHightLight(productList, context);
    }


    /**
     * Both branches set the price font, the bar and card colors and fresh layout params, so a
     * recycled card never keeps the other style; both are centered and pinned to the bottom.
     */
    private void drawProductHightLight(String productList, Context context) {
        RelativeLayout.LayoutParams layoutParams;
        if (productsView.propertyIsHightLigthed(productList))
            layoutParams = drawLayoutPriceViewAsProductHightLight(context);
        else
            layoutParams = drawLayoutPriceViewWhitoutProductHightLight(context);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutPriceView.setLayoutParams(layoutParams);
    }


    /**
     * Default style: a light font, a wrap-content bar on translucent black and a white card.
     */
    private RelativeLayout.LayoutParams drawLayoutPriceViewWhitoutProductHightLight(Context context) {
        priceView.setTypeface(TypeFaceProvider.getTypeFace(context, "Roboto-Light"));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutPriceView.setBackgroundColor(ContextCompat.getColor(context, R.color.blackAlpha));
        cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
        return layoutParams;
    }

    /**
     * Highlighted style: a bold font, a full-width bar and highlight colors for both the bar and
     * the card.
     */
    private RelativeLayout.LayoutParams drawLayoutPriceViewAsProductHightLight(Context context) {
        priceView.setTypeface(TypeFaceProvider.getTypeFace(context, "Roboto-Bold"));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutPriceView.setBackgroundColor(ContextCompat.getColor(context, R.color.hightLightedProduct));
        cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.hightLightedProductBackground));
        return layoutParams;
    }

    /**
     * Fades viewed items: from firmware 11 the views get alpha 0.6, and before that the text
     * colors are rebuilt with alpha 150 out of 255; unviewed items use 1 or 255, undoing any fade
     * left on a recycled holder.
     */
    @TargetApi(11)
    private void updateRowsAsSelected(boolean value) {
        // Check firmware version
        if (Constants.FirmwareVersion >= 11) {
            float alpha = 1;
            if (value)
                alpha = Float.parseFloat("0.6");
            titleView.setAlpha(alpha);
            subtitleView.setAlpha(alpha);
        } else {
            int alpha = 255;
            if (value)
                alpha = 150;
            titleView.setTextColor(titleView.getTextColors().withAlpha(alpha));
            subtitleView.setTextColor(subtitleView.getTextColors().withAlpha(alpha));
        }
    }

    /**
     * Delegate notified of card clicks and favorite icon changes.
     *
     */
    public interface CardBaseDelegate {
        void checkPropertyAsFavorite(int positionInArray);
        void uncheckPropertyAsFavorite(int positionInArray);
        void getIndexOfCardSelected(int indexSelected);
        void onPropertyClick(int positionInArray);

    }

    /**
     * phoneCall and goContact check for this subtype; with any other delegate they send an empty
     * recommender id.
     */
    public interface RecommenderCardBaseDelegate extends CardBaseDelegate {
        String getRecommenderId();
    }
}
