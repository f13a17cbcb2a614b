/*
 * Fills the agency header row of a property card from an AgencyData model. The constructor looks
 * up each child view once. fillHolder then sets the HTML address, the optional website link, the
 * phone and contact buttons, and the logo. Each optional view is hidden first and shown only when
 * its value is present, so a recycled holder never keeps a link or button from an earlier agency.
 */
package com.pelvoria.lantevex.v5.propertyCard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnPhone;
import com.pelvoria.lantevex.v3.buttons.BtnSendMicrositeContact;
import com.pelvoria.lantevex.v3.buttons.LinkUrlMicrosite;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.utilities.photos.ImagePicassoLoader;
import com.pelvoria.lantevex.v5.microsite.list.models.AgencyData;
import com.pelvoria.lantevex.v5.propertyCard.model.PropertyEntryViewModel;

public class HeaderAgencyHolder extends RecyclerView.ViewHolder implements PropertyEntryViewHolder {

   public TextViewCustom agencyDescription;

   public LinkUrlMicrosite linkAgency;

   public BtnPhone btnPhone;

   public BtnSendMicrositeContact btnContact;

   public RelativeLayout image;

   public HeaderAgencyHolder(View itemView) {
      super(itemView);
      agencyDescription = ((TextViewCustom) itemView.findViewById(R.id.RowAgencyDescription));
      linkAgency = ((LinkUrlMicrosite) itemView.findViewById(R.id.RowAgencyLinkUrlMicrosite));
      btnPhone = ((BtnPhone) itemView.findViewById(R.id.RowAgencyBtnPhone));
      btnContact = ((BtnSendMicrositeContact) itemView.findViewById(R.id.RowAgencyBtnContact));
      image = (RelativeLayout) itemView.findViewById(R.id.RowAgencyLogo);
   }

   /**
    * Layout that the constructor's view lookups expect to find.
    */
   public static int getViewResource() {
      return R.layout.row_agency_header;
   }

   private void fillHeaderAgencyHolder(AgencyData data) {
      // The context is taken from a child view, so filling needs no context passed in.
      Context context = image.getContext();
      fillHeaderAgencyHolderProperties(data, context);
      fillHeaderAgencyHolderContact(data, context);
      fillHeaderAgencyHolderImage(data, context);
   }

   private void fillHeaderAgencyHolderProperties(AgencyData data, Context context) {
      // The address is read as HTML, so markup in it is rendered rather than shown as text.
      agencyDescription.setText(Html.fromHtml(data.getAddress()));

      linkAgency.setVisibility(View.GONE);

      // Null and "" both count as no website, and the link stays hidden.
      if (data.getUrl_promoter() != null && !data.getUrl_promoter().equals("")) {
         linkAgency.setVisibility(View.VISIBLE);
         linkAgency.setText(data.getUrl_promoter());
      }
   }

   private void fillHeaderAgencyHolderContact(AgencyData data, Context context) {
      btnPhone.setVisibility(View.GONE);
      if (data.getPhone() != null && !data.getPhone().equals("")) {
         btnPhone.setVisibility(View.VISIBLE);
         btnPhone.setText(data.getPhone());
         // Tracking is turned off before fillTypeContact is given the number, for this header's
         // phone button.
         btnPhone.sendTracks = false;
         btnPhone.fillTypeContact(data.getPhone());
      }

      btnContact.setVisibility(View.GONE);
      // The contact button is shown only when an email is present. No address is passed to it
      // here.
      if (data.getEmail() != null && !data.getEmail().equals("")) {
         btnContact.setVisibility(View.VISIBLE);
      }
   }

   private void fillHeaderAgencyHolderImage(AgencyData data, Context context) {
      // An empty logo URL shows the sinfoto placeholder without a network request.
      if (data.getUrlLogo().equals("")) {
         ImageView imageContainer = (ImageView) image.findViewById(R.id.HttpImage);
         ImagePicassoLoader.loadPicassoNoPhoto(context, imageContainer, R.drawable.sinfoto);
      } else {

         grabImageWithPicasso(data, context);
      }
   }

   private void grabImageWithPicasso(AgencyData data, Context context) {
      // The logo is requested at 115 by 60 dp, turned into pixels for the current screen before
      // Picasso resizes it.
      int desiredWidth115 = Utilities.TransformDpiToPixels(115);
      int desiredHeight60 = Utilities.TransformDpiToPixels(60);
      ImageView imageViewImage =
         (ImageView) image.findViewById(R.id.RowAgencyLogo).findViewById(R.id.HttpImage);
      ImagePicassoLoader.loadPicasso(context, data.getUrlLogo(), desiredWidth115, desiredHeight60, imageViewImage,
            R.drawable.sinfoto);
   }

   /**
    * The model must be an AgencyData. Any other type throws ClassCastException here.
    */
   @Override public void fillHolder(PropertyEntryViewModel propertyViewModel) {
      AgencyData data = (AgencyData) propertyViewModel;
      fillHeaderAgencyHolder(data);
   }
}
