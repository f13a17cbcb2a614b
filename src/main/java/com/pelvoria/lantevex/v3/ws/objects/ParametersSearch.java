/*
 * Serializable wrapper around a list of building-type and offer-type parameter groups. The
 * accessors store and return that list reference.
 */
package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;
import java.util.List;

public class ParametersSearch implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<ParametersBuildingTypeOfferType> Parameters;


    public List<ParametersBuildingTypeOfferType> getParameters() {
        return Parameters;
    }

    public void setParameters(List<ParametersBuildingTypeOfferType> parameters) {
        Parameters = parameters;
    }

}
