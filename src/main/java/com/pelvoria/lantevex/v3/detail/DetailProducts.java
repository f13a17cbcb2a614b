/*
 * Shows up to three colored labels for an advertisement: new development, opportunity and
 * featured. LoadData clears every cell, then reads the product codes and the development flag. It
 * fills the cells in that fixed priority order, with each label taking the first free cell and
 * appearing at most once. The whole view stays hidden unless at least one label is shown, and both
 * the public hasProduct field and the return value report that.
 */
package com.pelvoria.lantevex.v3.detail;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.constants.ConstantsColors;

public class DetailProducts extends RelativeLayout {
	
	// Botones
	private TextViewCustom _textProduct1, _textProduct2, _textProduct3;
	
	/**
	 * Set by LoadData and true only when the first cell was filled; it stays false until the first
	 * load.
	 */
	public Boolean hasProduct = false;
	
	/**
	 * Constructor por defecto
	 * 
	 * @param context
	 */
	public DetailProducts(Context context) {
		super(context);
		CreateControls(context);
	}

	/**
	 * Constructor por defecto
	 * 
	 * @param context
	 * @param attrs
	 */
	public DetailProducts(Context context, AttributeSet attrs) {
		super(context, attrs);
		CreateControls(context);
	}
	
	/**
	 * Destructor de objetos
	 */
	public void destroy(){
		_textProduct1 = null;
		_textProduct2 = null;
		_textProduct3 = null;
	}
	
	/**
	 * Creación de controles
	 */
	private void CreateControls(Context context) {
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.detail_products, this, true);		
		this._textProduct1 = (TextViewCustom) this.findViewById(R.id.DetailProductsTextImageProduct1);
		this._textProduct2 = (TextViewCustom) this.findViewById(R.id.DetailProductsTextImageProduct2);
		this._textProduct3 = (TextViewCustom) this.findViewById(R.id.DetailProductsTextImageProduct3);
		// Por defecto no estará visible
		this.setVisibility(View.GONE);
	}
	
	/**
	 * Mostrar primera celda de la propiedad
	 */
	private void FillProduct1(String text, String backgroundColor, int textColor){
		this._textProduct1.setText(text);
		this._textProduct1.setTextColor(textColor);
		// The background arrives as a color string and is parsed here, so ConstantsColors values
		// must be in a format that Color.parseColor accepts.
		this._textProduct1.setBackgroundColor(Color.parseColor(backgroundColor));
		this._textProduct1.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Mostrar segunda celda de la propiedad
	 */
	private void FillProduct2(String text, String backgroundColor, int textColor){
		this._textProduct2.setText(text);
		this._textProduct2.setTextColor(textColor);
		this._textProduct2.setBackgroundColor(Color.parseColor(backgroundColor));
		this._textProduct2.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Mostrar tercera celda de la propiedad
	 */
	private void FillProduct3(String text, String backgroundColor, int textColor){
		this._textProduct3.setText(text);
		this._textProduct3.setTextColor(textColor);
		this._textProduct3.setBackgroundColor(Color.parseColor(backgroundColor));
		this._textProduct3.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Carga de los botones del detalle de los productos
	 * @return
	 */
	public boolean LoadData(String products, String isDeveolpment){
		// Delegates with showTwoProducts set to false.
		return LoadData(products, isDeveolpment, false);
	}
		
	/**
	 * Carga de los botones del detalle de los productos
	 */
	public boolean LoadData(String products, String isDeveolpment, Boolean showTwoProducts){
		
		boolean result = false;
		boolean isDestacado = false;
		boolean isOportunidad = false;
		
		// Se ocultan y vacían todas las celdas
		this.setVisibility(View.GONE);
		// Clearing first means a reload with fewer products leaves no stale labels from an earlier
		// call.
		this._textProduct1.setText(""); this._textProduct1.setVisibility(View.GONE);
		this._textProduct2.setText(""); this._textProduct2.setVisibility(View.GONE);
		this._textProduct3.setText(""); this._textProduct3.setVisibility(View.GONE);
		boolean printOneProduct = false;
		boolean printTwoProduct = false;
		// Products arrive as space-separated numeric codes, for example "17 116", and products
		// must not be null.
		String[] productsAux = products.split(" ");
		// Obtener todos los productos
		for (int i=0; i<productsAux.length; i++){
			// Repeated spaces yield empty tokens, which are skipped; any other non-numeric token
			// makes parseInt throw NumberFormatException.
			if(!productsAux[i].equals("")){
				// Only the codes 17 and 116 are recognized. Other numbers are ignored, and a
				// duplicate only sets the same flag again.
				switch(Integer.parseInt(productsAux[i])){
					 // Destacado
					 case 17:  isDestacado = true;    break;
					 // Oportunidad
					 case 116: isOportunidad = true; break;
				}
			}
		}
		
		// Cargamos los controles
		
		// Producto 1
		if(Boolean.parseBoolean(isDeveolpment)){
			// Boolean.parseBoolean is true only for "true" in any letter case, so null or any
			// other text counts as false.
			FillProduct1(getContext().getString(R.string.obra_nueva), ConstantsColors.colorAzul, Color.WHITE);
			printOneProduct = true;
			// Each label clears its own flag once it is placed, so the next cell takes the next
			// label down the priority list.
			isDeveolpment = "false";
		}else if(isOportunidad){
			FillProduct1(getContext().getString(R.string.oportunidad), ConstantsColors.colorRojo, Color.WHITE);
			printOneProduct = true;
			isOportunidad = false;
		}else if(isDestacado){
			FillProduct1(getContext().getString(R.string.destacado), ConstantsColors.colorAmarillo, Color.BLACK);
			printOneProduct = true;
			isDestacado = false;
		}
		// Producto 2
		// Si se muestran 2 productos
		hasProduct = false;
		// Cell 2 is filled only if cell 1 was, and cell 3 only if cell 2 was, so the cells never
		// leave a gap.
		if(printOneProduct){
			hasProduct = true;
			// Hay que mostrar 2 productos
			if(Boolean.parseBoolean(isDeveolpment)){
				FillProduct2(getContext().getString(R.string.obra_nueva), ConstantsColors.colorAzul, Color.WHITE);
				printTwoProduct = true;
				isDeveolpment = "false";
			}else if(isOportunidad){
				FillProduct2(getContext().getString(R.string.oportunidad), ConstantsColors.colorRojo, Color.WHITE);
				printTwoProduct = true;
				isOportunidad = false;
			}else if(isDestacado){
				FillProduct2(getContext().getString(R.string.destacado), ConstantsColors.colorAmarillo, Color.BLACK);
				printTwoProduct = true;
				isDestacado = false;
			}
		}
		
		// Producto 3
		// Si se muestran 3 productos
		if(printTwoProduct){
			// Hay que mostrar 3 productos
			if(Boolean.parseBoolean(isDeveolpment)){
				// For example, products "17 116" with development "true" give new development,
				// opportunity and featured in cells 1 to 3, while "116" with "false" gives only
				// opportunity in cell 1.
				FillProduct3(getContext().getString(R.string.obra_nueva), ConstantsColors.colorAzul, Color.WHITE);
			}else if(isOportunidad){
				FillProduct3(getContext().getString(R.string.oportunidad), ConstantsColors.colorRojo, Color.WHITE);
			}else if(isDestacado){
				FillProduct3(getContext().getString(R.string.destacado), ConstantsColors.colorAmarillo, Color.BLACK);
			}
		}
		
		if(printOneProduct){
			this.setVisibility(View.VISIBLE);
			result = true;
		}
		
		return result;
	}

}
