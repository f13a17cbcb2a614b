/*
 * Holds the list of demands the repository returns; the interactor reads it twice, once for the
 * list and once for its size.
 */
package com.pelvoria.lantevex.v5.demands.demands.model.ws;

import java.io.Serializable;
import java.util.List;

public class DemandsWS implements Serializable {


    private static final long serialVersionUID = -1151594927399594866L;

    private List<DemandWS> Demands;


    public void setDemands(List<DemandWS> demands){
        this.Demands = demands;
    }


    public List<DemandWS> getDemands() {
        return Demands;
    }
}
