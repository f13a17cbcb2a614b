/*
 * Shows an agency's page as a ListView: a header row with the agency's details, then property
 * cards arranged as a grid of one to four cards per row, and an optional loading row at the end.
 * UpdateList replaces the properties and agency data and then calls RefreshList. On its first call
 * RefreshList creates the inner adapter; on later calls it only notifies it. Each card stores its
 * item index as a view tag, so a tap opens the detail screen for that item. Favorite-icon
 * callbacks redraw the list and pass deletions on to ListAgencyDelegate. The contact button in the
 * header takes its address from getMailProfesional.
 */
package com.pelvoria.lantevex.v3.microsite;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnPhone;
import com.pelvoria.lantevex.v3.buttons.BtnSendMicrositeContact;
import com.pelvoria.lantevex.v3.buttons.LinkUrlMicrosite;
import com.pelvoria.lantevex.v3.commoncomponents.Dialog;
import com.pelvoria.lantevex.v3.commoncomponents.Spinner;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.zalsafen.lantevex.core.base.utils.Constants;
import com.pelvoria.lantevex.v3.constants.ConstantsGPS;
import com.pelvoria.lantevex.v3.constants.Enums;
import com.pelvoria.lantevex.v3.detail.DetailProducts;
import com.pelvoria.lantevex.v3.icons.IconDeleteFavorite;
import com.pelvoria.lantevex.v3.icons.IconFavorite;
import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v3.utilities.Pantalla;
import com.pelvoria.lantevex.v3.utilities.TypeFaceProvider;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.utilities.photos.ImagePicassoLoader;
import com.pelvoria.lantevex.v3.ws.objects.AgencyData;
import com.pelvoria.lantevex.v3.ws.objects.Favorite;
import com.pelvoria.lantevex.v3.ws.objects.Property;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the delegate for every favorite icon and every contact button it binds, so their
 * callbacks land on this instance's methods.
 */
public class ListAgency implements IconFavorite.IconFavoriteDelegate, IconDeleteFavorite.IconDeleteFavoriteDelegate, BtnSendMicrositeContact.BtnSendMicrositeContactDelegate
{
	private Context _context;
	private AnuncioAdapter _mAdapter;
	private List<Property> _list;
	private AgencyData _agencyData;
	/**
	 * Total number of results reported by the caller; while _list holds fewer than this, a loading
	 * row can be appended.
	 */
	private int _totalRegisters;
	private ListView _listView;
	/**
	 * Last icon reported through IconFavoriteSelect, kept so ExecuteIconFavoriteBeforeLogin can
	 * replay its action later.
	 */
	private IconFavorite _iconFavoriteSelect=null;
	/**
	 * When false, no loading row is ever shown, whatever _totalRegisters says.
	 */
	private boolean _showLoadingMoreResults;
	protected Spinner _spinner;
	protected Dialog _dialog;
	/**
	 * Receives DeleteFavoriteOk only while the hosting activity is neither finishing nor
	 * destroyed.
	 */
	public ListAgencyDelegate delegate;

	public interface ListAgencyDelegate
	{
		void DeleteFavoriteOk();
	}

	/**
	 * Call no other method after this one: context, list, adapter and list view are null from here
	 * on. Clearing the remembered icon's delegate stops it from calling back into this instance.
	 */
	public void onDestroy()
	{
		_context=null;
		_list=null;
		_mAdapter=null;
		_listView=null;
		if (_iconFavoriteSelect!=null)
			_iconFavoriteSelect.delegate=null;
		_iconFavoriteSelect=null;
		_spinner =null;
		_dialog =null;
	}

	/**
	 * The list view must not be null, because DefineDividerCell uses it right away. No adapter is
	 * attached until the first RefreshList.
	 */
	public ListAgency(Context context, boolean showLoadingMoreResults, ListView listView, Spinner spinner, Dialog dialog)
	{
		_showLoadingMoreResults=showLoadingMoreResults;
		this._context=context;			
		_list = new ArrayList<Property>();
		_agencyData=new AgencyData();
		_listView=listView;
		_spinner=spinner;
		_dialog =dialog;
		DefineDividerCell();
	}

