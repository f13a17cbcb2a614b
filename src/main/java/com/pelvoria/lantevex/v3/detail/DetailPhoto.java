package com.pelvoria.lantevex.v3.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.ScrollViewCustom;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.constants.Enums;
import com.pelvoria.lantevex.v3.objects.AdvertisementShared;
import com.pelvoria.lantevex.v3.track.Track;
import com.pelvoria.lantevex.v3.utilities.Pantalla;

/**
 * Photo and video pager of the detail screen, with a "current / total" counter. Page changes
 * arrive through DetailViewPagerDelegate. The constructors inflate nothing, so CreateControls must
 * run before LoadData.
 */
public class DetailPhoto extends  RelativeLayout implements DetailViewPager.DetailViewPagerDelegate{

	private DetailViewPager _viewPager;
	// Adapter
	private ImageAdapter _adapter;
	// Texto con las fotos - imagenes
	private TextViewCustom _text;
	// Handler
	private Handler _myHandler = new Handler();
    // Manejador de la ventana
    private ScrollViewCustom _scroll;
    // Indica el indice de la foto seleccionada
    private int _photoIndexSelected = 1;


    public DetailPhoto(Context context) {
        super(context);
    }

    public DetailPhoto(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
 	 * Destructor de elementos
 	 */
 	public void destroy(){
 		_text = null;
         _viewPager = null;
         _scroll = null;
         // Pending runnables are removed before the handler is dropped, so a queued gallery launch
         // or counter update does not run afterwards.
         _myHandler.removeCallbacks(ClickImage);
         _myHandler.removeCallbacks(ChangePhoto);
         _myHandler = null;
 	}

    /**
     * Creación de los controles
     * -Text
     * -ViewPager
     */
    public void CreateControls(Context context, ScrollViewCustom scroll) {
        // Calculos del tamaño de las imagenes
        int heightViewPager = (int) (Pantalla.getInstance().get_Ancho()/1.33333);
        // On phones the pager is full width with a 4:3 height, e.g. width 720 gives 720 / 1.33333
        // = 540.
        int widthViewPager = Pantalla.getInstance().get_Ancho();
        double fact = 0.7;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.detail_photo, this, true);
        this._viewPager = (DetailViewPager) findViewById(R.id.DetailViewPager);

        // The factor only matters for tablets: 70% of the width in landscape, full width in
        // portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            fact = 1.0;
        }
        // On tablets the ratio is 5:3. E.g. a landscape width of 1000 gives 700 wide and 700 /
        // 1.66666 = 420 high. Both checks read the same resource, so at most one applies.
        if(getResources().getInteger(R.integer.DeviceType)==Enums.DeviceType.tablet10.getDeviceType()){
            widthViewPager = (int) (Pantalla.getInstance().get_Ancho() * fact);
            heightViewPager = (int) (((int) (Pantalla.getInstance().get_Ancho() * fact))/1.66666);
        }
        if(getResources().getInteger(R.integer.DeviceType)==Enums.DeviceType.tablet7.getDeviceType()){
            widthViewPager = (int) (Pantalla.getInstance().get_Ancho() * fact);
            heightViewPager = (int) (((int) (Pantalla.getInstance().get_Ancho() * fact))/1.66666);
        }
        // Delegado de la clase
        this._viewPager.delegate = this;

        // LayoutParams resolves to RelativeLayout.LayoutParams here, so the pager's parent in
        // detail_photo must be a RelativeLayout.
        LayoutParams params = (LayoutParams)this._viewPager.getLayoutParams();
        params.width = widthViewPager;
        params.height = heightViewPager;
        this._viewPager.setLayoutParams(params);

        this._text = (TextViewCustom) findViewById(R.id.DetailPhotosText);

