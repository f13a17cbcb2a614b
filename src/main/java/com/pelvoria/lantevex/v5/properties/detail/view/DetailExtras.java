/*
 * A compound LinearLayout that shows a property's building state and floor on one line, plus its
 * extras as wrapped rows of label chips that collapse to a fixed height and expand again. loadData
 * fills the state text, then splits the extras description into labels and lays them out in
 * centered horizontal rows sized to the screen width. It then waits for the container's real
 * height via SizeReady. That height, kept in extrasHeight, drives the clamp, the read-more toggle
 * and the animation lengths, while extrasIsExpand records which way the next tap goes.
 */
package com.pelvoria.lantevex.v5.properties.detail.view;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.utilities.Pantalla;
import com.pelvoria.lantevex.v3.utilities.TypeFaceProvider;
import com.zalsafen.lantevex.core.base.domain.model.Property;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums;
import com.zalsafen.lantevex.core.base.utils.view.AnimationCollapseView;
import com.zalsafen.lantevex.core.base.utils.view.AnimationExpandView;
import com.zalsafen.lantevex.core.base.utils.view.SizeReady;

public class DetailExtras extends LinearLayout {

    /**
     * Share of the screen width the rows may use on a tablet in landscape, taken before the side
     * margins are removed.
     */
    private static final double TABLET_LANDSCAPE_FACTOR = 0.7;

    @Bind(R.id.DetailExtraState)
    TextView state;
    @Bind(R.id.DetailExtrasContainer)
    LinearLayout container;
    @Bind(R.id.DetailExtrasReadMore)
    ImageView showMore;
    @Bind(R.id.DetailExtrasDegraded)
    View detailExtrasDegraded;

    /**
     * Flipped only by expandCollapseDescription and reset to false on each load that has extras.
     */
    private boolean extrasIsExpand = false;
    /**
     * Full content height in pixels, measured under WRAP_CONTENT. It stays 0 until the SizeReady
     * callback fires, so an animation started before then uses 0 for both height and duration.
     */
    private int extrasHeight = 0;
    private Context context;

    public DetailExtras(Context context) {
        super(context);
        createControls(context);
    }

    public DetailExtras(Context context, AttributeSet attrs) {
        super(context, attrs);
        createControls(context);
    }

    public void destroy() {
        ButterKnife.unbind(this);
    }

