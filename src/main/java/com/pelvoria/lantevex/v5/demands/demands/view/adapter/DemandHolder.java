/*
 * Fills one demand row: the title rendered from HTML, price, rooms and surface ranges each
 * collapsed into one text with a no-filter marker when neither bound is set, and an optional
 * new-matches counter. The holder records its bound position and gives the delete icon both that
 * index and the demand id. Row clicks and confirmed deletions are forwarded to the
 * DemandItemDelegate that the adapter assigns, so the list manager can find and remove the right
 * item.
 */
package com.pelvoria.lantevex.v5.demands.demands.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v5.demands.demands.model.ws.DemandWS;
import com.pelvoria.lantevex.v5.demands.iconsDemands.view.IconDeleteDemand;
import com.zalsafen.lantevex.core.base.utils.StringUtils;

public class DemandHolder extends RecyclerView.ViewHolder implements IconDeleteDemand.IconDeleteDemandListener {

    public static final String WHITE_SPACE = " ";
    /**
     * Adapter position captured at each bind and reported to the delegate on a row click.
     */
    public int position;
    /**
     * Assigned by the adapter right after creation; both delegate calls below rely on it being
     * set.
     */
    public DemandItemDelegate demandClickDelegate;
    @Bind(R.id.RowListDemandTitle)
    TextView title;
    @Bind(R.id.RowListDemandTextCount)
    TextView countMatchesView;
    @Bind(R.id.RowListDemandPrice)
    TextView priceView;
    @Bind(R.id.RowListDemandRooms)
    TextView roomsView;
    @Bind(R.id.RowListDemandSurface)
    TextView surfaceViewView;
    @Bind(R.id.RowListDemandPriceNoFilter)
    TextView priceNoFilter;
    @Bind(R.id.RowListDemandRoomsNoFilter)
    TextView roomsNoFilter;
    @Bind(R.id.RowListDemandSurfaceNoFilter)
    TextView surfaceNoFilter;
    @Bind(R.id.RowListDemandDelete)
    IconDeleteDemand iconDeleteDemand;

    public DemandHolder(View itemView) {
        super(itemView);
        // Fills the @Bind fields through the view binder, so they are usable once the constructor
        // returns.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Every field is set on each bind because holders are recycled. The id must parse as a long;
     * the delete icon gets both index and id so a deletion report can still be matched by id if
     * the index has shifted.
     */
    public void fillHolder(Context context, DemandWS valueHolder, int currentPosition) {
        position = currentPosition;
        title.setText(Html.fromHtml(valueHolder.getTitle()));
        fillPrice(context, valueHolder.getMinPrice(), valueHolder.getMaxPrice());
        fillRooms(context, valueHolder.getMinRooms(), valueHolder.getMaxRooms());
        fillSurface(context, valueHolder.getMinSurface(), valueHolder.getMaxSurface());
        fillCountMatches(context, valueHolder);
        iconDeleteDemand.setIndexOfPropertyInArray(currentPosition);
        iconDeleteDemand.setDemandData(Long.parseLong(valueHolder.getId()));
        iconDeleteDemand.listener = this;
    }

    private void fillSurface(Context context, String surfaceMin, String surfaceMax) {
        String text = fillDescriptionRangeField(context, surfaceMin, surfaceMax, context.getString(R.string.demands_surface_sufix), context.getString(R.string.demands_all_surface), surfaceNoFilter);
        surfaceViewView.setText(text);
    }

    private void fillRooms(Context context, String roomMin, String roomMax) {
        String text = fillDescriptionRangeField(context, roomMin, roomMax, context.getString(R.string.demands_rooms_sufix), context.getString(R.string.demands_all_rooms), roomsNoFilter);
        roomsView.setText(text);
    }

    private void fillPrice(Context context, String priceMin, String priceMax) {
        String text = fillDescriptionRangeField(context, priceMin, priceMax, context.getString(R.string.demands_price_sufix), context.getString(R.string.demands_all_price), priceNoFilter);
        priceView.setText(text);
    }

    /**
     * Both bounds informed use demands_range_from_to, a single bound uses the from or to string,
     * and the unit suffix follows after a space; with no informed bound it returns allValues and
     * shows noFilterView. For example min "2" and max "" give the from text plus the suffix, while
     * min "0" and max "" give the all-values text.
     */
    private String fillDescriptionRangeField(Context context, String rangeMin, String rangeMax,
                                             String sufixValue, String allValues, TextView noFilterView) {
        // Hidden first so a recycled row does not keep the marker from an earlier demand.
        noFilterView.setVisibility(View.GONE);
        String counterTextFormated = "";
        if (valueIsInformed(rangeMin) && valueIsInformed(rangeMax)) {
            String text = context.getString(R.string.demands_range_from_to);
            counterTextFormated = String.format(text, rangeMin, rangeMax);
        } else if (valueIsInformed(rangeMin)) {
            String text = context.getString(R.string.demands_range_from);
            counterTextFormated = String.format(text, rangeMin);
        } else if (valueIsInformed(rangeMax)) {
            String text = context.getString(R.string.demands_range_to);
            counterTextFormated = String.format(text, rangeMax);
        }
        if (counterTextFormated.equals("")) {
            counterTextFormated = allValues;
            noFilterView.setVisibility(View.VISIBLE);
        } else {
            counterTextFormated = counterTextFormated + WHITE_SPACE + sufixValue;
        }
        return counterTextFormated;
    }

    /**
     * An empty value and "0" both count as no bound.
     */
    private boolean valueIsInformed(String value) {
        return !StringUtils.isEmpty(value) && !value.equals("0");
    }

    /**
     * Shows the counter only for a value other than "" and "0", using the singular string for
     * exactly "1" and the plural one otherwise, e.g. "5" fills the plural text; other cases hide
     * the view.
     */
    private void fillCountMatches(Context context, DemandWS valueHolder) {
        if (!valueHolder.getNumMatches().equals("") && !valueHolder.getNumMatches().equals("0")) {

            String counterTextFormated = String.format(valueHolder.getNumMatches().equals("1") ? context.getString
                            (R.string.demands_property_news_counter) : context.getString(R.string.demands_properties_news_counter),
                    valueHolder.getNumMatches());
            countMatchesView.setText(counterTextFormated);
            countMatchesView.setVisibility(View.VISIBLE);
        } else {
            countMatchesView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.RowListDemandShowProperties)
    public void goPropertiesList() {
        demandClickDelegate.clickDemand(position);
    }

    /**
     * Called by the delete icon once removal succeeds; index and id pass on unchanged so the
     * manager can resolve the row.
     */
    @Override
    public void onDemandDeletedOk(int indexOfDemand, long idDemand) {
        demandClickDelegate.demandDeleteOk(indexOfDemand, idDemand);
    }

    public interface DemandItemDelegate {
        void demandDeleteOk(int indexOfDemand, long idDemand);

        void clickDemand(int position);
    }
}
