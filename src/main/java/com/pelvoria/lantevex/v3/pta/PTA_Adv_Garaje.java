/*
 * Builds the garage-type form section of the ad editor: it inflates its layout, binds a surface
 * text control and an extras multiselect configured from the parameters for building type "3", and
 * acts as the surface control's delegate to format the number on focus changes. Values are checked
 * and then written either to the shared PTAShared record for insertion or to an Advertisement for
 * preview. They can also be saved to and restored from instance state or the
 * "pta_shared_preferences" draft store. Every method but onDestroy expects both controls to exist,
 * so none should run after onDestroy.
 */
package com.pelvoria.lantevex.v3.pta;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.Dialog;
import com.pelvoria.lantevex.v3.objects.PTAShared;
import com.pelvoria.lantevex.v3.objects.ParametersPTAShared;
import com.pelvoria.lantevex.v3.ws.objects.Advertisement;
import com.pelvoria.lantevex.v3.ws.objects.ObjProperty;
import com.pelvoria.lantevex.v3.ws.objects.ParametersBuildingTypePTA;

import java.text.DecimalFormat;

public class PTA_Adv_Garaje extends LinearLayout implements ControlEditText.ControlEditTextDelegate{

    /**
     * Constructores de la clase
     */
    public PTA_Adv_Garaje(Context context) {
        super(context);
        // The layout is built right after super so the child controls exist before any other
        // method runs.
        CreateLayout(context);
    }
    public PTA_Adv_Garaje(Context context, AttributeSet attrs) {
        super(context, attrs);
        CreateLayout(context);
    }

    /**
     * Atributos de clase
     */
    private ControlEditText _surface;
    private ControlMuntiselect _extras;

    /**
     * Métodos públicos
     */
    /**
     * Borramos todas las referencias a recursos
     */
    public void onDestroy(){
        // The null checks let a second call pass without effect.
        if (_surface != null) _surface.onDestroy();
        _surface = null;

        if (_extras != null) _extras.onDestroy();
        _extras = null;
    }

    public void Save_State(Bundle outState) {
        _surface.Save_State(outState);
        _extras.Save_State(outState);
    }

    public void Recovery_State(Bundle savedInstanceState) {
        _surface.Recovery_State(savedInstanceState);
        _extras.Recovery_State(savedInstanceState);
    }

    public void SaveDraft(){
        // Mode 0 is Context.MODE_PRIVATE; only controls currently visible on screen, per isShown,
        // write to the draft.
        SharedPreferences settings = getContext().getSharedPreferences( "pta_shared_preferences", 0 );

        if (_surface.isShown()) _surface.Save_Draft(settings);
        if (_extras.isShown()) _extras.Save_Draft(settings);
    }

    public void LoadDraft(){
        SharedPreferences settings = getContext().getSharedPreferences( "pta_shared_preferences", 0 );

        if (settings != null){
            _surface.Load_Draft(settings);
            _extras.Load_Draft(settings);
        }
    }

    public void LoadDataEdit(ObjProperty property){
        _surface.Load_DataEdit( String.valueOf( property.getSurface() ));
        _extras.Load_DataEdit( String.valueOf( property.getFeatures() ));
    }

    public boolean SetInfoPropertyInsert(){
        boolean result = true;

        // Surface is required: when empty it is flagged and the method returns false, though
        // extras are still processed; the text is parsed as an int, so non-digit content throws
        // NumberFormatException.
        if (_surface.GetSelectedValue() != null && !_surface.GetSelectedValue().equals("")){
            _surface.StatusOk();
            PTAShared.getInstance().setSurface(Integer.parseInt((_surface.GetSelectedValue())));
        }else {
            result = false;
            _surface.StatusError();
        }

        // Extras are optional and leave the result unchanged.
        if (_extras.GetSelectedValue() != null && !_extras.GetSelectedValue().equals("")){
            PTAShared.getInstance().setFeatures((_extras.GetSelectedValue()));
        }

        return result;
    }

    public void SetExtrasSelected( String description, String values){
        this._extras.SetSelectedValue(description, values);

    }

    public boolean FillDataPreview(Advertisement adv){
        boolean result = true;

        if (_surface.GetSelectedValue() != null && !_surface.GetSelectedValue().equals("")){
            _surface.StatusOk();
            adv.setSurface(_surface.GetSelectedValue());
        }else {
            result = false;
            _surface.StatusError();
        }

        if (_extras.GetSelectedValue() != null && !_extras.GetSelectedValue().equals("")){
            // Separators are rewritten for the ad: values "a;b" become "a b", and a shown text "A,
            // B" becomes "A&B".
            adv.setExtraList(_extras.GetSelectedValue().replace(";", " "));
            adv.setExtraListDescription(_extras.getText().toString().replace(", ", "&").trim());
        }

        return result;
    }

    /**
     * Métodos privados
     */
    private void CreateLayout(Context context){
        // "3" es el tipo de inmueble garaje
        ParametersBuildingTypePTA parametersPTA = ParametersPTAShared.getInstance().GetParametersBuildingTypePTA( "3" );

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view as root is what lets findViewById below find the two controls.
        inflater.inflate( R.layout.pta_adv_garaje, this, true);

        _surface = (ControlEditText)findViewById( R.id.pta_adv_surface );
        // Registering as delegate routes the surface control's focus and text events to LostFocus,
        // GetFocus and ChangingText.
        _surface.delegate = this;
        _surface.InitializeValues( ParametersPTAShared.getInstance().GetParameterPTA("Surface", parametersPTA), false);

        _extras = (ControlMuntiselect)findViewById(R.id.pta_adv_extras);
        _extras.InitializeValues( ParametersPTAShared.getInstance().GetParameterPTA("Extras", parametersPTA));
    }

    /**
     * ControlEditText Delegate
     */
    @Override
    public void LostFocus(String parameterName){
        int number =0;
        String sufix = " m2";

        if (parameterName.equals( "Surface" )){
            if (!_surface.getText().toString().equals( "" )){
                // Strips grouping marks and the suffix before parsing, so "1,500 m2" or "1.500 m2"
                // both give 1500, which is shown again as "1,500 m2" with the default locale's
                // grouping symbol.
                number = Integer.parseInt( _surface.getText().toString().replaceAll( "[.,]", "" ).replace( sufix , "").trim() );

                DecimalFormat formatNumber = new DecimalFormat("#,##0");
                _surface.setText( formatNumber.format( number ) + sufix );
            }
        }
    }

    @Override
    public void GetFocus(String parameterName){
        if (parameterName.equals( "Surface" )){
            // Shows bare digits while editing, e.g. "1,500 m2" becomes "1500", so the user edits
            // plain numbers.
            _surface.setText( _surface.getText().toString().replaceAll( "[.,]", "" ).replace( " m2" , "") );
        }
    }

    @Override
    public void ChangingText(String parameterName, CharSequence s){
        // More than eight digits shows an error; grouping and the " m2" suffix are not counted.
        // Eight digits at most, 99,999,999, keeps the value within int range for parseInt.
        if (s.toString().replaceAll( "[.,]", "" ).replace( " m2" , "").length() > 8){
            Dialog dialog = new Dialog(getContext());
            dialog.EstablecerTetxoDialog( getContext().getString( R.string.PtaErrorNumeric ) );
            dialog.show();

            // Drops the last character of the changed text, so a ninth typed digit is removed:
            // "123456789" becomes "12345678".
            if (parameterName.equals( "Surface" )) _surface.setText( _surface.getText().subSequence(0, s.length()-1) );
        }
    }

}
