/*
 * Renders one help page, chosen by a key string kept in the fragment arguments. newInstance stores
 * the key, and onCreateView reads it back. It then sends a tracking event and picks a background
 * and tutorial image from the key and the screen orientation. The "menu" page also moves the image
 * to the top-left and shows the cancel button, whose callback clears the first-visit flag and
 * opens Home.
 */
package com.pelvoria.lantevex.v3.help;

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
import com.pelvoria.lantevex.v3.buttons.BtnCancel;
import com.pelvoria.lantevex.v3.home.Home;
import com.pelvoria.lantevex.v3.track.Track;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.pelvoria.lantevex.v3.utilities.Utilities;

public class HelpPageFragment extends Fragment implements BtnCancel.BtnCancelDelegate {

    /**
     * The key travels in the arguments bundle, not a field, so a fragment recreated by the pager
     * adapter still knows which page it shows.
     */
    public static final HelpPageFragment newInstance(String urlImage) {
        HelpPageFragment f = new HelpPageFragment();
        Bundle bdl = new Bundle(1);
        bdl.putString("pageHelp", urlImage);
        f.setArguments(bdl);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The key must not be null, since the branches below call equals on it. A key matching no
        // branch leaves the image, background and tracking untouched and returns the layout as
        // inflated.
        String pageHelp = getArguments().getString("pageHelp");

        View v = inflater.inflate(R.layout.help_page_fragment, container, false);
        boolean isPortrait;

        // Orientation is read once per view creation and selects between the portrait and
        // landscape drawables in each branch.
        isPortrait = getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        ImageView img = (ImageView) v.findViewById(R.id.HelpPageFragmentImage);
        BtnCancel btnCancel = (BtnCancel) v.findViewById(R.id.BtnCancel);
        btnCancel.delegate = this;
        // Padding is 16dp horizontally and 4dp vertically, converted to pixels for the current
        // screen density.
        btnCancel.setPadding(Utilities.TransformDpiToPixels(16), Utilities.TransformDpiToPixels(4), Utilities.TransformDpiToPixels(16), Utilities.TransformDpiToPixels(4));

        // Comparisons are exact and case sensitive, so the keys in the help string arrays must
        // match these literals.
        if (pageHelp.equals("search")) {
            Track.SendTracker(getActivity(), "28-helpSearch");

            if (isPortrait) {
                v.setBackgroundResource(R.drawable.img_bg_homeblur_portrait);
                img.setImageResource(R.drawable.img_help_tutorial_p0);

            } else {
                v.setBackgroundResource(R.drawable.img_bg_homeblur_landscape);
                // "search" is the only page with a separate landscape tutorial image; the other
                // pages vary only their background by orientation.
                img.setImageResource(R.drawable.img_help_tutorial_p0_landscape);

            }
        } else if (pageHelp.equals("demand")) {
            Track.SendTracker(getActivity(), "28-helpDemand");
            if (isPortrait) {
                v.setBackgroundResource(R.drawable.img_bg_graellablur_portrait);
            } else {
                v.setBackgroundResource(R.drawable.img_bg_graellablur_landscape);
            }
            img.setImageResource(R.drawable.img_help_tutorial_p1);
        } else if (pageHelp.equals("favorite")) {
            Track.SendTracker(getActivity(), "28-helpFavorite");
            if (isPortrait) {
                v.setBackgroundResource(R.drawable.img_bg_graellablur_portrait);

            } else {
                v.setBackgroundResource(R.drawable.img_bg_graellablur_landscape);
            }
            img.setImageResource(R.drawable.img_help_tutorial_p2);
        } else if (pageHelp.equals("contact")) {
            Track.SendTracker(getActivity(), "28-helpContact");
            if (isPortrait) {
                v.setBackgroundResource(R.drawable.img_bg_detallblur_portrait);
            } else {
                v.setBackgroundResource(R.drawable.img_bg_detallblur_landscape);

            }
            img.setImageResource(R.drawable.img_help_tutorial_p3);
        } else if (pageHelp.equals("pta")) {
            Track.SendTracker(getActivity(), "28-helpPta");
            if (isPortrait) {
                v.setBackgroundResource(R.drawable.img_bg_homeblur_portrait);
            } else {
                v.setBackgroundResource(R.drawable.img_bg_homeblur_landscape);
            }

            img.setImageResource(R.drawable.img_help_tutorial_p4);
        } else if (pageHelp.equals("syncronise")) {
            Track.SendTracker(getActivity(), "28-helpSyncro");
            if (isPortrait) {
                v.setBackgroundResource(R.drawable.img_bg_homeblur_portrait);
            } else {
                v.setBackgroundResource(R.drawable.img_bg_homeblur_landscape);
            }
            img.setImageResource(R.drawable.img_help_tutorial_p5);

        } else if (pageHelp.equals("menu")) {
            Track.SendTracker(getActivity(), "28-helpmenu");
            // The cast requires the image's parent to be a RelativeLayout. The added rules pin the
            // image to the top-left corner with an 8dp top margin.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.setMargins(Utilities.TransformDpiToPixels(0), Utilities.TransformDpiToPixels(8), Utilities.TransformDpiToPixels(0), Utilities.TransformDpiToPixels(0));
            img.setLayoutParams(params);

            if (isPortrait) {
                v.setBackgroundResource(R.drawable.img_bg_homeblur_portrait);
            } else {
                v.setBackgroundResource(R.drawable.img_bg_homeblur_landscape);
            }


            img.setImageResource(R.drawable.img_help_tutorial_p6);
            // This branch is the only one that makes the cancel button visible; on other pages its
            // visibility stays as the layout defines it.
            btnCancel.setVisibility(View.VISIBLE);
        }

        return v;
    }

    @Override
    public void executeBtnCancel() {
        // The first-visit flag is cleared before Home starts. This fragment does not finish the
        // hosting activity.
        UserGuestConstant.setIsAppFirstVisit(getActivity(), false);
        getActivity().startActivity(new Intent(getActivity(), Home.class));
    }
}
