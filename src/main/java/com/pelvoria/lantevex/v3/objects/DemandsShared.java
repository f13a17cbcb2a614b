/*
 * Shares one list of Demand items through a lazily created instance.
 */
package com.pelvoria.lantevex.v3.objects;

import com.pelvoria.lantevex.v3.ws.objects.Demand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DemandsShared {
    private static DemandsShared _instance = null;

    private static List<Demand> _demands;

    /**
     * Método estatico para obtener la instancia de la clase.
     * @return _instance
     */
    public static DemandsShared getInstance() {
        if(_instance == null){
            _instance = new DemandsShared();
            _demands = Collections.synchronizedList(new ArrayList<Demand>());
        }

        return _instance;
    }

    public void setDemands(List<Demand> demands) {
        // Replaces the reference outright, so the synchronized list made in getInstance is dropped
        // and getDemands afterwards returns the caller's own list object.
        _demands = demands;
    }

    public List<Demand> getDemands() {
        return _demands;
    }
}