	/**
	 * Copies the elements into this object's own list, so later changes to the caller's list have
	 * no effect here. Example: 20 properties passed with totalRegisters 57 leaves the loading row
	 * on, provided loading rows are enabled.
	 */
	public void UpdateList(List<? extends Property> listProperties, AgencyData agencyData, int totalRegisters)
	{
		_list.clear();
		_list.addAll(listProperties);
		_agencyData=agencyData;
		_totalRegisters=totalRegisters;
		RefreshList();
	}

	/**
	 * The first call attaches a new adapter, and setAdapter already causes the view to read it.
	 * Later calls reuse that adapter and only notify it.
	 */
	public void RefreshList()
	{
		if (_mAdapter==null)
		{
			_mAdapter = new AnuncioAdapter(_context);
			_listView.setAdapter(_mAdapter);
		}
		else _mAdapter.notifyDataSetChanged();
	}

	/**
	 * Does nothing if no icon has reported a selection yet.
	 */
	public void ExecuteIconFavoriteBeforeLogin()
	{
		if (_iconFavoriteSelect!=null)
			_iconFavoriteSelect.executeAction();	
	}

	/**
	 * A zero divider height plus a null divider puts grid rows directly against each other.
	 */
	private void DefineDividerCell()
	{        	        
		final int divider = 0;

		_listView.setDividerHeight(divider);
		_listView.setDivider(null);
	}

	/**
	 * index is a position in _list, taken from the tapped card's tag. Coordinates are sent as
	 * strings: the current GPS longitude and latitude when the selected suggestion is a POI,
	 * otherwise "0" for both.
	 */
	private void ClickAdv(int index)
	{
		Intent intent = new Intent(_context, Detail.class);
		Property property = _list.get(index);
		intent.putExtra("idAdv", property.getId());				
		if (ParametersSearch.getInstance().get_SuggestValuesSelect().SuggestIsPoi)
		{
			intent.putExtra("x", ConstantsGPS.getLongitude().toString());
			intent.putExtra("y", ConstantsGPS.getLatitude().toString());
		}
		else
		{
			intent.putExtra("x", "0");
			intent.putExtra("y", "0");
		}
		intent.putExtra("offerTypeId", property.getOfferTypeId());
		intent.putExtra("periodicityId", property.getPeriodicityId());
		intent.putExtra("PantallaOrigen", "Resultados");
		intent.putExtra("IndexList", index);
		_context.startActivity(intent);
	}

	/**
	 * Holds the views of one card, looked up once inside that card's subtree so rebinding needs no
	 * further searches.
	 */
	static class ViewHolder
    {
		public RelativeLayout Image;
		public TextView LowPrice;
		public TextViewCustom Price;
		public TextViewCustom Title;
		public TextViewCustom DataPublish;
		public TextViewCustom SubTitle;
		public DetailProducts Products;
		public LinearLayout ContentData;
		public Property property;
		public IconFavorite Favorite;
		public IconDeleteFavorite DeleteFavorite;
	}	

	/**
	 * Each layout holder type has as many card slots as getCount uses columns for that device and
	 * orientation: here three.
	 */
	static class ViewHolderPortraitTablet
	{
		public ViewHolder PlaceHolder_Image1;
		public ViewHolder PlaceHolder_Image2;
		public ViewHolder PlaceHolder_Image3;
	}

	/**
	 * Four slots, matching tablet landscape.
	 */
	static class ViewHolderLandScapeTablet
	{
		public ViewHolder PlaceHolder_Image1;
		public ViewHolder PlaceHolder_Image2;
		public ViewHolder PlaceHolder_Image3;
		public ViewHolder PlaceHolder_Image4;
	}

	/**
	 * One slot, matching mobile portrait.
	 */
	static class ViewHolderPortraitMobile
	{
		public ViewHolder PlaceHolder_Image1;		
	}

	/**
	 * Two slots, matching mobile landscape.
	 */
	static class ViewHolderLandScapeMobile
	{
		public ViewHolder PlaceHolder_Image1;
		public ViewHolder PlaceHolder_Image2;
	}

