/*
 * Pairs a list of demands with a total count; the interactor's getDemands builds it with the total
 * equal to the list's size.
 */
package com.pelvoria.lantevex.v5.demands.demands.model;

import com.pelvoria.lantevex.v5.demands.demands.model.ws.DemandWS;

import java.util.List;

public class DemandsView {

    private List<DemandWS> demands;
    private int totalDemands;

    public DemandsView(List<DemandWS> demands, int totalDemands) {
        this.demands = demands;
        this.totalDemands = totalDemands;
    }

    public int getTotalDemands(){
        return totalDemands;
    }

    public List<DemandWS> getDemands() {
        return demands;
    }
}
