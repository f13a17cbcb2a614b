/*
 * Compound Android view that shows the headline block of an advertisement detail: price,
 * price-drop text, title, subtitle, a favourite icon and a share icon. Both constructors inflate
 * the detail_data layout into this view and look up the children once. LoadData then reads every
 * value from the advertisement held by the AdvertisementShared singleton and resets visibilities
 * first, so it can be called again for a new advertisement. PreviewDetail disables the interactive
 * children, and destroy drops most child references, after which LoadData can no longer run.
 */
package com.pelvoria.lantevex.v3.detail;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.LinkNoPrice;
import com.pelvoria.lantevex.v3.buttons.LinkPriceLowered;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.icons.IconFavorite;
import com.pelvoria.lantevex.v3.icons.IconSocialNetworkShared;
import com.pelvoria.lantevex.v3.objects.AdvertisementShared;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.pelvoria.lantevex.v3.utilities.Utilities;

public class DetailData extends RelativeLayout {

	private TextView _price;
	private LinkNoPrice _linkPrice;
	private TextView _diffPrice;
	private TextView _title;
	private TextView _subtitle;
	private LinkPriceLowered _linkPriceLowered;
	private IconSocialNetworkShared _iconSocialNetworkShared;
	private IconFavorite _iconFavorite;

	public DetailData(Context context, AttributeSet attrs) {
		super(context, attrs);
		CreateControls(context);
	}

	public DetailData(Context context) {
		super(context);
		CreateControls(context);
	}

	/**
	 * Clears the six text and link references but keeps both icons, so
	 * ExecuteIconFavoriteBeforeLogin still reaches the favourite icon afterwards.
	 */
	public void destroy() {
		_price = null;
		_linkPrice = null;
		_diffPrice = null;
		_title = null;
		_subtitle = null;
		_linkPriceLowered = null;
	}

	private void CreateControls(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.detail_data, this, true);

		// Each cast requires the detail_data layout to declare the id with a matching view type; a
		// mismatch throws ClassCastException at construction.
		_price = (TextViewCustom) findViewById(R.id.DetailDataTextPrice);
		_linkPrice = (LinkNoPrice) findViewById(R.id.DetailDataLinkNoPrice);
		_linkPriceLowered = (LinkPriceLowered) findViewById(R.id.DetailDataLinkPriceLowered);
		_title = (TextViewCustom) findViewById(R.id.DetailDataTextTitle);
		_subtitle = (TextViewCustom) findViewById(R.id.DetailDataTextSubTitle);
		_diffPrice = (TextViewCustom) findViewById(R.id.DetailDataTextDiffPrice);
		_iconSocialNetworkShared = (IconSocialNetworkShared) findViewById(R.id.DetailDataIconSocialNetworkShared);
		_iconFavorite = (IconFavorite) findViewById(R.id.DetailDataIconFavorite);
	}

	public void LoadData() {
		AdvertisementShared.getInstance();
		// Defaults for each load are price-lowered link shown and price-difference text hidden.
		// Both are swapped when the product list contains "152", and the text then reads the
		// localized prefix, a space and the difference value.
		_linkPriceLowered.setVisibility(View.VISIBLE);
		_diffPrice.setVisibility(View.GONE);
		if (AdvertisementShared.getInstance().getAdvertisement()
				.getProductList().indexOf("152") > -1) {
			_linkPriceLowered.setVisibility(View.GONE);
			_diffPrice.setVisibility(View.VISIBLE);

			_diffPrice.setText(getContext().getString(R.string.ha_bajado_precio)
					+ " "
					+ AdvertisementShared.getInstance().getAdvertisement()
							.getDiffPrice());
		}

		if (AdvertisementShared.getInstance().getAdvertisement()
				.getPriceDescription() != null) {

			// The price description is rendered as HTML; a null one sets an empty price instead of
			// keeping the previous advertisement's text.
			_price.setText(Html.fromHtml(AdvertisementShared.getInstance()
					.getAdvertisement().getPriceDescription()));
		} else {
			_price.setText("");
		}

		// The no-price link is hidden by default and shown only when the lower-cased price
		// description is exactly "a consultar". That case also hides the price-lowered link,
		// overriding the choice made above.
		_linkPrice.setVisibility(View.GONE);
		if (Utilities
				.toLowerCase(
						AdvertisementShared.getInstance().getAdvertisement()
								.getPriceDescription()).equals("a consultar")) {
			_linkPriceLowered.setVisibility(View.GONE);
			_linkPrice.setVisibility(View.VISIBLE);
		}

		// Title and subtitle are made visible first so a GONE from an earlier load does not
		// persist; each is hidden again only when its description is null.
		_title.setVisibility(View.VISIBLE);
		if (AdvertisementShared.getInstance().getAdvertisement()
				.getTitleDescription() != null) {
			_title.setText(Html.fromHtml(AdvertisementShared.getInstance()
					.getAdvertisement().getTitleDescription()));

		} else {
			_title.setVisibility(View.GONE);
		}
		_subtitle.setVisibility(View.VISIBLE);
		if (AdvertisementShared.getInstance().getAdvertisement()
				.getSubTitleDescription() != null) {
			_subtitle.setText(Html.fromHtml(AdvertisementShared.getInstance()
					.getAdvertisement().getSubTitleDescription()));
		} else {
			_subtitle.setVisibility(View.GONE);
		}

		// The favourite icon gets id, offer type, payment periodicity and promotion id; its
		// selected state below comes from the guest favourites check on the first three only.
		_iconFavorite.SetAdvertisementsData(AdvertisementShared.getInstance()
				.getAdvertisement().getId(), AdvertisementShared.getInstance()
				.getAdvertisement().getOfferTypeId(), AdvertisementShared
				.getInstance().getAdvertisement().getPaymentPeriodicityId(),
				AdvertisementShared.getInstance().getAdvertisement()
						.getPromotionId());
		// The share URL template has its %@1 and %@2 placeholders replaced by the advertisement id
		// and the offer type id.
		_iconSocialNetworkShared.set_url("http://www.portal.example/Building/Building_Detail.aspx?ai=%@1&opi=2&cu=ES-ES&tti=%@2"
				.replace("%@1",
						AdvertisementShared.getInstance().getAdvertisement()
								.getId())
				.replace(
						"%@2",
						AdvertisementShared.getInstance().getAdvertisement()
								.getOfferTypeId()));

		if (UserGuestConstant.IsFavorite(AdvertisementShared.getInstance()
				.getAdvertisement().getId(), AdvertisementShared.getInstance()
				.getAdvertisement().getOfferTypeId(), AdvertisementShared
				.getInstance().getAdvertisement().getPaymentPeriodicityId())) {
			_iconFavorite.select();
		} else {
			_iconFavorite.unselect();
		}
	}

	/**
	 * Only the favourite, share and price-lowered controls are disabled; the no-price link keeps
	 * its enabled state.
	 */
	public void PreviewDetail() {
		_iconFavorite.setEnabled(false);
		_iconSocialNetworkShared.setEnabled(false);
		_linkPriceLowered.setEnabled(false);

	}

	public void ExecuteIconFavoriteBeforeLogin(){
		if(_iconFavorite != null)
			_iconFavorite.executeAction();
	}

}
