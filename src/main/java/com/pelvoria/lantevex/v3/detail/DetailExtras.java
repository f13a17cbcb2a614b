/*
 * Compound view that shows a status and floor line plus the advertisement's extras as grey tags
 * wrapped into rows. LoadData reads the AdvertisementShared singleton, builds one measured
 * TextViewCustom per extra and hands them to addTextViewsInLayout. That method fills horizontal
 * LinearLayouts from createLinearLayout until the running width reaches the available width, then
 * starts a new row. Tags must be measured in createTextView before the rows are built, because
 * wrapping relies on measured widths.
 */
package com.pelvoria.lantevex.v3.detail;

import android.content.Context;
import android.content.res.Configuration;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.constants.Enums;
import com.pelvoria.lantevex.v3.objects.AdvertisementShared;
import com.pelvoria.lantevex.v3.utilities.Pantalla;
import com.pelvoria.lantevex.v3.utilities.TypeFaceProvider;

public class DetailExtras extends LinearLayout {

	private TextViewCustom _state;
	private LinearLayout _container;

	public DetailExtras(Context context, AttributeSet attrs) {
		super(context, attrs);
		CreateControls(context);
	}

	public DetailExtras(Context context) {
		super(context);
		CreateControls(context);
	}

	public void Destroy() {

	}

	private void CreateControls(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(
				R.layout.detail_extras, this, true);

		_state = (TextViewCustom) findViewById(R.id.DetailExtraState);
		_container = (LinearLayout) findViewById(R.id.DetailExtrasContainer);
	}

	public void LoadData(Context context) {

		// The state line is reset on each load. It then collects "Estado " plus the building
		// status and/or the floor, joined by " · " when both are present, for example "Estado
		// Bueno · 2", and stays GONE when neither is set.
		_state.setText("");
		_state.setVisibility(View.GONE);
		if (AdvertisementShared.getInstance().getAdvertisement()
				.getBuildingStatus() != null
				&& !AdvertisementShared.getInstance().getAdvertisement()
						.getBuildingStatus().equals("")) {
			_state.setText("Estado "
					+ AdvertisementShared.getInstance().getAdvertisement()
							.getBuildingStatus());
			_state.setVisibility(View.VISIBLE);
		}

		if (AdvertisementShared.getInstance().getAdvertisement().getFloor() != null
				&& !AdvertisementShared.getInstance().getAdvertisement()
						.getFloor().equals("")) {
			_state.setVisibility(View.VISIBLE);
			if (_state.getText().equals("")) {
				_state.setText(AdvertisementShared.getInstance()
						.getAdvertisement().getFloor());
			} else {
				_state.setText(_state.getText()
						+ " · "
						+ AdvertisementShared.getInstance().getAdvertisement()
								.getFloor());
			}
		}

		// The view is hidden only when there are no extras and no status or floor line; the tags
		// are built from the extras description, decoded by fromHtml before being split on "&".
		if (AdvertisementShared.getInstance().getAdvertisement()
				.getExtraList().trim().equals("")
				&& _state.getVisibility() == View.GONE)
			this.setVisibility(View.GONE);
		if (!AdvertisementShared.getInstance().getAdvertisement()
				.getExtraList().trim().equals("")) {
			String[] extras = Html
					.fromHtml(
							AdvertisementShared.getInstance().getAdvertisement()
									.getExtraListDescription()).toString()
					.split("&");

			// Create list of TextViews
			int position = 0;
			// One measured tag is created per piece, kept in the original order.
			View[] viewsExtras = new View[extras.length];
			for (String extra : extras) {
				viewsExtras[position] = createTextView(extra,
						context);
				position++;
			}
			addTextViewsInLayout(viewsExtras, context);

		}
	}

