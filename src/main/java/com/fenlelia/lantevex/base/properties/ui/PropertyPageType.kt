/*
 * Maps each screen that shows a property to the tracking page type and form name its events carry.
 * Because the enum is Parcelable, a value can travel in Intent extras or Bundles between screens.
 */
package com.fenlelia.lantevex.base.properties.ui

import android.os.Parcelable
import com.zalsafen.lantevex.tracking.model.FormName
import com.zalsafen.lantevex.tracking.model.PageType
import kotlinx.parcelize.Parcelize

/**
 * The screen a property card or detail is shown on, with the page and form names its events are
 * tracked under.
 */
@Parcelize
enum class PropertyPageType(val pageType: PageType, val formName: FormName) : Parcelable {
    Detail(PageType.DETAIL, FormName.CARD_DETAIL),
    DetailFixed(PageType.DETAIL, FormName.CARD_DETAIL_FIXED),
    /**
     * This entry has the same pair as Detail, so tracking cannot tell them apart; only the enum
     * value differs.
     */
    DetailRecommendation(PageType.DETAIL, FormName.CARD_DETAIL),
    List(PageType.LIST, FormName.CARD_LIST),
    Map(PageType.MAP, FormName.CARD_MAP),
    /**
     * MapList is tracked on the map page but under the list card form.
     */
    MapList(PageType.MAP, FormName.CARD_LIST),
    /**
     * Radar reports exactly what Map reports.
     */
    Radar(PageType.MAP, FormName.CARD_MAP),
    Favorites(PageType.FAVORITES_PAGE, FormName.CARD_FAVOURITES_LIST),
    /**
     * Gallery is counted under the detail card form, even though its page is the photo gallery.
     */
    Gallery(PageType.PHOTO_GALLERY, FormName.CARD_DETAIL),
    MosaicGallery(PageType.MOSAIC_GALLERY, FormName.MOSAIC_GALLERY),
    Home(PageType.HOMEPAGE, FormName.CARD_LIST),
    NewsFeed(PageType.NEW_ADS_LIST, FormName.CARD_LIST),
    DemandMatchesList(PageType.DEMANDS, FormName.CARD_LIST)
}