	/**
	 * Portrait uses the full screen width and width/1.3333 as height, e.g. 1080 gives 1080x810.
	 * Landscape halves the width and uses width/1.7777, e.g. 1920 gives 960x540. These sizes are
	 * written into the image container's existing layout params and passed to the loader. An empty
	 * photo URL shows the no-photo drawable instead.
	 */
	private void FillImageViewMobile(Property adv, ViewHolder holder)
	{
		if (adv!=null)
		{
			ViewGroup.LayoutParams paramsCuadro;
			int widthPhoto;
			int heightPhoto;
			if (_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
			{
				widthPhoto=Pantalla.getInstance().get_Ancho();
				heightPhoto=(int)(Pantalla.getInstance().get_Ancho()/1.3333);
			}
			else
			{
				widthPhoto=Pantalla.getInstance().get_Ancho()/2;
				heightPhoto=(int)(widthPhoto/1.7777) ;
			}

			paramsCuadro =holder.Image.getLayoutParams(); 
			paramsCuadro.height = heightPhoto;
			paramsCuadro.width = widthPhoto;

			String urlPhoto ="";
			urlPhoto=adv.getPhotoMedium();					

			if (urlPhoto.equals(""))
				ImagePicassoLoader.loadPicassoNoPhoto(_context, (ImageView)holder.Image.findViewById(R.id.HttpImage), R.drawable.sinfoto2_claim); 				
			else
				ImagePicassoLoader.loadPicasso(_context, urlPhoto, widthPhoto, heightPhoto, (ImageView)holder.Image.findViewById(R.id.HttpImage), R.drawable.sinfoto2); 				
		}
	}

	/**
	 * The image is square: screen width /3 in portrait or /4 in landscape, e.g. 1200 gives 400 or
	 * 300. A null photo URL is treated as empty, which loads the no-photo drawable.
	 */
	private void FillImageViewTablet(Property adv, ViewHolder holder)
	{
		if (adv!=null)
		{
			int size;
			if (_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
				size=Pantalla.getInstance().get_Ancho()/3;
			else
				size=Pantalla.getInstance().get_Ancho()/4;

			ViewGroup.LayoutParams paramsCuadro;
			paramsCuadro =holder.Image.getLayoutParams(); 
			paramsCuadro.height = size;
			paramsCuadro.width = size;

			String urlPhoto ="";					
			if (adv.getPhotoMedium()!=null)
				urlPhoto=adv.getPhotoMedium();					

			if (urlPhoto.equals(""))
				ImagePicassoLoader.loadPicassoNoPhoto(_context, (ImageView)holder.Image.findViewById(R.id.HttpImage), R.drawable.sinfoto2_claim); 				
			else
				ImagePicassoLoader.loadPicasso(_context, urlPhoto, size, size, (ImageView)holder.Image.findViewById(R.id.HttpImage), R.drawable.sinfoto2); 				
		}
	}	

	/**
	 * Binds one property to one card. A Favorite instance sets isFavorite, which changes the
	 * subtitle text. A price description starting with "0" is shown as "A consultar". Every view
	 * is set on each call because holders are reused for different items.
	 */
	private void FillHolder(Object adv, ViewHolder holder, int position)
	{	
		Boolean isFavorite = false;
		if (adv instanceof Favorite)
			isFavorite=true;
		Property property = (Property) adv;
		holder.property = property;

		//Imagen		
		if (_context.getResources().getInteger(R.integer.DeviceType)==Enums.DeviceType.mobile.getDeviceType())				
			FillImageViewMobile(property, holder);
		else
			FillImageViewTablet(property, holder);			

		//Caja Precio								
		if (property.getPriceDescription().substring(0, 1).equals("0"))
			holder.Price.setText("A consultar");
		else
			holder.Price.setText(Html.fromHtml(property.getPriceDescription()));

		//Titulo
		holder.Title.setText(Html.fromHtml(property.getTitleDescription()));			

		//SubTitulo
		holder.SubTitle.setText(Html.fromHtml(property.getSubTitleDescription(_context, isFavorite)));

		//Productos 		
		holder.Products.LoadData(property.getProductList(),property.getIsDevelopment());

		//Fecha de Publicacion 
		holder.DataPublish.setText(property.getListDate(_context));

		//Icono Favorito			
		holder.Favorite.SetAdvertisementsData(property.getId(), property.getOfferTypeId(), property.getPeriodicityId(), property.getPromotionId());
		// Routes this icon's add, delete and select callbacks to this list.
		holder.Favorite.delegate=this;
		// Built from the grid row position passed in, so all cards of one row share the same
		// suffix.
		holder.Favorite.setContentDescription("Favorite"+String.valueOf(position));
		holder.Favorite.SetColorIconUnselect(R.color.color_white);
		// The icon state is read from the stored favorites on every bind, because a reused holder
		// still carries the previous item's state.
		if (UserGuestConstant.IsFavorite(property.getId(), property.getOfferTypeId(), property.getPeriodicityId()))
			holder.Favorite.select();
		else
			holder.Favorite.unselect();

		// Icono Bajo Precio
		holder.LowPrice.setVisibility(View.GONE);
		// Hidden first and shown only when the product list contains "152", so a reused card never
		// keeps the flag from an earlier item.
		if(property.getProductList().contains("152"))
			holder.LowPrice.setVisibility(View.VISIBLE);

		// -1 is RelativeLayout.TRUE and centers the data block when there are no products. 0
		// clears that rule again when a reused card does have products.
		RelativeLayout.LayoutParams params;
		if (holder.ContentData!=null)
		{
			params = (RelativeLayout.LayoutParams)holder.ContentData.getLayoutParams();
			if (!holder.Products.hasProduct)
				params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
			else
				params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
			holder.ContentData.setLayoutParams(params);
		}

		//Fotos Vistas-NoVistas
		UpdateRowsAsSelected(holder, UserGuestConstant.IsViewedAd(_context, ((Property) adv).getId(), ((Property) adv).getOfferTypeId(), ((Property) adv).getPeriodicityId()));
	}

	/**
	 * When Constants.FirmwareVersion is 11 or more, whole-view alpha is used: 0.6 for viewed ads,
	 * 1 otherwise. Below that, the text colors get alpha 150 or 255 instead. Both branches set the
	 * value for not-viewed ads too, so a reused card returns to full opacity.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void UpdateRowsAsSelected(ViewHolder holder, boolean isViewed)
	{
		if (Constants.FirmwareVersion>=11)
		{
			float alpha=1;
			if (isViewed)
				alpha=Float.parseFloat("0.6");
			holder.Price.setAlpha(alpha);
			holder.Title.setAlpha(alpha);
			holder.SubTitle.setAlpha(alpha);
		}
		else
		{
			int alphaInt=255;
			if (isViewed)
				alphaInt=150;
			holder.Price.setTextColor(holder.Price.getTextColors().withAlpha(alphaInt));
			holder.Title.setTextColor(holder.Title.getTextColors().withAlpha(alphaInt));
			holder.SubTitle.setTextColor(holder.SubTitle.getTextColors().withAlpha(alphaInt));
		}
	}

	/**
	 * ad is the id of one card inside the row layout. All lookups start from that card, so the
	 * same child ids can repeat across the row's slots. The click listener reads the card's tag on
	 * each click, so the one listener follows whatever index the row methods last stored there.
	 * Background alpha 80 out of 255 makes the info layer translucent.
	 */
	private ViewHolder InflateViewHolderGallery(View v, int ad)
	{
		ViewHolder holder = new ViewHolder();
		holder.LowPrice = (TextView)v.findViewById(ad).findViewById(R.id.RowGalleryLowPrice);
		holder.LowPrice.setTypeface(TypeFaceProvider.getTypeFace(_context, "lantevex-iconset-basic"));
		holder.LowPrice.setIncludeFontPadding(false);

		holder.Image = (RelativeLayout)v.findViewById(ad).findViewById(R.id.RowGalleryImage);
		holder.Price = (TextViewCustom)v.findViewById(ad).findViewById(R.id.RowGalleryTextPrice);
		holder.Title = (TextViewCustom)v.findViewById(ad).findViewById(R.id.RowGalleryTextTitle);
		holder.SubTitle = (TextViewCustom)v.findViewById(ad).findViewById(R.id.RowGalleryTextSubTitle);
		holder.Products = (DetailProducts)v.findViewById(ad).findViewById(R.id.RowGalleryProducts);
		holder.Favorite = (IconFavorite)v.findViewById(ad).findViewById(R.id.RowGalleryBullet);
		holder.DeleteFavorite = (IconDeleteFavorite)v.findViewById(ad).findViewById(R.id.RowGalleryDeleteBullet);
		holder.DataPublish = (TextViewCustom)v.findViewById(ad).findViewById(R.id.RowGalleryTextDataPublish);			
		View layerInfo = v.findViewById(ad).findViewById(R.id.RowGalleryLayerInfo);			

		layerInfo.getBackground().setAlpha(80);
		v.findViewById(ad).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) {ClickAdv(Integer.parseInt(v.getTag().toString()));}	
		});	
		return holder;
	}

	/**
	 * position is a grid row with the header already removed. Its cards cover items position*3 to
	 * position*3+2 in portrait, or position*4 to position*4+3 in landscape. A recycled row is
	 * reused only if its tag holds the holder type for the current orientation; otherwise a fresh
	 * row is inflated.
	 */
	private View GetViewRowGalleryTablet(View v, ViewGroup parent, LayoutInflater mInflaterAdv, int position)
	{
		ViewHolder holder;
		if (_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			ViewHolderPortraitTablet portrait = null;

			if (v!=null && v.getTag() instanceof ViewHolderPortraitTablet)
				portrait = (ViewHolderPortraitTablet)v.getTag();
			else
			{
				v = mInflaterAdv.inflate(R.layout.row_listgallery, parent, false);					
				portrait = new ViewHolderPortraitTablet();
				portrait.PlaceHolder_Image1 = InflateViewHolderGallery(v, R.id.row_listgallery_item1);
				portrait.PlaceHolder_Image2 = InflateViewHolderGallery(v, R.id.row_listgallery_item2);
				portrait.PlaceHolder_Image3 = InflateViewHolderGallery(v, R.id.row_listgallery_item3);
				v.setTag(portrait);
			}

			// Example: 10 items in portrait, row 3, covers indexes 9, 10 and 11. Only 9 exists, so
			// cards 2 and 3 become INVISIBLE, which keeps their space so card 1 keeps its width.
			v.findViewById(R.id.row_listgallery_item1).setVisibility((position * 3<_list.size())?View.VISIBLE:View.INVISIBLE);
			v.findViewById(R.id.row_listgallery_item2).setVisibility((position * 3 + 1<_list.size())?View.VISIBLE:View.INVISIBLE);
			v.findViewById(R.id.row_listgallery_item3).setVisibility((position * 3 + 2<_list.size())?View.VISIBLE:View.INVISIBLE);
			v.findViewById(R.id.row_listgallery_item1).setTag(position * 3);
			v.findViewById(R.id.row_listgallery_item2).setTag(position * 3 + 1);
			v.findViewById(R.id.row_listgallery_item3).setTag(position * 3 + 2);

			holder = portrait.PlaceHolder_Image1;
			// The first slot is filled without a check, because getCount only creates a row when
			// at least one item falls in it.
			FillHolder(_list.get(position * 3), holder, position);
			holder = portrait.PlaceHolder_Image2;			
			if (position * 3 + 1<_list.size())					
				FillHolder(_list.get(position * 3 + 1), holder, position);			
			holder = portrait.PlaceHolder_Image3;			
			if (position * 3 + 2<_list.size())					
				FillHolder(_list.get(position * 3 + 2), holder, position);
		}
		else
		{
			ViewHolderLandScapeTablet landscape = null;
			if (v!=null && v.getTag() instanceof ViewHolderLandScapeTablet)
				landscape = (ViewHolderLandScapeTablet)v.getTag();
			else
			{
				v = mInflaterAdv.inflate(R.layout.row_listgallery, parent, false);													
				landscape = new ViewHolderLandScapeTablet();
				landscape.PlaceHolder_Image1 = InflateViewHolderGallery(v, R.id.row_listgallery_item1);
				landscape.PlaceHolder_Image2 = InflateViewHolderGallery(v, R.id.row_listgallery_item2);
				landscape.PlaceHolder_Image3 = InflateViewHolderGallery(v, R.id.row_listgallery_item3);
				landscape.PlaceHolder_Image4 = InflateViewHolderGallery(v, R.id.row_listgallery_item4);
				v.setTag(landscape);
			}

			v.findViewById(R.id.row_listgallery_item1).setVisibility((position * 4<_list.size())?View.VISIBLE:View.INVISIBLE);
			v.findViewById(R.id.row_listgallery_item2).setVisibility((position * 4 + 1<_list.size())?View.VISIBLE:View.INVISIBLE);
			v.findViewById(R.id.row_listgallery_item3).setVisibility((position * 4 + 2<_list.size())?View.VISIBLE:View.INVISIBLE);
			v.findViewById(R.id.row_listgallery_item4).setVisibility((position * 4 + 3<_list.size())?View.VISIBLE:View.INVISIBLE);
			v.findViewById(R.id.row_listgallery_item1).setTag(position * 4);
			v.findViewById(R.id.row_listgallery_item2).setTag(position * 4 + 1);
			v.findViewById(R.id.row_listgallery_item3).setTag(position * 4 + 2);
			v.findViewById(R.id.row_listgallery_item4).setTag(position * 4 + 3);

			holder = landscape.PlaceHolder_Image1;
			FillHolder(_list.get(position * 4), holder, position);
			holder = landscape.PlaceHolder_Image2;			
			if (position * 4 + 1<_list.size())					
				FillHolder(_list.get(position * 4 + 1), holder, position);			
			holder = landscape.PlaceHolder_Image3;			
			if (position * 4 + 2<_list.size())					
				FillHolder(_list.get(position * 4 + 2), holder, position);
			holder = landscape.PlaceHolder_Image4;			 
			if  (position * 4 + 3<_list.size())					
				FillHolder(_list.get(position * 4 + 3), holder, position);			
		}


		return v;
	}

	/**
	 * Mobile portrait shows one card per row, using the row position as the item index. Landscape
	 * shows two, covering items position*2 and position*2+1. Only the second card is hidden when
	 * the row is short, e.g. 5 items leave row 2 with just index 4.
	 */
	private View GetViewRowGalleryMobile(View v, ViewGroup parent, LayoutInflater mInflaterAdv, int position)
	{
		ViewHolder holder;

		if (_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			ViewHolderPortraitMobile portrait = null;

			if (v!=null && v.getTag() instanceof ViewHolderPortraitMobile)
				portrait = (ViewHolderPortraitMobile)v.getTag();
			else
			{
				v = mInflaterAdv.inflate(R.layout.row_listgallery, parent, false);					
				portrait = new ViewHolderPortraitMobile();						
				portrait.PlaceHolder_Image1 = InflateViewHolderGallery(v, R.id.row_listgallery_item1);						
				v.setTag(portrait);
			}		

			v.findViewById(R.id.row_listgallery_item1).setTag(position);
			holder = portrait.PlaceHolder_Image1;
			FillHolder(_list.get(position), holder, position);				
		}
		else
		{			
			ViewHolderLandScapeMobile landscape = null;

			if (v!=null && v.getTag() instanceof ViewHolderLandScapeMobile)
				landscape = (ViewHolderLandScapeMobile) v.getTag();
			else
			{
				v = mInflaterAdv.inflate(R.layout.row_listgallery, parent, false);
				landscape = new ViewHolderLandScapeMobile();
				landscape.PlaceHolder_Image1 = InflateViewHolderGallery(v, R.id.row_listgallery_item1);
				landscape.PlaceHolder_Image2 = InflateViewHolderGallery(v, R.id.row_listgallery_item2);
				v.setTag(landscape);
			}

			if (position * 2 + 1 < _list.size())
				v.findViewById(R.id.row_listgallery_item2).setVisibility(View.VISIBLE);
			else
				v.findViewById(R.id.row_listgallery_item2).setVisibility(View.INVISIBLE);

			v.findViewById(R.id.row_listgallery_item1).setTag(position * 2);
			v.findViewById(R.id.row_listgallery_item2).setTag(position * 2 + 1);

			holder = landscape.PlaceHolder_Image1;
			FillHolder(_list.get(position * 2), holder, position);
			holder = landscape.PlaceHolder_Image2;
			if (position * 2 + 1<_list.size())
				FillHolder(_list.get(position * 2 + 1), holder, position);			
		}

		return v;
	}	

	/**
	 * Redraws so every visible icon re-reads its favorite state.
	 */
	@Override
	public void FavoriteAddOk() {RefreshList();}

	/**
	 * Redraws first, then notifies the delegate. The context is cast to Activity, so this list
	 * must be built with an Activity context.
	 */
	@Override
	public void FavoriteDeleteOk() 
	{
		RefreshList();
		if (delegate!=null)
		{
			if (!((Activity) _context).isFinishing() && Utilities.ActivityIsNotDestroyed(_context))
				delegate.DeleteFavoriteOk();
		}
	}

	/**
	 * Called by an icon when it is selected, so its action can be replayed through
	 * ExecuteIconFavoriteBeforeLogin.
	 */
	@Override
	public void IconFavoriteSelect(IconFavorite obj) {_iconFavoriteSelect=obj;}

	/**
	 * Supplies the contact button with the agency email, or "" when there is none.
	 */
	@Override
	public String getMailProfesional()
	{
		return ((_agencyData.getEmail()!=null)?_agencyData.getEmail():"");		
	}

	/**
	 * Row 0 is the header. The following rows each hold one grid row of cards. When more results
	 * remain and loading rows are on, the last row is the loading row.
	 */
	private class AnuncioAdapter extends BaseAdapter 
	{
		/**
		 * _types is 3, and getViewTypeCount returns it, so the ListView keeps a separate pool of
		 * reusable views for each row kind. As a result, getView is only handed a recycled view of
		 * the same kind.
		 */
		private final int _typeAdv=0, _typeNextResults=1, _typeHeader=2, _types=3;
		private Context _mContext;
		/**
		 * Stored by getCount and read by getItemViewType to find the last row, so getCount must
		 * run first; the ListView calls it before asking for rows.
		 */
		private int totalRows = 0;
		private int numHeader = 1;
		private LayoutInflater _mInflaterAdv;

		public AnuncioAdapter(Context c) 
		{   	
			this._mContext = c;
			this._mInflaterAdv = (LayoutInflater) _mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
		}

		@Override
		public int getCount() 
		{
			// Example: mobile landscape (2 columns), 7 items, 20 total, loading on gives 1 + 3 + 1
			// + 1 = 6 rows.
			int numPropertiesRows = _list.size();
			int numColsForRow;
			if (_context.getResources().getInteger(R.integer.DeviceType)==Enums.DeviceType.mobile.getDeviceType())
			{
				if (_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
					numColsForRow=1;
				else
					numColsForRow=2;
			}
			else
			{
				if (_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
					numColsForRow=3;
				else
					numColsForRow=4;
			}
			// Header row plus one row for each group of numColsForRow properties, and the loading row
			// while more remain to load
			totalRows = numHeader + (numPropertiesRows / numColsForRow) + ((_list.size() % numColsForRow != 0)?1:0) + ((_list.size() < _totalRegisters && _showLoadingMoreResults)?1:0);	
			return totalRows;
		}

		@Override
		public int getViewTypeCount() {return _types;}

		@Override
		public int getItemViewType(int position) 
		{
			if (position == 0) //Header
				return _typeHeader;
			else
			{								
				// Only the final row, and only while results remain and loading rows are on, is
				// the loading row. In every other case the last row is a grid row.
				if ((position == totalRows-1) && _list.size() < _totalRegisters && _showLoadingMoreResults)//Loading
					return _typeNextResults;            
				else //Property
					return _typeAdv;
			}				
		}

		/**
		 * Returns the row position itself; item lookups go through _list and card tags instead.
		 */
		public Object getItem(int position) {return position;}

		public long getItemId(int position) {return position;}

		/**
		 * Builds each row according to its type. The header is bound only when it is first
		 * inflated, so a recycled header view keeps the agency data from its first binding.
		 */
		@Override
		public View getView(int position, View v, final ViewGroup parent)
		{
			try
			{
				int type = getItemViewType(position);                

				switch(type)
				{
					case _typeNextResults:
						// The loading row has no data, so a recycled one is returned unchanged.
						v = (v == null) ? _mInflaterAdv.inflate(R.layout.row_nextresults , parent, false) : v;
						break;
					case _typeHeader:
						if (v == null) 
						{
							v = _mInflaterAdv.inflate(R.layout.row_agency_header , parent, false);							
							((TextViewCustom)v.findViewById(R.id.RowAgencyDescription)).setText(Html.fromHtml(_agencyData.getAddress()));

							// The microsite link is made visible only for a non-empty URL.
							if (_agencyData.getUrl_Promoter()!=null && !_agencyData.getUrl_Promoter().equals(""))
							{
								v.findViewById(R.id.RowAgencyLinkUrlMicrosite).setVisibility(View.VISIBLE);
								((LinkUrlMicrosite)v.findViewById(R.id.RowAgencyLinkUrlMicrosite)).setText(_agencyData.getUrl_Promoter());
							}

							// The phone button starts hidden and is shown only when the phone is
							// non-empty.
							v.findViewById(R.id.RowAgencyBtnPhone).setVisibility(View.GONE);
							if (_agencyData.getPhone()!=null && !_agencyData.getPhone().equals(""))
							{
								v.findViewById(R.id.RowAgencyBtnPhone).setVisibility(View.VISIBLE);
								((BtnPhone)v.findViewById(R.id.RowAgencyBtnPhone)).setText(_agencyData.getPhone());
							}

							// The logo is loaded at 115 by 60 dp, converted to pixels; an empty
							// logo URL shows the no-photo drawable.
							if (_agencyData.getUrlLogo().equals(""))
								ImagePicassoLoader.loadPicassoNoPhoto(_context, (ImageView)v.findViewById(R.id.RowAgencyLogo).findViewById(R.id.HttpImage), R.drawable.sinfoto); 
							else
								ImagePicassoLoader.loadPicasso(_context, _agencyData.getUrlLogo(), Utilities.TransformDpiToPixels(115), Utilities.TransformDpiToPixels(60), (ImageView)v.findViewById(R.id.RowAgencyLogo).findViewById(R.id.HttpImage), R.drawable.sinfoto);

							// The contact button gets this list as its delegate, so it reads the
							// address through getMailProfesional. It is shown only when the agency
							// email is non-empty.
							v.findViewById(R.id.RowAgencyBtnContact).setVisibility(View.GONE);
							((BtnSendMicrositeContact)v.findViewById(R.id.RowAgencyBtnContact)).delegate=ListAgency.this;
							if (_agencyData.getEmail()!=null && !_agencyData.getEmail().equals(""))
								v.findViewById(R.id.RowAgencyBtnContact).setVisibility(View.VISIBLE);
						}						
						break;
					default:
						// position - 1 removes the header, so grid row 0 is list row 1.
						if (_context.getResources().getInteger(R.integer.DeviceType)==Enums.DeviceType.mobile.getDeviceType())
							v = GetViewRowGalleryMobile(v, parent, _mInflaterAdv, position - 1);
						else
							v = GetViewRowGalleryTablet(v, parent, _mInflaterAdv, position - 1);			
						break;
				}				
			}
			catch(Exception ex)
			{
			}

			return v;            
		}
	}
}
