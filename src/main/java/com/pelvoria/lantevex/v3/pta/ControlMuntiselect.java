/*
 * Presents a ParameterPTA as a multi-select field: the EditText is never typed into, and gaining
 * focus opens a ListMultiselect dialog that receives the parameter. initializeValues must be
 * called first; it binds the parameter, clears its selection, sets the hint and applies the font.
 * The chosen ids and their description live on the ParameterPTA and come back through
 * setSelectedValue or loadDataEdit. saveState/recoveryState and saveDraft/loadDraft store them
 * under a key and that key + "Description", using the parameter name or a key the caller chooses.
 */
package com.pelvoria.lantevex.v3.pta;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.utilities.TypeFaceProvider;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.objects.ParameterPTA;

public class ControlMuntiselect extends EditText implements View.OnFocusChangeListener
{
		
	/**
	 * Holds the selection; null until initializeValues gets a non-null source and again after
	 * onDestroy. Most methods skip work when it is null, but itContainsValue, getSelectedValue,
	 * setSelectedValue and loadDataEdit use it directly.
	 */
	private ParameterPTA parametersSource;
	
	//Properties from attributes
	private String color;
	/**
	 * Passed to setTextSize(float), so it is in scaled pixels.
	 */
	private int size;
	private String family;
	
	/**
	 * Padding in dp, converted to pixels in every constructor.
	 */
	int paddingWidht = 12;
	int paddingHeight = 16;
	
	public ControlMuntiselect(Context context)
	{
		super(context);
		// Defaults used only when the control is created from code; the XML constructors read them
		// from attributes.
		this.color = "#333333";
		this.size = 16;
		this.family = "Roboto-Light";		
		this.setOnFocusChangeListener(this);		
		this.setPadding(Utilities.TransformDpiToPixels(paddingWidht), Utilities.TransformDpiToPixels(paddingHeight), Utilities.TransformDpiToPixels(paddingWidht), Utilities.TransformDpiToPixels(paddingHeight));
	}
		
	public ControlMuntiselect(Context context, AttributeSet attrs) { 
		  super(context, attrs); 
		  
		  TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ControlsPTA); 
		  // Reads positions 0, 2 and 4 of the ControlsPTA styleable; size falls back to 14, while
		  // color and family may come back null.
		  this.color = typedArray.getString(0);
		  this.size = typedArray.getInt(2, 14);
		  this.family = typedArray.getString(4);
		  
		  this.setOnFocusChangeListener(this);
		  this.setPadding(Utilities.TransformDpiToPixels(paddingWidht), Utilities.TransformDpiToPixels(paddingHeight), Utilities.TransformDpiToPixels(paddingWidht), Utilities.TransformDpiToPixels(paddingHeight));
		  