        // Solo se gestiona el reparto del scroll si hay un ScrollView contenedor
        if(scroll != null) {
            this._scroll = scroll;

            // Splits gestures between the vertical scroll and the horizontal pager. A press that
            // stays within the threshold for 300 ms opens the gallery.
            this._viewPager.setOnTouchListener(new View.OnTouchListener() {

            	// The threshold is in raw screen pixels.
            	private int downX, downY, dragthreshold = 30;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Raw coordinates keep the distances independent of the pager moving
                            // under the finger.
                            downX = (int) event.getRawX();
                            downY = (int) event.getRawY();
                            // Se abre la galeria si no hay arrastre en 300ms
                            _myHandler.postDelayed(ClickImage, 300);
                            break;

                        case MotionEvent.ACTION_MOVE:
                            // Quitar el set de la galeria
                            int distanceX = Math.abs((int) event.getRawX() - downX);
                            int distanceY = Math.abs((int) event.getRawY() - downY);

                            // Le damos prioridad al scroll vertical que al scroll horizontal
                            if (distanceY > distanceX && distanceY > dragthreshold) {
                            	// A mostly vertical drag cancels the pending gallery launch. The
                            	// pager's parent may intercept again, and the scroll's parent may
                            	// not.
                            	_myHandler.removeCallbacks(ClickImage);

                                _viewPager.getParent().requestDisallowInterceptTouchEvent(false);
                            	_scroll.getParent().requestDisallowInterceptTouchEvent(true);
                            
                            } else if (distanceX > distanceY && distanceX > dragthreshold) {
                            	// A mostly horizontal drag keeps the gesture in the pager by
                            	// blocking interception by the pager's ancestors.
                            	_myHandler.removeCallbacks(ClickImage);

                            	_viewPager.getParent().requestDisallowInterceptTouchEvent(true);
                            	_scroll.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                            break;

                        case MotionEvent.ACTION_UP:
                        	// Both flags are cleared on release. The pending launch is not
                        	// removed, so a quick tap still opens the gallery once the 300 ms
                        	// elapse.
                        	_scroll.getParent().requestDisallowInterceptTouchEvent(false);
                        	_viewPager.getParent().requestDisallowInterceptTouchEvent(false);
                          	break;
                          
                        case MotionEvent.ACTION_CANCEL:
                        	// A cancelled gesture drops the pending gallery launch.
                        	_myHandler.removeCallbacks(ClickImage);
                        	break;
                    }

                    // Returning false lets the pager handle every event itself, so swiping keeps
                    // working.
                    return false;
                }
            });
        }
    }

    /**
     * Obtiene el número de fotos + numero de videos que tiene la propiedad
     * @return
     */
    private int getNumMedias(){
        // Numero de fotos
    	int numMedias  = 0;
    	// Photos plus the single video page. This requires a loaded advertisement with a non-null media list.
    	if(AdvertisementShared.getInstance().getAdvertisement().getVideoList() != null && 
    		AdvertisementShared.getInstance().getAdvertisement().getVideoList().size()>0){
    		
    		numMedias = AdvertisementShared.getInstance().getAdvertisement().getMediaList().size() + 1;
    	}else{
    		numMedias = AdvertisementShared.getInstance().getAdvertisement().getMediaList().size();
    	}
    	return numMedias;
    }
    
	/**
	 * Runnable que abre la galeria de fotos
	 */
	private Runnable ClickImage = new Runnable() {
		@Override
		public void run() {
			// Nuevo intent
			Intent i = new Intent(getContext(), DetailGallery.class);
			// The counter treats the index as 1-based, and the gallery receives it minus one.
			// Before any page change the index is 1, so the extra is 0.
			i.putExtra("indexPhotoSelected", _photoIndexSelected - 1);
			
			((Activity) getContext()).startActivity(i);
		}
	};

    
    /**
     * Obtiene si el anuncio dispone de video
     * @return
     */
    private boolean PropertyHasVideo(){
		// A video exists only when the list is non-null and non-empty.
		boolean hasVideo = false;
		if( AdvertisementShared.getInstance().getAdvertisement().getVideoList() != null && 
			AdvertisementShared.getInstance().getAdvertisement().getVideoList().size()>0){
			hasVideo = true;
		}
		return hasVideo;
	}
    

    public void LoadData() {

        // The adapter is created once per view. Later loads only notify it, and POSITION_NONE
        // makes every page rebuild. The context must be a FragmentActivity.
        if(this._adapter==null) {
            this._adapter = new ImageAdapter(((FragmentActivity)getContext()).getSupportFragmentManager());
            this._viewPager.setAdapter(this._adapter);
        }else{
            this._adapter.notifyDataSetChanged();
        }
        // Each load returns to the first page.
        this._viewPager.setCurrentItem(0);
        _photoIndexSelected = 1;

        // La primera imagen que se carga no dispara el evento de cambio de imagen
        // Se tiene que indicar manualmente
        String numPhotos = "<b>1</b> / <b>" + String.valueOf(getNumMedias()) + "</b>";
        this._text.setText(Html.fromHtml(numPhotos));

    }


    /**
     * Cancela la apertura pendiente de la galeria
     */
	public void HandleRemoveCallbacks(){
		// Destroy sets the handler to null, so it is checked before use.
		if (_myHandler != null){
    		_myHandler.removeCallbacks(ClickImage);
		}
	}
	
    /*********************************************************
     * ---------------------EVENTOS---------------------------
     **********************************************************
     */

	
	/**
	 * Se actualiza el contador de fotos del ViewPager en el momento
	 * que se mueve de una foto a otra
	 * @param index
	 */
	@Override
	public void ChangePhoto(int index){

        // Every page change is tracked.
        Track.SendTracker(getContext(), "21-DetailPhoto");
        _photoIndexSelected = index;
		// Each change posts another delayed update without removing earlier ones. All of them read
		// the latest index, so the text ends on the last page.
		_myHandler.postDelayed(ChangePhoto, 300);
	}
	
	/**
	 * Runnable que actualiza el texto con la foto seleccionada
	 */
	private Runnable ChangePhoto = new Runnable() {				
		@Override
		public void run() {	
			String numPhotos = "<b>@1</b> / <b>"+String.valueOf(getNumMedias())+"</b>";
			// "@1" becomes the index as received, e.g. index 3 with 10 media shows "3 / 10".
			_text.setText(Html.fromHtml(numPhotos.replace("@1", String.valueOf(_photoIndexSelected))));
		}
	};

    /*********************************************************
     * ---------------------ADAPTER-----------------------------
     **********************************************************
     */
	
	/**
	 * Adapter que devuelve un Fragment con la imagen o con el video
	 */
	private class ImageAdapter extends FragmentStatePagerAdapter {
		
		// Tipo de vista del fragmento
		private final int _typeVideo = 0;
		private final int _typeImage = 1;
			
		public ImageAdapter(FragmentManager fm) {
			super(fm);
		}

		public int getItemViewType(int position){
			// Si es la primera posición se comprueba si la propiedad tiene video
			if(position==0 && PropertyHasVideo()){
				return _typeVideo;
			}else{
				return _typeImage;
			}
		}
		
		@Override
		public int getItemPosition(Object object){	
			return POSITION_NONE; // Fuerza a recrear las páginas al notificar cambios
		}
		
		@Override
		public Object instantiateItem(View container, int position) {
			return null;
		}
				
		@Override
		public int getCount() {
			// With no advertisement or no media list the pager is empty.
			int numDatos = 0;
			if(AdvertisementShared.getInstance().getAdvertisement() != null && 
			   AdvertisementShared.getInstance().getAdvertisement().getMediaList() != null){
				if(PropertyHasVideo()){
					numDatos = AdvertisementShared.getInstance().getAdvertisement().getMediaList().size() + 1;
				}else{
					numDatos = AdvertisementShared.getInstance().getAdvertisement().getMediaList().size();
				}
			}
			return numDatos;
		}

		@Override
		public Fragment getItem(int position) {
			// Url del video
			String UrlVideo;
			// Url de la imagen
			String UrlPhoto;
			
			int posAux;
			int type = getItemViewType(position);
			Fragment fragment = null;
			
			// Indica el tipo de posición
			switch(type){
				// Fragment de video
				case 0:
					// URL
					UrlVideo = AdvertisementShared.getInstance().getAdvertisement().getVideoList().get(position);
					// A video page is only ever position 0, so the first video is used.
					if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
						// Llamamos a la miniatura más grande y más pesada
						UrlVideo = UrlVideo.replace("_2.", "_4.");
					}
					
					// Se crea el fragment con el video en cuestión
					fragment = DetailVideoFragment.newInstance(UrlVideo);
					break;
				// Fragment de imagen
				case 1:
					// Se resta el video a la posición si es necesario
					posAux = position;
					if(PropertyHasVideo()){
						// E.g. with a video, page 3 shows photo 2. This photo index is also passed
						// to the fragment.
						posAux = position-1;
					}
					
					// URL FOTO
					UrlPhoto = AdvertisementShared.getInstance().getAdvertisement().getMediaList().get(posAux);
					if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
						// Llamamos a la miniatura más grande y más pesada
						UrlPhoto = UrlPhoto.replace("_2.", "_4.");
					}
					// Se crea el fragment con la imagen
					fragment = DetailPhotoFragment.newInstance(UrlPhoto, posAux);
					break;
			}
			return fragment;
		}	
	}		
}
