/*
 * Wraps a native ad as a listed product. Creation stores the native ad returned by the manager,
 * show builds its configuration for the given position and shows it, and getView returns its view.
 * It also reports whether the banner label is shown, based on the stored ad. The ad is stored only
 * when the creation Single succeeds, so show and getView rely on creation having finished first.
 */
package com.renvivan.adplacementmanager.view.adapter.provider;

import android.content.Context;
import android.view.View;

import com.renvivan.adplacementmanager.client.AdvertisingProductManager;
import com.renvivan.adplacementmanager.domain.AdvertisingProduct;
import com.renvivan.adplacementmanager.domain.AdvertisingProductShowResponse;
import com.renvivan.adplacementmanager.domain.nativead.NativeAd;
import com.renvivan.adplacementmanager.domain.nativead.NativeAdConfiguration;
import com.renvivan.adplacementmanager.domain.nativead.NativeAdConfigurationBuilder;
import com.renvivan.adplacementmanager.infrastructure.appnexus.product.nativead.NativeAdView;

import io.reactivex.rxjava3.core.Single;

import java.util.Map;

public class NativeAdListedProduct implements ListedProduct, HasBannerLabel {

    private AdvertisingProductManager advertisingProductManager;
    private ProductAdapterHelper helper;
    private AdvertisingProduct advertisingProduct;

    public NativeAdListedProduct(ProductAdapterHelper helper, AdvertisingProductManager advertisingProductManager) {
        this.helper = helper;
        this.advertisingProductManager = advertisingProductManager;
    }

    @Override
    public Single<AdvertisingProductShowResponse> show(int position, Map<String, String> keyValue) {
        // Unlike the banner and text link products, the configuration lookup sits inside the
        // callable. Both a missing configuration and a builder of another type therefore surface
        // only when the Single is subscribed, as its error.
        return Single.fromCallable(() -> ((NativeAdConfigurationBuilder) helper.findConfigurationBuilderByPosition(position).getConfigurationBuilder())
                .and()
                .withPositionInPage(position)
                .build()).flatMap(
                (NativeAdConfiguration config) -> {
                    return advertisingProduct.show(config, keyValue);
                }
        );
    }

    @Override
    public Single<AdvertisingProduct> createAdvertisingProductWith(Context context, int position) {
        // The explicit cast means a NativeAd that is not an AdvertisingProduct fails inside
        // doOnSuccess with a ClassCastException, which the Single reports as an error.
        return advertisingProductManager.createNativeAd(context)
                .doOnSuccess((NativeAd nativeAd) -> this.advertisingProduct = (AdvertisingProduct) nativeAd)
                .cast(AdvertisingProduct.class);
    }

    @Override
    public View getView() {
        return advertisingProduct.view();
    }

    @Override
    public Boolean hasBannerLabel() {
        // Products that are not native ad views always show the label
        return advertisingProduct instanceof NativeAdView ? ((NativeAdView) advertisingProduct).hasBannerLabel(): true;
    }
}
