/*
 * Shows a web page inside a WebView screen that has a sliding menu. The action-bar title comes
 * from the intent extra "Title", and the page address comes from "UrlMasInfo".
 * CrearElementosPantalla sets up the WebView, and EstablecerPaginaWeb then loads the page into it.
 * The action-bar home arrow closes the screen.
 */
package com.pelvoria.lantevex.v3.rss;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.publicity.WebViewInfo;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;

public class ReadAllNewWeb extends Menu_Activity {
	private WebView _webView;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publicity_webview);
		AddSlidingMenu();
		
		// This call must run before EstablecerPaginaWeb, because it assigns _webView and the next
		// call uses it.
		CrearElementosPantalla(getIntent().getStringExtra("Title"));
		EstablecerPaginaWeb(getIntent().getStringExtra("UrlMasInfo"));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		ActionBar actionbar = getSupportActionBar();
		// The up arrow reaches onOptionsItemSelected as android.R.id.home, and that handler
		// finishes the activity.
		actionbar.setDisplayHomeAsUpEnabled(true);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		return true;
	}

	/**
	 * Crea los elementos de la pantalla
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void CrearElementosPantalla(String title) {
		// A missing or empty title falls back to the default news title string.
		if(title!=null && !title.equals(""))
			getSupportActionBar().setTitle(title);
		else
			getSupportActionBar().setTitle(getString(R.string.NewsTitleWebView));
		_webView = (WebView) findViewById(R.id.webViewPublicidad);
		_webView.setWebViewClient(new WebViewInfo());
		// The page's scripts need JavaScript enabled; the annotation only silences the lint
		// warning about it.
		_webView.getSettings().setJavaScriptEnabled(true);
	}
	
	/**
	 * Establece la pagina web a mostrar
	 * @param url
	 */
	private void EstablecerPaginaWeb(String url) {
		_webView.clearView();
		_webView.loadUrl(url);
	}
}
