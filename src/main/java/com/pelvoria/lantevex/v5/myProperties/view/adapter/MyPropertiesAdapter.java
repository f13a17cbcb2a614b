/*
 * Adapter over a list it owns. setItems replaces the whole list, removePositionAt drops one entry,
 * and onBindViewHolder fills a row from the entry at that position. It also wires the row's three
 * click targets to the single OnAccountPropertyControlsClicked listener. The listener must be set
 * before any row is clicked, since the click lambdas call it directly.
 */
package com.pelvoria.lantevex.v5.myProperties.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.utilities.photos.ImagePicassoLoader;
import com.pelvoria.lantevex.v5.properties.list.domain.model.PropertiesListDomainModel;
import com.pelvoria.lantevex.v5.properties.list.domain.model.PropertyItemListDomainModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own ads of the v5 my-ads screen, one row_property_user row each; a tap on the row, its
 * edit or its delete button goes to the listener.
 */
public class MyPropertiesAdapter extends RecyclerView.Adapter<MyPropertiesAdapter.PropertyHolder> {

    private final Context context;
    /**
     * Final and owned here: setItems copies the entries into it instead of keeping the caller's
     * list, so later changes to that list do not reach the rows.
     */
    private final List<PropertyItemListDomainModel> items = new ArrayList<>();
    private OnAccountPropertyControlsClicked onAccountPropertyControlsClicked;

    public MyPropertiesAdapter(Context context) {
        this.context = context;
    }

    public void setOnAccountPropertyControlsClicked(OnAccountPropertyControlsClicked onAccountPropertyControlsClicked) {
        this.onAccountPropertyControlsClicked = onAccountPropertyControlsClicked;
    }

    /**
     * A null list keeps the rows shown (the screen renders again after removing one).
     */
    public void setItems(PropertiesListDomainModel propertiesList) {
        if (propertiesList != null) {
            // Clear then addAll replaces the rows wholesale; an empty properties list leaves the
            // adapter with no rows.
            items.clear();
            items.addAll(propertiesList.getProperties());
        }
    }

    /**
     * Ignores -1 (no position) and positions past the end.
     */
    public void removePositionAt(int position) {
        // -1 is RecyclerView.NO_POSITION, which getAdapterPosition returns for a row that is no
        // longer bound; such a value can arrive here through onDeleteClicked.
        if (position != -1 && position < items.size()) {
            items.remove(position);
        }
    }

    @Override
    public PropertyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent so it gets its layout params, but not attached; RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_property_user, parent, false);
        return new PropertyHolder(view);
    }

    @Override
    public void onBindViewHolder(PropertyHolder holder, int position) {
        PropertyItemListDomainModel property = items.get(position);
        // A null or empty medium photo URL skips the URL load and shows the sinfoto drawable
        // straight away.
        if (property.getPhotoMedium() == null || property.getPhotoMedium().equals("")) {
            ImagePicassoLoader.loadPicassoNoPhoto(context, holder.image, R.drawable.sinfoto);
        } else {
            ImagePicassoLoader.loadPicasso(context, property.getPhotoMedium(), -1, -1, holder.image, R.drawable.sinfoto);
        }
        // The three texts arrive as HTML markup from the domain model and are shown as styled
        // text, not raw tags.
        holder.price.setText(Html.fromHtml(property.getPriceDescription()));
        holder.title.setText(Html.fromHtml(property.getTitleDescription()));
        holder.subTitle.setText(Html.fromHtml(property.getSubTitleDescription()));

        // The listeners are set on every bind, so a recycled row reports the ad it shows now; the
        // position is read at click time.
        holder.itemView.setOnClickListener(v -> onAccountPropertyControlsClicked.onAccountPropertyClicked(property));
        holder.edit.setOnClickListener(v -> onAccountPropertyControlsClicked.onEditClicked(property.getId()));
        // The delete callback also receives the row's current adapter position, so that value can
        // be passed back to removePositionAt.
        holder.delete.setOnClickListener(v -> onAccountPropertyControlsClicked.onDeleteClicked(property.getId(), holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Callbacks for one row: edit and delete report only the ad id, while a tap on the row passes
     * the whole item.
     */
    public interface OnAccountPropertyControlsClicked {

        void onAccountPropertyClicked(PropertyItemListDomainModel property);

        void onBumpDateClicked(long propertyId);

        void onEditClicked(long propertyId);

        void onDeleteClicked(long propertyId, int position);
    }

    /**
     * Looks up the six views once per inflated row, so binding a recycled row needs no
     * findViewById calls.
     */
    static class PropertyHolder extends RecyclerView.ViewHolder {

        final ImageView image;
        final TextView price;
        final TextView title;
        final TextView subTitle;
        final View edit;
        final View delete;

        PropertyHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.HttpImage);
            price = (TextView) view.findViewById(R.id.RowPropertyUserTextPrice);
            title = (TextView) view.findViewById(R.id.RowPropertyUserTextTitle);
            subTitle = (TextView) view.findViewById(R.id.RowPropertyUserTextSubTitle);
            edit = view.findViewById(R.id.RowPropertyUserBtnEdit);
            delete = view.findViewById(R.id.RowPropertyUserBtnDelete);
        }
    }
}
