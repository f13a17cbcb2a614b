/*
 * Static helpers that check the platform: whether the system lists a named feature, whether the
 * device has a permanent menu key, and switching an ImageView or Button to a software layer.
 * Constants.FirmwareVersion works as the API level here. Both layer methods set it from SDK_INT
 * when it is still 0, so other code that reads it afterwards sees that value.
 */
package com.pelvoria.lantevex.v3.utilities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.ImageView;

import com.zalsafen.lantevex.core.base.utils.Constants;

public class UtilidadesApi4 {

	public static boolean IsFeatureAvailable(Context context,String feature) {
	
		PackageManager pm = context.getPackageManager(); 
		boolean result = false;

		FeatureInfo[] featuresList = pm.getSystemAvailableFeatures();
				
		// Returns false when the list is null or when no entry has a matching non-null name; the
		// loop stops at the first match.
		if (featuresList != null){
			for ( FeatureInfo f : featuresList ) { 
	            if ( f != null && f.name!= null && f.name.equals(feature) ) {
	            	result = true; 
	            	break; 
	            }
	        }
		}

	    return result;

	}
	
	@SuppressLint("NewApi")
	public static void DisableImageViewAccelerationHardware(ImageView image){ 

		// Writes the shared static Constants.FirmwareVersion if it has not been set yet.
		if (Constants.FirmwareVersion == 0) Constants.FirmwareVersion = android.os.Build.VERSION.SDK_INT; 
		
		// setLayerType exists only from API 11, so it is applied only from that level up.
		if (Constants.FirmwareVersion >= 11) {
			image.setLayerType(View.LAYER_TYPE_SOFTWARE, null); 
		}
	}
	
	@SuppressLint("NewApi")
	public static void DisableButtonAccelerationHardware(Button btn){ 

		if (Constants.FirmwareVersion == 0) Constants.FirmwareVersion = android.os.Build.VERSION.SDK_INT; 
		
		if (Constants.FirmwareVersion >= 11) {
			btn.setLayerType(View.LAYER_TYPE_SOFTWARE, null); 
		}
	}
	
	public static boolean HasPermanentMenuKey(Context context){
		boolean result = true;
		// Does not fill Constants.FirmwareVersion, so while it is still 0 the result is true
		// without checking the device.
		if (Constants.FirmwareVersion >= 14) {
    		result = ViewConfiguration.get(context).hasPermanentMenuKey();
    	}
		return result;
	}
}
