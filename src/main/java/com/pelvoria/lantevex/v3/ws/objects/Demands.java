/*
 * Serializable wrapper around a list of Demand objects; the list is stored and returned by
 * reference, null until set.
 */
package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;
import java.util.List;

public class Demands implements Serializable {

	private static final long serialVersionUID = -1151594927399594866L;

	private List<Demand> Demands;
	public void setDemands(List<Demand> demands) {
		Demands = demands;
	}
	public List<Demand> getDemands() {
		return Demands;
	}	
}
