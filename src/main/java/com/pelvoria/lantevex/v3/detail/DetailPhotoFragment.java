/*
 * Builds one pager page that shows a single photo. newInstance stores the URL and the media-list
 * index in the arguments. onCreateView sizes the image from the screen width and chooses how to
 * load it from the URL. On phones in landscape, it also lets a tap open the gallery at that index.
 */
package com.pelvoria.lantevex.v3.detail;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.constants.Enums;
import com.pelvoria.lantevex.v3.utilities.Pantalla;
import com.pelvoria.lantevex.v3.utilities.photos.ImagePicassoLoader;

public class DetailPhotoFragment extends Fragment {
    public static final DetailPhotoFragment newInstance(String urlImage, int indexPhoto) {

        DetailPhotoFragment f = new DetailPhotoFragment();

        // The capacity of 1 is only a hint; the bundle still holds both entries.
        Bundle bdl = new Bundle(1);
        bdl.putString("URL_IMAGE", urlImage);
        bdl.putInt("INDEX_IMAGE",indexPhoto);
        f.setArguments(bdl);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Dimensiones de la imagen
        int heightImage = (int) (Pantalla.getInstance().get_Ancho()/1.3333);
        int widthImage = Pantalla.getInstance().get_Ancho();
        // Tablets in landscape use 70% of the screen width, and the portrait check below raises
        // this to the full width.
        double fact = 0.7;
        int index = getArguments().getInt("INDEX_IMAGE");
        // Url imagen
        String url = getArguments().getString("URL_IMAGE");
        // Obtenemos el fragment
        View v = inflater.inflate(R.layout.detail_fragment_image, container, false);
        RelativeLayout img = (RelativeLayout) v.findViewById(R.id.detail_pageviewer_image);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            fact = 1.0;
        }
        if(getResources().getInteger(R.integer.DeviceType)==Enums.DeviceType.tablet10.getDeviceType()){
            widthImage = (int) (Pantalla.getInstance().get_Ancho() * fact);
            // For example, a 1000 px wide tablet in landscape gives a width of 700 and a height of
            // (int)(700/1.3333) = 525, a 4:3 box. Phones keep the full width, which gives 1000 by
            // 750.
            heightImage = (int) (((int) (Pantalla.getInstance().get_Ancho() * fact))/1.3333);
        }
        if(getResources().getInteger(R.integer.DeviceType)==Enums.DeviceType.tablet7.getDeviceType()){
            widthImage = (int) (Pantalla.getInstance().get_Ancho() * fact);
            heightImage = (int) (((int) (Pantalla.getInstance().get_Ancho() * fact))/1.3333);
        }

        // An empty URL shows the claim placeholder and loads nothing; the URL must not be null.
        if(url.equals("")){
            ImagePicassoLoader.loadPicassoNoPhoto(getActivity(), (ImageView)img.findViewById(R.id.HttpImage), R.drawable.sinfoto2_claim);
        }else{
            // URLs that contain PTA go through the file loader and all others go through the
            // network loader, both passing sinfoto2.
            if(url.indexOf("PTA") == -1){
                ImagePicassoLoader.loadPicasso(getActivity(), url, widthImage, heightImage, (ImageView) img.findViewById(R.id.HttpImage), R.drawable.sinfoto2);
            }else{
                ImagePicassoLoader.loadPicassoFile(getActivity(), url, widthImage, heightImage, (ImageView) img.findViewById(R.id.HttpImage), R.drawable.sinfoto2);
            }
        }

        // The gallery tap handler is set only on phones in landscape; in every other case this
        // fragment adds no click handler.
        if(getResources().getInteger(R.integer.DeviceType) == Enums.DeviceType.mobile.getDeviceType())
        {
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // evento touch para entrar a la galeria
                // especificamos un onclicklisteners
                img.findViewById(R.id.HttpImage).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Nuevo intent
                        Intent i = new Intent(getActivity(), DetailGallery.class);
                        // INDEX_IMAGE is the photo's own index in the media list.
                        i.putExtra("indexPhotoSelected", index);
                        // The index comes from DetailPhoto's adapter, which has already subtracted
                        // the video page, so it points straight into the media list.
                        getActivity().startActivity(i);
                    }
                });
            }
        }

        return v;
    }
}
