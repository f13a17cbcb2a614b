/*
 * A compound view that shows the advertiser block of a listing, built from the advertisement held
 * in AdvertisementShared. Construction inflates the layout and routes both the microsite button
 * and the logo click to GoMicrosite. GoMicrosite saves microsite search parameters and opens the
 * microsite list for the advertiser's client id. LoadData resets visibilities and then shows the
 * region label, logo and button only when their conditions hold.
 */
package com.pelvoria.lantevex.v3.detail;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnGoMicorsite;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.microsite.List;
import com.pelvoria.lantevex.v3.objects.AdvertisementShared;
import com.pelvoria.lantevex.v3.objects.ParametersSearchShared;
import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v3.track.Track;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.utilities.photos.ImagePicassoLoader;

public class DetailAdvertiser extends LinearLayout implements BtnGoMicorsite.BtnGoMicorsiteDelegate
{
    private BtnGoMicorsite _btnMicrosite;
    private TextView _data;
    private RelativeLayout _logo;
    private TextViewCustom _txtAndalucia;

    public DetailAdvertiser(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        CreateControls(context);
    }

    public DetailAdvertiser(Context context)
    {
        super(context);
        CreateControls(context);
    }

    /**
     * This clears the logo and data views. LoadData dereferences both, so it must not be called
     * after destroy.
     */
    public void destroy()
    {
        _logo = null;
        _data = null;
    }

    private void CreateControls(Context context)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.detail_advertiser, this, true);

        _btnMicrosite = (BtnGoMicorsite) findViewById(R.id.detailBtnMicrosite);
        // The button reports its clicks through this delegate into ClickBtnGoMicorsite, which
        // takes the same path as a logo tap.
        _btnMicrosite.delegate = this;

        _data = (TextView) findViewById(R.id.DetailAdvertiserData);

        _logo = (RelativeLayout) findViewById(R.id.detailAdvertiserLogo);
        _logo.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Track.SendTrackerClick(getContext(), "21-Detail_LogoMicrosite");
                GoMicrosite();
            }
        });

        _txtAndalucia = (TextViewCustom) findViewById(R.id.DetailAdvertiserAndalucia);
    }

    private void GoMicrosite()
    {
        // The parameters are initialized for microsite mode before they are saved. The first saved
        // parameter set and the suggestion state go to the microsite-specific last-search files,
        // and the detail screen's onResume reloads them in microsite mode.
        ParametersSearch.getInstance().InitializeParametersMicorsite();
        ParametersSearch.getInstance().SaveParametersLastSearch(getContext(), ParametersSearchShared.getInstance().getParameters().getParameters().get(0), "lastSearchMicrosite.srv");
        ParametersSearch.getInstance().SaveSuggestLastSearch(getContext(), "lastSearchSuggestMicrosite.srv");

        Intent i = new Intent(getContext(), List.class);
        // The microsite list is opened for the client id of the advertisement currently held in
        // AdvertisementShared.
        i.putExtra("ClientId", AdvertisementShared.getInstance().getAdvertisement().getClientId());
        getContext().startActivity(i);
    }

    public void LoadData()
    {
        // The advertiser data is parsed as HTML, so markup in it is rendered rather than shown
        // literally.
        _data.setText(Html.fromHtml(AdvertisementShared.getInstance().getAdvertisement().getAdvertiserData()));
        // Both the logo and the region label are hidden first, so a reused view does not keep what
        // was shown for a previous advertisement.
        _logo.setVisibility(View.GONE);
        _txtAndalucia.setVisibility(View.GONE);

        // The region label is shown only when the level-2 location exactly equals one of the eight
        // listed names. The match is case-sensitive and accent-sensitive.
        if (AdvertisementShared.getInstance().getAdvertisement().getLocationLevel2().equals("Almer\u00eda") ||
                AdvertisementShared.getInstance().getAdvertisement().getLocationLevel2().equals("C\u00e1diz") ||
                AdvertisementShared.getInstance().getAdvertisement().getLocationLevel2().equals("C\u00f3rdoba") ||
                AdvertisementShared.getInstance().getAdvertisement().getLocationLevel2().equals("Granada") ||
                AdvertisementShared.getInstance().getAdvertisement().getLocationLevel2().equals("Huelva") ||
                AdvertisementShared.getInstance().getAdvertisement().getLocationLevel2().equals("Ja\u00e9n") ||
                AdvertisementShared.getInstance().getAdvertisement().getLocationLevel2().equals("M\u00e1laga") ||
                AdvertisementShared.getInstance().getAdvertisement().getLocationLevel2().equals("Sevilla"))
            _txtAndalucia.setVisibility(View.VISIBLE);

        _btnMicrosite.setVisibility(View.GONE);
        // The microsite button and the logo appear only when the agency logo is non-blank after
        // trimming; otherwise both stay hidden.
        if (!AdvertisementShared.getInstance().getAdvertisement().getAgencyLogo().trim().equals(""))
        {
            _btnMicrosite.setVisibility(View.VISIBLE);
            _logo.setVisibility(View.VISIBLE);

            if (AdvertisementShared.getInstance().getAdvertisement().getAgencyLogo().equals(""))
                ImagePicassoLoader.loadPicassoNoPhoto(getContext(), (ImageView) _logo.findViewById(R.id.HttpImage), R.drawable.sinfoto_claim);
            else
                ImagePicassoLoader.loadPicasso(getContext(), AdvertisementShared.getInstance().getAdvertisement().getAgencyLogo(), Utilities.TransformDpiToPixels(115), Utilities.TransformDpiToPixels(60),
                        (ImageView) _logo.findViewById(R.id.HttpImage), R.drawable.sinfoto);
        }

    }

    @Override
    public void ClickBtnGoMicorsite()
    {
        GoMicrosite();
    }
}
