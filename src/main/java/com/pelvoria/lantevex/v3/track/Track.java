/*
 * Static analytics helpers built on the ATParams and comScore libraries. InsertComscore hands
 * comScore the app context. The two senders build a page tag, derive level2 from the tag text, add
 * the device id under "an" and send the tag. They swallow every exception, so a tracking failure
 * never reaches the caller.
 */
package com.pelvoria.lantevex.v3.track;

import android.content.Context;
import android.util.Log;

import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.at.ATParams;
import com.comscore.analytics.comScore;

public class Track {
	
	public static void InsertComscore(Context context){
		 comScore.setAppContext(context);	
	}
	
	public static void SendTrackerClick(Context context, String tagXiti){
		try{
			Log.i("TRACK CLICK", tagXiti);
			ATParams trackerParameterXITI = new ATParams();

			// All "_click_" occurrences are removed, then the text before the first hyphen is
			// kept. For example, "_click_home-list" becomes "home-list" and then "home".
			String level2 = tagXiti.replace("_click_", "").split("\\-")[0];
			
			trackerParameterXITI.setClic(ATParams.clicType.action);
			
			trackerParameterXITI.setPage(tagXiti);
			
			trackerParameterXITI.setLevel2(level2);
			
			trackerParameterXITI.put("an",UserGuestConstant.getDeviceId());			
			
			trackerParameterXITI.xt_sendTag();
		}
		catch (Exception e) {}
	}
	
	public static void SendTracker(Context context, String tagXiti){
		try{
			ATParams trackerParameterXITI = new ATParams();
			
			// The part before the first hyphen is kept, so "search-results" gives "search". A tag
			// with no hyphen gives the whole tag.
			String level2 = tagXiti.split("\\-")[0];
			
			trackerParameterXITI.setPage(tagXiti);
			
			trackerParameterXITI.setLevel2(level2);
			
			trackerParameterXITI.put("an",UserGuestConstant.getDeviceId());			
			
			trackerParameterXITI.xt_sendTag();
		}
		catch (Exception e) {}
	}

}
