/*
 * A base list activity that sets up the pieces its screens share: an analytics tag, a lazily
 * created spinner, a dialog that calls back into the activity, the sliding menu and an optional
 * drawer toggle. onStart and onStop keep a counter on Utilities so that the localization service
 * runs only while at least one such activity is started. onResume and onPause report foreground
 * changes to comScore. onActivityResult turns a voice-recognition result into a text search, or
 * closes this activity for another request code.
 */
package com.pelvoria.lantevex.v3.utilities;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.Dialog;
import com.pelvoria.lantevex.v3.commoncomponents.Spinner;
import com.zalsafen.lantevex.core.base.utils.Constants;
import com.pelvoria.lantevex.v3.constants.ConstantsTracker;
import com.pelvoria.lantevex.v5.home.InitializeApp;
import com.pelvoria.lantevex.v3.list.List;
import com.pelvoria.lantevex.v3.menu.MenuApplication;
import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.at.ATTag;
import com.comscore.analytics.comScore;

import java.util.ArrayList;

public class Menu_ListActivity extends SlidingFragmentListActivity implements Dialog.DialogDelegate {

	private MenuApplication _menu;
	protected DrawerLayout _drawerLayout;
	protected Spinner _spinner;
	protected Dialog _dialog;
	protected ATTag _trackXiti;
	protected ActionBarDrawerToggle _drawerToggle;

	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        // InitializeApp is created only when the stored guest id is empty and the device is
        // online.
        if (UserGuestConstant.getGuestId().equals("") && Utilities.isOnline(this))
        	new InitializeApp(this, true);
        
        _trackXiti = ATTag.init(this, ConstantsTracker.SUBDOMAIN, ConstantsTracker.getSITEID(), ConstantsTracker.SUBSITE);
        
        if (get_spinner() == null){
        
	        set_spinner(new Spinner(this, ""));
			get_spinner().setCancelable(true);
        }
		
		if (_dialog == null) {
			
			_dialog = new Dialog(this);
			// With the delegate set to this activity, the dialog's DialogOk callback reaches this
			// class or a subclass override.
			_dialog.delegate = this;
		}
		
		Utilities.RecuperarResolucionPantalla(this);
        
		// _menu exists only from here on, so RefreshMenu and AddSlidingMenu must not be called
		// before onCreate.
		_menu = new MenuApplication(this);
    }
    
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);        
        // This runs in onPostCreate, after the content view has been set, so the action bar title
        // view can be looked up.
        setStyleTitleActionBar();
        // Sync the toggle state after onRestoreInstanceState has occurred.
        if(_drawerToggle!=null)_drawerToggle.syncState();
    }
    @Override
	public void onStart(){
		super.onStart();
		
		// activitiesRunning is shared by every activity using this base. For example, A starts (0
		// to 1, the service starts), B starts (1 to 2), A stops (2 to 1), and B stops (1 to 0, the
		// service stops).
		if (Utilities.activitiesRunning == 0)
	 	   	Utilities.StartServiceLocalization(this);
		
		Utilities.activitiesRunning++;
	}
    
    @Override
    public void onResume(){
    	super.onResume();
    	
    	if (_menu != null)
    		_menu.RefreshMenu();
    	comScore.onEnterForeground();
    }    
    
    @Override
    public void onPause()
    {
    	super.onPause();
    	comScore.onExitForeground();
    	
    }
    
    @Override
	public void onStop(){
		super.onStop();
		
		// An active spinner is turned off whenever the activity stops.
		if (get_spinner().SpinnerActivado())
			get_spinner().DesactivarSpinner();
		
		Utilities.activitiesRunning--;
		
		if (Utilities.activitiesRunning == 0)
 	  	 	Utilities.StopServiceLocalization(this);
	}    
    
    @Override
    public void onDestroy()
    {
    	_spinner = null;
    	// The delegate is cleared before the dialog is dropped, so the dialog no longer refers to
    	// the destroyed activity.
    	if(_dialog!=null)_dialog.delegate = null;
    	_dialog = null;
    	super.onDestroy();
    }
    
    /**
     * The content view must contain the slidingmenu_content frame. The shared menu view is added
     * to it.
     */
    protected void AddSlidingMenu(){
    	((FrameLayout) findViewById(R.id.slidingmenu_content)).addView(_menu);
    }
    
    public void RefreshMenu(){
    	_menu.RefreshMenu();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {	  
        return super.onKeyDown(keyCode, event);
    }
	@Override
	public void DialogOk() {

	}
	

	
	/**
	 * The spinner is created on demand as a cancelable spinner with empty text, so this never
	 * returns null, even after onDestroy has cleared the field.
	 */
	public Spinner get_spinner() {
		
		if (_spinner == null) {
			_spinner = new Spinner(this, "");
			_spinner.setCancelable(true);
		}	
			
		return _spinner;
	}

	public void set_spinner(Spinner _spinner) {
		this._spinner = _spinner;
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1234 && resultCode == RESULT_OK) {

            ArrayList<String> matches = data.getStringArrayListExtra(
                    RecognizerIntent.EXTRA_RESULTS);
            
               // matches is the list of recognized phrases; the first one is used as search text.
            if (matches != null && matches.size() > 0) {
            	String palabras = matches.get(0);
            	// The search parameters are reset before the text is set, so the new search
            	// carries the spoken phrase on top of fresh parameters.
            	ParametersSearch.getInstance().InitializeParameters();
        		ParametersSearch.getInstance().set_Text(palabras);
        		Intent intent = new Intent(this, List.class);
                startActivity(intent);
			}
        } 
        else if(requestCode==2224 && data!=null) {
	        Intent i = new Intent();
	        setResult(RESULT_OK, i);
	        finish();
        }
    }

    
	/**
	 * The layout must contain drawer_layout, and the activity must have a support action bar. The
	 * toggle replaces the up caret with lateral_plegat, and on each open or close it invalidates
	 * the options menu so the menu is rebuilt.
	 */
	protected void CreateActionBarDrawerToggle(){
		_drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		 _drawerToggle = new ActionBarDrawerToggle(
	                this,                  /* host Activity */
	                _drawerLayout,         /* DrawerLayout object */
	                R.drawable.lateral_plegat,  /* nav drawer icon to replace 'Up' caret */
	                R.string.open_drawer,  /* "open drawer" description */
	                R.string.close_drawer  /* "close drawer" description */
	                ) {

	            /** Called when a drawer has settled in a completely closed state. */
	            public void onDrawerClosed(View view) {            	
	                supportInvalidateOptionsMenu();     
	            }

	            /** Called when a drawer has settled in a completely open state. */
	            public void onDrawerOpened(View drawerView) {
	                supportInvalidateOptionsMenu();
	            }
	        };
			
	     // Set the drawer toggle as the DrawerListener
	        _drawerLayout.setDrawerListener(_drawerToggle);
	        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	        getSupportActionBar().setHomeButtonEnabled(true);
	}
	
	private void setStyleTitleActionBar() {
		// This applies only when Constants.FirmwareVersion is above 11. It finds the platform
		// action bar title view through its "action_bar_title" resource name, then sets the
		// primary text color and the Roboto-Light typeface.
		if(Constants.FirmwareVersion>11){
			int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
			TextView title=(TextView)findViewById(titleId);
			title.setTextColor(getResources().getColor(R.color.color_primary_text));
			title.setTypeface(TypeFaceProvider.getTypeFace(this, "Roboto-Light")); 
		}
	}
	
}
