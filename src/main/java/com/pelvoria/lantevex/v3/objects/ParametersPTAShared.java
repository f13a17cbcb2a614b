/*
 * Keeps one shared ParametersPTA, created empty on the first getInstance call and replaceable
 * through setParametersPTA, and offers lookups into it. A ParametersBuildingTypePTA is found by
 * building type id, and a ParameterPTA is found by name inside such a group. The location and
 * contact lookups search the first entry of their lists in the same way. Each lookup returns the
 * first match, or null when nothing matches.
 */
package com.pelvoria.lantevex.v3.objects;

import com.pelvoria.lantevex.v3.ws.objects.DataContactPTA;
import com.pelvoria.lantevex.v3.ws.objects.LocationPTA;
import com.pelvoria.lantevex.v3.ws.objects.ParameterPTA;
import com.pelvoria.lantevex.v3.ws.objects.ParametersBuildingTypePTA;
import com.pelvoria.lantevex.v3.ws.objects.ParametersPTA;

public class ParametersPTAShared {
	
	private static ParametersPTAShared instance = null;
	
	private static ParametersPTA parameters = null;
	
	
	
	public ParametersPTAShared() {}
	
	public  static ParametersPTAShared getInstance(){
		
		if (instance == null){
			instance = new ParametersPTAShared();
			parameters = new ParametersPTA();
		}
		
		return instance;
		
	}


	public ParametersPTA getParameters() {
		return parameters;
	}


	public void setParametersPTA(ParametersPTA parameters) {
		ParametersPTAShared.parameters = parameters;
	}	
	
	
	/**
	 * Linear scan of the given group's list. The flag stops the loop at the first name equal to
	 * control, so later entries with the same name are never returned.
	 */
	public ParameterPTA GetParameterPTA(String control, ParametersBuildingTypePTA parametersBuildingTypePTA){
		ParameterPTA parameterpta = null;	
		boolean encontrado=false;
		for (int i=0;i<parametersBuildingTypePTA.getListParametersPTA().size() && !encontrado;i++){
			if (parametersBuildingTypePTA.getListParametersPTA().get(i).getParameterName().equals(control)){
				parameterpta = parametersBuildingTypePTA.getListParametersPTA().get(i);
				encontrado=true;
			}
		}
		return parameterpta;
	}
		
		/**
		 * Compares each entry's building type id with advTypeId using equals. For ids A, B, A and
		 * advTypeId A, the first entry is returned. It reads the static parameters, so after
		 * setParametersPTA it searches the new object.
		 */
		public ParametersBuildingTypePTA GetParametersBuildingTypePTA(String advTypeId){
			ParametersBuildingTypePTA parametersBuildingTypePTA = null;	
			boolean encontrado=false;
			for (int i=0;i<parameters.getParameters().size() && !encontrado;i++){
				if (parameters.getParameters().get(i).getBuildingTypeId().equals(advTypeId)){
					parametersBuildingTypePTA = parameters.getParameters().get(i);
					encontrado=true;
				}
			}
			return parametersBuildingTypePTA;
		}
		
		/**
		 * Only the first element of getLocations() is searched. An empty locations list makes
		 * get(0) throw rather than return null.
		 */
		public ParameterPTA GetLocationPTA(String control){
			ParameterPTA parameterpta = null;	
			boolean encontrado=false;
			for (int i=0;i<ParametersPTAShared.getInstance().getParameters().getLocations().get(0).getListLocationsPTA().size() && !encontrado;i++){
				if (ParametersPTAShared.getInstance().getParameters().getLocations().get(0).getListLocationsPTA().get(i).getParameterName().equals(control)){
					parameterpta = ParametersPTAShared.getInstance().getParameters().getLocations().get(0).getListLocationsPTA().get(i);
					encontrado=true;
				}
			}
			return parameterpta;
		}	
		
		/**
		 * Same first-match scan as GetLocationPTA, but over the first element of getDataContact().
		 */
		public ParameterPTA GetDataContactPTA(String control){
			ParameterPTA parameterpta = null;	
			boolean encontrado=false;
			for (int i=0;i<ParametersPTAShared.getInstance().getParameters().getDataContact().get(0).getListDataContactPTA().size() && !encontrado;i++){
				if (ParametersPTAShared.getInstance().getParameters().getDataContact().get(0).getListDataContactPTA().get(i).getParameterName().equals(control)){
					parameterpta = ParametersPTAShared.getInstance().getParameters().getDataContact().get(0).getListDataContactPTA().get(i);
					encontrado=true;
				}
			}
			return parameterpta;
		}
}
