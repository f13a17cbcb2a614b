/*
 * Shows a video's preview image and, when a second view is tapped, asks another app to play the
 * video as MP4. newInstance puts both URLs in the arguments bundle, and onCreateView reads them
 * back, loads the image at a size set by the screen width and wires the tap.
 */
package com.pelvoria.lantevex.v5.properties.detail.view;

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
import com.pelvoria.lantevex.v3.utilities.photos.ImagePicassoLoader;
import com.pelvoria.lantevex.v5.utils.AdjustSizeView;
import com.pelvoria.lantevex.v5.utils.ViewSize;

public class DetailVideoFragment extends Fragment {

    /**
     * The system re-creates fragments through this empty public constructor, so the URLs travel in
     * the arguments instead.
     */
    public DetailVideoFragment() {
    }

    public static DetailVideoFragment newInstance(String urlImage, String urlVideo) {
        DetailVideoFragment fragment = new DetailVideoFragment();
        Bundle bundle = new Bundle(1);
        bundle.putString("URL_IMAGE", urlImage);
        bundle.putString("URL_VIDEO", urlVideo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        String url = getArguments().getString("URL_IMAGE");
        final String urlVideo = getArguments().getString("URL_VIDEO");
        ViewSize imageSize = AdjustSizeView.sizeForScreenWidth();

        View rootView = inflater.inflate(R.layout.detail_video, container, false);
        RelativeLayout image = (RelativeLayout) rootView.findViewById(R.id.imageViedeo);

        // An empty URL shows the fixed no-photo drawable without a fetch; otherwise Picasso loads
        // the URL at the computed size, with another drawable as placeholder.
        if (url.equals("")) {
            ImagePicassoLoader.loadPicassoNoPhoto(getActivity(), (ImageView) image.findViewById(R.id.HttpImage), R.drawable.sinfoto2_claim);
        } else {
            ImagePicassoLoader.loadPicasso(getActivity(), url, imageSize.getWidthPhoto(), imageSize.getHeightPhoto(), (ImageView) image.findViewById(R.id.HttpImage), R.drawable.sinfoto2);
        }

        rootView.findViewById(R.id.imageViedeo2).setOnClickListener((v) -> {
            // Each "{0}" in the video URL becomes "mp4" before parsing, so a URL ending in
            // "clip.{0}" becomes one ending in "clip.mp4".
            Uri intentUri = Uri.parse(urlVideo.replace("{0}", "mp4"));
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(intentUri, "video/mp4");
            // The activity starts only when some app can handle the intent; otherwise the tap does
            // nothing.
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                getActivity().startActivity(intent);
            }
        });
        return rootView;
    }
}