	/**
	 * Añadimos las TextView de lista de extras en el container 
	 */
	private void addTextViewsInLayout(View[] views, Context context) {
		int currentWidth = 0;
		
		// The available row width is the screen width minus twice margin16 and a 5 px tolerance; a
		// 1080 px screen with margin16 at 32 px leaves 1080 - 64 - 5 = 1011 px.
		int paddingWidth = (int) context.getResources().getDimension(R.dimen.margin16) * 2;
		int toleranceWidth = 5;
		int maxWidth = Pantalla.getInstance().get_Ancho() - paddingWidth - toleranceWidth;
		
		// On either tablet type in landscape only 70% of the screen width is used, so 1920 px
		// gives 1344 - 64 - 5 = 1275 px with the same margin.
		if((getResources().getInteger(R.integer.DeviceType) == Enums.DeviceType.tablet10.getDeviceType() || getResources().getInteger(R.integer.DeviceType) == Enums.DeviceType.tablet7.getDeviceType()) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			maxWidth = (int) (Pantalla.getInstance().get_Ancho() * 0.7 - paddingWidth - toleranceWidth);
		}
		
		// Old rows are removed so a repeated load does not stack tags from the previous
		// advertisement.
		_container.removeAllViews();
		
		//Primera LinearLayout que se añade
		LinearLayout newLinearLayout = createLinearLayout(context);

		for (int i = 0; i < views.length; i++) {
			
			// Each tag counts its measured width plus 8 px on each side. With 300 px tags that is
			// 316 each, so against 1011 px the running total goes 316, 632, 948, then 1264, which
			// starts a new row counted from 316. Because the test is >=, reaching the limit
			// exactly also wraps.
			int textViewWidth = views[i].getMeasuredWidth() + TEXTVIEW_LEFT_MARGIN_2dp + TEXTVIEW_RIGHT_MARGIN_2dp;
			currentWidth += textViewWidth;
			//No cabe y por lo tanto metemos en otra linea
			if(currentWidth >= maxWidth){
				//metemos la actual
				_container.addView(newLinearLayout);
				newLinearLayout = createLinearLayout(context);
				newLinearLayout.addView(views[i]);
				// The new row starts counting from the tag's width including its margins.
				currentWidth = textViewWidth;
			}else{
				//La caja de extras cabe en la linea actual
				newLinearLayout.addView(views[i]);
			}
		}
		
		// The loop adds a row only when the next tag overflows, so the row still being filled is
		// added here.
		_container.addView(newLinearLayout);
	}

	/**
	 * Inicializamos el contenedor de las X view(textview) que irán en fila
	 */
	private LinearLayout createLinearLayout(Context context) {
		// Rows span the container width, wrap their height and get 8 px above and below.
		LinearLayout.LayoutParams paramsLinearLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		paramsLinearLayout.setMargins(0, TEXTVIEW_TOP_MARGIN_2dp, 0, TEXTVIEW_BOTTOM_MARGIN_2dp);
		LinearLayout newLinearLayout = new LinearLayout(context);
		newLinearLayout.setLayoutParams(paramsLinearLayout);
		newLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		return newLinearLayout;
	}
	
	/**
	 * setMargins takes pixels, so these margins are 8 px whatever the screen density.
	 */
	private static final int TEXTVIEW_MARGIN_2dp = 4;
	private static final int TEXTVIEW_TOP_MARGIN_2dp = TEXTVIEW_MARGIN_2dp * 2;
	private static final int TEXTVIEW_BOTTOM_MARGIN_2dp = TEXTVIEW_MARGIN_2dp * 2;
	private static final int TEXTVIEW_RIGHT_MARGIN_2dp = TEXTVIEW_MARGIN_2dp * 2;
	private static final int TEXTVIEW_LEFT_MARGIN_2dp = TEXTVIEW_MARGIN_2dp * 2;
	
	/**
	 * Crea un TextView generico con el texto que le indiquemos
	 */
	private TextView createTextView(String extra, Context context) {
		TextViewCustom text = new TextViewCustom(context);

		// setTextSize with one argument uses scaled pixels, so the integer resource is read as an
		// sp size.
		text.setTextSize(context.getResources().getInteger(
				R.integer.textNormalSize));
		text.setTextColor(context.getResources().getColor(
				R.color.color_primary_text));
		text.setBackgroundColor(context.getResources().getColor(
				R.color.color_gray_background));
		text.setText(Html.fromHtml(extra));
		text.setTypeface(TypeFaceProvider.getTypeFace(getContext(),
				"Roboto-Light"));
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.setMargins(TEXTVIEW_LEFT_MARGIN_2dp, 0, TEXTVIEW_RIGHT_MARGIN_2dp, 0);
		text.setLayoutParams(params);
		int textPadding = 4;
		text.setPadding(textPadding, textPadding, textPadding, textPadding);
		// Measuring with 0, 0 passes unspecified specs, giving the tag's natural size so
		// getMeasuredWidth is valid before the tag is attached.
		text.measure(0, 0);
		return text;
	}

}
