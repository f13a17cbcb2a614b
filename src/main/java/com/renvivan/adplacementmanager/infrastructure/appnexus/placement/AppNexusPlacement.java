/*
 * Value object for an AppNexus placement: a member id plus site, section, page and code. From
 * these it builds the dash-separated inventory code that the banner view is configured with. Every
 * input is required, and the device part is fixed.
 */
package com.renvivan.adplacementmanager.infrastructure.appnexus.placement;

import com.renvivan.adplacementmanager.domain.Site;

public class AppNexusPlacement {

    private static final String INVENTORY_CODE_DEVICE = "apa";
    private static final String INVENTORY_CODE_SEPARATOR = "-";

    private final Integer memberId;
    private final String device;
    private final Site site;
    private final String section;
    private final String page;
    private final String code;

    /**
     * Each argument is checked for null up front, so getInventoryCode never joins a literal "null"
     * taken from these fields.
     */
    public AppNexusPlacement(Integer memberId, Site site, String section, String page, String code) {
        if (memberId == null) {
            throw new IllegalArgumentException("Member Id is required");
        }
        if (site == null) {
            throw new IllegalArgumentException("Site is required");
        }
        if (section == null) {
            throw new IllegalArgumentException("Section is required");
        }
        if (page == null) {
            throw new IllegalArgumentException("Page is required");
        }
        if (code == null) {
            throw new IllegalArgumentException("Code is required");
        }
        this.memberId = memberId;
        this.device = INVENTORY_CODE_DEVICE;
        this.site = site;
        this.section = section;
        this.page = page;
        this.code = code;
    }

    /**
     * Joins country code, site code, device, section, page and code with dashes. For example,
     * country "it", site "s1", section "home", page "list" and code "top" give
     * "it-s1-apa-home-list-top". A dash inside any part is not escaped.
     */
    public String getInventoryCode() {
        return site.country()
                .code() + INVENTORY_CODE_SEPARATOR + site.code() + INVENTORY_CODE_SEPARATOR + device + INVENTORY_CODE_SEPARATOR + section + INVENTORY_CODE_SEPARATOR + page + INVENTORY_CODE_SEPARATOR + code;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public String getDevice() {
        return device;
    }

    public Site getSite() {
        return site;
    }

    public String getSection() {
        return section;
    }

    public String getPage() {
        return page;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "AppNexusPlacement{" +
                "memberId=" + memberId +
                ", device='" + device + '\'' +
                ", site=" + site +
                ", section='" + section + '\'' +
                ", page='" + page + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
