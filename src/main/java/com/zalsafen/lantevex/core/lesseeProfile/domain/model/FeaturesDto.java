/*
 * Mutable set of yes/no options for a searched property, with one getter and setter per flag.
 * Every flag starts as false and changes only through its setter.
 */
package com.zalsafen.lantevex.core.lesseeProfile.domain.model;

public class FeaturesDto {

    /**
     * These are primitive booleans, so none can be null. An unset option cannot be told apart from
     * one set to false.
     */
    private boolean lift;
    private boolean terrace;
    private boolean parking;
    private boolean heating;
    private boolean air;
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
