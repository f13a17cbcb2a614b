/*
 * Asks the CheckVersion service about the running app version, using the Retrofit setup inherited
 * from WsRetrofitBase. Start notifies the delegate first. Only when there is a connection does it
 * build a Gson with DeserializerObjectResponse for the result type, configure the call, and post
 * the body in with the shared callback. Outcomes come back through the Success, Failure and
 * FailureReintentCall overrides. Retries reuse the same adapter, body and callback.
 */
package com.pelvoria.lantevex.v3.ws.calls_retrofit;

import android.content.Context;

import com.zalsafen.lantevex.core.base.utils.Constants;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.google.gson.GsonBuilder;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.mime.TypedInput;

public class CheckVersion extends WsRetrofitBase {

	public CheckVersionDelegate delegate;

	public interface CheckVersionDelegate {
		public void CheckVersionOk(com.pelvoria.lantevex.v3.ws.objects.CheckVersion checkVersionResult);

		public void CheckVersionError(Boolean internetConnectionError);

		public void BeforeCheckVersion();
	}

	public CheckVersion(Context context) {
		this.context = context;
	}

	public void Start() {
		if (ValidateDelegate()) {
			delegate.BeforeCheckVersion();
		}

		// Without a connection no request is made, and this method sends no error to the delegate
		// itself.
		if (IsThereInternetConnection(false)) {

			gson = new GsonBuilder()
					.registerTypeAdapter(com.pelvoria.lantevex.v3.ws.objects.CheckVersion.class,
							new DeserializerObjectResponse()).create();

			// gson is assigned before ConfigRetrofitCall, and _restAdapter and in are used only
			// after that call, so this order must be kept.
			ConfigRetrofitCall();

			CheckVersionRetrofitInterface service = _restAdapter
					.create(CheckVersionRetrofitInterface.class);
			service.CheckVersion(in, callback);
		}
	}

	@Override
	protected String getParamsString() {

		// The JSON body is built as text. The first FormatParameter call supplies the opening
		// brace, the middle ones a leading comma, and the last one the closing brace.
		String params = "";
		params = this
				.FormatParameter("{", "AppName", Constants.getAppName(), "");
		params += this.FormatParameter(",", "CurrentVersion",
				Constants.CurrentVersionApp, "");
		params += this.FormatParameter(",", "Signature",
				Utilities.CalculateSignature(), "}");
		return params;
	}

	@Override
	protected void Success(Object o) {

		if (ValidateDelegate()) {
			delegate.CheckVersionOk((com.pelvoria.lantevex.v3.ws.objects.CheckVersion) o);
		}
	}

	@Override
	protected void Failure(Boolean internetConnectionError) {

		if (ValidateDelegate()) {
			delegate.CheckVersionError(internetConnectionError);
		}
	}

	/**
	 * Counts retries for this instance and is never reset, so one CheckVersion object allows at
	 * most two retries over its whole life.
	 */
	private int _intents = 0;

	@Override
	protected void FailureReintentCall() {


        // A retry is sent while the count is 0 or 1. The next failure, with the count at 2,
        // reports Failure(false), which marks running out of retries as not being a connection
        // error.
        if (_intents < 2) {

			_intents++;

			CheckVersionRetrofitInterface service = _restAdapter
					.create(CheckVersionRetrofitInterface.class);
			service.CheckVersion(in, callback);
		} else {
			this.Failure(false);
		}
	}

	protected boolean ValidateDelegate() {
		if (this.delegate != null) {
			return true;
		} else {
			return false;
		}
	}

	private interface CheckVersionRetrofitInterface {
		@POST("/CheckVersion")
		void CheckVersion(@Body TypedInput _params,
				Callback<com.pelvoria.lantevex.v3.ws.objects.CheckVersion> cb);
	}
}
