/*
 * Posts a group of wearable-ready notifications for demand matches. The constructor reads a
 * notification id and an offer type from the incoming intent, then starts a DemandsMatches request
 * with this object as its delegate. When DemandsMatchesOk fires, it posts one group summary whose
 * expanded text lists each property in the PropertiesShared singleton. It then posts one child
 * notification per property in the same "DEMANDS" group. Each child carries a second wearable page
 * with the full description and up to four actions: contact, call, favorite and route, each added
 * only when its data is present.
 */
package com.pelvoria.lantevex;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.Html;

import com.pelvoria.lantevex.servicios.wearable.ContactService;
import com.pelvoria.lantevex.servicios.wearable.FavoriteService;
import com.pelvoria.lantevex.servicios.wearable.PhoneService;
import com.pelvoria.lantevex.v3.constants.Enums;
import com.pelvoria.lantevex.v3.home.Home;
import com.pelvoria.lantevex.v3.objects.PropertiesShared;
import com.pelvoria.lantevex.v3.track.Track;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.pelvoria.lantevex.v3.ws.calls.DemandsMatches;
import com.pelvoria.lantevex.v3.ws.objects.Property;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Acts as its own DemandsMatches delegate. Only the success callback does any work; the other
 * three callbacks are empty.
 */
public class WearablesNotifications implements DemandsMatches.DemandsMatchesDelegate {

    private NotificationManagerCompat mNotificationManager;
    private Context context;
    /**
     * Used only by the summary notification. Each child notification builds its own Home intent
     * instead.
     */
    private Intent notificationIntent;
    /**
     * Both the title and the text may arrive null or empty; DemandsMatchesOk then replaces them
     * with string resources.
     */
    private CharSequence contentTitle;
    private CharSequence contentText;

    public WearablesNotifications(Intent data, Context context, NotificationManagerCompat mNotificationManager, Intent notificationIntent, CharSequence contentTitle, CharSequence contentText){
        this.contentTitle = contentTitle;
        this.contentText = contentText;
        this.mNotificationManager = mNotificationManager;
        this.context = context;
        this.notificationIntent = notificationIntent;

        int numAdsMatches = 12;
        // Both extras arrive as strings. If the extras are missing or a value is not numeric, an
        // exception is thrown and the request is never started.
        int notificationIdInt = Integer.parseInt(data.getExtras().getString("NotificationId"));
        int typeInt = Integer.parseInt(data.getExtras().getString("OfferTypeId"));

        DemandsMatches demandsMatches = new DemandsMatches(context);
        // Set before Start, so even a callback made during Start reaches this object.
        demandsMatches.delegate = this;

        demandsMatches.Start(notificationIdInt, typeInt, numAdsMatches);
    }

    private void sendNotificationSummary(Context context, NotificationManagerCompat mNotificationManager, String title, String Subtitle, String group, NotificationCompat.BigTextStyle style) {


		// The extra and the request code both use the Demands type value. FLAG_ONE_SHOT lets the
		// pending intent be sent only once.
		notificationIntent.putExtra("NotificationType", Enums.NotificationType.Demands.getNotificationType());
        UserGuestConstant.setUserHasNotification(context, Enums.NotificationType.Demands.getNotificationType(), true);
        PendingIntent contentIntent = PendingIntent.getActivity(context, Enums.NotificationType.Demands.getNotificationType(), notificationIntent, PendingIntent.FLAG_ONE_SHOT);

        int hour = getHourOfDay();

        // The wearable background depends on the local hour; see getImageBackground for the
        // ranges.
        Bitmap bitmapNotification = BitmapFactory.decodeResource(context.getResources(), getImageBackground(hour));
        NotificationCompat.WearableExtender myExtender = new NotificationCompat.WearableExtender().setBackground(bitmapNotification);

        // The summary uses the same group key as the children and is flagged as group summary. Its
        // notify id is the fixed Demands type value, so a later run replaces the earlier summary
        // instead of adding a second one.
        Notification summaryNotification = new NotificationCompat.Builder(context)
                .extend(myExtender)
                .setContentTitle(title)
                .setContentText(Subtitle)
                .setSmallIcon(R.drawable.notification_icon)
                .setStyle(style)
                .setGroup(group)
                .setGroupSummary(true)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .build();

        mNotificationManager.notify(Enums.NotificationType.Demands.getNotificationType(), summaryNotification);
    }

