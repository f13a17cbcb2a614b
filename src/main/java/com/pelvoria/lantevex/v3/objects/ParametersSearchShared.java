/*
 * Holds one shared ParametersSearch behind a lazily created singleton. getInstance creates an
 * empty ParametersSearch along with it, and setParameters swaps the static object that every
 * caller sees.
 */
package com.pelvoria.lantevex.v3.objects;

import com.pelvoria.lantevex.v3.ws.objects.ParametersSearch;

public class ParametersSearchShared {

	
	private static ParametersSearchShared instance = null;
	
	private static ParametersSearch parameters = null;
	
	
	
	/**
	 * The constructor is public, but parameters is static, so an object built directly reads the
	 * same field, which is null until getInstance has run.
	 */
	public ParametersSearchShared() {
		
	}
	
	public  static ParametersSearchShared getInstance(){
		
		if (instance == null){
			instance = new ParametersSearchShared();
			parameters = new ParametersSearch();
		}
		
		return instance;
		
	}


	public ParametersSearch getParameters() {
		return parameters;
	}


	public void setParameters(ParametersSearch parameters) {
		ParametersSearchShared.parameters = parameters;
	}	
	
	
}
