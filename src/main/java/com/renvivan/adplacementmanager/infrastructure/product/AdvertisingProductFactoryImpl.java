/*
 * Implements the domain's product factory by handing each product type to its own injected
 * factory. The four factories are the only state. Each method returns that factory's Single
 * unchanged, so threading, laziness and error handling all come from the delegate. No product is
 * built or cached here.
 */
package com.renvivan.adplacementmanager.infrastructure.product;

import android.content.Context;

import com.renvivan.adplacementmanager.domain.AdvertisingProductFactory;
import com.renvivan.adplacementmanager.domain.adsense.AdSense;
import com.renvivan.adplacementmanager.domain.banner.Banner;
import com.renvivan.adplacementmanager.domain.nativead.NativeAd;
import com.renvivan.adplacementmanager.domain.textlinks.Textlinks;
import com.renvivan.adplacementmanager.infrastructure.appnexus.product.banner.BannerFactory;
import com.renvivan.adplacementmanager.infrastructure.appnexus.product.nativead.NativeAdFactory;
import com.renvivan.adplacementmanager.infrastructure.google.product.AdSenseFactory;
import com.renvivan.adplacementmanager.infrastructure.textlinks.product.TextlinksFactory;

import io.reactivex.rxjava3.core.Single;

public class AdvertisingProductFactoryImpl implements AdvertisingProductFactory {

    /**
     * The four delegates are set once in the constructor and never reassigned.
     */
    private final BannerFactory bannerFactory;
    private final TextlinksFactory textlinksFactory;
    private final NativeAdFactory nativeAdFactory;
    private final AdSenseFactory adSenseFactory;

    /**
     * No null checks are made here. A null factory shows up only as a NullPointerException when
     * its create method is first called.
     */
    public AdvertisingProductFactoryImpl(
            BannerFactory bannerFactory,
            TextlinksFactory textlinksFactory,
            NativeAdFactory nativeAdFactory,
            AdSenseFactory adSenseFactory
    ) {
        this.bannerFactory = bannerFactory;
        this.textlinksFactory = textlinksFactory;
        this.nativeAdFactory = nativeAdFactory;
        this.adSenseFactory = adSenseFactory;
    }

    @Override
    public Single<Banner> createBanner(Context context) {
        // The same Context is passed straight through. What the banner is tied to depends on the
        // banner factory.
        return bannerFactory.create(context);
    }

    @Override
    public Single<Textlinks> createTextlinks(Context context) {
        return textlinksFactory.create(context);
    }

    @Override
    public Single<NativeAd> createNativeAd(Context context) {
        return nativeAdFactory.create(context);
    }

    @Override
    public Single<AdSense> createAdSense(final Context context) {
        return adSenseFactory.create(context);
    }
}
