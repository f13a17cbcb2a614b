/*
 * Wraps a banner as a listed product for the recycler view. createAdvertisingProductWith asks the
 * manager for a banner and stores it once the Single succeeds, and show and getView then work on
 * that stored banner. The field stays null until creation succeeds, so the creation Single must
 * complete before show is subscribed or getView is called.
 */
package com.renvivan.adplacementmanager.view.adapter.provider;

import android.content.Context;
import android.view.View;

import com.renvivan.adplacementmanager.client.AdvertisingProductManager;
import com.renvivan.adplacementmanager.client.recyclerview.ProductRecyclerViewConfiguration;
import com.renvivan.adplacementmanager.domain.AdvertisingProduct;
import com.renvivan.adplacementmanager.domain.AdvertisingProductShowResponse;
import com.renvivan.adplacementmanager.domain.banner.Banner;
import com.renvivan.adplacementmanager.domain.banner.BannerConfiguration;
import com.renvivan.adplacementmanager.domain.banner.BannerConfigurationBuilder;

import io.reactivex.rxjava3.core.Single;

import java.util.Map;

public class BannerListedProduct implements ListedProduct {

    private AdvertisingProductManager advertisingProductManager;
    private ProductAdapterHelper helper;
    private AdvertisingProduct advertisingProduct;

    public BannerListedProduct(ProductAdapterHelper helper, AdvertisingProductManager advertisingProductManager) {
        this.helper = helper;
        this.advertisingProductManager = advertisingProductManager;
    }

    @Override
    public Single<AdvertisingProductShowResponse> show(int position, Map<String, String> keyValue) {
        // The configuration is looked up when show is called, from the in-page slot of position.
        // If no product sits in that slot the lookup returns null, so the callable below fails and
        // the Single reports an error instead of throwing here.
        ProductRecyclerViewConfiguration productRecyclerViewConfiguration = helper.findConfigurationBuilderByPosition(position);
        // Building runs at subscription. A builder that is not a BannerConfigurationBuilder fails
        // the cast as a Single error, and position is passed to withPositionInPage as given, not
        // reduced to its slot.
        return Single.fromCallable(() -> ((BannerConfigurationBuilder) productRecyclerViewConfiguration.getConfigurationBuilder())
                .and()
                .withPositionInPage(position)
                .build()).flatMap(
                (BannerConfiguration config) -> {
                    return advertisingProduct.show(config, keyValue);
                }
        );
    }

    @Override
    public Single<AdvertisingProduct> createAdvertisingProductWith(Context context, int position) {
        return advertisingProductManager.createBanner(context)
                .doOnSuccess(banner -> this.advertisingProduct = banner)
                .cast(AdvertisingProduct.class);
    }

    @Override
    public View getView() {
        return advertisingProduct.view();
    }
}
