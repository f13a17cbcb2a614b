/*
 * Requests the product list from the GetProducts service with fixed platform and store ids plus a
 * signature, and passes the decoded Products to a delegate. Start launches an AsyncWsCall with
 * false. background stores the result in _products and succeeds only when its product list is
 * non-null. The Activity state tests apply only when the delegate is an Activity; any other
 * delegate just needs to be non-null. Failures notify the delegate without touching the cache, and
 * connection errors give no callback.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.app.Activity;
import android.content.Context;

import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.google.gson.Gson;
import com.zalsafen.lantevex.core.base.utils.ConstantsWs;

import org.json.JSONObject;

public class Products implements AsyncWsCall.AsyncWsCallDelegate {

	public interface ProductsCallDelegate {
		public void BeforeGetProducts();

		public void GetProductsOk(com.pelvoria.lantevex.v3.ws.objects.Products products);

		public void GetProductsError();

		public void GettingProducts();
	}

	public ProductsCallDelegate delegate;
	Context _context;
	String _keyCache;
	com.pelvoria.lantevex.v3.ws.objects.Products _products;

	public Products(Context context) {
		_context = context;
		_keyCache = "";
	}

	public void Start() {
		new AsyncWsCall(this, _context, false);
	}

	private JSONObject getOBJParams() {

		JSONObject param = new JSONObject();
		try {
			// platformId is sent as the string "4", while appStoreId is sent as the number 1.
			param.put("platformId", String.valueOf(4));
			param.put("appStoreId", 1);
			param.put("signature", Utilities.CalculateSignature());

		} catch (org.json.JSONException e) {

		}
		return param;
	}

	private boolean ValidateDelegate() {
		return delegate instanceof Activity ? delegate != null && !((Activity) delegate).isFinishing() && Utilities.ActivityIsNotDestroyed(_context) : delegate != null;
	}

	@Override
	public void preExecute() {
		if (ValidateDelegate()) {
			this.delegate.BeforeGetProducts();
		}
	}

	@Override
	public boolean background() {
		if (ValidateDelegate()) {
			this.delegate.GettingProducts();
		}
		boolean success;
		try {
			JSONObject _response = new JSONObject(WsHandler.Instance().SendJSONRequest(ConstantsWs.getURL() + "/GetProducts", getOBJParams(), _context, _keyCache));

			// Deserializamos los productos para poder recorrerlos con facilidad
			Gson gson = new Gson();

			_products = gson.fromJson(_response.getString("d"), com.pelvoria.lantevex.v3.ws.objects.Products.class);
			// A null parsed object throws NullPointerException here, which the catch turns into
			// failure; a non-null object with a null product list also fails.
			success = _products.getProducts() != null;

		} catch (Exception ex) {
			success = false;
		}
		return success;
	}

	@Override
	public void onPostExecuteOk() {
		if (ValidateDelegate()) {
			this.delegate.GetProductsOk(_products);
		}
	}

	@Override
	public void onPostExecuteError() {
		if (ValidateDelegate()) {
			this.delegate.GetProductsError();
		}
	}

	@Override
	public void internetConnectionError() {
	}

}
