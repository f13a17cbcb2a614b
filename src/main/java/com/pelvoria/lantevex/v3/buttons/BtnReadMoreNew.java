/*
 * Opens ReadAllNewWeb with the URL stored through set_url, passed as the "UrlMasInfo" extra,
 * without logging any tracking event.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.v3.rss.ReadAllNewWeb;

//-------------------------------------
//Clase
//-------------------------------------
	public class BtnReadMoreNew extends BtnCustomBase {
		
		/*-------------------------------------
	    Constructor
	    -------------------------------------*/
		public BtnReadMoreNew(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
		}

		public BtnReadMoreNew(Context context, AttributeSet attrs) {
			super(context, attrs);
		}
		
		/*-------------------------------------
	    Own Methods
	    -------------------------------------*/
		private String _url; public String get_url() {	return _url;	} public void set_url(String _url) {this._url = _url;}
		
		/*-------------------------------------
	    BtnTextImge inherit methods
	    -------------------------------------*/
		@Override
		public void executeAction(View v) {
			Intent abrirAdv = new Intent(getContext(), ReadAllNewWeb.class);
			// _url is whatever was last set and stays null until set_url is called. The value is
			// passed along unchecked, so the next screen reads null in that case.
			abrirAdv.putExtra("UrlMasInfo", _url);
			getContext().startActivity(abrirAdv);
		}
	}
