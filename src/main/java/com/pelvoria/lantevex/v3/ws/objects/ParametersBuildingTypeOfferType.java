/*
 * Serializable holder that pairs a building type (id and name) with an offer type (id and name)
 * and the list of Parameter entries for that pairing. Every field is a String except the list, and
 * each accessor reads or writes its field directly.
 */
package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;
import java.util.List;

public class ParametersBuildingTypeOfferType implements Serializable {

    private static final long serialVersionUID = 1L;
    private String BuildingTypeId;
    private String BuildingTypeName;
    private String OfferTypeId;
    private String OfferTypeName;
    /**
     * Holds Parameter items, not the ParameterPTA items used by the PTA grouping. The list
     * reference is stored as given, so later changes made by the caller show up here.
     */
    private List<Parameter> ListParameters;


    public String getBuildingTypeId() {
        return BuildingTypeId;
    }

    public void setBuildingTypeId(String buildingTypeId) {
        BuildingTypeId = buildingTypeId;
    }

    public String getBuildingTypeName() {
        return BuildingTypeName;
    }

    public void setBuildingTypeName(String buildingTypeName) {
        BuildingTypeName = buildingTypeName;
    }

    public String getOfferTypeId() {
        return OfferTypeId;
    }

    public void setOfferTypeId(String offerTypeId) {
        OfferTypeId = offerTypeId;
    }

    public String getOfferTypeName() {
        return OfferTypeName;
    }

    public void setOfferTypeName(String offerTypeName) {
        OfferTypeName = offerTypeName;
    }

    public List<Parameter> getListParameters() {
        return ListParameters;
    }

    public void setListParameters(List<Parameter> listParameters) {
        ListParameters = listParameters;
    }

}
