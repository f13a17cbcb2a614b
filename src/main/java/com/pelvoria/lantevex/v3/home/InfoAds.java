/*
 * Shows the site's ad counts as a text view. Every constructor starts a CountAds web call with
 * this view as its delegate, so each instance makes its own request. Only the success callback
 * does anything: it writes the total ads and today's new ads in bold HTML, and errors leave the
 * text unchanged.
 */
package com.pelvoria.lantevex.v3.home;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.ws.calls.CountAds;

public class InfoAds extends TextViewCustom implements CountAds.CountAdsDelegate
{
    private CountAds _countAdsCall;

    //CONSTRUCTORS
    public InfoAds(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        LoadInfo(context);
    }

    public InfoAds(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        LoadInfo(context);
    }

    public InfoAds(Context context)
    {
        super(context);

        LoadInfo(context);
    }


    private void LoadInfo(Context context)
    {
        //CARGAMOS LA INFORMACION DE LA WEB SERVICE
        _countAdsCall = new CountAds(context);
        _countAdsCall.delegate = this;
        _countAdsCall.Start();
    }


    //INTERFACE COUNT ADS
    @Override
    public void BeforeCountAdsDelegate()
    {

    }

    @Override
    public void GetCountAdsDelegate()
    {

    }

    @Override
    public void CountAdsDelegateOk(com.pelvoria.lantevex.v3.ws.objects.CountAds info)
    {
        // For example, totals of 1200 and 15 give the text "<b>1200</b> inmuebles | <b>15</b>
        // nuevos hoy".
        String infoAux = "<b>" + info.getTotalAds() + "</b> inmuebles | ";
        setText(Html.fromHtml(infoAux + "<b>" + info.getTotalAdsToday() + "</b> nuevos hoy"));
    }

    @Override
    public void CountAdsDelegateError()
    {

    }

}
