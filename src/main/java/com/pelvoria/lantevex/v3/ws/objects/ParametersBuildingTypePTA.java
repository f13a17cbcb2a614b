/*
 * Serializable grouping of ParameterPTA entries under one building type, given by an id and a
 * name. Its accessors read and write the fields directly.
 */
package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;
import java.util.List;

public class ParametersBuildingTypePTA implements Serializable {

    private static final long serialVersionUID = 1L;
    private String BuildingTypeId;
    private String BuildingType;
    private List<ParameterPTA> ListParametersPTA;


    public String getBuildingTypeId() {
        return BuildingTypeId;
    }

    public void setBuildingTypeId(String buildingTypeId) {
        BuildingTypeId = buildingTypeId;
    }

    public String getBuildingType() {
        return BuildingType;
    }

    /**
     * The argument is named buildingTypeName but is stored in BuildingType, and the getter pair is
     * named to match that field.
     */
    public void setBuildingType(String buildingTypeName) {
        BuildingType = buildingTypeName;
    }

    public List<ParameterPTA> getListParametersPTA() {
        return ListParametersPTA;
    }

    public void setListParametersPTA(List<ParameterPTA> listParametersPTA) {
        ListParametersPTA = listParametersPTA;
    }

}
