/*
 * Compound view that shows the energy-certificate line of an advertisement detail in a single text
 * view. The constructors inflate detail_energy and make sure the shared screen values are loaded.
 * LoadData then writes either a fixed message or the title followed by a coloured letter, choosing
 * by certificate id.
 */
package com.pelvoria.lantevex.v3.detail;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.utilities.Pantalla;
import com.pelvoria.lantevex.v3.utilities.Utilities;

public class DetailEnergy extends LinearLayout {

	private TextViewCustom _info;

	public DetailEnergy(Context context, AttributeSet attrs) {
		super(context, attrs);
		CreateControls(context);
	}

	public DetailEnergy(Context context) {
		super(context);
		CreateControls(context);
	}

	public void destroy() {
		_info = null;
	}

	private void CreateControls(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.detail_energy, this, true);

		_info = (TextViewCustom) findViewById(R.id.DetailEnergyInfo);
		// A dpi of 0 means the shared screen values have not been read yet, so they are read here
		// before this view is used.
		if (Pantalla.getInstance().get_Dpi() == 0)
			Utilities.RecuperarResolucionPantalla(getContext());

	}

	private void SetParams(TextView textView, int height, int width) {
		LinearLayout.LayoutParams params = (LayoutParams) textView
				.getLayoutParams();
		params.height = Utilities.TransformDpiToPixels(height);
		params.width = Utilities.TransformDpiToPixels(width);
		params.gravity = 21;
		textView.setLayoutParams(params);
		textView.setTextSize(2, getResources().getInteger(
				R.integer.detailEnergyLetterFontSize));
		textView.getBackground().setAlpha(153);



	}
	
	/**
	 * Shows the energy certificate: 0 none, 1-7 letters A-G,
	 * 8 in process, 9 exempt.
	 * 
	 * @param certificateId [int]
	 */
	public void LoadData(int certificateId) {
		// Ids outside 0 to 9 match no case: the view is made visible but its previous text is
		// kept.
		_info.setVisibility(View.VISIBLE);
		// An empty letter marks the cases without colour; ids 0, 8 and 9 set their text inside the
		// switch and so skip the span step below.
		int colorLetter = 0;
		String letter = "";
		switch(certificateId){
		case 0 : // Sin certificado
			_info.setVisibility(View.VISIBLE);
			_info.setText(getResources().getString(R.string.DetailAvdEnergyNoCertificate));
			break;
		case 1:
			letter = " A ";
			colorLetter = 0xFF009230;
			break;
		case 2:
			letter = " B ";
			colorLetter = 0xFF55AB26;
			break;
		case 3:
			letter = " C ";
			colorLetter = 0xFFC9D200;
			break;
		case 4:
			letter = " D ";
			colorLetter = 0xFFFDED01;
			break;
		case 5:
			letter = " E ";
			colorLetter = 0xFFFFBC00;
			break;
		case 6:
			letter = " F ";
			colorLetter = 0xFFE66A12;
			break;
		case 7:
			letter = " G ";
			colorLetter = 0xFFE70019;
			break;
		case 8: // En trámites
			_info.setVisibility(View.VISIBLE);
			_info.setText(getContext().getString(R.string.DetailAvdEnergyTitle)
					+ " " + getContext().getString(R.string.EnTramite));
			break;
		case 9: // Exento
			_info.setVisibility(View.VISIBLE);
			_info.setText(getContext().getString(R.string.DetailAvdEnergyTitle)
					+ " " + getContext().getString(R.string.Excento));
			break;
		}
		
		// For id 3 the text becomes the title, a space and " C ". The loop then puts the
		// colorLetter background on every occurrence of those three characters, so the span covers
		// the spaces around the letter as well.
		if (!letter.equals("")) {
			_info.setText(getContext().getString(R.string.DetailAvdEnergyTitle)
					+ " " + letter);
			
			Spannable spannable = new SpannableString(_info.getText());

		    int index = TextUtils.indexOf(spannable, letter);
		    while (index >= 0) {
		        spannable.setSpan(new BackgroundColorSpan(colorLetter), index, index + letter.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		        // Searching again from the end of the previous match avoids overlapping spans and
		        // ends the loop once indexOf returns -1.
		        index = TextUtils.indexOf(spannable, letter, index + letter.length());
		    }
		    _info.setText(spannable);

		}
	}
}
