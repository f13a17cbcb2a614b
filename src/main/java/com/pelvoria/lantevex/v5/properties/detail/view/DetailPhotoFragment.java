/*
 * Shows one gallery photo inside the detail pager. newInstance puts the URL and index into the
 * fragment arguments, and onCreateView reads the URL back. It sizes the image for one column,
 * using factor 1 in portrait and 0.7 otherwise. An empty URL gets a fixed placeholder, a URL
 * without "PTA" goes through loadPicasso, and any other URL goes through loadPicassoFile.
 */
package com.pelvoria.lantevex.v5.properties.detail.view;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.utilities.photos.ImagePicassoLoader;
import com.pelvoria.lantevex.v5.utils.AdjustSizeView;
import com.pelvoria.lantevex.v5.utils.ViewSize;

public class DetailPhotoFragment extends Fragment {
    /**
     * These are passed to AdjustSizeView.sizeForGallery as the column count and the portrait
     * scale.
     */
    public static final int ONE_COLUMN = 1;
    public static final int PORTRAIT_FACTOR = 1;
    private static final double TABLET_LANDSCAPE_FACTOR = 0.7;

    /**
     * The values go through the argument Bundle rather than constructor fields, so they are still
     * available when the system recreates the fragment.
     */
    public static DetailPhotoFragment newInstance(String urlImage, int indexPhoto) {
        final DetailPhotoFragment f = new DetailPhotoFragment();
        //arguments
        final Bundle bdl = new Bundle(1);
        bdl.putString("URL_IMAGE", urlImage);
        bdl.putInt("INDEX_IMAGE", indexPhoto);
        f.setArguments(bdl);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        //Recupera los parámetros
        String url = getArguments().getString("URL_IMAGE");
        
        View v = inflater.inflate(R.layout.detail_fragment_image, container, false);        
        
        RelativeLayout img = (RelativeLayout)v.findViewById(R.id.detail_pageviewer_image);
        // Every orientation other than portrait keeps 0.7, so a 1000-wide gallery size becomes 700
        // before loading.
        double fact = TABLET_LANDSCAPE_FACTOR;
        //Se establece la altura,anchura de la imagen dentro del viewpager
        if( getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
        	fact=PORTRAIT_FACTOR;
        }
        ViewSize viewSize = AdjustSizeView.sizeForGallery(v,ONE_COLUMN,fact);
        
        // An empty URL loads a fixed drawable, with no request and no size.
        if(url.equals("")){
            ImagePicassoLoader.loadPicassoNoPhoto(getActivity(), ((ImageView)img.findViewById(R.id.HttpImage)), R.drawable.sinfoto2_claim);
        }
        else if(!url.contains("PTA")){
            ImagePicassoLoader.loadPicasso(getActivity(), url, viewSize.getWidthPhoto(), viewSize.getHeightPhoto(), ((ImageView)img.findViewById(R.id.HttpImage)), R.drawable.sinfoto2);
        }
        else{
            ImagePicassoLoader.loadPicassoFile(getActivity(), url, viewSize.getWidthPhoto(), viewSize.getHeightPhoto(), ((ImageView)img.findViewById(R.id.HttpImage)), R.drawable.sinfoto2);	
        } 
                        
        return v;
        
    }

}