		  // The TypedArray is recycled only after all three values have been read.
		  typedArray.recycle();		  		  
		  }
	
	public ControlMuntiselect(Context context, AttributeSet attrs, int defStyle)
	{ 
	  super(context, attrs, defStyle);		
	  
      TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ControlsPTA); 
	  this.color = typedArray.getString(0);
	  this.size = typedArray.getInt(2, 14);
	  this.family = typedArray.getString(4);
	  
	  this.setOnFocusChangeListener(this);
	  this.setPadding(Utilities.TransformDpiToPixels(paddingWidht), Utilities.TransformDpiToPixels(paddingHeight), Utilities.TransformDpiToPixels(paddingWidht), Utilities.TransformDpiToPixels(paddingHeight));
	  
	  typedArray.recycle();
	} 	
	
	public void onDestroy()
	{
		this.parametersSource = null;
	}
	
	public void saveState(Bundle outState)
	{			
		if (parametersSource != null)
		{
			// The ids go under the parameter name and the display text under the name +
			// "Description".
			outState.putString(parametersSource.getParameterName(), parametersSource.getValueSelected());
			outState.putString(parametersSource.getParameterName() + "Description", parametersSource.getValueDescriptionSelected());
		}
	}
	
	public void saveState(Bundle outState, String nameData)
	{			
		if (parametersSource != null)
		{
			// Same pair of entries as the other overload, but keyed by the caller's nameData
			// instead of the parameter name.
			outState.putString(nameData, parametersSource.getValueSelected());
			outState.putString(nameData + "Description", parametersSource.getValueDescriptionSelected());
		}
	}
	
	public void recoveryState(Bundle savedInstanceState)
	{
		if (parametersSource != null)
		{
			// The visible text is restored from the description entry.
			this.setText(savedInstanceState.getString(parametersSource.getParameterName() + "Description"));
			parametersSource.setValueSelected(savedInstanceState.getString(parametersSource.getParameterName()));
			parametersSource.setValueDescriptionSelected(savedInstanceState.getString(parametersSource.getParameterName() + "Description"));
		}
	}	
	
	public void recoveryState(Bundle savedInstanceState, String nameData)
	{
		// The text is restored even when no parameter is bound, so the field can show a value
		// before initializeValues.
		this.setText(savedInstanceState.getString(nameData + "Description"));
		if (parametersSource != null)
		{			
			parametersSource.setValueSelected(savedInstanceState.getString(nameData));
			parametersSource.setValueDescriptionSelected(savedInstanceState.getString(nameData + "Description"));
		}
	}
	
	public void saveDraft(SharedPreferences settings)
	{
		if (parametersSource != null)
		{
			SharedPreferences.Editor editor = settings.edit();  
        	editor.putString(parametersSource.getParameterName(), parametersSource.getValueSelected());
        	editor.putString(parametersSource.getParameterName() + "Description", parametersSource.getValueDescriptionSelected());
        	// commit writes both entries in one edit and waits for it to finish.
        	editor.commit();
		}
	}
			
	public void loadDraft(SharedPreferences settings)
	{
		if (parametersSource != null)
		{
			// Keys absent from the preferences give "" for both ids and description.
			parametersSource.setValueSelected(settings.getString(parametersSource.getParameterName(),(""))); 
        	parametersSource.setValueDescriptionSelected(settings.getString(parametersSource.getParameterName() + "Description","")); 
        	this.setText(settings.getString(parametersSource.getParameterName() + "Description",""));
		}
	}
	
	public void initializeValues(ParameterPTA source)
	{
		this.setVisibility(View.VISIBLE);
		if (source != null)
		{			
			this.parametersSource = source;	
			// Clears any selection already on the passed object, since the same instance is kept
			// and changed in place.
			this.parametersSource.setValueSelected("");
			this.parametersSource.setValueDescriptionSelected("");
			this.setText("");			
			//define controls with parameter name
			this.setHint(Utilities.TranslateText(this.getContext(), this.parametersSource.getText()) + " (" + this.getContext().getString(R.string.optional) +  ")");
			this.defineFont(this.getContext());
		}
		else this.setVisibility(View.GONE);
	}
	
	public boolean itContainsValue()
	{
		// Only null counts as empty, so after initializeValues sets "" this returns true.
		return this.parametersSource.getValueSelected() != null;
	}
	
	public String getSelectedValue()
	{
		return this.parametersSource.getValueSelected();
	}
	
	public void setSelectedValue(String description, String values)
	{		
		// The form is marked modified only when the new description differs from the text shown
		// now.
		if (getContext() instanceof PTA && !this.getText().toString().equals(description))
		{	
			((PTA) this.getContext()).modify();
		}
		this.parametersSource.setValueSelected(values);
		this.parametersSource.setValueDescriptionSelected(description);
		// The description is stored untranslated but shown translated.
		this.setText(Utilities.TranslateText(this.getContext(), description));
	}	
	
	public void statusOk()
	{
		this.setHintTextColor(Color.GRAY);
	}
	
	public void statusError()
	{
		this.setHintTextColor(Color.RED);
	}
	
	/**
	 * Load data in Edit mode
	 * @param values ids separated by ;
	 */
	public void loadDataEdit(String values)
	{

		boolean checkFounded = false;
		int indValues = 0;
		String idsSelected = "";
		String idsDescriptionSelected = "";

		// Keeps the input order and drops ids the parameter does not list; e.g. "3;7" with values
		// (7, Gas) and (3, Pool) gives ids "3;7;" and text "Pool, Gas".
		String[] vals = values.split(";");
		for (int i=0; i<vals.length; i++) {
			// Each id scans the value list from index 0 and stops at its first match; the resets
			// after the loop restart the scan for the next id.
			while (!checkFounded && (indValues < parametersSource.getValues().size())) {
				if (vals[i].equals(this.parametersSource.getValues().get(indValues).getId())) {
					checkFounded = true;
					idsSelected += this.parametersSource.getValues().get(indValues).getId() + ";";
					idsDescriptionSelected +=  (!idsDescriptionSelected.equals("") ? ", " + this.parametersSource.getValues().get(indValues).getName() : this.parametersSource.getValues().get(indValues).getName());
				}
				indValues++;
			}
			checkFounded = false;
			indValues = 0;
		}

		if (parametersSource != null) {

			this.parametersSource.setValueSelected(idsSelected);
	        this.parametersSource.setValueDescriptionSelected(idsDescriptionSelected);
	        
	        this.setText(idsDescriptionSelected);
		}
	}
	
	private void defineFont(Context context)
	{				
		// Color.parseColor throws on a string it cannot parse, so the color attribute must use a
		// form such as "#333333".
		if (this.color != null) this.setTextColor(Color.parseColor(this.color));
		this.setTextSize(this.size);
		this.setTypeface(TypeFaceProvider.getTypeFace(context, family));		
	}
		
	@Override
	public void onFocusChange(View v, boolean hasFocus) 
	{
		// Focus is handed to the parent layout at once, so the field does not keep focus and the
		// next tap brings focus back and opens the dialog again.
		if (this.isFocused() && this.getParent() instanceof LinearLayout) 
		{
			((LinearLayout)this.getParent()).requestFocus();
		}
		
	    if (hasFocus) 
	    {
            // Requires the context to be an AppCompatActivity to reach its support
            // FragmentManager.
            FragmentManager fragmentManager = ((AppCompatActivity) this.getContext()).getSupportFragmentManager();	
			ListMultiselect parameterMultiSelectFragment = new ListMultiselect();
		    Bundle args = new Bundle();
		    // The bound parameter goes to the dialog as a Serializable under "parameter"; it is
		    // null if initializeValues got no source.
		    args.putSerializable("parameter", this.parametersSource);
		    parameterMultiSelectFragment.setArguments(args);
			parameterMultiSelectFragment.show(fragmentManager, "dialog");
			
			InputMethodManager IMM = (InputMethodManager)this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			// The soft keyboard is hidden because values are chosen from the dialog, not typed.
			IMM.hideSoftInputFromWindow( getWindowToken(), 0 );			
	    }
	}
}
