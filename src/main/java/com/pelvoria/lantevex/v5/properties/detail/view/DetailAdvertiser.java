/*
 * Compound view showing the advertiser block of a property detail. It inflates its own layout and
 * binds the child views, then loadData fills them from a Property, hiding each optional part
 * unless its source value is present. A tap on the logo or on the microsite link sends the same
 * tracking event and opens the microsite list for the client id saved by loadData. destroy
 * releases the bindings.
 */
package com.pelvoria.lantevex.v5.properties.detail.view;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.utilities.photos.ImagePicassoLoader;
import com.pelvoria.lantevex.v5.microsite.list.view.List;
import com.zalsafen.lantevex.core.base.domain.model.Property;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

public class DetailAdvertiser extends LinearLayout {
    /**
     * Logo size in dp, converted to pixels with Utilities.TransformDpiToPixels before the image
     * request.
     */
    public static final int LOGO_WIDTH = 115;
    public static final int LOGO_HEIGHT = 60;
    /**
     * Second-level location names that isAndalucia matches exactly, accents and case included.
     */
    public static final String ALMERIA = "Almería";
    public static final String CADIZ = "Cádiz";
    public static final String CORDOBA = "Córdoba";
    public static final String GRANADA = "Granada";
    public static final String HUELVA = "Huelva";
    public static final String JAEN = "Jaén";
    public static final String MALAGA = "Málaga";
    public static final String SEVILLA = "Sevilla";
    @Bind(R.id.detailAdvertiserLogo)
    RelativeLayout logo;
    @Bind(R.id.DetailAdvertiserData)
    TextView data;
    @Bind(R.id.DetailAdvertiserAndalucia)
    TextView txtAndalucia;
    @Bind(R.id.DetailLinkMicrosite)
    TextView linkMicrosite;
    @Bind(R.id.detailAdvertiserTouristCode)
    TextView touristCode;

    /**
     * Set from the property in loadData and read by goMicrosite. It stays 0 if a tap arrives
     * before any data is loaded.
     */
    private long clientId;

    public DetailAdvertiser(Context context, AttributeSet attrs) {
        super(context, attrs);
        createControls(context);
    }

    public DetailAdvertiser(Context context) {
        super(context);
        createControls(context);
    }

    public void destroy() {
        ButterKnife.unbind(this);
    }

    /**
     * Inflating with attach set to true makes this LinearLayout the parent of the layout's root.
     * Binding must follow inflation so the ids can be found.
     */
    private void createControls(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.detail_advertiser, this, true);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.DetailLinkMicrosite)
    void clickLinkGoMicorsite() {
        Track.sendTrackerClick(getContext(), "c_detail_professional_stock");
        goMicrosite();
    }

    @OnClick(R.id.detailAdvertiserLogo)
    void clickLogoGoMicrosite() {
        Track.sendTrackerClick(getContext(), "c_detail_professional_stock");
        goMicrosite();
    }

    private void goMicrosite() {
        Intent i = new Intent(getContext(), List.class);
        i.putExtra("ClientId", clientId);

        getContext().startActivity(i);
    }

    public void loadData(Property property) {
        // Parsed first: a client id that is not a decimal long throws NumberFormatException before
        // any view is updated.
        clientId = Long.parseLong(property.getClientId());

        loadAdvertiserText(data, property.getAdvertiserData());
        loadTouristCode(touristCode, property.getTouristOfficeCode());
        loadTextAndalucia(property);
        loadMicrositeLink(linkMicrosite, property.getAgencyLogo());
        loadLogoAdvertiser(logo, property.getAgencyLogo());
    }

    private void loadLogoAdvertiser(RelativeLayout logo, String agencyLogo) {
        // Hidden first so that a view refilled for another property does not keep the previous
        // visibility. Only a non-blank logo URL shows it and loads the image at 115x60 dp, with a
        // placeholder drawable.
        logo.setVisibility(GONE);

        if (!agencyLogo.trim().equals("")) {
            logo.setVisibility(VISIBLE);

            if (agencyLogo.equals("")) {
                ImagePicassoLoader.loadPicassoNoPhoto(getContext(),
                        (ImageView) logo.findViewById(R.id.HttpImage), R.drawable.sinfoto_claim);
            } else {
                ImagePicassoLoader.loadPicasso(getContext(),
                        agencyLogo, Utilities.TransformDpiToPixels(LOGO_WIDTH), Utilities.TransformDpiToPixels(LOGO_HEIGHT),
                        (ImageView) logo.findViewById(R.id.HttpImage), R.drawable.sinfoto);
            }
        }
    }

    private void loadMicrositeLink(TextView linkMicrosite, String agencyLogo) {
        // The microsite link's visibility follows the same non-blank agency logo value as the
        // logo, not a separate field.
        linkMicrosite.setVisibility(GONE);

        if (!agencyLogo.trim().equals("")) {
            linkMicrosite.setVisibility(VISIBLE);
        }
    }

    private void loadTextAndalucia(Property property) {
        txtAndalucia.setVisibility(GONE);
        if (isAndalucia(property)) {
            txtAndalucia.setVisibility(VISIBLE);
        }
    }

    private void loadAdvertiserText(TextView dataText, String text) {
        // Advertiser data is treated as HTML, so any tags in it render as formatting.
        dataText.setText(Html.fromHtml(text));
    }

    private void loadTouristCode(TextView touristCode, String touristOfficeCode) {
        touristCode.setVisibility(GONE);
        // An empty code hides the line. Otherwise the tourist_register label and the code are
        // joined with one space; a code "X1" shows the label text, a space, then "X1".
        if (!"".equalsIgnoreCase(touristOfficeCode)) {
            String textTouristCode = getContext().getString(R.string.tourist_register) + " " + touristOfficeCode;
            touristCode.setText(textTouristCode);
            touristCode.setVisibility(VISIBLE);
        }
    }

    /**
     * True when the second-level location equals one of the eight province constants.
     */
    private boolean isAndalucia(Property property) {
        return property.getLocationLevel2().equals(ALMERIA) ||
                property.getLocationLevel2().equals(CADIZ) ||
                property.getLocationLevel2().equals(CORDOBA) ||
                property.getLocationLevel2().equals(GRANADA) ||
                property.getLocationLevel2().equals(HUELVA) ||
                property.getLocationLevel2().equals(JAEN) ||
                property.getLocationLevel2().equals(MALAGA) ||
                property.getLocationLevel2().equals(SEVILLA);
    }
}
