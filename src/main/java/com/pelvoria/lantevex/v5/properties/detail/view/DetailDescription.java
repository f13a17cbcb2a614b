/*
 * Shows a property's HTML description, clipped to a fixed height, with a read-more toggle that
 * animates it open and closed. Loading lets the text lay out at full height and measures it once
 * its size is ready. It clips the text to the size200 dimension only when the text is taller;
 * otherwise it hides the toggle and the degraded view. The measured height is shared with the
 * toggle and sets the animation range and duration.
 */
package com.pelvoria.lantevex.v5.properties.detail.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvoria.lantevex.R;
import com.zalsafen.lantevex.core.base.domain.model.Property;
import com.zalsafen.lantevex.core.base.utils.view.AnimationCollapseView;
import com.zalsafen.lantevex.core.base.utils.view.AnimationExpandView;
import com.zalsafen.lantevex.core.base.utils.view.SizeReady;

public class DetailDescription extends LinearLayout {

    @Bind(R.id.DetailDescriptionDescription)
    TextView description;

    @Bind(R.id.DetailDescriptionReadMore)
    ImageView readMore;

    @Bind(R.id.DetailDescriptionDescriptionDegraded)
    View detailDescriptionDescriptionDegraded;

    /**
     * Tells the next tap which way to go; every load resets it to collapsed.
     */
    private boolean descriptionIsExpand = false;
    /**
     * Stays 0 until the size callback fires; a tap before then animates to height 0 with duration
     * 0.
     */
    private int descriptionHeight = 0;
    private Context context;

    public DetailDescription(Context context) {
        super(context);
        createControls(context);
    }

    public DetailDescription(Context context, AttributeSet attrs) {
        super(context, attrs);
        createControls(context);
    }

    public void destroy() {
        ButterKnife.unbind(this);
    }

    private void createControls(Context contextModule) {
        LayoutInflater layoutInflater = (LayoutInflater) contextModule.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.detail_description, this, true);

        ButterKnife.bind(this);

        context = contextModule;
    }

    public void loadData(Property property) {
        initializeDescription(property);
    }

    private void initializeDescription(Property property) {
        // A null or empty description hides the text, the toggle and the degraded view together.
        if ((property.getDescription() == null) || (property.getDescription().equals(""))) {
            setVisibilityDescriptionComponents(GONE);
        } else {
            setVisibilityDescriptionComponents(VISIBLE);
            initializeDescriptionWhenExist(property);
        }
    }

    private void setVisibilityDescriptionComponents(int visibility) {
        readMore.setVisibility(visibility);
        description.setVisibility(visibility);
        detailDescriptionDescriptionDegraded.setVisibility(visibility);
    }

    private void initializeDescriptionWhenExist(Property property) {
        description.setText(Html.fromHtml(property.getDescription()));
        // Resetting to WRAP_CONTENT makes the measurement return the full text height, not a
        // height clipped by an earlier load; requestLayout applies the new params.
        description.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        description.requestLayout();
        descriptionHeight = 0;
        getSizeOfDescriptionWhenIsExpanded();
        readMore.setImageResource(R.drawable.more_icon);
        descriptionIsExpand = false;
    }

    private void getSizeOfDescriptionWhenIsExpanded() {
        SizeReady.executeOnReady(description, new SizeReady.SizeIsReadyListener() {

            @Override
            public void sizeIsReady(View view) {
                descriptionHeight = view.getHeight();
                initializeDescriptionHeight();
            }
        });
    }

    /**
     * Example: if size200 resolves to 600 px and the text measures 900 px, the text is clipped to
     * 600 px and the toggle stays. At 400 px the toggle and degraded view are hidden and the text
     * keeps its full height.
     */
    private void initializeDescriptionHeight(){
        int initialDescriptionHeight = (int) context.getResources().getDimension(R.dimen.size200);
        if (descriptionHeight > initialDescriptionHeight) {
            description.getLayoutParams().height = initialDescriptionHeight;
            description.requestLayout();
        } else {
            readMore.setVisibility(GONE);
            detailDescriptionDescriptionDegraded.setVisibility(GONE);
        }
    }

    //Listening description
    @OnClick(R.id.DetailDescriptionReadMore)
    void expandCollapseDescription() {
        if (descriptionIsExpand) {
            collapse(description);
            descriptionIsExpand = false;
            readMore.setImageResource(R.drawable.more_icon);
        } else {
            expand(description);
            descriptionIsExpand = true;
            readMore.setImageResource(R.drawable.less_icon);
        }
    }

    private void collapse(final View v) {
        int initialDescriptionHeight = (int) context.getResources().getDimension(R.dimen.size200);
        // The degraded view is shown before collapsing starts; expand passes it to its animation
        // instead.
        detailDescriptionDescriptionDegraded.setVisibility(VISIBLE);
        AnimationCollapseView animationCollapseView = new AnimationCollapseView(v, descriptionHeight, initialDescriptionHeight);
        animationCollapseView.setDuration(getDuration(descriptionHeight));
        v.startAnimation(animationCollapseView);
    }

    private void expand(final View v) {
        AnimationExpandView expandViewAnimation = new AnimationExpandView(v, descriptionHeight, detailDescriptionDescriptionDegraded);
        expandViewAnimation.setDuration(getDuration(descriptionHeight));
        v.startAnimation(expandViewAnimation);
    }

    /**
     * The result is in milliseconds and equals the height in dp. For example, 900 px at density
     * 3.0 gives 300 ms, so taller text animates longer.
     */
    private int getDuration(int height) {
        return (int) (height / context.getResources().getDisplayMetrics().density);
    }
    //Listening description
}