    /**
     * Returns 0–23 in the device's default time zone.
     */
    private int getHourOfDay() {
        Date now = new Date();
        Calendar cal = GregorianCalendar.getInstance();
        cal.setTime(now);
        return cal.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Hours 7–11 map to morning, 12–17 to afternoon, and 0–6 and 18–23 to night. For example, hour
     * 6 gives night, because the first test is strictly greater than 6.
     */
    private int getImageBackground(int hour){
        int image;
        if(hour > 6 && hour < 12){
            image = R.drawable.morning;
        }
        else if(hour >= 12 && hour < 18){
            image = R.drawable.afternoon;
        }
        else{
            image = R.drawable.night;
        }
        return image;
    }

    private NotificationCompat.BigTextStyle createStyleSummaryNotification(Context context, List<Property> adertisements){
        // With an empty list the big text stays empty.
        String text = "";
        NotificationCompat.BigTextStyle bigTextStyleSummary = new NotificationCompat.BigTextStyle();
        bigTextStyleSummary.setBigContentTitle(context.getString(R.string.NotificationsTitle));
        bigTextStyleSummary.setSummaryText("mobile@realestate.example");
        for (Property infoAdvertiseemnt : adertisements) {
            // Only the text before the title's first "<br" is kept, or the whole title without one.
            // Appending the Spanned to a String keeps the "<br />" line break but drops any styling.
            String titleNoFormatted = infoAdvertiseemnt.getTitleDescriptionNoFormatted();
            int brIndex = titleNoFormatted.indexOf("<br");
            // Example: price "250.000 €" and title "Piso<br />Centro" give "250.000 € - Piso"
            // followed by a line break; each &nbsp; becomes a non-breaking space.
            text += Html.fromHtml(infoAdvertiseemnt.getPriceDescription() + "&nbsp;-&nbsp;" + (brIndex >= 0 ? titleNoFormatted.substring(0, brIndex) : titleNoFormatted) + "<br />");
        }
        bigTextStyleSummary.bigText(text);
        return bigTextStyleSummary;
    }

    /**
     * Posts one child notification per property, all under the summary's group key. A running
     * counter gives every pending intent its own request code and every notification its own id.
     */
    private void sendNotificationsAdvertisements(Context context, NotificationManagerCompat mNotificationManager, List<Property> adertisements, String group) {
        // This local intent shadows the field and is reused for every property; only its data
        // changes on each pass.
        Intent notificationIntent = new Intent(context, Home.class);
		CharSequence tickerText = context.getString(R.string.NotificationsReceiving);
        UserGuestConstant.setUserHasNotification(context, Enums.NotificationType.Demands.getNotificationType(), true);

        // Trace with base B: a property that gets a contact and a call action uses B+1 for its
        // content intent and B+2 and B+3 for the actions, and is posted as B+3. The next property
        // then starts at B+4, so ids never repeat within one call.
        int notificationID = Enums.NotificationType.DemandWatch.getNotificationType()*1000;

        for (Property infoAdvertisement : adertisements) {

            notificationID++;

            String htmlContentTitle = "<font color=\"#3498DB\">" + infoAdvertisement.getTitleDescriptionNoFormatted() + "</font>";
            String htmlContentText = "<font color=\"black\">" + infoAdvertisement.getPriceDescription() + "</font><br /><font color=\"gray\">" + infoAdvertisement.getSubTitleDescription(context, false) + "</font>";

            // The deep link carries id, offer type and periodicity as path segments, so each
            // property's content intent also has different data.
            notificationIntent.setData(Uri.parse("lantevex://DetailMap/Detalle/" + infoAdvertisement.getId() + "/" + infoAdvertisement.getOfferTypeId() + "/" + infoAdvertisement.getPeriodicityId()));

            PendingIntent contentIntent = PendingIntent.getActivity(context, notificationID, notificationIntent, PendingIntent.FLAG_ONE_SHOT);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                    .setTicker(tickerText)
                    .setSmallIcon(R.drawable.notification_icon)
                    .setContentTitle(Html.fromHtml(htmlContentTitle))
                    .setContentText(Html.fromHtml(htmlContentText))
                    .setGroup(group);

            mBuilder.setAutoCancel(true);
            mBuilder.setContentIntent(contentIntent);

            NotificationCompat.WearableExtender myExtender = new NotificationCompat.WearableExtender();

            // Added as an extra wearable page that holds the full comments.
            Notification secondPageNotification = createDescriptionPageNotification(context, infoAdvertisement);
            myExtender.addPage(secondPageNotification);


            // The contact data is read again for each property but is the same for all of them.
            // Missing keys read as empty strings.
            SharedPreferences preferencias = context.getSharedPreferences("CONTACT_SHAREDPREFERENCES_CONTACTDATA", Context.MODE_PRIVATE);
            String name = preferencias.getString("Nombre", "");
            String surname = preferencias.getString("Apellidos", "");
            String phone = preferencias.getString("Telefono", "");
            String mail = preferencias.getString("Mail", "");

            // Only a non-empty name is required; surname, phone and mail may be empty.
            if (!name.equals(""))
            {
                notificationID++;

                NotificationCompat.Action action_contact = createContatctPageNotification(context, infoAdvertisement, name, surname, phone, mail, notificationID);
                myExtender.addAction(action_contact);
            }

            // The call action appears only when the property has a phone. This check expects
            // getPhone to return non-null.
            if (!infoAdvertisement.getPhone().equals(""))
            {
                notificationID++;

                NotificationCompat.Action action_call = createCallPageNotification(context, infoAdvertisement, notificationID);
                myExtender.addAction(action_call);

            }

            // The favorite action needs a user id, so it is left out when the id is null or empty.
            if (UserGuestConstant.getUserId() != null && !UserGuestConstant.getUserId().equals(""))
            {
                notificationID++;

                NotificationCompat.Action action_favorite= createFavoritePageNotification(context, infoAdvertisement, notificationID);
                myExtender.addAction(action_favorite);
            }

            // Both coordinates must be non-null and non-empty for the route action.
            if (infoAdvertisement.getX() != null && infoAdvertisement.getY() != null && !infoAdvertisement.getX().equals("") && !infoAdvertisement.getY().equals(""))
            {
                notificationID++;

                NotificationCompat.Action como_llegar = createComoLlegarPageNotification(context, infoAdvertisement, notificationID);
                myExtender.addAction(como_llegar);
            }

            // The id is the counter after the last added action, so it equals the request code of
            // the last pending intent built for this property.
            mNotificationManager.notify(notificationID, mBuilder.extend(myExtender).build());

        }
    }

    /**
     * Builds a notification used only as a wearable page. It joins title, price, subtitle and
     * comments into one HTML text, and the extra br tags add blank lines between sections.
     */
    private Notification createDescriptionPageNotification(Context context, Property advertisementInfo){
        String htmlContentTitle = "<font color=\"#3498DB\">" + advertisementInfo.getTitleDescriptionNoFormatted() + "<br /></font>";
        String htmlContentText = "<font color=\"black\">" + advertisementInfo.getPriceDescription() + "</font><br /><font color=\"gray\">" + advertisementInfo.getSubTitleDescription(context, false) + "</font><br />";
        String htmlContentDescription = "<br /><font color=\"gray\">" + advertisementInfo.getComments() + "</font><br />";
        String htmlAll = htmlContentTitle + htmlContentText + htmlContentDescription;

        NotificationCompat.BigTextStyle descriptionPageStyle = new NotificationCompat.BigTextStyle();
        descriptionPageStyle.bigText(Html.fromHtml(htmlAll));

        return new NotificationCompat.Builder(context).setStyle(descriptionPageStyle).build();
    }

    /**
     * Builds the favorite action as a service pending intent whose extras identify the property.
     */
    private NotificationCompat.Action createFavoritePageNotification(Context context, Property advertisementInfo, int notificationId){
        int icon = R.drawable.favs;
        String title = context.getString(R.string.addFavorite);
        Intent favoriteIntent = new Intent(context, FavoriteService.class);
        // Unique data keeps each pending intent distinct
        favoriteIntent.setData(Uri.parse("foobar://"+ SystemClock.elapsedRealtime()));
        favoriteIntent.putExtra("advId", advertisementInfo.getId());
        favoriteIntent.putExtra("promotionId", advertisementInfo.getPromotionId());
        favoriteIntent.putExtra("offerTypeId", advertisementInfo.getOfferTypeId());
        favoriteIntent.putExtra("periodicityId", advertisementInfo.getPeriodicityId());
        // With flags 0 an existing matching pending intent would be returned with its old extras,
        // and extras do not count when intents are matched. The unique data above avoids that.
        PendingIntent intent = PendingIntent.getService(context, notificationId, favoriteIntent, 0);

        // setAvailableOffline(false) keeps the action from being offered while the wearable is not
        // connected to its companion device.
        return new NotificationCompat.Action.Builder(icon, title, intent).extend(
                new NotificationCompat.Action.WearableExtender().setAvailableOffline(false)).build();
    }

    /**
     * Builds the contact action, which sends the saved contact data and a comment to
     * ContactService.
     */
    private NotificationCompat.Action createContatctPageNotification(Context context, Property advertisementInfo,
                                                                     String name, String surname, String phone, String mail,int notificationId){

        String commentAux = context.getString(R.string.ConatactMessageStandard);
        SharedPreferences preferenciasComment = context.getSharedPreferences("CONTACT_SHAREDPREFERENCES_STANDARD", Context.MODE_PRIVATE);
        // A stored comment wins; without one, the standard message resource is sent.
        String comment = preferenciasComment.getString("Comentario", commentAux);

        int icon = R.drawable.mail;
        String title = context.getString(R.string.sendContact);
        Intent contactIntent = new Intent(context, ContactService.class);
        // Uses the same time-based unique data as the favorite action.
        contactIntent.setData(Uri.parse("foobar://"+ SystemClock.elapsedRealtime()));
        contactIntent.putExtra("advId", advertisementInfo.getId());
        contactIntent.putExtra("promotionId", advertisementInfo.getPromotionId());
        contactIntent.putExtra("offerTypeId", advertisementInfo.getOfferTypeId());
        contactIntent.putExtra("name", name);
        contactIntent.putExtra("surname", surname);
        contactIntent.putExtra("email", mail);
        contactIntent.putExtra("phone", phone);
        contactIntent.putExtra("comments", comment);
        // counteroffer and cp are sent empty, and the type is fixed to "Standard".
        contactIntent.putExtra("counteroffer", "");
        contactIntent.putExtra("type", "Standard");
        contactIntent.putExtra("cp", "");
        PendingIntent intent = PendingIntent.getService(context, notificationId, contactIntent, 0);

        return new NotificationCompat.Action.Builder(icon, title, intent).extend(new NotificationCompat.Action.WearableExtender().setAvailableOffline(false)).build();
    }

    /**
     * Builds the call action, which passes the property's own phone, not the saved contact phone,
     * to PhoneService.
     */
    private NotificationCompat.Action createCallPageNotification(Context context, Property advertisementInfo,
                                                                 int notificationId){
        int icon = R.drawable.phone;
        String title = context.getString(R.string.phoneCall);

        Intent phoneIntent = new Intent(context, PhoneService.class);
        phoneIntent.setData(Uri.parse("foobar://"+ SystemClock.elapsedRealtime()));
        phoneIntent.putExtra("advId", advertisementInfo.getId());
        phoneIntent.putExtra("promotionId", advertisementInfo.getPromotionId());
        phoneIntent.putExtra("offerTypeId", advertisementInfo.getOfferTypeId());
        phoneIntent.putExtra("phone", advertisementInfo.getPhone());
        PendingIntent intent = PendingIntent.getService(context, notificationId, phoneIntent, 0);

        NotificationCompat.Action action =
                new NotificationCompat.Action.Builder(icon, title, intent).extend(new NotificationCompat.Action.WearableExtender().setAvailableOffline(false)).build();

        return action;
    }

    /**
     * Builds the route action as an ACTION_VIEW geo query, which any app that handles geo URIs can
     * open.
     */
    private NotificationCompat.Action createComoLlegarPageNotification(Context context, Property advertisementInfo,
                                                                       int notificationId){
        int icon = R.drawable.navigation;
        String title = context.getString(R.string.ruteNotification);
        Intent rute = new Intent(Intent.ACTION_VIEW);

        // Y is placed first and X second, and the comma is encoded. For example, Y "40.4" and X
        // "-3.7" give "geo:0,0?q=40.4%2C-3.7".
        rute.setData(Uri.parse("geo:0,0?q=" + Uri.encode(advertisementInfo.getY() + "," + advertisementInfo.getX())));

        PendingIntent intent = PendingIntent.getActivity(context, notificationId, rute, 0);

        // Built with the plain constructor, so this action has no wearable extender setting,
        // unlike the other three.
        return new NotificationCompat.Action(icon, title, intent);
    }

    /**
     * Nothing is shown before or during the request.
     */
    @Override
    public void BeforeDemandsMatches() {

    }

    @Override
    public void GettingDemandsMatches() {

    }

    @Override
    public void DemandsMatchesOk() {
        // Records a tracking event before anything is posted.
        Track.SendTrackerClick(context, "28-Wearable_Demand_Push");

        // Only null or an empty String is replaced. An empty CharSequence of another type does not
        // equal "" and is kept.
        if(contentTitle==null || contentTitle.equals(""))
            contentTitle = context.getString(R.string.NotificationsTitle);
        if(contentText==null || contentText.equals(""))
            contentText = context.getString(R.string.NotificationsDemandsSubtitle);
        // The summary is posted before the children, and both read the same list from the
        // PropertiesShared singleton.
        sendNotificationSummary(context, mNotificationManager, contentTitle.toString(), contentText.toString(), "DEMANDS", createStyleSummaryNotification(context, PropertiesShared.getInstance().getProperties()));
        sendNotificationsAdvertisements(context, mNotificationManager, PropertiesShared.getInstance().getProperties(), "DEMANDS");
    }

    /**
     * On error nothing is posted and no tracking event is sent.
     */
    @Override
    public void DemandsMatchesError(Boolean error) {

    }
}
