/*
 * Fluent builder for BannerConfiguration: each with method stores one value and returns this, and
 * build turns the stored sizes into a list and passes everything to the constructor, which does
 * the validation. and() starts a new builder preloaded with the current values, so several
 * configurations can share common settings.
 */
package com.renvivan.adplacementmanager.domain.banner;

import com.renvivan.adplacementmanager.domain.AdvertisingProductConfigurationBuilder;
import com.renvivan.adplacementmanager.domain.OnClickBrowserOption;
import com.renvivan.adplacementmanager.domain.Size;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BannerConfigurationBuilder implements AdvertisingProductConfigurationBuilder<BannerConfiguration> {

    protected String placementCode;
    /**
     * Kept as the varargs array; if it is never set, build produces an empty list, which the
     * constructor then rejects.
     */
    protected Size[] acceptedSizes;
    protected Integer positionInPage;
    protected OnClickBrowserOption onClickBrowserOption;

    BannerConfigurationBuilder() {
    }

    private BannerConfigurationBuilder(BannerConfigurationBuilder baseBuilder) {
        this.placementCode = baseBuilder.placementCode;
        this.acceptedSizes = baseBuilder.acceptedSizes;
        this.positionInPage = baseBuilder.positionInPage;
        this.onClickBrowserOption = baseBuilder.onClickBrowserOption;
    }

    @Override
    public BannerConfiguration build() {
        // Arrays.asList gives a fixed-size view over the same array, so the built configuration
        // and any builder copied by and() all refer to that one array.
        List<Size> sizeList = acceptedSizes != null ? Arrays.asList(acceptedSizes) : new ArrayList<>();
        return new BannerConfiguration(placementCode, sizeList, positionInPage, onClickBrowserOption);
    }

    public BannerConfigurationBuilder and() {
        return new BannerConfigurationBuilder(this);
    }

    public BannerConfigurationBuilder withPlacementCode(String placementCode) {
        this.placementCode = placementCode;
        return this;
    }

    public BannerConfigurationBuilder withAcceptedSizes(Size... acceptedSizes) {
        this.acceptedSizes = acceptedSizes;
        return this;
    }

    public BannerConfigurationBuilder withPositionInPage(Integer positionInPage) {
        this.positionInPage = positionInPage;
        return this;
    }

    public BannerConfigurationBuilder withOnClickBrowserOption(OnClickBrowserOption onClickBrowserOption) {
        this.onClickBrowserOption = onClickBrowserOption;
        return this;
    }

}
