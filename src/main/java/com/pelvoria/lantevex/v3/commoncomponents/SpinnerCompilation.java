/*
 * Spinner that chooses an Enums.AppTarget value, remembers the chosen position in the
 * SHARED_SETTINGS_BUILD preferences and notifies the hosting context through
 * SpinnerCompilationDelegate. On construction, it fills a position-to-target map and restores the
 * last saved position. It then casts the context to the delegate, and only after that attaches the
 * listener. Each selection saves the position, writes the mapped target to
 * LantevexConstantsCompilation.appTarget and calls changeBuildingType.
 */
package com.pelvoria.lantevex.v3.commoncomponents;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums;
import com.zalsafen.lantevex.core.base.utils.Constants;
import com.zalsafen.lantevex.core.base.utils.LantevexConstantsCompilation;

import java.util.HashMap;

public class SpinnerCompilation extends Spinner {
	//region Propiedades
	private final String TAG_LOG = toString();
	private SharedPreferences sharedPreferences;
	private SpinnerCompilationDelegate delegate;
	//endregion
	
	//region Properties
	private static HashMap<Integer, Enums.AppTarget> appTargetCollection = new HashMap<>(); 
	//endregion

	//region Constructors
	public SpinnerCompilation(Context context) {
		super(context);
		this.initSpinnerCompilation();
	}

	public SpinnerCompilation(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initSpinnerCompilation();
	}
	//endregion

	//region Private methods
	private void initSpinnerCompilation(){
		try {
			this.initAppTargetCollection();
			this.recoverTheLastBuildType();
			// If the context does not implement the delegate, the cast throws and is only logged.
			// The listener is then never attached, so selections are neither saved nor applied.
			this.delegate = (SpinnerCompilationDelegate) this.getContext();
			this.setOnItemSelectedListener(this.createListener());
		}
		catch(ClassCastException e) {
			Log.d(TAG_LOG, e.getMessage());
		}
	}
	private void recoverTheLastBuildType(){
		this.sharedPreferences = this.getContext().getSharedPreferences("SHARED_SETTINGS_BUILD", Context.MODE_PRIVATE);
		Integer lastBuildType = this.sharedPreferences.getInt(Constants.lastBuilType, 0);
		// The saved position defaults to 0 when nothing is stored yet. Positions index
		// appTargetCollection; for example, a stored 4 maps to PRE.
		this.setSelection(lastBuildType);
	}
	private OnItemSelectedListener createListener(){
		return new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				setLastBuildType(position);
				setAppTarget(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		};
	}
	/**
	 * set to LantevexConstantsCompilation the target
	 * @param value
	 */
	public void setAppTarget(int value) {
		// Positions outside 0 to 8 are not in the map, so for those the target becomes null.
		LantevexConstantsCompilation.appTarget = appTargetCollection.get(value);
		
		this.delegate.changeBuildingType();
	}
	private void setLastBuildType(Integer buildType){
		SharedPreferences.Editor editor = this.sharedPreferences.edit();
		editor.putInt(Constants.lastBuilType, buildType);
		// apply writes asynchronously: the value is readable from the preferences at once, but may
		// reach disk later.
		editor.apply();
	}
	private void initAppTargetCollection(){
		appTargetCollection.put(0, Enums.AppTarget.LOCAL);
		appTargetCollection.put(1, Enums.AppTarget.WIL);
		appTargetCollection.put(2, Enums.AppTarget.RAUL);
		appTargetCollection.put(3, Enums.AppTarget.DEV);
		appTargetCollection.put(4, Enums.AppTarget.PRE);
		appTargetCollection.put(5, Enums.AppTarget.PRE2);
		appTargetCollection.put(6, Enums.AppTarget.INTEGRA);
        appTargetCollection.put(7, Enums.AppTarget.CALABASH);
        appTargetCollection.put(8, Enums.AppTarget.PRO);
	}
	//endregion

	//region Interface
	public interface SpinnerCompilationDelegate
	{
		public void changeBuildingType();
	}
	//endregion
}
