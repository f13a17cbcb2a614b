/*
 * Wraps a text links product as a listed product. Creation obtains it from the manager and stores
 * it on success, show builds its configuration and shows it, and getView returns its view. The
 * stored product is null until creation succeeds, so creation has to complete before show or
 * getView are used.
 */
package com.renvivan.adplacementmanager.view.adapter.provider;

import android.content.Context;
import android.view.View;

import com.renvivan.adplacementmanager.client.AdvertisingProductManager;
import com.renvivan.adplacementmanager.client.recyclerview.ProductRecyclerViewConfiguration;
import com.renvivan.adplacementmanager.domain.AdvertisingProduct;
import com.renvivan.adplacementmanager.domain.AdvertisingProductShowResponse;
import com.renvivan.adplacementmanager.domain.textlinks.Textlinks;
import com.renvivan.adplacementmanager.domain.textlinks.TextlinksConfiguration;
import com.renvivan.adplacementmanager.domain.textlinks.TextlinksConfigurationBuilder;

import io.reactivex.rxjava3.core.Single;

import java.util.Map;

public class TextLinkListedProduct implements ListedProduct {
    private AdvertisingProductManager advertisingProductManager;
    private ProductAdapterHelper helper;
    private AdvertisingProduct advertisingProduct;

    public TextLinkListedProduct(ProductAdapterHelper helper, AdvertisingProductManager advertisingProductManager) {
        this.helper = helper;
        this.advertisingProductManager = advertisingProductManager;
    }

    @Override
    public Single<AdvertisingProductShowResponse> show(int position, Map<String, String> keyValue) {
        // The configuration is fetched when show is called. A missing one comes back as null and
        // makes the deferred callable fail, which the Single reports as an error.
        ProductRecyclerViewConfiguration productRecyclerViewConfiguration = helper.findConfigurationBuilderByPosition(position);
        // Unlike the banner and native products, no in-page position is set on the builder before
        // build. A builder of another type fails the cast, which the Single reports as an error.
        return Single.fromCallable(() -> ((TextlinksConfigurationBuilder) productRecyclerViewConfiguration.getConfigurationBuilder())
                .and()
                .build())
                .flatMap(
                        (TextlinksConfiguration config) -> advertisingProduct.show(config, keyValue)
                );
    }

    @Override
    public Single<AdvertisingProduct> createAdvertisingProductWith(Context context, int position) {
        return advertisingProductManager.createTextlinks(context)
                .doOnSuccess(textlinks -> this.advertisingProduct = textlinks)
                .cast(AdvertisingProduct.class);
    }

    @Override
    public View getView() {
        return advertisingProduct.view();
    }
}
