/*
 * Holds the validated settings for one banner placement: a required placement code, at least one
 * accepted size, an optional page position and the browser option used on click. Instances come
 * from BannerConfigurationBuilder through the package-private constructor, which rejects bad input
 * with IllegalArgumentException and replaces a null browser option with the default.
 */
package com.renvivan.adplacementmanager.domain.banner;

import com.renvivan.adplacementmanager.domain.OnClickBrowserOption;
import com.renvivan.adplacementmanager.domain.Size;

import java.util.List;

public class BannerConfiguration {

    /**
     * Used whenever no browser option is given, so getOnClickBrowserOption never returns null.
     */
    static final OnClickBrowserOption DEFAULT_ON_CLICK_BROWSER_OPTION = OnClickBrowserOption.OPEN_IN_APP_BROWSER;

    private final String placementCode;
    private final List<Size> acceptedSizes;
    /**
     * May be null; no check or default is applied to it.
     */
    private final Integer positionInPage;
    private final OnClickBrowserOption onClickBrowserOption;

    public static BannerConfigurationBuilder builder() {
        return new BannerConfigurationBuilder();
    }

    BannerConfiguration(String placementCode, List<Size> acceptedSizes, Integer positionInPage, OnClickBrowserOption onClickBrowserOption) {

        if (placementCode == null) {
            throw new IllegalArgumentException("Placement Code is required");
        }
        if (acceptedSizes == null || acceptedSizes.isEmpty()) {
            throw new IllegalArgumentException("There should be at least 1 Accepted Size");
        }

        this.placementCode = placementCode;
        // The list is stored as passed, not copied; when it comes from the builder it is an
        // Arrays.asList view over the builder's array.
        this.acceptedSizes = acceptedSizes;
        this.positionInPage = positionInPage;
        this.onClickBrowserOption = onClickBrowserOption == null ? DEFAULT_ON_CLICK_BROWSER_OPTION : onClickBrowserOption;
    }

    public String getPlacementCode() {
        return placementCode;
    }

    public List<Size> getAcceptedSizes() {
        return acceptedSizes;
    }

    public Integer getPositionInPage() {
        return positionInPage;
    }

    public OnClickBrowserOption getOnClickBrowserOption() {
        return onClickBrowserOption;
    }

    @Override
    public String toString() {
        return "BannerConfiguration{" +
                "placementCode='" + placementCode + '\'' +
                ", acceptedSizes=" + acceptedSizes +
                ", positionInPage=" + positionInPage +
                '}';
    }
}
