/*
 * Text button that, when the offer type is sale ("1") or rent ("3"), shows a priced label and on
 * click asks its presenter for that property's detail under the offer type. The constructors wire
 * the click to executeAction. initializeButton stores the request values as strings.
 * createPresenter must run before a click, since the presenter is only set there. Results and
 * errors are passed on to the hosting DetailBase context.
 */
package com.pelvoria.lantevex.v5.properties.controls.BtnRealOfferType.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v5.properties.controls.BtnRealOfferType.presenter.BtnRealOfferTypePresenter;
import com.pelvoria.lantevex.v5.properties.controls.BtnRealOfferType.presenter.BtnRealOfferTypePresenterImp;
import com.pelvoria.lantevex.v5.properties.controls.BtnRealOfferType.view.base.BtnRealOfferTypeView;
import com.pelvoria.lantevex.v5.properties.detail.interactor.DetailInteractorImp;
import com.pelvoria.lantevex.v5.properties.detail.view.DetailBase;
import com.zalsafen.lantevex.core.base.domain.model.Property;

public class BtnRealOfferType extends TextView implements BtnRealOfferTypeView {

    private String propertyId;
    private String offerTypeId;
    private String periodicityId;
    private String x;
    private String y;
    private String price;
    private BtnRealOfferTypePresenter presenter;

    /**
     * The codes compared against realOfferTypeId and sent as offer type and periodicity. Rent is
     * always paired with periodicity "1", sale with "0".
     */
    public static final String OFFER_TYPE_SEND = "1";
    public static final String OFFER_TYPE_RENT = "3";
    public static final String PERIODICITY = "1";
    public static final String NO_PERIODICITY = "0";

    private View.OnClickListener click = new View.OnClickListener() {
        public void onClick(View v) {
            executeAction();
        }
    };
    public BtnRealOfferType(Context context) {
        super(context);
        setOnClickListener(click);
    }

    public BtnRealOfferType(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(click);
    }

    /**
     * The offerTypeId and periodicityId arguments are stored first but then overwritten by the
     * branch below. For example, realOfferTypeId "3" with offerTypeId "1" ends up sending offer
     * type 3 with periodicity 1.
     */
    public void initializeButton(String propertyId, String X, String Y, String offerTypeId, String periodicityId, String realOfferTypeId, String price) {

        // The button stays hidden for any realOfferTypeId other than "1" or "3".
        this.setVisibility(GONE);

        // realOfferTypeId must not be null, because equals is called on it.
        if (realOfferTypeId.equals(OFFER_TYPE_SEND) || realOfferTypeId.equals(OFFER_TYPE_RENT)) {

            setParameters(propertyId, X, Y, offerTypeId, periodicityId);

            this.setVisibility(VISIBLE);

            if (realOfferTypeId.equals(OFFER_TYPE_RENT)) {
                setParameters(propertyId, X, Y, OFFER_TYPE_RENT, PERIODICITY);
                this.setText(getResources().getString(R.string.DetailLinkRealOfferTypePriceAlquiler) + " " + price);
            } else {
                setParameters(propertyId, X, Y, OFFER_TYPE_SEND, NO_PERIODICITY);
                this.setText(getResources().getString(R.string.DetailLinkRealOfferTypePriceVenta) + " " + price);
            }
        }
    }

    /**
     * Attaches this button as the presenter's view right away. Calling it again replaces the
     * presenter without stopping the old one.
     */
    public void createPresenter(DetailInteractorImp detailInteractor) {
        presenter = new BtnRealOfferTypePresenterImp(detailInteractor);
        presenter.start(this);
    }

    private void setParameters(String propertyId, String X, String Y, String offerType, String periodicityId) {
        this.propertyId = propertyId;
        this.x = X;
        this.y = Y;
        this.offerTypeId = offerType;
        this.periodicityId = periodicityId;
    }

    /**
     * The stored strings are parsed at click time. For example, propertyId "42" and x "40.4"
     * become 42L and 40.4. A non-numeric or null value throws here, before any request is made.
     */
    private void executeAction() {
        presenter.getDetail(Long.parseLong(propertyId),
                Integer.parseInt(offerTypeId),
                Integer.parseInt(periodicityId),
                Double.parseDouble(x),
                Double.parseDouble(y));
    }

    @Override
    public void updateDetailData(Property mProperty) {
        // Results are forwarded only when the context is a DetailBase. In any other host they are
        // silently dropped.
        if(getContext() instanceof DetailBase){
            ((DetailBase)getContext()).updateDetailData(mProperty);
        }
    }

    @Override
    public void showDetailError() {
        if(getContext() instanceof DetailBase){
            ((DetailBase)getContext()).showDetailError();
        }
    }

    @Override
    public void showNetworkConnectionError() {
        if(getContext() instanceof DetailBase){
            ((DetailBase)getContext()).showNetworkConnectionError();
        }
    }
}
