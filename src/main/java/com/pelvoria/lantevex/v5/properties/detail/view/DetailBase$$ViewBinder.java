/*
 * Copies the views of a detail screen's layout into the matching fields of a DetailBase, or of a
 * subclass, and clears them again. bind looks up each id in the source, casts the result to the
 * field's type and assigns it, and unbind sets the same 24 fields to null. Every lookup is
 * optional, so a layout that lacks some ids still binds and leaves those fields null, which is why
 * DetailBase checks each field before using it.
 */
package com.pelvoria.lantevex.v5.properties.detail.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnGoMail;
import com.pelvoria.lantevex.v3.buttons.BtnPhone;
import com.pelvoria.lantevex.v3.buttons.LinkModeration;
import com.pelvoria.lantevex.v3.commoncomponents.ScrollViewCustom;
import com.pelvoria.lantevex.v3.commoncomponents.ToolbarDetail;
import com.pelvoria.lantevex.v5.properties.controls.BtnRealOfferType.view.BtnRealOfferType;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

/**
 * The type parameter lets one binder serve DetailBase and its subclasses, because the fields it
 * writes are the protected ones declared on DetailBase.
 */
public class DetailBase$$ViewBinder<T extends DetailBase> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookup and assignment run one id at a time and reuse the single view variable. The order has
   * no effect because no field depends on another. source is what ButterKnife searches, which is
   * the activity itself when bound with ButterKnife.bind(this).
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findOptionalView returns null instead of failing when the id is absent, and a null passes
    // through castView unchanged. A view of another type makes the cast fail with a message naming
    // the field given as the last argument.
    view = finder.findOptionalView(source, R.id.DetailDataContent, null);
    target.detailDataContent = (LinearLayout) finder.castView(view, R.id.DetailDataContent, "field 'detailDataContent'");
    view = finder.findOptionalView(source, R.id.ToolbarDetail, null);
    target.toolbar = (ToolbarDetail) finder.castView(view, R.id.ToolbarDetail, "field 'toolbar'");
    view = finder.findOptionalView(source, R.id.DetailOK, null);
    target.layoutOk = (RelativeLayout) finder.castView(view, R.id.DetailOK, "field 'layoutOk'");
    view = finder.findOptionalView(source, R.id.DetailError, null);
    target.layoutError = (RelativeLayout) finder.castView(view, R.id.DetailError, "field 'layoutError'");
    view = finder.findOptionalView(source, R.id.DetailDataError, null);
    target.layoutDataError = (com.pelvoria.lantevex.v5.error.Error) finder.castView(view, R.id.DetailDataError, "field 'layoutDataError'");
    view = finder.findOptionalView(source, R.id.DetailScroll, null);
    target.scroll = (ScrollViewCustom) finder.castView(view, R.id.DetailScroll, "field 'scroll'");
    view = finder.findOptionalView(source, R.id.DetailData, null);
    target.detailData = (DetailData) finder.castView(view, R.id.DetailData, "field 'detailData'");
    view = finder.findOptionalView(source, R.id.DetailNoPhotos, null);
    target.detailNoPhotos = (DetailNoPhoto) finder.castView(view, R.id.DetailNoPhotos, "field 'detailNoPhotos'");
    view = finder.findOptionalView(source, R.id.DetailPhoto, null);
    target.detailPhotos = (DetailPhoto) finder.castView(view, R.id.DetailPhoto, "field 'detailPhotos'");
    view = finder.findOptionalView(source, R.id.DetailDescription, null);
    target.detailDescription = (DetailDescription) finder.castView(view, R.id.DetailDescription, "field 'detailDescription'");
    view = finder.findOptionalView(source, R.id.DetailExtra, null);
    target.detailExtra = (DetailExtras) finder.castView(view, R.id.DetailExtra, "field 'detailExtra'");
    view = finder.findOptionalView(source, R.id.DetailEnergy, null);
    target.detailEnergy = (DetailEnergy) finder.castView(view, R.id.DetailEnergy, "field 'detailEnergy'");
    view = finder.findOptionalView(source, R.id.DetailAdvertiser, null);
    target.detailAdvertiser = (DetailAdvertiser) finder.castView(view, R.id.DetailAdvertiser, "field 'detailAdvertiser'");
    view = finder.findOptionalView(source, R.id.DetailMap, null);
    target.detailMap = (DetailMap) finder.castView(view, R.id.DetailMap, "field 'detailMap'");
    view = finder.findOptionalView(source, R.id.DetailPublish, null);
    target.detailPublishAdv = (DetailBtnPublish) finder.castView(view, R.id.DetailPublish, "field 'detailPublishAdv'");
    view = finder.findOptionalView(source, R.id.DetailContact, null);
    target.detailContact = (DetailContact) finder.castView(view, R.id.DetailContact, "field 'detailContact'");
    view = finder.findOptionalView(source, R.id.BtnRealOfferType, null);
    target.btnRealOfferType = (BtnRealOfferType) finder.castView(view, R.id.BtnRealOfferType, "field 'btnRealOfferType'");
    view = finder.findOptionalView(source, R.id.DetailGalleryPhotosPreview, null);
    target.detailGalleryPhotosPreview = (DetailGalleryPhotosPreview) finder.castView(view, R.id.DetailGalleryPhotosPreview, "field 'detailGalleryPhotosPreview'");
    view = finder.findOptionalView(source, R.id.DetailLinkModeration, null);
    target.linkModeration = (LinkModeration) finder.castView(view, R.id.DetailLinkModeration, "field 'linkModeration'");
    view = finder.findOptionalView(source, R.id.linearProgressBar, null);
    target.linearProgressBar = (SmoothProgressBar) finder.castView(view, R.id.linearProgressBar, "field 'linearProgressBar'");
    view = finder.findOptionalView(source, R.id.ToolbarDetail_Phone, null);
    target.btnPhone = (BtnPhone) finder.castView(view, R.id.ToolbarDetail_Phone, "field 'btnPhone'");
    view = finder.findOptionalView(source, R.id.ToolbarDetail_Mail, null);
    target.btnMail = (BtnGoMail) finder.castView(view, R.id.ToolbarDetail_Mail, "field 'btnMail'");
    view = finder.findOptionalView(source, R.id.DetailInfo, null);
    target.detailInfo = (TextView) finder.castView(view, R.id.DetailInfo, "field 'detailInfo'");
    // A second phone button, separate from the toolbar's, bound under its own id and used by the
    // mobile landscape fill in DetailBase.
    view = finder.findOptionalView(source, R.id.DetailBtnPhone, null);
    target.btnPhoneMobileLandscape = (BtnPhone) finder.castView(view, R.id.DetailBtnPhone, "field 'btnPhoneMobileLandscape'");
  }

  /**
   * Nulls every field that bind assigned, so the activity no longer holds its views. DetailBase
   * calls this from onDestroy after its modules are destroyed.
   */
  @Override public void unbind(T target) {
    target.detailDataContent = null;
    target.toolbar = null;
    target.layoutOk = null;
    target.layoutError = null;
    target.layoutDataError = null;
    target.scroll = null;
    target.detailData = null;
    target.detailNoPhotos = null;
    target.detailPhotos = null;
    target.detailDescription = null;
    target.detailExtra = null;
    target.detailEnergy = null;
    target.detailAdvertiser = null;
    target.detailMap = null;
    target.detailPublishAdv = null;
    target.detailContact = null;
    target.btnRealOfferType = null;
    target.detailGalleryPhotosPreview = null;
    target.linkModeration = null;
    target.linearProgressBar = null;
    target.btnPhone = null;
    target.btnMail = null;
    target.detailInfo = null;
    target.btnPhoneMobileLandscape = null;
  }
}
