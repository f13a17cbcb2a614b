/*
 * Shows a list of property ads inside a ListView as a grid, with the column count chosen from the
 * device-type resource and the screen orientation. Callers pass the current page of properties and
 * the server total to SetListAdapter or UpdateList, which copy them into an owned list and create
 * or refresh the inner adapter. The adapter maps each ListView position to one of three row kinds:
 * a row of property cells, an ad row after every nine grid rows, or a trailing "load more" row.
 * Taps on a cell open the detail screen for that property's list index. Favorite icons in each
 * cell call back into this object, which re-binds the rows and forwards deletions to its own
 * delegate.
 */
package com.pelvoria.lantevex.v3.list.generic;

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
import com.pelvoria.lantevex.v3.commoncomponents.Dialog;
import com.pelvoria.lantevex.v3.commoncomponents.Spinner;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.zalsafen.lantevex.core.base.utils.Constants;
import com.pelvoria.lantevex.v3.constants.ConstantsCompilation;
import com.pelvoria.lantevex.v3.constants.ConstantsGPS;
import com.pelvoria.lantevex.v3.constants.ConstantsPublicity;
import com.pelvoria.lantevex.v3.constants.Enums;
import com.pelvoria.lantevex.v3.detail.Detail;
import com.pelvoria.lantevex.v3.detail.DetailProducts;
import com.pelvoria.lantevex.v3.icons.IconDeleteFavorite;
import com.pelvoria.lantevex.v3.icons.IconFavorite;
import com.pelvoria.lantevex.v3.publicity.Publicidad;
import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v3.utilities.Pantalla;
import com.pelvoria.lantevex.v3.utilities.TypeFaceProvider;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.utilities.photos.ImagePicassoLoader;
import com.pelvoria.lantevex.v3.ws.objects.Favorite;
import com.pelvoria.lantevex.v3.ws.objects.Property;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the delegate of every IconFavorite and IconDeleteFavorite it binds in FillHolder, so add
 * and delete results come back here and trigger a rebind.
 */
