/*
 * Fills the RelativeLayout info panel with one property's listing. It shows the info section and
 * hides the how-it-works section. It then binds the favourite icon and queries the favourite cache
 * for its state. Next it sets price, title and subtitle from HTML, loads the photo or a
 * placeholder, and configures the mail button. property and capaInfo must be set before
 * CargarDatosInfo runs. A tap on the panel sends a tracking event and hands the property to
 * delegadoInfo, so that delegate must also be a Context.
 */
package com.pelvoria.lantevex.v3.ra;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnGoMail;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.utilities.photos.ImagePicassoLoader;
import com.pelvoria.lantevex.v5.favorites.iconsFavorites.view.IconFavorite;
import com.pelvoria.lantevex.v5.favorites.iconsFavorites.view.IconFavoriteData;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;
import com.zalsafen.lantevex.core.favorites.repository.datasource.FavoriteCache;
import com.zalsafen.lantevex.core.favorites.repository.datasource.ListFavoritesCacheImp;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyItemListWS;

public class PuntoInfo implements View.OnClickListener,IconFavorite.IconFavoriteDelegate {

    /**
     * Passed as the recommender id for every mail contact set up here.
     */
    public static final String NO_RECOMMENDER_ID = "";


    public interface PuntoInfoDelegado {
        void MostrarDetalle(PropertyItemListWS p);
    }
    public PuntoInfoDelegado delegadoInfo;

    private IconFavorite btnFavorite;

    private BtnGoMail                                  btnMail;

    public PropertyItemListWS                          property;

    public RelativeLayout                              capaInfo;


    public PuntoInfo() {
    }


    public void CargarDatosInfo() {
        capaInfo.findViewById(R.id.ra2_info_info).setVisibility(View.VISIBLE);
        capaInfo.findViewById(R.id.ra2_info_comofunciona).setVisibility(View.GONE);

        // The icon receives the property's id, offer type, periodicity, promotion and a fixed
        // label, and reports back to this object as its delegate.
        btnFavorite = (IconFavorite) capaInfo.findViewById(R.id.RowRABullet);
        IconFavoriteData iconFavoriteData = new IconFavoriteData(
                property.getId(),
                property.getOfferTypeId(),
                property.getPeriodicityId(),
                property.getPromotionId(),
                "c_list_list_favorite");
        btnFavorite.setFavoriteData(iconFavoriteData);
        btnFavorite.delegate = this;

        ListFavoritesCacheImp listFavoriteCacheImp = ListFavoritesCacheImp.getInstance();
        FavoriteCache favoriteCache = new FavoriteCache(listFavoriteCacheImp);
        // id, offer type and periodicity are parsed as numbers here, so non-numeric values throw
        // NumberFormatException. The icon's favourite status is updated whenever the subscription
        // emits.
        favoriteCache
                .isFavorite(Long.parseLong(property.getId()), Integer.parseInt(property.getOfferTypeId()), Integer.parseInt(property.getPeriodicityId()))
                .subscribe(o -> btnFavorite.changeStatusFavorite(o));

        TextView precio = (TextView) capaInfo.findViewById(R.id.RowRATextPrice);
        precio.setText(Html.fromHtml(property.getPriceDescription()));

        TextView titular = (TextView) capaInfo.findViewById(R.id.RowRATextTitle);
        titular.setText(Html.fromHtml(property.getTitleDescription()));

        TextView descripcion = (TextView) capaInfo.findViewById(R.id.RowRATextSubTitle);
        descripcion.setText(Html.fromHtml(property.getSubTitleDescription(capaInfo.getContext(), false)));

        // An empty photo string selects the no-photo placeholder. Otherwise the photo loads at
        // 90x66 dp, with sinfoto as the fallback drawable.
        if (property.getPhoto().equals("")) {
            ImagePicassoLoader.loadPicassoNoPhoto(capaInfo.getContext(), (ImageView) capaInfo.findViewById(R.id.RowRAImage).findViewById(R.id.HttpImage), R.drawable.sinfoto_claim);
        } else {
            ImagePicassoLoader.loadPicasso(capaInfo.getContext(),
                    property.getPhoto(),
                    Utilities.TransformDpiToPixels(90),
                    Utilities.TransformDpiToPixels(66),
                    (ImageView) capaInfo.findViewById(R.id.RowRAImage).findViewById(R.id.HttpImage),
                    R.drawable.sinfoto);
        }

        // Taps on the whole panel route to onClick below.
        capaInfo.setOnClickListener(this);

        btnMail = (BtnGoMail) capaInfo.findViewById(R.id.RowRAButtonMail);
        // Contact type "Standard" and origin "RA" are fixed. The price text travels with the
        // property's ids.
        btnMail.fillTypeContact("Standard", property.getId(), property.getPromotionId(), property.getOfferTypeId(), "RA", property.getPriceDescription(), NO_RECOMMENDER_ID);
    }

    @Override
    public void onClick(View v) {
        // Throws ClassCastException unless the delegate object is also a Context.
        Context context = (Context) delegadoInfo;
        Track.sendTracker(context, "27-RA_AdvShow");
        delegadoInfo.MostrarDetalle(property);
    }

    @Override
    public void changeStatusIconFavorite(int position, boolean isFavorite) {

    }
}
