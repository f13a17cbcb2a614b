/*
 * Holds the screen height, width and dpi in a single lazily created instance. The values start at
 * 0 until something sets them. It also answers orientation, 4:3 and tablet questions from the
 * configuration and resources of the Context passed in.
 */
package com.pelvoria.lantevex.v3.utilities;

import android.content.Context;
import android.content.res.Configuration;

import com.pelvoria.lantevex.R;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums;

public class Pantalla {

	private static Pantalla instance = null;
	private int height;
	private int width;
	private int dpi;
	
	/**
	 * 4:3 is about 1.333, so any ratio up to 1.4 still counts as 4:3.
	 */
	public static final double ASPECT_RATIO_4_3 = 1.4;
	
	protected Pantalla() {
		set_Alto(0);
		set_Ancho(0);
	}

	public static Pantalla getInstance() {
		if (instance == null) {
			instance = new Pantalla();
		}
		return instance;
	}

	public void set_Alto(int height) {
		this.height = height;
	}
	public int get_Alto() {
		return height;
	}
	
	public void set_Ancho(int width) {
		this.width = width;
	}
	public int get_Ancho() {
		return width;
	}
	
	public void set_Dpi(int dpi) {
		this.dpi = dpi;
	}
	public int get_Dpi() {
		return dpi;
	}
	
	public boolean isScreen43(Context context){ 
		double ratio;
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			// The ratio is always the long side divided by the short side. For example, 1024x768
			// gives 1.333 (true) and 1920x1080 gives 1.78 (false). If the divisor is 0 the result
			// is Infinity or NaN, and the check returns false.
			ratio = (double)get_Ancho()/get_Alto();
		}else{
			ratio = (double)get_Alto()/get_Ancho();
		}
		
		if (ratio <= ASPECT_RATIO_4_3){ 
			return true;
		}else{
			return false;
		}	
	}

	public boolean isOrientationLandscape(Context context) {
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			return true;
		}else{
			return false;
		}
	}
	
	public boolean isDeviceTablet(Context context) {
		// The DeviceType resource integer can differ between resource configurations. Only the
		// tablet7 and tablet10 values count as a tablet.
		if (context.getResources().getInteger(R.integer.DeviceType)==Enums.DeviceType.tablet7.getDeviceType() || context.getResources().getInteger(R.integer.DeviceType)==Enums.DeviceType.tablet10.getDeviceType()) {
			return true;
		}else {
			return false;
		}
	}
}
