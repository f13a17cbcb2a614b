/*
 * Collects an endpoint, headers, interceptors, a log level and an optional Gson. build() then
 * turns them into a Retrofit RestAdapter over a new OkHttpClient and returns an implementation of
 * the given interface. Configuration calls must come before build(). Each build() attaches the
 * same shared ApiInterceptor to its new client.
 */
package com.oblera.crossdomain.api;

import com.fenlelia.messaging.core.common.data.base.api.RequestHeader;
import com.google.gson.Gson;
import com.zalsafen.lantevex.core.base.utils.StringUtils;
import com.oblera.crossdomain.api.interceptors.RequestInterceptor;
import com.oblera.crossdomain.api.interceptors.ResponseInterceptor;
import com.squareup.okhttp.OkHttpClient;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

/**
 * Class which allow us to build a connector to a server
 */
public class RestBuilder {

	protected final String endPoint;
	private final RequestInterceptorHeaders interceptorHeaders;
	private final ApiInterceptor apiInterceptor;
	private RestAdapter.LogLevel logLevel = RestAdapter.LogLevel.NONE;
	private Gson gson;

	public RestBuilder(String url) {

		if (url == null) {
			throw new IllegalArgumentException("The url can not be null");
		}

		endPoint = url;
		interceptorHeaders = new RequestInterceptorHeaders();
		apiInterceptor = new ApiInterceptor();
		// Registered first, so global headers are applied before any request interceptor added
		// later, including those a subclass constructor adds.
		apiInterceptor.addRequestInterceptor(interceptorHeaders);
	}

	public RestBuilder addHeader(String name, String value) {

		// An empty name or value fails here with IllegalArgumentException rather than when a
		// request is sent.
		if (StringUtils.isEmpty(name) || StringUtils.isEmpty(value)) {
			throw new IllegalArgumentException("A header can not contain empty header key or value");
		}

		RequestHeader header = new RequestHeader(name, value);
		interceptorHeaders.addHeader(header);
		return this;
	}

	public RestBuilder addRequestInterceptor(RequestInterceptor interceptor) {
		apiInterceptor.addRequestInterceptor(interceptor);
		return this;
	}

	public RestBuilder addResponseInterceptor(ResponseInterceptor interceptor) {
		apiInterceptor.addResponseInterceptor(interceptor);
		return this;
	}

	public RestBuilder fullLog() {
		logLevel = RestAdapter.LogLevel.FULL;
		return this;
	}

	public RestBuilder withGson(Gson gsonInstance) {
		gson = gsonInstance;
		return this;
	}

	/**
	 * Create the rest client based on the parametrized configuration
	 *
	 * @param apiRestClass data access class
	 * @param <T>          generic type
	 * @return an instance of the generic type
	 */
	public <T> T build(Class<T> apiRestClass) {

		if (apiRestClass == null) {
			throw new IllegalArgumentException("You must provide a class for building the client");
		}

		OkHttpClient okHttpClient = provideOkHttpClient();

		if (apiInterceptor != null) {
			// Added to the application interceptor list, so every request and response of that
			// client passes through the shared chain.
			okHttpClient.interceptors().add(apiInterceptor);
		}

		RestAdapter.Builder restAdapterBuilder = new RestAdapter.Builder().setEndpoint(endPoint).setClient(new OkClient(okHttpClient)).setLogLevel(logLevel);

		// Without a Gson, the RestAdapter keeps its default converter.
		if (gson != null) {
			restAdapterBuilder.setConverter(new GsonConverter(gson));
		}

		RestAdapter restAdapter = restAdapterBuilder.build();

		return restAdapter.create(apiRestClass);
	}

	/**
	 * Subclasses can override this to supply a configured client; build() still appends the
	 * ApiInterceptor to whatever is returned.
	 */
	protected OkHttpClient provideOkHttpClient() {
		OkHttpClient client = new OkHttpClient();
		return client;
	}

}
