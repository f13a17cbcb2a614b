/*
 * Wraps one comment edit control inflated from a layout and passes the screen's lifecycle, draft,
 * edit and submit calls on to it. CreateLayout runs from both constructors, so the control exists
 * before any other method is called; after onDestroy the field is null, and every method other
 * than onDestroy would then fail. Drafts go to the same shared preferences file the location
 * section uses. A non-empty comment is copied either to the shared insert state or to the preview
 * advertisement.
 */
package com.pelvoria.lantevex.v3.pta;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.objects.PTAShared;
import com.pelvoria.lantevex.v3.objects.ParametersPTAShared;
import com.pelvoria.lantevex.v3.ws.objects.Advertisement;
import com.pelvoria.lantevex.v3.ws.objects.ObjProperty;
import com.pelvoria.lantevex.v3.ws.objects.ParametersBuildingTypePTA;

public class PTA_Comment extends LinearLayout{
	
	
	private ControlEditText _comment;
	
	/////////////////////////////
	// CONSTRUCTORES
	/////////////////////////////
	
    public PTA_Comment(Context context) {
        super(context);
        CreateLayout(context);
    }
    public PTA_Comment(Context context, AttributeSet attrs) {
        super(context, attrs);
        CreateLayout(context);
    }
    
    /////////////////////////////
    // FUNCIONES
    /////////////////////////////
    
    public void onDestroy() {
    	
    	if (_comment!=null) _comment.onDestroy();
    	_comment=null;
    }
    
    public void Save_State(Bundle outState) {
    	_comment.Save_State(outState);	
    }

    public void Recovery_State(Bundle savedInstanceState) {
    	_comment.Recovery_State(savedInstanceState);
    }
    
    public void SaveDraft(){
		// Mode 0 is Context.MODE_PRIVATE, and the file name matches the one used by the location
		// section, so both sections keep their drafts in one store.
		SharedPreferences settings = getContext().getSharedPreferences ("pta_shared_preferences", 0);
		// Nothing is written for the comment while the control is not on screen.
		if (_comment.isShown()) _comment.Save_Draft(settings);

	}
	
	public void LoadDraft(){
		SharedPreferences settings = getContext().getSharedPreferences ("pta_shared_preferences", 0);
		
		if (settings!=null){
			_comment.Load_Draft(settings);
		}			
	}
    
    public void LoadDataEdit(ObjProperty drop){
		
		_comment.Load_DataEdit(drop.getComments());
		
	}

	public void AssignParameters(String CategoryId){
		
		ParametersBuildingTypePTA buildingType=ParametersPTAShared.getInstance().GetParametersBuildingTypePTA(CategoryId);
		
		// The comment parameter is looked up for the building type that belongs to the given
		// category id, so AssignParameters must run once a category is known.
		_comment.InitializeValues(ParametersPTAShared.getInstance().GetParameterPTA("Comment", buildingType),true);
		_comment.setHint(this.getContext().getString(R.string.PtaCommentHint));
		
	}
	
	public boolean SetInfoPropertyInsert(){
		
		// A null or empty comment leaves the shared value untouched and still returns true, which
		// makes the comment optional.
		if (_comment.GetSelectedValue()!=null && !_comment.GetSelectedValue().equals("")){
			PTAShared.getInstance().setComments(_comment.GetSelectedValue());
		}
		
		return true;
	}
	
	public boolean FillDataPreview(Advertisement adv){
				
		// As on insert, an empty comment keeps whatever description the preview advertisement
		// already has.
		if (_comment.GetSelectedValue()!=null && !_comment.GetSelectedValue().equals("")){
			adv.setDescription(_comment.GetSelectedValue());		
		}

		return true;
	}
    
	/**
	 * Inflating with attach set to true adds the layout as children of this view, which is why
	 * findViewById on this view can find the control.
	 */
	private void CreateLayout(Context context){
    	LayoutInflater LI = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	LI.inflate(R.layout.pta_comment, this,true);
    	_comment= (ControlEditText)findViewById(R.id.pta_comment_advertiser);
    	
    }


}
