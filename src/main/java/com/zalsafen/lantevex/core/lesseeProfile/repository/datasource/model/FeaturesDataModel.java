/*
 * Holds nine yes-or-no property features as mutable fields, each with an is/set accessor pair and
 * no other logic.
 */
package com.zalsafen.lantevex.core.lesseeProfile.repository.datasource.model;

public class FeaturesDataModel {

    /**
     * Every flag starts false because no constructor assigns them. Only the setters change them,
     * and any flag never set stays false.
     */
    private boolean lift;
    private boolean terrace;
    private boolean parking;
    private boolean heating;
    private boolean air;
    /**
     * Worded as a prohibition, so true means smokers are excluded. This is the opposite sense to
     * allowPets below, where true permits something.
     */
    private boolean noSmokersAllowed;
    private boolean furnished;
    private boolean costsIncluded;
    private boolean allowPets;

    public boolean isLift() {
        return lift;
    }

    public void setLift(boolean lift) {
        this.lift = lift;
    }

    public boolean isTerrace() {
        return terrace;
    }

    public void setTerrace(boolean terrace) {
        this.terrace = terrace;
    }

    public boolean isParking() {
        return parking;
    }

    public void setParking(boolean parking) {
        this.parking = parking;
    }

    public boolean isHeating() {
        return heating;
    }

    public void setHeating(boolean heating) {
        this.heating = heating;
    }

    public boolean isAir() {
        return air;
    }

    public void setAir(boolean air) {
        this.air = air;
    }

    public boolean isNoSmokersAllowed() {
        return noSmokersAllowed;
    }

    public void setNoSmokersAllowed(boolean noSmokersAllowed) {
        this.noSmokersAllowed = noSmokersAllowed;
    }

    public boolean isFurnished() {
        return furnished;
    }

    public void setFurnished(boolean furnished) {
        this.furnished = furnished;
    }

    public boolean isCostsIncluded() {
        return costsIncluded;
    }

    public void setCostsIncluded(boolean costsIncluded) {
        this.costsIncluded = costsIncluded;
    }

    public boolean isAllowPets() {
        return allowPets;
    }

    public void setAllowPets(boolean allowPets) {
        this.allowPets = allowPets;
    }
}