    private void createControls(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.detail_extras, this, true);
        ButterKnife.bind(this);
        // Kept for resource lookups and for building label views and rows in the helper methods.
        this.context = context;
    }

    public void loadData(Property property) {
        loadState(property);
        loadExtras(property);
    }

    /**
     * Both parts are optional. Status alone gives the state label text plus the status, floor
     * alone gives just the floor, and both give "<label> status · floor". With neither, the text
     * stays empty and hidden.
     */
    private void loadState(Property property) {
        state.setText("");
        state.setVisibility(View.GONE);

        if (property.getBuildingStatus() != null && !property.getBuildingStatus().equals("")) {
            state.setText(getContext().getString(R.string.state) + " " + property.getBuildingStatus());
            state.setVisibility(View.VISIBLE);
        }

        if (property.getFloor() != null && !property.getFloor().equals("")) {
            state.setVisibility(View.VISIBLE);
            if (state.getText().equals("")) {
                state.setText(property.getFloor());
            } else {
                state.setText(state.getText() + " · " + property.getFloor());
            }
        }
    }

    /**
     * Whether extras show depends on the trimmed getExtraList value, while the labels themselves
     * are built from getExtraListDescription.
     */
    private void loadExtras(Property property) {
        if (!property.getExtraList().trim().equals("")) {
            // Labels must be in the container before initializeExtrasWhenExist measures it, or the
            // measured height would not include them.
            createExtrasLabelsAndAddIntoScreen(property);
            setVisibilityExtrasComponents(View.VISIBLE);
            initializeExtrasWhenExist();
        } else {
            setVisibilityExtrasComponents(View.GONE);
        }
    }

    private void createExtrasLabelsAndAddIntoScreen(Property property) {
        int i = 0;
        container.setVisibility(View.VISIBLE);
        String[] extras = getExtrasCollection(property);
        View[] viewsExtras = new View[extras.length];
        for (String extra : extras) {
            viewsExtras[i] = createExtraTextView(extra);
            i++;
        }
        addTextViewsInLayout(viewsExtras);
    }

    private void setVisibilityExtrasComponents(int visibility) {
        showMore.setVisibility(visibility);
        container.setVisibility(visibility);
        detailExtrasDegraded.setVisibility(visibility);
    }

    /**
     * Height goes back to WRAP_CONTENT so that a reload after an earlier clamp measures the full
     * content height instead of the old size150 cap.
     */
    private void initializeExtrasWhenExist() {
        container.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        container.requestLayout();
        extrasHeight = 0;
        getSizeOfExtrasWhenIsExpanded();
        showMore.setImageResource(R.drawable.more_icon);
        extrasIsExpand = false;
    }

    private void getSizeOfExtrasWhenIsExpanded() {
        SizeReady.executeOnReady(container, new SizeReady.SizeIsReadyListener() {
            @Override
            public void sizeIsReady(View view) {
                extrasHeight = view.getHeight();
                initializeExtrasHeight();
            }
        });
    }

    /**
     * Content taller than the size150 cap is clamped to it and keeps the read-more icon and
     * overlay. Content that fits keeps its natural height and hides both, so no toggle is offered.
     * For example, with a 300 px cap, 420 px of content is clamped to 300.
     */
    private void initializeExtrasHeight() {
        int initialExtrasHeight = (int) context.getResources().getDimension(R.dimen.size150);
        if (extrasHeight > initialExtrasHeight) {
            container.getLayoutParams().height = initialExtrasHeight;
            container.requestLayout();
        } else {
            showMore.setVisibility(View.GONE);
            detailExtrasDegraded.setVisibility(View.GONE);
        }
    }

    /**
     * "&" is the separator if the decoded description contains one; otherwise ",". The check and
     * the split both run on the HTML-decoded text.
     */
    private String[] getExtrasCollection(Property property) {
        String extras[];
        String decoded = Html.fromHtml(property.getExtraListDescription()).toString();
        // For example, "a&amp;b, c" decodes to "a&b, c" and splits only on "&" into "a" and " b,
        // c", so commas then stay inside the labels.
        if (decoded.contains("&")) {
            extras = decoded.split("&");
        } else {
            extras = decoded.split(",");
        }
        return extras;
    }

    /**
     * Each label is decoded from HTML again and kept to one ellipsized line. It is measured with
     * measure(0, 0) so that getMeasuredWidth has a value before it is attached, which
     * addTextViewsInLayout relies on.
     */
    private TextView createExtraTextView(String extra) {
        int marginLeft = (int) context.getResources().getDimension(R.dimen.size4);
        int marginRight = (int) context.getResources().getDimension(R.dimen.size4);
        int padding = (int) context.getResources().getDimension(R.dimen.size8);

        TextViewCustom text = new TextViewCustom(context);
        text.setSingleLine();
        text.setEllipsize(TextUtils.TruncateAt.END);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.Middle));
        text.setTextColor(ContextCompat.getColor(context, R.color.primaryTextColor));
        text.setBackgroundResource(R.drawable.extra_background);
        text.setText(Html.fromHtml(extra));
        text.setTypeface(TypeFaceProvider.getTypeFace(getContext(), "Roboto-Light"));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(marginLeft, 0, marginRight, 0);
        text.setLayoutParams(params);
        text.setPadding(padding, padding, padding, padding);
        text.measure(0, 0);
        return text;
    }

    /**
     * Fills rows greedily. Each label costs its measured width plus both side margins, and a label
     * that brings the running total to maxWidth or more starts a new row. With maxWidth 300,
     * margins 4 + 4 and widths 100, 120 and 90, the totals are 108 and 236, then 334 moves the
     * third label to a second row, where the count restarts at 98.
     */
    private void addTextViewsInLayout(View[] views) {
        int marginLeftTexView = (int) context.getResources().getDimension(R.dimen.size4);
        int marginRightTextView = (int) context.getResources().getDimension(R.dimen.size4);
        int widthSoFar = 0;

        int maxWidth = calculateMaxWidthOfExtrasRow();

        // Drops the rows from any earlier load so they are rebuilt from scratch.
        container.removeAllViews();
        LinearLayout newLinearLayout = createLinearLayout();

        for (View view : views) {
            widthSoFar += view.getMeasuredWidth() + marginLeftTexView + marginRightTextView;
            if (widthSoFar >= maxWidth) {
                // A first label that alone reaches maxWidth also lands here, which adds the
                // still-empty first row before it.
                container.addView(newLinearLayout);
                newLinearLayout = createLinearLayout();
                newLinearLayout.addView(view);
                widthSoFar = view.getMeasuredWidth() + marginLeftTexView + marginRightTextView;
            } else {
                newLinearLayout.addView(view);
            }

        }
        // The last row is only added here, after the loop.
        container.addView(newLinearLayout);
    }

    /**
     * Usable width is the screen width from Pantalla minus a margin16 on each side. On a tablet7
     * or tablet10 device in landscape, only TABLET_LANDSCAPE_FACTOR of the screen is used before
     * subtracting. For example, 1000 px with 16 px margins gives 968 normally and 668 on such a
     * tablet.
     */
    private int calculateMaxWidthOfExtrasRow() {
        int maxWidth = Pantalla.getInstance().get_Ancho() - calculateLateralMargins();

        if (deviceIsTablet() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            maxWidth = (int) ((Pantalla.getInstance().get_Ancho() * TABLET_LANDSCAPE_FACTOR) - calculateLateralMargins());
        }
        return maxWidth;
    }

    private int calculateLateralMargins() {
        return ((int) context.getResources().getDimension(R.dimen.margin16)) * 2;
    }

    private boolean deviceIsTablet() {
        return isTablet7() || isTablet10();
    }

    private boolean isTablet7() {
        return getResources().getInteger(R.integer.DeviceType) == Enums.DeviceType.tablet7.getDeviceType();
    }

    private boolean isTablet10() {
        return getResources().getInteger(R.integer.DeviceType) == Enums.DeviceType.tablet10.getDeviceType();
    }

    private LinearLayout createLinearLayout() {
        int marginTop = (int) context.getResources().getDimension(R.dimen.size4);
        int marginBottom = (int) context.getResources().getDimension(R.dimen.size4);
        LinearLayout.LayoutParams paramsLinearLayout;
        paramsLinearLayout = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        paramsLinearLayout.gravity = Gravity.CENTER_HORIZONTAL;
        paramsLinearLayout.setMargins(0, marginTop, 0, marginBottom);
        LinearLayout newLinearLayout = new LinearLayout(context);
        newLinearLayout.setLayoutParams(paramsLinearLayout);
        newLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        return newLinearLayout;
    }

    /**
     * The icon shows less_icon while expanded and more_icon while collapsed, matching the
     * direction of the next tap.
     */
    @OnClick(R.id.DetailExtrasReadMore)
    void expandCollapseDescription() {
        if (extrasIsExpand) {
            collapse(container);
            extrasIsExpand = false;
            showMore.setImageResource(R.drawable.more_icon);
        } else {
            expand(container);
            extrasIsExpand = true;
            showMore.setImageResource(R.drawable.less_icon);
        }
    }

    /**
     * Animates from the full measured height back down to the size150 cap, showing the overlay
     * again before the animation starts.
     */
    private void collapse(final View v) {
        int initialExtrasHeight = (int) context.getResources().getDimension(R.dimen.size150);
        final int viewHeight = extrasHeight;

        detailExtrasDegraded.setVisibility(View.VISIBLE);
        AnimationCollapseView _Animation = new AnimationCollapseView(v, viewHeight, initialExtrasHeight);
        _Animation.setDuration(getDuration(viewHeight));
        v.startAnimation(_Animation);

    }

    /**
     * Animates up to the full measured height. The overlay view is handed to AnimationExpandView
     * instead of being hidden here.
     */
    private void expand(final View v) {
        final int viewHeight = extrasHeight;
        AnimationExpandView expandViewAnimation = new AnimationExpandView(v, viewHeight, detailExtrasDegraded);
        expandViewAnimation.setDuration(getDuration(viewHeight));
        v.startAnimation(expandViewAnimation);
    }

    /**
     * The duration in milliseconds equals the height in density-independent pixels, so taller
     * content animates longer; for example, 600 px at density 2 takes 300 ms.
     */
    private int getDuration(int viewHeight) {
        return (int) (viewHeight / context.getResources().getDisplayMetrics().density);
    }
}
