/*
 * Shows a video preview image sized to the screen width and, when the play image is tapped, opens
 * the shared advertisement's first video in an external player. newInstance stores the preview URL
 * in the fragment arguments, and onCreateView reads it back to choose between a placeholder and a
 * loaded image. The video address is read from AdvertisementShared only at tap time, not when the
 * view is built.
 */
package com.pelvoria.lantevex.v3.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.objects.AdvertisementShared;
import com.pelvoria.lantevex.v3.utilities.Pantalla;
import com.pelvoria.lantevex.v3.utilities.photos.ImagePicassoLoader;

public class DetailVideoFragment extends Fragment {

    /**
     * Create a new instance of DetailVideoFragment, providing the preview image URL
     * as an argument.
     */
    public static final DetailVideoFragment newInstance(String urlImage) {
        DetailVideoFragment f = new DetailVideoFragment();
        Bundle args = new Bundle(1);
        args.putString("URL_IMAGE", urlImage);
        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The fragment must be created through newInstance: without arguments getArguments()
        // returns null, and a null URL would throw on equals below, so callers pass an empty
        // string when there is no photo.
        String urlImage = getArguments().getString("URL_IMAGE");

        View v = inflater.inflate(R.layout.detail_video, container, false);
        RelativeLayout imageVideo = (RelativeLayout) v.findViewById(R.id.imageViedeo);

        // An empty URL loads only the claim placeholder; otherwise the image is requested at
        // screen width with a 4:3 height, e.g. width 1080 gives 1080 / 1.3333 = 810.02, truncated
        // to 810.
        if (urlImage.equals(""))
            ImagePicassoLoader.loadPicassoNoPhoto(getActivity(), ((ImageView) imageVideo.findViewById(R.id.HttpImage)), R.drawable.sinfoto2_claim);
        else
            ImagePicassoLoader.loadPicasso(getActivity(), urlImage, Pantalla.getInstance().get_Ancho(), (int) ((double) Pantalla.getInstance().get_Ancho() / 1.3333), ((ImageView) imageVideo.findViewById(R.id.HttpImage)), R.drawable.sinfoto2);

        ((ImageView) v.findViewById(R.id.imageViedeo2)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Takes the first entry of the advertisement's video list and replaces the "{0}"
                // token with "mp4", so the list must have at least one entry when the user taps.
                Uri videoUri = Uri.parse(AdvertisementShared.getInstance().getAdvertisement().getVideoList().get(0).replace("{0}", "mp4"));
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(videoUri, "video/mp4");
                // Starting only when some activity resolves the intent avoids an
                // ActivityNotFoundException on devices with no app for video/mp4.
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    getActivity().startActivity(intent);
                }
            }
        });

        return v;
    }
}
