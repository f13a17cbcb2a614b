/*
 * Intercepts link clicks inside an advertising WebView and turns each one into an app action,
 * based on keywords found in the HTML-decoded URL: a share email with the app's QR image, the RSS
 * news list, a market link, or a separate advertising WebView screen. When a page finishes
 * loading, it shows the view and passes the page's HTML to a JavaScript bridge named MY_JS.
 */
package com.pelvoria.lantevex.v3.publicity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.Dialog;
import com.pelvoria.lantevex.v3.commoncomponents.Spinner;
import com.pelvoria.lantevex.v3.rss.ListadoNoticiasRSS;
import com.pelvoria.lantevex.v3.ws.calls.SendFriendInfo;

class AdsWebViewClient extends WebViewClient {
    //Variables
    private Context _Context;
    
    //Constructor
    public AdsWebViewClient(Context context, Dialog _Dialogo, Spinner spinner)
    {
    	// Only the context is kept; the dialog and spinner arguments are not stored.
    	_Context = context;
    }
    
    private void RealizarAccionPublicidad(String url)
    {
        // An empty URL triggers no action, and because shouldOverrideUrlLoading still returns
        // true, nothing loads.
        if (!url.equals(""))
        {
        	// Checks run in this order, so a URL containing both "recomendar" and "noticias" opens
        	// the share email.
        	if (Html.fromHtml(url).toString().indexOf("recomendar") > -1)
            {
        		String Mensaje = new SendFriendInfo(_Context).getInfoFriend(_Context);
    			//Logo
				Uri uri = Uri.parse("android.resource://com.pelvoria.lantevex/drawable/lantevex_qr_png");
				
    			//E-mail
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				emailIntent.setType("image/png");
				// The recipient list holds one empty address, so the user fills it in inside the
				// chosen mail app.
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{""});
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, _Context.getString(R.string.SendFriendTitle));
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(Mensaje));
				emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
				_Context.startActivity(Intent.createChooser(emailIntent, "Envío mail..."));
            }
            else if (Html.fromHtml(url).toString().indexOf("noticias") > -1)
            {
                //Llamada intent Listado de Noticias RSS
                Intent intent = new Intent(_Context, ListadoNoticiasRSS.class);
        		intent.putExtra("type", 1);
                _Context.startActivity(intent);
            }
            else if (Html.fromHtml(url).toString().indexOf("market:") > -1)
            {
            	//Abrir enlace del market
            	Intent browserintent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            	_Context.startActivity(browserintent);
            }
            else
            {
                //Llamada intent Publicidad WebView
                Intent intent = new Intent(_Context, PublicidadWebView.class);
                intent.putExtra("NombrePantalla", "Publicidad");
                intent.putExtra("UrlMasInfo", url);
                _Context.startActivity(intent);
            }
        }
    }
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		RealizarAccionPublicidad(url);
		// Returning true stops the WebView from navigating, so every clicked link goes only
		// through RealizarAccionPublicidad.
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		view.setVisibility(View.VISIBLE);		
		// The page's html innerHTML is sent to window.MY_JS.setTitle, so that object must be
		// registered on the WebView; void(0) keeps the page from being replaced by the script's
		// result.
		url = "javascript:window.MY_JS.setTitle(document.getElementsByTagName('html')[0].innerHTML);void(0);";
		view.loadUrl(url);
	}
}
