/*
 * Serializable container for three independent lists: parameter groups by building type, locations
 * and contact data. Each setter stores the list reference it is given, and a list that was never
 * set reads back as null.
 */
package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;
import java.util.List;

public class ParametersPTA implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<ParametersBuildingTypePTA> Parameters;
    private List<LocationPTA> Locations;
    private List<DataContactPTA> DataContact;

    public List<ParametersBuildingTypePTA> getParameters() {
        return Parameters;
    }

    public void setParameters(List<ParametersBuildingTypePTA> parameters) {
        Parameters = parameters;
    }

    public List<LocationPTA> getLocations() {
        return Locations;
    }

    public void setLocations(List<LocationPTA> locations) {
        Locations = locations;
    }

    public List<DataContactPTA> getDataContact() {
        return DataContact;
    }

    public void setDataContact(List<DataContactPTA> dataContact) {
        DataContact = dataContact;
    }

}
