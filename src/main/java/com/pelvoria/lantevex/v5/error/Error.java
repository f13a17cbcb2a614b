/*
 * A layout that shows an error title and subtitle over a desert scenery with an animated grass
 * image. Construction inflates R.layout.error into this view and caches its children. On tablets
 * only, it then picks a scenery background from Pantalla.isScreen43 and the current orientation.
 * fillDataError sets both texts as HTML, hides whichever is empty and starts the grass animation,
 * so the animation replays on every fill. hideButtonSendError hides the send-error button.
 */
package com.pelvoria.lantevex.v5.error;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnSendError;
import com.pelvoria.lantevex.v3.utilities.Pantalla;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums;

public class Error extends RelativeLayout {

    private BtnSendError btnSendError;
    private TextView errorTitleView, errorSubTitleView;
    private ImageView dessertGrass;
    private View dessertScenery;

    /**
     * The shorter constructors chain down with null attributes and a zero default style, so each
     * path runs createLayoutError exactly once.
     */
    public Error(Context context) {
        this(context, null);
    }

    public Error(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Error(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        createLayoutError(context);
    }

    /**
     * RelativeLayout's four-argument constructor exists only from API 21, which the annotation
     * records.
     */
    @TargetApi(21)
    public Error(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        createLayoutError(context);
    }

    /**
     * The findViewById lookups work because inflate with attachToRoot true has already added the
     * layout's children to this view. changeBackGroundPhoto uses dessertScenery, so it must stay
     * after the lookups.
     */
    private void createLayoutError(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.error, this, true);

        errorTitleView = (TextView) findViewById(R.id.LayoutErrorText1);
        errorSubTitleView = (TextView) findViewById(R.id.LayoutErrorText2);
        btnSendError = (BtnSendError) findViewById(R.id.LayoutErrorSendError);
        dessertGrass = (ImageView) findViewById(R.id.dessertGrass);
        dessertScenery = findViewById(R.id.LayoutErrorImage);

        changeBackGroundPhoto();
    }

    /**
     * Any orientation other than landscape uses desert_grass, and landscape swaps in
     * desert_grass_landscape.
     */
    private void animation() {
        int anim = R.anim.desert_grass;

        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            anim = R.anim.desert_grass_landscape;
        }

        Animation animation = AnimationUtils.loadAnimation(getContext(), anim);
        // Keeps the grass at the animation's end state instead of snapping back when it finishes.
        animation.setFillAfter(true);

        dessertGrass.startAnimation(animation);
    }

    /**
     * Phones keep the layout's own background. Tablets choose one of four drawables, a landscape
     * or portrait image, each with a 4_3 variant used when isScreen43 is true. Orientation is read
     * only at construction, so the image matches the orientation the view was built in.
     */
    private void changeBackGroundPhoto() {
        if (isTablet()) {
            if (Pantalla.getInstance().isScreen43(getContext())) {
                if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    dessertScenery.setBackgroundResource(R.drawable.no_results_tablet_landscape_4_3);
                } else {
                    dessertScenery.setBackgroundResource(R.drawable.no_result_tablet_portrait_4_3);
                }
            } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                dessertScenery.setBackgroundResource(R.drawable.no_results_tablet_landscape);
            } else {
                dessertScenery.setBackgroundResource(R.drawable.no_result_tablet_portrait);
            }
        }
    }

    /**
     * Reads the DeviceType integer resource, which can vary by resource qualifier, and treats both
     * the tablet7 and tablet10 values as tablet.
     */
    private boolean isTablet(){
        return this.getResources().getInteger(R.integer.DeviceType)== Enums.DeviceType.tablet7.getDeviceType() || this.getResources().getInteger(R.integer.DeviceType)== Enums.DeviceType.tablet10.getDeviceType();
    }

    /**
     * A null title or subtitle becomes an empty string before Html.fromHtml parses the markup. So
     * fillDataError(null, "<b>x</b>") shows only a bold subtitle.
     */
    public void fillDataError(String title, String subtitle) {
        errorTitleView.setText(Html.fromHtml(title == null ? "" : title));
        errorSubTitleView.setText(Html.fromHtml(subtitle == null ? "" : subtitle));

        // Both views are made visible first, so one hidden by an earlier call reappears once it
        // gets text again.
        errorTitleView.setVisibility(VISIBLE);
        errorSubTitleView.setVisibility(VISIBLE);

        // The test uses the raw string rather than the parsed text, so a title of " " is not empty
        // and stays visible.
        if(title == null || title.isEmpty())
            errorTitleView.setVisibility(GONE);

        if(subtitle == null || subtitle.isEmpty())
            errorSubTitleView.setVisibility(GONE);

        animation();
    }

    /**
     * Hides only the button; the texts and scenery stay as they are.
     */
    public void hideButtonSendError() {
        btnSendError.setVisibility(GONE);
    }
}
