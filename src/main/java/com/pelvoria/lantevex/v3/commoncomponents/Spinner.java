/*
 * A ProgressDialog that takes its message at construction and shows or dismisses itself, recording
 * in a flag whether it was last shown through ActivarSpinner. SpinnerActivado reports only that
 * flag, so a direct show, dismiss or user cancel does not update it.
 */
package com.pelvoria.lantevex.v3.commoncomponents;

import android.app.ProgressDialog;
import android.content.Context;

 public class Spinner extends ProgressDialog { 
	 
	 private boolean _Activado; 
	 
     public Spinner(Context c, String Mensaje){ 
         super(c); 
         setMessage(Mensaje); 
     } 
     
     public void ActivarSpinner(){ 
    	 _Activado = true; 
         show(); 
     }
     
     public void DesactivarSpinner(){ 
    	 _Activado = false; 
         dismiss(); 
     }
     
     public void EstablecerTetxoSpinner(String Texto){
    	 setMessage(Texto);
     }
     
     public boolean SpinnerActivado(){
    	 return _Activado;
     }
}