public class GenericListProperties implements
        IconFavorite.IconFavoriteDelegate,
        IconDeleteFavorite.IconDeleteFavoriteDelegate{


    /**
     * Used for resources, inflation and starting the detail screen; FavoriteDeleteOk casts it to
     * Activity, so it must be one when that callback can fire.
     */
    private Context _context;
    /**
     * Total count of results reported for the whole search, not just the ones held in _list;
     * getCount compares it with the held rows to decide whether the "load more" row is shown.
     */
    private int _totalRegisters;
    /**
     * Created once in the constructor and only cleared and refilled after that, so the adapter
     * keeps reading the same list object.
     */
    private List<Property> _list= null;
    private AnuncioAdapter _mAdapter;
    private ListView _listView;
    /**
     * Fixed at construction by GetNumberOfColumns and used both to group properties into rows and
     * to size each photo as screen width divided by this value.
     */
    private int _numOfColumns;
    private Publicidad _publicidad;
    /**
     * When false, the "load more" row is never added, whatever _totalRegisters says.
     */
    private boolean _showLoadingMoreResults;
    /**
     * When true, each cell hides the favorite star, shows the delete icon instead, and the detail
     * screen receives adUserFavorite=true.
     */
    private boolean _isFavoriteList = false;

    protected Spinner _spinner;
    /**
     * Told through DeleteFavoriteOk after a favorite is removed and the list has been refreshed.
     */
    public GenericListPropertiesDelegate delegate;
    protected Dialog _dialog;

    /**
     * The icon that last reported itself through IconFavoriteSelect, kept so its action can be
     * replayed by ExecuteIconFavoriteBeforeLogin.
     */
    private IconFavorite _iconFavoriteSelect = null;

    public interface GenericListPropertiesDelegate{
        public void DeleteFavoriteOk();
    }

    /**
     * listView must not be null, because DefineDividerCell runs on it at once; the column count is
     * read here only, so the orientation at construction time decides the grid shape for this
     * instance's whole life.
     */
    public GenericListProperties(Context context, boolean isFavoriteList, boolean showLoadingMoreResults, ListView listView, Spinner spinner, Dialog dialog ) {
        _showLoadingMoreResults = showLoadingMoreResults;
        _context = context;
        _list = new ArrayList<Property>();
        _listView = listView;
        _spinner = spinner;
        _dialog = dialog;
        _isFavoriteList = isFavoriteList;
        _numOfColumns = GetNumberOfColumns();

        DefineDividerCell();
    }

    /**
     * Releases everything this object holds; after it runs, _list and _listView are null, so no
     * other method of this instance may be called.
     */
    public void onDestroy()
    {
        // The list is emptied and the adapter notified before the references are dropped, so the
        // ListView redraws with zero rows instead of reading a list that is about to disappear.
        if (_list!=null){ _list.clear(); };
        if (_mAdapter!=null) _mAdapter.notifyDataSetChanged();
        _context = null;
        _list  = null;
        _listView = null;
        _mAdapter = null;
        _spinner = null;
        _dialog = null;
        // Unhooks the remembered icon from this object so it no longer calls back here.
        if (_iconFavoriteSelect!=null) _iconFavoriteSelect.delegate = null;
        _iconFavoriteSelect=null;
        if (_publicidad!=null) _publicidad.removeAllViews();
        _publicidad=null;
    }

    /**
     * Función que asigna el mAdapter al listview.
     */
    public void SetListAdapter(List<? extends Property> listProperties, int totalRegisters){
        // Same as UpdateList but first clears the ListView divider again, for callers that set the
        // adapter for the first time.
        DefineDividerCell();
        UpdateList(listProperties,totalRegisters);
    }

    /**
     * Replaces the held properties with a copy of the given ones and stores the new server total;
     * the old entries are discarded, not appended to.
     */
    public void UpdateList(List<? extends Property> listProperties,int totalRegisters){
        _list.clear();
        _list.addAll(listProperties);
        _totalRegisters = totalRegisters;
        RefreshList();
    }

    /**
     * The adapter is created lazily on the first call and attached to the ListView; every later
     * call only notifies it, so the ListView keeps its scroll position.
     */
    public void RefreshList(){
        if (_mAdapter==null){
            _mAdapter = new AnuncioAdapter();
            _listView.setAdapter(_mAdapter);
        }else{
            _mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Replays the action of the favorite icon last reported through IconFavoriteSelect; does
     * nothing if none has been reported yet.
     */
    public void ExecuteIconFavoriteBeforeLogin(){
        if (_iconFavoriteSelect!=null) {
            _iconFavoriteSelect.executeAction();
        }
    }

    /**
     * Removes the ListView divider so grid rows sit flush against each other.
     */
    private void DefineDividerCell(){
        _listView.setDividerHeight(0);
        _listView.setDivider(null);
    }

    /**
     * index is the position in _list stored in the tapped cell's tag, not the ListView position;
     * it is sent as IndexList together with the ad's id, offer type and periodicity.
     */
    private void ClickAdv(int index){
        Intent intent = new Intent(_context, Detail.class);
        Property property = _list.get(index);
        intent.putExtra("idAdv",property.getId());
        //Si tiene la búsqueda geolocalizada, le pasamos las coordenadas
        if (ParametersSearch.getInstance().get_SuggestValuesSelect().SuggestIsPoi){
            intent.putExtra("x",ConstantsGPS.getLongitude().toString());
            intent.putExtra("y",ConstantsGPS.getLatitude().toString());
        } else{
            intent.putExtra("x","0");
            intent.putExtra("y","0");
        }
        intent.putExtra("offerTypeId", property.getOfferTypeId());
        intent.putExtra("periodicityId", property.getPeriodicityId());
        intent.putExtra("PantallaOrigen","Resultados");
        intent.putExtra("IndexList",index);
        intent.putExtra("adUserFavorite",_isFavoriteList);
        _context.startActivity(intent);
    }

    /**
     * Sizes the cell photo for phones. In portrait the width is screen width / columns and the
     * height is screen width / 1.3333, for example 1080 / 1 = 1080 wide and 810 high. In landscape
     * the height is width / 1.7777, for example 1920 / 2 = 960 wide and 540 high.
     */
    private void FillImageViewMobile(Property adv,ViewHolder holder){
        if (adv!=null) {

            int widthPhoto, heightPhoto;
            //Orientación vertical
            if (_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                widthPhoto = Pantalla.getInstance().get_Ancho() / _numOfColumns;
                heightPhoto = (int) (Pantalla.getInstance().get_Ancho() / 1.3333);
            } else { //Orientación Horizontal
                widthPhoto = Pantalla.getInstance().get_Ancho() / _numOfColumns;
                heightPhoto = (int) (widthPhoto / 1.7777);
            }
            holder.Image.getLayoutParams().height = heightPhoto;
            holder.Image.getLayoutParams().width = widthPhoto;

            String urlPhoto = adv.getPhotoLarge();
            // An empty large-photo URL shows the no-photo drawable; otherwise the photo is loaded
            // with a fallback drawable.
            if (urlPhoto.equals("")) {
                ImagePicassoLoader.loadPicassoNoPhoto(_context,
                        (ImageView) holder.Image.findViewById(R.id.HttpImage),
                        R.drawable.sinfoto2_claim
                );
            } else {
                ImagePicassoLoader.loadPicasso(_context,
                        urlPhoto,
                        widthPhoto,
                        widthPhoto,
                        (ImageView) holder.Image.findViewById(R.id.HttpImage),
                        R.drawable.sinfoto2
                );
            }

        }
    }

    /**
     * Tablet photos are width / 1.3333 high in both orientations, and they use the medium-size
     * photo URL. For example, 1280 / 3 columns gives 426 wide and 319 high.
     */
    private void FillImageViewTablet(Property adv,ViewHolder holder){
        if (adv!=null) {

            int widthPhoto, heightPhoto;
            //Orientación vertical
            if (_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                widthPhoto = Pantalla.getInstance().get_Ancho() / _numOfColumns;
                heightPhoto = (int) (widthPhoto / 1.3333);
            } else { //Orientación Horizontal

                widthPhoto = Pantalla.getInstance().get_Ancho() / _numOfColumns;
                heightPhoto = (int)(widthPhoto/1.3333);
            }

            holder.Image.getLayoutParams().height = heightPhoto;
            holder.Image.getLayoutParams().width = widthPhoto;

            String urlPhoto = adv.getPhotoMedium();
            if (urlPhoto.equals("")) {
                ImagePicassoLoader.loadPicassoNoPhoto(_context,
                        (ImageView) holder.Image.findViewById(R.id.HttpImage),
                        R.drawable.sinfoto2_claim
                );
            } else {
                ImagePicassoLoader.loadPicasso(_context,
                        urlPhoto,
                        widthPhoto,
                        heightPhoto,
                        (ImageView) holder.Image.findViewById(R.id.HttpImage),
                        R.drawable.sinfoto2
                );
            }

        }
    }

    /**
     * Binds one property into one cell holder; position is the ListView row, which is shared by
     * every cell of that row. The holder may come from a recycled row, so every visual state that
     * varies per property is set here on each call.
     */
    private void FillHolder(Object adv, ViewHolder holder, int position){
        Boolean isFavorite = false;
        // Favorite objects are also Properties; the flag only changes how the subtitle text is
        // built.
        if (adv instanceof  Favorite)  isFavorite = true;

        Property property = (Property)adv;
        holder.property = property;

        //Verificamos que tipo teléfono o tablet son
        if (_context.getResources().getInteger(R.integer.DeviceType)== Enums.DeviceType.mobile.getDeviceType()) FillImageViewMobile(property,holder);
        else FillImageViewTablet(property,holder);

        // A price description starting with "0" is replaced by the string resource aconsultar;
        // otherwise it is rendered as HTML.
        if (property.getPriceDescription().startsWith("0")) {
            holder.Price.setText(_context.getString(R.string.aconsultar));
        } else
            holder.Price.setText(Html.fromHtml(property.getPriceDescription()));

        holder.Title.setText(Html.fromHtml(property.getTitleDescription()));
        holder.SubTitle.setText(Html.fromHtml(property.getSubTitleDescription(_context,isFavorite)));
        holder.Products.LoadData(property.getProductList(),property.getIsDevelopment());
        holder.DataPublish.setText(property.getListDate(_context));
        // The favorite icon gets the ad's identity and reports back to this object, so
        // FavoriteAddOk and FavoriteDeleteOk run after the icon's action.
        holder.Favorite.SetAdvertisementsData(
                property.getId(),
                property.getOfferTypeId(),
                property.getPeriodicityId(),
                property.getPromotionId());
        holder.Favorite.delegate = this;
        // Built from the row position, so cells in the same grid row get the same description.
        holder.Favorite.setContentDescription("Favorite" + String.valueOf(position));
        holder.Favorite.SetColorIconUnselect(R.color.color_disabled);
        // The selected state comes from UserGuestConstant's stored favorites for this id, offer
        // type and periodicity, and is set explicitly both ways because the icon may be reused
        // from another property.
        if (UserGuestConstant.IsFavorite(property.getId(),
                property.getOfferTypeId(),
                property.getPeriodicityId())) {
            holder.Favorite.select();
        } else {
            holder.Favorite.unselect();
        }

        // Hidden first and shown only when the product list contains "152", so a recycled cell
        // never keeps the badge from a previous property.
        holder.LowPrice.setVisibility(View.GONE);
        if (property.getProductList().contains("152")){
            holder.LowPrice.setVisibility(View.VISIBLE);
        }
        // Applies only to favorite lists; since _isFavoriteList never changes, cells of a normal
        // list never need this reset.
        if (_isFavoriteList) {
            holder.Favorite.setVisibility(View.GONE);
            holder.DeleteFavorite.setProperty(property);
            holder.DeleteFavorite.delegate = this;
            holder.DeleteFavorite.setVisibility(View.VISIBLE);
        }

        if (holder.ContentData !=null){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)holder.ContentData.getLayoutParams();
            if (!holder.Products.hasProduct) {
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,-1);
            }else{
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,0);
            }
            holder.ContentData.setLayoutParams(layoutParams);
        }
        // Dims the texts when UserGuestConstant reports this ad as already viewed.
        UpdateRowsAsSelected(holder,UserGuestConstant.IsViewedAd(_context, ((Property)adv).getId(),
                ((Property)adv).getOfferTypeId(),
                ((Property)adv).getPeriodicityId()));
    }

    /**
     * Sets the same dimming on price, title and subtitle; isViewed=false restores full opacity,
     * which is needed for recycled cells.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void UpdateRowsAsSelected(ViewHolder holder,boolean isViewed) {
        // View.setAlpha exists from API 11, so newer firmware fades the whole views to 0.6.
        if (Constants.FirmwareVersion >= 11) {
            float alpha = (isViewed) ? Float.parseFloat("0.6") : 1.0f;
            holder.Price.setAlpha(alpha);
            holder.Title.setAlpha(alpha);
            holder.SubTitle.setAlpha(alpha);
        } else {
            // Older firmware instead rewrites the text colors with alpha 150 of 255 for viewed ads
            // and 255 otherwise.
            int alpha = (isViewed) ? 150 : 255;
            holder.Price.setTextColor(holder.Price.getTextColors().withAlpha(alpha));
            holder.Title.setTextColor(holder.Title.getTextColors().withAlpha(alpha));
            holder.SubTitle.setTextColor(holder.SubTitle.getTextColors().withAlpha(alpha));
        }
    }

    /**
     * Looks up one cell container by itemId inside the inflated row and collects its child views
     * into a new holder, so each row holder has one such holder per column.
     */
    private ViewHolder InflateViewHolderGallery(View v, int itemId){
        ViewHolder holder = new ViewHolder();
        holder.LowPrice = (TextView)v.findViewById(itemId).findViewById(R.id.RowGalleryLowPrice);
        // The low-price badge is drawn with the app's icon font, and font padding is removed so
        // the glyph stays inside its box.
        holder.LowPrice.setTypeface(TypeFaceProvider.getTypeFace(_context, "lantevex-iconset-basic"));
        holder.LowPrice.setIncludeFontPadding(false);
        holder.Image = (RelativeLayout)v.findViewById(itemId).findViewById(R.id.RowGalleryImage);
        holder.Price = (TextViewCustom)v.findViewById(itemId).findViewById(R.id.RowGalleryTextPrice);
        holder.Title = (TextViewCustom)v.findViewById(itemId).findViewById(R.id.RowGalleryTextTitle);
        holder.SubTitle = (TextViewCustom)v.findViewById(itemId).findViewById(R.id.RowGalleryTextSubTitle);
        holder.Products = (DetailProducts)v.findViewById(itemId).findViewById(R.id.RowGalleryProducts);
        holder.Favorite = (IconFavorite)v.findViewById(itemId).findViewById(R.id.RowGalleryBullet);
        holder.DeleteFavorite = (IconDeleteFavorite) v.findViewById(itemId).findViewById(R.id.RowGalleryDeleteBullet);
        holder.DataPublish = (TextViewCustom)v.findViewById(itemId).findViewById(R.id.RowGalleryTextDataPublish);
        View layerInfo = v.findViewById(itemId).findViewById(R.id.RowGalleryLayerInfo);
        // Makes the info layer's background partly transparent, 80 of 255.
        layerInfo.getBackground().setAlpha(80);
        // The listener is attached once per inflated cell, but the tag it reads is set again on
        // every bind, so a recycled cell always opens the property it currently shows.
        v.findViewById(itemId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickAdv(Integer.parseInt(v.getTag().toString()));
            }
        });

        return holder;
    }

    /**
     * Phones get 1 column in portrait and 2 in landscape; tablet10 gets 3 and 4; any other device
     * type is treated as a 7-inch tablet with 2 and 3.
     */
    private  int GetNumberOfColumns(){
        int numColsForRow;
        if (_context.getResources().getInteger(R.integer.DeviceType) == Enums.DeviceType.mobile.getDeviceType()){
            // Configuración del listview para pantallas Mobile
            if (_context.getResources().getConfiguration().orientation== Configuration.ORIENTATION_PORTRAIT) numColsForRow = 1; //1 columna en vertical
            else  numColsForRow = 2; //2 columnas en horizontal

        }else{
            //Verificamos el modelo de tablet para saber cual es la resolución idónea
            if (_context.getResources().getInteger(R.integer.DeviceType) == Enums.DeviceType.tablet10.getDeviceType()){
                // Configuración del listview para pantallas XLARGE
                if (_context.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT) numColsForRow = 3; //3 columnas en vertical
                else  numColsForRow = 4; //4 columnas en horizontal
            }else{ //type 7"
                // Configuración del listview pantallas LARGE
                if (_context.getResources().getConfiguration().orientation== Configuration.ORIENTATION_PORTRAIT) numColsForRow = 2; //2 columnas en vertical
                else  numColsForRow = 3; //3 columnas en horizontal
            }
        }
        return numColsForRow;
    }

    /**
     * Builds a 10-inch tablet row. The grid row index is position - numPublis and its first list
     * index is that times _numOfColumns. The holder class is checked on the recycled view's tag,
     * so a view built for the other orientation is inflated again instead of reused.
     */
    private View GetViewRowGalleryTablet10(View v, ViewGroup parent, LayoutInflater mInflaterAdv, int position, int numPublis){
        //Es portrait?
        if (_context.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
            ViewHolderPortraitTablet10 holderPortraitTablet;

            //Verificamos si podemos reutilizar o no la vista
            if (v != null && v.getTag() instanceof ViewHolderPortraitTablet10) holderPortraitTablet = (ViewHolderPortraitTablet10) v.getTag();
            else {//Si no existe o no es de nuestro tipo, creamos un nuevo holder
                v = mInflaterAdv.inflate(R.layout.row_listgallery, parent, false);
                holderPortraitTablet = new ViewHolderPortraitTablet10();
                holderPortraitTablet.PlaceHolder_Image1 = InflateViewHolderGallery(v, R.id.row_listgallery_item1);
                holderPortraitTablet.PlaceHolder_Image2 = InflateViewHolderGallery(v, R.id.row_listgallery_item2);
                holderPortraitTablet.PlaceHolder_Image3 = InflateViewHolderGallery(v, R.id.row_listgallery_item3);
                v.setTag(holderPortraitTablet);
            }

            // Cells past the end of _list become INVISIBLE, not GONE, so the last partial row
            // keeps its column widths. With 3 columns, 7 properties and grid row 2, the first
            // index is 6: cell 1 is visible, cells 2 and 3 are hidden.
            v.findViewById(R.id.row_listgallery_item1).setVisibility((((position-numPublis) * _numOfColumns) < _list.size()) ? View.VISIBLE : View.INVISIBLE);
            v.findViewById(R.id.row_listgallery_item2).setVisibility(((((position-numPublis) * _numOfColumns) + 1) < _list.size()) ? View.VISIBLE : View.INVISIBLE);
            v.findViewById(R.id.row_listgallery_item3).setVisibility(((((position-numPublis) * _numOfColumns) + 2) < _list.size()) ? View.VISIBLE : View.INVISIBLE);
            // Each cell tag holds its _list index, which the click listener parses for ClickAdv.
            v.findViewById(R.id.row_listgallery_item1).setTag(Integer.valueOf((position-numPublis) * _numOfColumns));
            v.findViewById(R.id.row_listgallery_item2).setTag(Integer.valueOf(((position-numPublis) * _numOfColumns) + 1));
            v.findViewById(R.id.row_listgallery_item3).setTag(Integer.valueOf(((position-numPublis) * _numOfColumns) + 2));

            // The first cell is always filled, since a grid row exists only if it holds at least
            // one property; the other cells are bound only when their index is inside _list.
            FillHolder(_list.get((position-numPublis) * _numOfColumns), holderPortraitTablet.PlaceHolder_Image1,position);
            if (((position-numPublis) * _numOfColumns) + 1 < _list.size())
                FillHolder(_list.get(((position-numPublis) * _numOfColumns) + 1), holderPortraitTablet.PlaceHolder_Image2, position);
            if ( ((position-numPublis)* _numOfColumns) + 2 < _list.size())
                FillHolder(_list.get( ((position-numPublis) * _numOfColumns) + 2), holderPortraitTablet.PlaceHolder_Image3, position);
        }else {
            // Landscape uses 4 cells in the same row layout. With 10 properties and grid row 2,
            // indices 8 and 9 are shown and filled, and cells 3 and 4 are hidden.
            ViewHolderLandScapeTablet10 holderLandSacapeTablet;

            //Verificamos si podemos reutilizar o no la vista
            if (v != null && v.getTag() instanceof ViewHolderLandScapeTablet10) holderLandSacapeTablet = (ViewHolderLandScapeTablet10) v.getTag();
            else {//Si no existe o no es de nuestro tipo, creamos un nuevo holder
                v = mInflaterAdv.inflate(R.layout.row_listgallery, parent, false);
                holderLandSacapeTablet = new ViewHolderLandScapeTablet10();
                holderLandSacapeTablet.PlaceHolder_Image1 = InflateViewHolderGallery(v, R.id.row_listgallery_item1);
                holderLandSacapeTablet.PlaceHolder_Image2 = InflateViewHolderGallery(v, R.id.row_listgallery_item2);
                holderLandSacapeTablet.PlaceHolder_Image3 = InflateViewHolderGallery(v, R.id.row_listgallery_item3);
                holderLandSacapeTablet.PlaceHolder_Image4 = InflateViewHolderGallery(v, R.id.row_listgallery_item4);
                v.setTag(holderLandSacapeTablet);
            }

            v.findViewById(R.id.row_listgallery_item1).setVisibility((((position-numPublis) * _numOfColumns) < _list.size()) ? View.VISIBLE : View.INVISIBLE);
            v.findViewById(R.id.row_listgallery_item2).setVisibility(((((position-numPublis) * _numOfColumns) + 1) < _list.size()) ? View.VISIBLE : View.INVISIBLE);
            v.findViewById(R.id.row_listgallery_item3).setVisibility(((((position-numPublis) * _numOfColumns) + 2) < _list.size()) ? View.VISIBLE : View.INVISIBLE);
            v.findViewById(R.id.row_listgallery_item4).setVisibility(((((position-numPublis) * _numOfColumns) + 3) < _list.size()) ? View.VISIBLE : View.INVISIBLE);
            v.findViewById(R.id.row_listgallery_item1).setTag(Integer.valueOf((position-numPublis) * _numOfColumns));
            v.findViewById(R.id.row_listgallery_item2).setTag(Integer.valueOf(((position-numPublis) * _numOfColumns) + 1));
            v.findViewById(R.id.row_listgallery_item3).setTag(Integer.valueOf(((position-numPublis) * _numOfColumns) + 2));
            v.findViewById(R.id.row_listgallery_item4).setTag(Integer.valueOf(((position-numPublis) * _numOfColumns) + 3));

            FillHolder(_list.get((position-numPublis) * _numOfColumns), holderLandSacapeTablet.PlaceHolder_Image1,position);
            if (((position-numPublis) * _numOfColumns) + 1 < _list.size())
                FillHolder(_list.get(((position-numPublis) * _numOfColumns) + 1), holderLandSacapeTablet.PlaceHolder_Image2, position);
            if ( ((position-numPublis) * _numOfColumns) + 2 < _list.size())
                FillHolder(_list.get( ((position-numPublis) * _numOfColumns) + 2), holderLandSacapeTablet.PlaceHolder_Image3, position);
            if ( ((position-numPublis) * _numOfColumns) + 3 < _list.size())
                FillHolder(_list.get( ((position-numPublis) * _numOfColumns) + 3), holderLandSacapeTablet.PlaceHolder_Image4, position);
        }

        return v;
    }

    /**
     * Same scheme as the 10-inch version, with 2 cells in portrait and 3 in landscape.
     */
    private View GetViewRowGalleryTablet7(View v, ViewGroup parent, LayoutInflater mInflaterAdv, int position, int numPublis){
        //Es portrait?
        if (_context.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
            ViewHolderPortraitTablet7 holderPortraitTablet;

            //Verificamos si podemos reutilizar o no la vista
            if (v != null && v.getTag() instanceof ViewHolderPortraitTablet7) holderPortraitTablet = (ViewHolderPortraitTablet7) v.getTag();
            else {//Si no existe o no es de nuestro tipo, creamos un nuevo holder
                v = mInflaterAdv.inflate(R.layout.row_listgallery, parent, false);
                holderPortraitTablet = new ViewHolderPortraitTablet7();
                holderPortraitTablet.PlaceHolder_Image1 = InflateViewHolderGallery(v, R.id.row_listgallery_item1);
                holderPortraitTablet.PlaceHolder_Image2 = InflateViewHolderGallery(v, R.id.row_listgallery_item2);
                v.setTag(holderPortraitTablet);
            }

            v.findViewById(R.id.row_listgallery_item1).setVisibility((((position-numPublis) * _numOfColumns) < _list.size()) ? View.VISIBLE : View.INVISIBLE);
            v.findViewById(R.id.row_listgallery_item2).setVisibility(((((position-numPublis) * _numOfColumns) + 1) < _list.size()) ? View.VISIBLE : View.INVISIBLE);
            v.findViewById(R.id.row_listgallery_item1).setTag(Integer.valueOf((position-numPublis) * _numOfColumns));
            v.findViewById(R.id.row_listgallery_item2).setTag(Integer.valueOf(((position-numPublis) * _numOfColumns) + 1));

            FillHolder(_list.get((position-numPublis) * _numOfColumns), holderPortraitTablet.PlaceHolder_Image1,position);
            if (((position-numPublis) * _numOfColumns) + 1 < _list.size())
                FillHolder(_list.get(((position-numPublis) * _numOfColumns) + 1), holderPortraitTablet.PlaceHolder_Image2, position);
        }else {
            ViewHolderLandScapeTablet7 holderLandSacapeTablet;

            //Verificamos si podemos reutilizar o no la vista
            if (v != null && v.getTag() instanceof ViewHolderLandScapeTablet7) holderLandSacapeTablet = (ViewHolderLandScapeTablet7) v.getTag();
            else {//Si no existe o no es de nuestro tipo, creamos un nuevo holder
                v = mInflaterAdv.inflate(R.layout.row_listgallery, parent, false);
                holderLandSacapeTablet = new ViewHolderLandScapeTablet7();
                holderLandSacapeTablet.PlaceHolder_Image1 = InflateViewHolderGallery(v, R.id.row_listgallery_item1);
                holderLandSacapeTablet.PlaceHolder_Image2 = InflateViewHolderGallery(v, R.id.row_listgallery_item2);
                holderLandSacapeTablet.PlaceHolder_Image3 = InflateViewHolderGallery(v, R.id.row_listgallery_item3);
                v.setTag(holderLandSacapeTablet);
            }

            v.findViewById(R.id.row_listgallery_item1).setVisibility((((position-numPublis) * _numOfColumns) < _list.size()) ? View.VISIBLE : View.INVISIBLE);
            v.findViewById(R.id.row_listgallery_item2).setVisibility(((((position-numPublis) * _numOfColumns) + 1) < _list.size()) ? View.VISIBLE : View.INVISIBLE);
            v.findViewById(R.id.row_listgallery_item3).setVisibility(((((position-numPublis) * _numOfColumns) + 2) < _list.size()) ? View.VISIBLE : View.INVISIBLE);
            v.findViewById(R.id.row_listgallery_item1).setTag(Integer.valueOf((position-numPublis) * _numOfColumns));
            v.findViewById(R.id.row_listgallery_item2).setTag(Integer.valueOf(((position-numPublis) * _numOfColumns) + 1));
            v.findViewById(R.id.row_listgallery_item3).setTag(Integer.valueOf(((position-numPublis) * _numOfColumns) + 2));


            FillHolder(_list.get((position-numPublis) * _numOfColumns), holderLandSacapeTablet.PlaceHolder_Image1,position);
            if (((position-numPublis) * _numOfColumns) + 1 < _list.size())
                FillHolder(_list.get(((position-numPublis) * _numOfColumns) + 1), holderLandSacapeTablet.PlaceHolder_Image2, position);
            if ( ((position-numPublis) * _numOfColumns) + 2 < _list.size())
                FillHolder(_list.get( ((position-numPublis) * _numOfColumns) + 2), holderLandSacapeTablet.PlaceHolder_Image3, position);

        }

        return v;
    }

    /**
     * Builds a phone row: one cell in portrait and two in landscape, using the same holder-class
     * check to reject a recycled view from the other orientation.
     */
    private View GetViewRowGalleryMobile(View v, ViewGroup parent, LayoutInflater mInflaterAdv, int position, int numPublis){
        ViewHolderPortraitMobile holderPortrait;
        ViewHolderLandScapeMobile holderLandSacape;

        //Es portrait?
        if (_context.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){

            // Si es una vista reutilizada, necesitamos recuperar el ViewHolder
            if (v != null && v.getTag() instanceof ViewHolderPortraitMobile) holderPortrait = (ViewHolderPortraitMobile) v.getTag();
            else {
                v = mInflaterAdv.inflate(R.layout.row_listgallery, parent, false);
                holderPortrait = new ViewHolderPortraitMobile();
                holderPortrait.PlaceHolder_Image1 = InflateViewHolderGallery(v, R.id.row_listgallery_item1);
                v.setTag(holderPortrait);
            }

            // With one column, the grid row index is the _list index itself; for example position
            // 6 with one ad before it shows property 5.
            v.findViewById(R.id.row_listgallery_item1).setTag(Integer.valueOf(position-numPublis));
            FillHolder( _list.get(position-numPublis), holderPortrait.PlaceHolder_Image1, position );

        }else{

            // Si es una vista reutilizada, necesitamos recuperar el ViewHolder
            if (v != null && v.getTag() instanceof ViewHolderLandScapeMobile) holderLandSacape = (ViewHolderLandScapeMobile) v.getTag();
            else {
                v = mInflaterAdv.inflate(R.layout.row_listgallery, parent, false);
                holderLandSacape = new ViewHolderLandScapeMobile();
                holderLandSacape.PlaceHolder_Image1 = InflateViewHolderGallery(v, R.id.row_listgallery_item1);
                holderLandSacape.PlaceHolder_Image2 = InflateViewHolderGallery(v, R.id.row_listgallery_item2);
                v.setTag(holderLandSacape);
            }

            // Only the second cell can run past the end of _list. For example, with 7 properties,
            // grid row 3 covers indices 6 and 7, so cell 2 is hidden and not filled.
            if (((position-numPublis) * _numOfColumns) + 1 < _list.size()) v.findViewById(R.id.row_listgallery_item2).setVisibility(View.VISIBLE);
            else v.findViewById(R.id.row_listgallery_item2).setVisibility(View.INVISIBLE);
            v.findViewById(R.id.row_listgallery_item1).setTag(Integer.valueOf((position-numPublis) * _numOfColumns));
            v.findViewById(R.id.row_listgallery_item2).setTag(Integer.valueOf(((position-numPublis) * _numOfColumns) + 1));
            FillHolder(_list.get((position-numPublis) * _numOfColumns), holderLandSacape.PlaceHolder_Image1,position);
            if (((position-numPublis) * _numOfColumns) + 1 < _list.size())
                FillHolder(_list.get(((position-numPublis) * _numOfColumns) + 1), holderLandSacape.PlaceHolder_Image2, position);

        }

        return v;
    }

    /**
     * Rebinding reads each ad's favorite state again from UserGuestConstant, so the new favorite
     * shows as selected.
     */
    public void FavoriteAddOk(){
        RefreshList();
    }

    /**
     * Refreshes first, then tells the delegate only while the hosting Activity is neither
     * finishing nor destroyed.
     */
    public void FavoriteDeleteOk(){
        RefreshList();
        if (delegate!=null && !((Activity)_context).isFinishing() && Utilities.ActivityIsNotDestroyed(_context) ) delegate.DeleteFavoriteOk();
    }

    /**
     * Called by a favorite icon to register itself as the one whose action may be replayed later.
     */
    public void IconFavoriteSelect(IconFavorite obj){
        _iconFavoriteSelect = obj;
    }

    /**
     * References to the views of one grid cell, filled once by InflateViewHolderGallery and
     * rebound by FillHolder on every reuse.
     */
    static class ViewHolder {
        public RelativeLayout Image;
        public TextViewCustom Price;
        public TextViewCustom Title ;
        public TextViewCustom SubTitle ;
        public TextViewCustom DataPublish ;
        public DetailProducts Products;
        public LinearLayout ContentData;
        public TextView LowPrice;

        public IconFavorite Favorite;
        public IconDeleteFavorite DeleteFavorite;

        /**
         * The property last bound into this cell by FillHolder.
         */
        public Property property;
    }

    /**
     * Each row holder has as many cell holders as its orientation and device type has columns;
     * being distinct classes lets the instanceof check on a recycled row's tag reject rows built
     * for a different column count.
     */
    static class ViewHolderPortraitMobile{
        public ViewHolder PlaceHolder_Image1;
    }

    static class ViewHolderLandScapeMobile{
        public ViewHolder PlaceHolder_Image1;
        public ViewHolder PlaceHolder_Image2;
    }

    static class ViewHolderPortraitTablet10{
        public ViewHolder PlaceHolder_Image1;
        public ViewHolder PlaceHolder_Image2;
        public ViewHolder PlaceHolder_Image3;
    }

    static class ViewHolderLandScapeTablet10{
        public ViewHolder PlaceHolder_Image1;
        public ViewHolder PlaceHolder_Image2;
        public ViewHolder PlaceHolder_Image3;
        public ViewHolder PlaceHolder_Image4;
    }

    static class ViewHolderPortraitTablet7{
        public ViewHolder PlaceHolder_Image1;
        public ViewHolder PlaceHolder_Image2;
    }

    static class ViewHolderLandScapeTablet7{
        public ViewHolder PlaceHolder_Image1;
        public ViewHolder PlaceHolder_Image2;
        public ViewHolder PlaceHolder_Image3;
    }

    /**
     * Maps ListView positions onto grid rows of _list, ad rows and the optional "load more" row;
     * it reads the outer class's list, column count and total directly, so a refresh only needs
     * notifyDataSetChanged.
     */
    private class AnuncioAdapter extends BaseAdapter {
        private LayoutInflater _mInflaterAdv;
        /**
         * Cached by getCount and read by getItemViewType to find the last position, so getCount
         * must run before types are asked for.
         */
        private  int totalRows =0;

        /**
         * View type ids must lie between 0 and getViewTypeCount() - 1, as BaseAdapter requires,
         * which is why _types is 3.
         */
        private final int _typeAdv=0;
        private final int _typePubli1=1;
        private final int _typeNextResults=2;
        private final int _types=3;

        public AnuncioAdapter() {
            _mInflaterAdv = (LayoutInflater) _context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Rows = ceil(properties / columns), plus one ad for each full 9 rows, plus one more ad
         * when the leftover rows exceed 4, plus the "load more" row. For example, 2 columns, 29
         * properties and a total of 60 give 15 rows, 1 + 1 = 2 ads and 1 load row, so 18.
         */
        public int getCount() {
            int numPublis=0;
            int nextResults=0;
            int numPropertiesRows = _list.size();
            // Integer division rounds down, so a partial last row is added back when there is a
            // remainder.
            numPropertiesRows = numPropertiesRows / _numOfColumns;
            if ((_list.size() % _numOfColumns)!=0) {
                numPropertiesRows = numPropertiesRows + 1;
            }

            //Obtenemos el número de publicidades: una por cada bloque de 9 filas de resultados
            numPublis = numPropertiesRows / 9;
            // An ad sits at the fifth position of each block of 10, so a leftover of 5 to 8 rows
            // reaches that slot and needs one more ad, while 4 or fewer rows end before it.
            if ((numPropertiesRows % 9) > 4) {
                numPublis++;
            }

            // The server total, turned into a row count with the same rounding up as the held
            // properties.
            int totalRegistersAux= _totalRegisters / _numOfColumns;

            if ((_totalRegisters % _numOfColumns)!=0){
                totalRegistersAux=totalRegistersAux + 1;
            }

            // Si tenemos menos registros que número totales insertamos el bloque de "Cargar más resultados"
            if (numPropertiesRows<totalRegistersAux && _showLoadingMoreResults) nextResults=1;

            // Kept in the field so getItemViewType can recognise the last position.
            totalRows = numPropertiesRows + numPublis + nextResults;
            return totalRows;
        }

        /**
         * ListView recycles views per type, so a recycled view passed to getView is always of the
         * type asked for.
         */
        public int getViewTypeCount() {
            return _types;
        }

        /**
         * Ad rows sit at positions 4, 14, 24 and so on. The last row becomes the loading row only
         * while the held properties fill fewer rows than the server total and loading more is
         * enabled.
         */
        public int getItemViewType(int position) {
            // Si es el final y hay más resultados
            if (position == (totalRows - 1)
                    && (_list.size() + _numOfColumns - 1) / _numOfColumns < (_totalRegisters + _numOfColumns - 1) / _numOfColumns
                    && _showLoadingMoreResults) return _typeNextResults;
            // La publicidad ocupa la quinta posición de cada bloque de 10
            return ((position % 10) == 4) ? _typePubli1 : _typeAdv;
        }

        /**
         * Rows are not backed by single objects, so the position itself stands in as both item and
         * id.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Builds the view for a position according to its type; the recycled view v, when present,
         * comes from the same type's pool.
         */
        public View getView(int position, View v, ViewGroup parent) {
           try{
            int numPublis;

            int type = getItemViewType(position);
            switch( type ){
                case _typeAdv:

                    // Num de Publicidad
                    numPublis=position/10;
                    // numPublis counts the ad rows before this position, to get the grid row. For
                    // example, position 15 gives 1 + 1 = 2, so it shows grid row 13, and position
                    // 3 gives 0, so it shows grid row 3.
                    if ((position % 10) > 4) numPublis++;

                    //Verificamos que tipo teléfono o tablet son
                    if (_context.getResources().getInteger(R.integer.DeviceType)== Enums.DeviceType.mobile.getDeviceType()){
                        // The device-type resource picks the row builder matching the column count
                        // set in GetNumberOfColumns.
                        v = GetViewRowGalleryMobile(v, parent, _mInflaterAdv, position, numPublis);
                    }else if (_context.getResources().getInteger(R.integer.DeviceType)== Enums.DeviceType.tablet10.getDeviceType()) {
                        v = GetViewRowGalleryTablet10(v, parent, _mInflaterAdv, position, numPublis);
                    }else if (_context.getResources().getInteger(R.integer.DeviceType)== Enums.DeviceType.tablet7.getDeviceType()) {
                        v = GetViewRowGalleryTablet7(v, parent, _mInflaterAdv, position, numPublis);
                    }

                    break;
                case _typePubli1:
                    // The ad's ordinal: position 4 gives 1, position 14 gives 2, and so on.
                    int numPubli = position/10 + 1;

                    //En la compilación CALABASH no se muestra publicidad
                    if (ConstantsCompilation.appTarget == Enums.AppTarget.CALABASH) return new View(_context);

                    Publicidad publicidad;
                    //Si la view es null lo creamos
                    if (v == null){
                        // A new ad row gets a Publicidad view with a fixed id added to its root
                        // layout, so a recycled ad row can find it again by that id.
                        v = _mInflaterAdv.inflate(R.layout.row_publi, parent, false );
                        publicidad  = new Publicidad(_context);
                        publicidad.setId(R.id.PublicityItem);
                        LinearLayout baseLayout = (LinearLayout)v;
                        baseLayout.addView(publicidad);
                    //Si viene de una view recuperamos el PublicityItem anterior
                    }else{
                        // Reuses the ad view already added to the recycled row instead of adding
                        // another.
                        publicidad = (Publicidad)v.findViewById(R.id.PublicityItem);
                    }

                    // Loads the ad again on every bind, passing the ordinal computed above.
                    publicidad.LoadAd("parrilla", ConstantsPublicity.ParametersRealMediaList, numPubli, "x01");

                    break;
                case _typeNextResults :

                    // Display a loading message indicating that we are loading the next set of local search result
                    if (v == null) {
                        // The loading row has no data to bind, so a recycled one is returned
                        // unchanged.
                        v = _mInflaterAdv.inflate(R.layout.row_nextresults, parent, false);
                    }

                    break;
            }

           } catch (Exception e) {
               // Any exception thrown while building a row, checked or not, is rethrown wrapped in
               // a RuntimeException, so it still reaches the ListView caller.
               throw new RuntimeException(e);
           }

            return v;
        }

    }

}
