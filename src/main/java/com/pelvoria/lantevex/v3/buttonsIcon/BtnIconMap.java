/*
 * Toolbar icon button that opens the map screen on click, unless it is in its disabled state.
 * While selected, it shows an underline and blocks clicks.
 */
package com.pelvoria.lantevex.v3.buttonsIcon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.ws.objects.Demand;
import com.pelvoria.lantevex.v5.map.view.MapActivity;

public class BtnIconMap extends BtnTextIcon {

	//region Properties
	boolean enabled = true;
	/** Set by the demand lists ("demands", "demandsSearch") with the demand they show. */
	public String origin;
	public Demand demand;
	//endregion

	//region Constructor
	public BtnIconMap(Context context) {
		super(context, null);

		findViewById(R.id.ButtonIconLayer).setBackgroundResource(R.drawable.btn_toolbar_line_left);
	}
	public BtnIconMap(Context context, AttributeSet attrs) {
		super(context, attrs);

		findViewById(R.id.ButtonIconLayer).setBackgroundResource(R.drawable.btn_toolbar_line_left);
	}
	//endregion

	//region Overrides
	@Override
	public void destroy() {
		super.destroy();
	}
	@Override
	public void disabled() {
		super.disabled();
		// This flag is separate from the View enabled state that select and unselect change. Only
		// this flag decides whether executeAction opens the map.
		enabled = false;
	}
	@Override
	public void enabled() {
		super.enabled();
		enabled = true;
	}
	@Override
	public void unselect() {
		super.unselect();
		findViewById(R.id.ButtonIconLine).setVisibility(View.INVISIBLE);
		
		this.setEnabled(true);
	}
	@Override
	public void select() {
		super.select();
		findViewById(R.id.ButtonIconLine).setVisibility(View.VISIBLE);
		
		this.setEnabled(false);
	}
	@Override
	public void executeAction(View v) {
		super.executeAction(v);
		// A button in the disabled state still receives clicks and runs the base action, but skips
		// opening the map.
		if(enabled) {
			MapActivity.open(getContext());
		}
	}
	//endregion
}
