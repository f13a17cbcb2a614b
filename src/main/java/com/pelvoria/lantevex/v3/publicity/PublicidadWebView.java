package com.pelvoria.lantevex.v3.publicity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.webkit.WebView;

import com.pelvoria.lantevex.R;

/**
 * Shows the page of an ad or a marketplace item ("UrlMasInfo" extra) in a web view; links open in
 * the same view. The optional "NombrePantalla" extra is the title.
 */
public class PublicidadWebView extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publicidad_webview);

		String title = getIntent().getStringExtra("NombrePantalla");
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			if (title != null) getSupportActionBar().setTitle(title);
		}

		WebView webView = (WebView) findViewById(R.id.PublicidadWebView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewInfo());
		String url = getIntent().getStringExtra("UrlMasInfo");
		if (url != null) webView.loadUrl(url);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
