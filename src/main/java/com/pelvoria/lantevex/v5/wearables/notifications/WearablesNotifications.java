/*
 * Turns demand-match property results into a bundle of wearable-ready notifications. The
 * constructor builds the presenter's dependency graph by hand, starts the presenter with this
 * object as its WearablesMethods target, and then asks for either demo matches or real ones keyed
 * by ids read from the incoming intent. addProperties, the interface method, posts one group
 * summary listing every property. It then posts one notification per property, whose wearable
 * extender carries a description page and up to four actions (contact, call, favourite, route),
 * each backed by a PendingIntent to a service. The summary and the per-property notifications
 * share the group key "DEMANDS", so the summary bundles them.
 */
package com.pelvoria.lantevex.v5.wearables.notifications;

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

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.servicios.wearable.CalculateRuteService;
import com.pelvoria.lantevex.servicios.wearable.ContactService;
import com.pelvoria.lantevex.servicios.wearable.FavoriteService;
import com.pelvoria.lantevex.servicios.wearable.OpenDetailService;
import com.pelvoria.lantevex.servicios.wearable.PhoneService;
import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v5.base.LantevexServiceLocator;
import com.pelvoria.lantevex.v5.demands.demandsMatch.interactor.ListDemandsMatchInteractorImp;
import com.pelvoria.lantevex.v5.demands.demandsMatch.repository.ListDemandsMatchRepositoryImp;
import com.pelvoria.lantevex.v5.demands.demandsMatch.repository.api.ListDemandsMatchApiImp;
import com.pelvoria.lantevex.v5.demands.demandsMatch.repository.cache.ListDemandsMatchCacheImp;
import com.pelvoria.lantevex.v5.favorites.iconsFavorites.interactor.FavoriteInteractorImp;
import com.pelvoria.lantevex.v5.filter.FiltersObjectLocator;
import com.pelvoria.lantevex.v5.filter.domain.model.mapper.FilterDomainModelMapper;
import com.pelvoria.lantevex.v5.map.utilities.MapBoundingBoxHandler;
import com.pelvoria.lantevex.v5.properties.list.data.repository.PropertiesLocalRepository;
import com.pelvoria.lantevex.v5.properties.list.data.repository.datasource.cache.PropertiesLocalCache;
import com.pelvoria.lantevex.v5.properties.list.domain.model.mapper.PropertiesListDomainModelMapper;
import com.pelvoria.lantevex.v5.properties.list.domain.usecase.GetPropertiesUseCase;
import com.pelvoria.lantevex.v5.properties.list.repository.track.TrackSearchApiImp;
import com.pelvoria.lantevex.v5.properties.list.repository.track.model.mapper.TrackApiModelMapper;
import com.pelvoria.lantevex.v5.system.interactor.SystemInteractorImp;
import com.pelvoria.lantevex.v5.user.interactor.UserInteractorImp;
import com.pelvoria.lantevex.v5.wearables.notifications.base.WearablesMethods;
import com.pelvoria.lantevex.v5.wearables.presenter.WearablesPresenter;
import com.pelvoria.lantevex.v5.wearables.presenter.WearablesPresenterImp;
import com.zalsafen.lantevex.core.base.domain.model.ListItemProperty;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;
import com.zalsafen.lantevex.core.favorites.repository.FavoriteRepository;
import com.zalsafen.lantevex.core.favorites.repository.datasource.FavoriteApi;
import com.zalsafen.lantevex.core.favorites.repository.datasource.FavoriteCache;
import com.zalsafen.lantevex.core.favorites.repository.datasource.ListFavoritesCacheImp;
import com.zalsafen.lantevex.core.propertiesViewed.domain.interactor.PropertiesViewedInteractor;
import com.zalsafen.lantevex.core.propertiesViewed.repository.PropertiesViewedRepository;
import com.zalsafen.lantevex.core.propertiesViewed.repository.datasource.PropertiesViewedCache;
import com.zalsafen.lantevex.core.system.repository.SystemRepositoryImp;
import com.zalsafen.lantevex.core.system.repository.datasource.SystemCacheImp;
import com.zalsafen.lantevex.core.user.repository.UserRepositoryImp;
import com.zalsafen.lantevex.core.user.repository.datasource.UserCacheImp;
import com.zalsafen.lantevex.data.maps.agent.BoundingBoxSearchAgent;
import com.zalsafen.lantevex.data.maps.agent.MapSearchAgentLocator;
import com.zalsafen.lantevex.data.properties.agent.GetPropertiesAgent;
import com.zalsafen.lantevex.data.properties.agent.PropertiesAgentLocator;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Keeps only the constructor arguments and the presenter as state; the notification content itself
 * comes from the list handed to addProperties.
 */
public class WearablesNotifications implements WearablesMethods {
    private Context mContext;
    /**
     * May be replaced with a string resource in addProperties when it is null or empty; the same
     * applies to mContentText.
     */
    private CharSequence mContentTitle;
    private CharSequence mContentText;
    private NotificationManagerCompat mNotificationManager;
    /**
     * Launch intent for the summary notification. sendNotificationSummary writes a
     * NotificationType extra into this same object rather than into a copy.
     */
    private Intent mIntentStart;
    private WearablesPresenter mWearablesPresenter;

    public WearablesNotifications(Intent intent, Context context, NotificationManagerCompat notificationManager,
                                  Intent intentFirstFragment, CharSequence contentTitle, CharSequence contentText, boolean isDemo) {
        mContentTitle = contentTitle;
        mContentText = contentText;
        mNotificationManager = notificationManager;
        mContext = context;
        mIntentStart = intentFirstFragment;
        createPresenter();
        // start(this) runs before either request, so the presenter already holds its target when
        // matches are asked for.
        mWearablesPresenter.start(this);
        if (isDemo) {
            mWearablesPresenter.getDemandMatchesDemo();
        } else {
            int NUM_ADS_VISUALIZATIONS = 12;
            // Both ids arrive as string extras and go through Integer.parseInt, so a missing extra
            // or non-numeric text throws NumberFormatException. getExtras() must not be null. The
            // intent parameter is read only in this non-demo branch.
            int notificationId = Integer.parseInt(intent.getExtras().getString("NotificationId"));
            int offerTypeId = Integer.parseInt(intent.getExtras().getString("OfferTypeId"));
            mWearablesPresenter.getDemandMatches(NUM_ADS_VISUALIZATIONS, notificationId, offerTypeId);
        }
    }

    private void createPresenter() {

        // Builds the graph bottom-up: caches feed repositories, repositories feed interactors, and
        // the demand-match interactor plus GetPropertiesUseCase end in the presenter. It reads
        // mContext, which is why the constructor assigns the fields before calling it.
        UserCacheImp userCache = new UserCacheImp(mContext);
        UserRepositoryImp userRepositoryImp = new UserRepositoryImp(userCache);
        UserInteractorImp userInteractorNewD = new UserInteractorImp(userRepositoryImp);
        // This one client is shared by the favourite, demand-match, properties and search-tracking
        // calls. The bounding-box agent gets its own client from LantevexServiceLocator instead.
        RetrofitBase retrofitLantevex = new RetrofitBase("109", "4");
        FavoriteApi favoriteApi = new FavoriteApi(mContext, retrofitLantevex);
        // A singleton, so the favourites list held here is the same one seen by every other caller
        // of getInstance.
        ListFavoritesCacheImp favoritesCache = ListFavoritesCacheImp.getInstance();
        FavoriteCache favoriteCache = new FavoriteCache(favoritesCache);

        FavoriteRepository favoriteRepository = new FavoriteRepository(favoriteCache, favoriteApi);
        // The one user interactor built above is passed to the favourite interactor, the
        // demand-match interactor and the properties use case alike.
        FavoriteInteractorImp favoriteInteractor = new FavoriteInteractorImp(favoriteRepository, userInteractorNewD);
        // This single viewed-properties cache backs two repositories: propertiesViewedRepository
        // for the demand-match interactor and viewedRepository below for the properties use case.
        PropertiesViewedCache propertiesViewedCache = new PropertiesViewedCache(mContext);
        PropertiesViewedRepository propertiesViewedRepository = new PropertiesViewedRepository(propertiesViewedCache);
        PropertiesViewedInteractor propertiesViewedInteractor = new PropertiesViewedInteractor(propertiesViewedRepository);
        ListDemandsMatchApiImp listDemandsMatchApiImp = new ListDemandsMatchApiImp(mContext, retrofitLantevex);
        ListDemandsMatchCacheImp listDemandsMatchCache = new ListDemandsMatchCacheImp();
        ListDemandsMatchRepositoryImp listDemandsMatchRepository = new ListDemandsMatchRepositoryImp(listDemandsMatchCache, listDemandsMatchApiImp);
        ListDemandsMatchInteractorImp listDemandsMatchInteractor = new ListDemandsMatchInteractorImp(listDemandsMatchRepository, favoriteInteractor, userInteractorNewD, propertiesViewedInteractor);
        PropertiesViewedRepository viewedRepository = new PropertiesViewedRepository(propertiesViewedCache);
        TrackApiModelMapper trackApiModelMapper = new TrackApiModelMapper();
        FiltersObjectLocator filtersObjectLocator = new FiltersObjectLocator(mContext);
        FilterDomainModelMapper filterDomainModelMapper = filtersObjectLocator.provideFilterDomainModelMapper();
        SystemCacheImp systemCache = new SystemCacheImp(mContext);
        SystemRepositoryImp systemRepository = new SystemRepositoryImp(systemCache);
        SystemInteractorImp systemInteractor = new SystemInteractorImp(systemRepository);

        BoundingBoxSearchAgent boundingBoxSearchAgent = MapSearchAgentLocator.provideBoundingBoxSearchAgent(mContext,
                LantevexServiceLocator.provideRetrofitBase());

        PropertiesAgentLocator propertiesAgentLocator = new PropertiesAgentLocator();
        GetPropertiesAgent getPropertiesAgent = propertiesAgentLocator.provideGetPropertiesAgent(mContext, retrofitLantevex);
        PropertiesListDomainModelMapper propertiesListDomainModelMapper = new PropertiesListDomainModelMapper();
        TrackSearchApiImp trackSearchApi = new TrackSearchApiImp(retrofitLantevex);
        MapBoundingBoxHandler mapBoundingBoxHandler = new MapBoundingBoxHandler();

        // Also a singleton cache, so local property data is shared beyond this object.
        PropertiesLocalRepository propertiesLocalRepository = new PropertiesLocalRepository(PropertiesLocalCache.getInstance());
        GetPropertiesUseCase getPropertiesUseCase = new GetPropertiesUseCase(getPropertiesAgent, boundingBoxSearchAgent, userInteractorNewD, systemInteractor, favoriteRepository,
                viewedRepository, propertiesLocalRepository, filterDomainModelMapper,
                propertiesListDomainModelMapper, trackApiModelMapper, trackSearchApi, mapBoundingBoxHandler);

        mWearablesPresenter = new WearablesPresenterImp(listDemandsMatchInteractor, getPropertiesUseCase);
    }

    /**
     * Posts the group summary. The Demands type value serves as the extra value, the PendingIntent
     * request code and the notification id, so each call replaces the previous summary instead of
     * stacking a new one.
     */
    private void sendNotificationSummary(NotificationManagerCompat mNotificationManager, String titulo, String subtitulo, String grupo, NotificationCompat.BigTextStyle style) {
        int NOTIFICATION_ID = Enums.NotificationType.Demands.getNotificationType();
        mIntentStart.putExtra("NotificationType", NOTIFICATION_ID);
        // Flags that the user has a Demands notification pending before the notification is
        // actually posted.
        UserGuestConstant.setUserHasNotification(mContext, NOTIFICATION_ID, true);

        // FLAG_ONE_SHOT lets the summary's tap intent fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, NOTIFICATION_ID, mIntentStart, PendingIntent.FLAG_ONE_SHOT);

        // The wearable background is picked from the current local hour through
        // getImageBackground.
        Bitmap background = BitmapFactory.decodeResource(mContext.getResources(), getImageBackground(getHourOfDay()));

        NotificationCompat.WearableExtender wearableExtender = new NotificationCompat.WearableExtender().setBackground(background);
        Notification notificationSummary = new NotificationCompat.Builder(mContext)
                .extend(wearableExtender)
                .setContentTitle(titulo)
                .setContentText(subtitulo)
                .setSmallIcon(R.drawable.notification_icon)
                .setStyle(style)
                .setGroup(grupo)
                .setGroupSummary(true)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent).build();
        mNotificationManager.notify(Enums.NotificationType.Demands.getNotificationType(), notificationSummary);

    }

    /**
     * Reads the hour from the default calendar in the device's time zone, giving a value from 0 to
     * 23.
     */
    private int getHourOfDay() {
        int hourOfDay;
        Date today = new Date();
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(today);
        hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        return hourOfDay;
    }

    /**
     * Maps an hour to a background. Hours 7 to 13 give morning, 14 to 19 afternoon, and all others
     * (0 to 6 and 20 to 23) night. For example, 6 gives night, 13 gives morning and 14 gives
     * afternoon.
     */
    private int getImageBackground(int hourOfDay) {
        int drawable;
        if (hourOfDay > 6 && hourOfDay < 14) {
            drawable = R.drawable.morning;
        } else if (hourOfDay >= 12 && hourOfDay < 20) {
            drawable = R.drawable.afternoon;
        } else {
            drawable = R.drawable.night;
        }
        return drawable;
    }


    /**
     * Builds the summary's expanded text as one line per property, made of the price, a dash and
     * the title cut short. An empty list leaves the big text empty.
     */
    private NotificationCompat.BigTextStyle createStyleSummaryNotification(List<ListItemProperty> adertisements) {
        String content = "";
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.setBigContentTitle(mContext.getString(R.string.NotificationsTitle));
        style.setSummaryText("contact@mail.example");
        for (ListItemProperty infoAdvertiseemnt : adertisements) {
            String titleNoFormatted = infoAdvertiseemnt.getTitleDescriptionNoFormatted();
            // Only the text before the first "<br" is kept, so a title like "Flat<br>Centre"
            // becomes "Flat". The unformatted title must be non-null, since indexOf is called on
            // it.
            int brIndex = titleNoFormatted.indexOf("<br");
            // Each fragment goes through Html.fromHtml and is then appended to a String, which
            // keeps the text but drops the spans. The entities become spaces and the trailing <br
            // /> becomes a line break, so the result is plain lines.
            content += Html.fromHtml(infoAdvertiseemnt.getPriceDescription() + "&nbsp;-&nbsp;"
                    + (brIndex >= 0 ? titleNoFormatted.substring(0, brIndex) : titleNoFormatted) + "<br />");
        }

        style.bigText(content);
        return style;
    }


    /**
     * Posts one notification per property under the given group. Notification ids and
     * PendingIntent request codes come from a single counter, so that no two actions across the
     * whole batch share a request code.
     */
    private void sendNotificationsAdvertisements(NotificationManagerCompat mNotificationManager, List<ListItemProperty> adertisements, String grupo) {
        // Intent for the service that opens the property detail
        Intent intentFilter = new Intent(mContext, OpenDetailService.class);
        CharSequence tickerText = mContext.getString(R.string.NotificationsReceiving);
        UserGuestConstant.setUserHasNotification(mContext, Enums.NotificationType.Demands.getNotificationType(), true);

        // Ids start from a base of the DemandWatch type value times 1000. From base B, a property
        // with all four actions uses B+1 for its content intent and B+2 to B+5 for contact, call,
        // favourite and route. It is posted as B+5, and the next property starts at B+6.
        int NOTIFICATION_ID = Enums.NotificationType.DemandWatch.getNotificationType() * 1000;
        for (ListItemProperty infoAdvertisement : adertisements) {
            NOTIFICATION_ID++;
            String title = "<font color=\"#3498DB\">" + infoAdvertisement.getTitleDescriptionNoFormatted() + "</font>";
            String widgetLinesText = "<font color=\"black\">" + infoAdvertisement.getPriceDescription() +
                    "</font><br /><font color=\"gray\">" +
                    infoAdvertisement.getSubTitleDescription(mContext, false, ParametersSearch.getInstance().getSort(), R.string.hab, R.string.habs)
                    + "</font>";

            // The detail URI carries the id, offer type and periodicity as path segments in that
            // order.
            String dataUri = "lantevex://DetailMap/Detalle/" + infoAdvertisement.getId() + "/" + infoAdvertisement.getOfferTypeId() + "/" + infoAdvertisement.getPeriodicityId();
            intentFilter.setData(Uri.parse(dataUri));
            PendingIntent pendingIntentFilter = PendingIntent.getService(mContext, NOTIFICATION_ID, intentFilter, 0);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext)
                    .setTicker(tickerText).setSmallIcon(R.drawable.notification_icon)
                    .setContentTitle(Html.fromHtml(title))
                    .setContentText(Html.fromHtml(widgetLinesText)).setGroup(grupo);

            mBuilder.setContentIntent(pendingIntentFilter);


            NotificationCompat.WearableExtender wearableExtender = new NotificationCompat.WearableExtender();
            wearableExtender.addPage(createDescriptionPageNotification(infoAdvertisement));


            // The contact data is read again on every iteration and gives the same values each
            // time. A stored name gates the contact action, and the other fields go into its
            // extras.
            SharedPreferences preferencias = mContext.getSharedPreferences("CONTACT_SHAREDPREFERENCES_CONTACTDATA", 0);
            String name = preferencias.getString("Nombre", "");
            String surname = preferencias.getString("Apellidos", "");
            String phone = preferencias.getString("Telefono", "");
            String mail = preferencias.getString("Mail", "");

            // With no saved name, the contact action is left out and the counter is not advanced.
            if (name != null && !name.equals("")) {
                NOTIFICATION_ID++;
                wearableExtender.addAction(createContatctPageNotification(infoAdvertisement, name, surname, phone, mail, NOTIFICATION_ID));
            }

            // getPhone must be non-null, since equals is called on it. An empty phone omits the
            // call action.
            if (!infoAdvertisement.getPhone().equals("")) {
                NOTIFICATION_ID++;
                wearableExtender.addAction(createCallPageNotification(infoAdvertisement, NOTIFICATION_ID));
            }

            // The favourite action is offered only when a user id is present.
            if (UserGuestConstant.getUserId() != null && !UserGuestConstant.getUserId().equals("")) {
                NOTIFICATION_ID++;
                wearableExtender.addAction(createFavoritePageNotification(infoAdvertisement, NOTIFICATION_ID));
            }

            // The route action needs both coordinates non-null and non-empty.
            if (infoAdvertisement.getX() != null && infoAdvertisement.getY() != null && !infoAdvertisement.getX().equals("") && !infoAdvertisement.getY().equals("")) {
                NOTIFICATION_ID++;
                wearableExtender.addAction(createComoLlegarPageNotification(infoAdvertisement, NOTIFICATION_ID));
            }

            // Posts under the counter's last value, so the notification id equals the request code
            // of its last action, or of the content intent when no action was added.
            mNotificationManager.notify(NOTIFICATION_ID, mBuilder.extend(wearableExtender).build());

        }
    }


    /**
     * Builds the extra wearable page: title, price and subtitle, then the comments, all rendered
     * from HTML into a big-text style. The returned Notification carries only that style, since it
     * is used as a page and not posted on its own.
     */
    private Notification createDescriptionPageNotification(ListItemProperty advertisementInfo) {
        String content;
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        String title = "<font color=\"#3498DB\">" + advertisementInfo.getTitleDescriptionNoFormatted() + "<br /></font>";
        String widgetLinesText = "<font color=\"black\">" + advertisementInfo.getPriceDescription() +
                "</font><br /><font color=\"gray\">" +
                advertisementInfo.getSubTitleDescription(mContext, false, ParametersSearch.getInstance().getSort(), R.string.hab, R.string.habs)
                + "</font><br />";
        String description = "<br /><font color=\"gray\">" + advertisementInfo.getComments() + "</font><br />";
        content = title + widgetLinesText + description;
        style.bigText(Html.fromHtml(content));

        return new NotificationCompat.Builder(mContext)
                .setStyle(style)
                .build();
    }

    /**
     * Favourite action: sends the advert's id, promotion id, offer type and periodicity to
     * FavoriteService.
     */
    private NotificationCompat.Action createFavoritePageNotification(ListItemProperty advertisementInfo, int NOTIFICATION_ID) {
        Intent favoriteIntent = new Intent(mContext, FavoriteService.class);
            /*
              Generating unique pending intent
			  to avoid PendingIntent.getService
			  from returning same PendingIntent
			 */
        favoriteIntent.setData(Uri.parse("foobar://" + SystemClock.elapsedRealtime()));
        favoriteIntent.putExtra("advId", advertisementInfo.getId());
        favoriteIntent.putExtra("promotionId", advertisementInfo.getPromotionId());
        favoriteIntent.putExtra("offerTypeId", advertisementInfo.getOfferTypeId());
        favoriteIntent.putExtra("periodicityId", advertisementInfo.getPeriodicityId());

        PendingIntent pendingFavoriteIntent = PendingIntent.getService(mContext, NOTIFICATION_ID, favoriteIntent, 0);
        // With setAvailableOffline(false), the wearable shows this action only while it is
        // connected to the phone; the other actions use the same setting.
        return new NotificationCompat.Action.Builder(R.drawable.favs, mContext.getString(R.string.addFavorite), pendingFavoriteIntent)
                .extend(new NotificationCompat.Action.WearableExtender().setAvailableOffline(false))
                .build();
    }

    /**
     * Contact action: fills ContactService extras from the saved contact data and the advert's
     * identifiers.
     */
    private NotificationCompat.Action createContatctPageNotification(ListItemProperty advertisementInfo, String name, String surname, String phone, String mail, int NOTIFICATION_ID) {
        String comentarioAux = mContext.getString(R.string.ConatactMessageStandard);
        SharedPreferences preferenciasComment = mContext.getSharedPreferences("CONTACT_SHAREDPREFERENCES_STANDARD", 0);
        // The message comes from a separate preferences file and falls back to the standard
        // message string resource when none is saved.
        String comentario = preferenciasComment.getString("Comentario", comentarioAux);
        Intent contactIntent = new Intent(mContext, ContactService.class);

            /*
              Generating unique pending intent
			  to avoid PendingIntent.getService
			  from returning same PendingIntent
			 */
        contactIntent.setData(Uri.parse("foobar://" + SystemClock.elapsedRealtime()));
        contactIntent.putExtra("advId", advertisementInfo.getId());
        contactIntent.putExtra("promotionId", advertisementInfo.getPromotionId());
        contactIntent.putExtra("offerTypeId", advertisementInfo.getOfferTypeId());
        contactIntent.putExtra("name", name);
        contactIntent.putExtra("surname", surname);
        contactIntent.putExtra("email", mail);
        contactIntent.putExtra("phone", phone);
        contactIntent.putExtra("comments", comentario);
        // Counter-offer and postal-code extras are always empty strings and the type is fixed to
        // "Standard".
        contactIntent.putExtra("counteroffer", "");
        contactIntent.putExtra("type", "Standard");
        contactIntent.putExtra("cp", "");
        PendingIntent pendingContactIntent = PendingIntent.getService(mContext, NOTIFICATION_ID, contactIntent, 0);
        return new NotificationCompat.Action.Builder(R.drawable.mail, mContext.getString(R.string.sendContact), pendingContactIntent)
                .extend(new NotificationCompat.Action.WearableExtender().setAvailableOffline(false))
                .build();
    }

    /**
     * Call action: passes the advert's own phone, not the user's saved one, to PhoneService.
     */
    private NotificationCompat.Action createCallPageNotification(ListItemProperty advertisementInfo, int NOTIFICATION_ID) {
        Intent phoneIntent = new Intent(mContext, PhoneService.class);
            /*
              Generating unique pending intent
			  to avoid PendingIntent.getService
			  from returning same PendingIntent
			 */
        phoneIntent.setData(Uri.parse("foobar://" + SystemClock.elapsedRealtime()));
        phoneIntent.putExtra("advId", advertisementInfo.getId());
        phoneIntent.putExtra("promotionId", advertisementInfo.getPromotionId());
        phoneIntent.putExtra("offerTypeId", advertisementInfo.getOfferTypeId());
        phoneIntent.putExtra("phone", advertisementInfo.getPhone());
        PendingIntent pendingPhoneCallIntent = PendingIntent.getService(mContext, NOTIFICATION_ID, phoneIntent, 0);
        return new NotificationCompat.Action.Builder(R.drawable.phone, mContext.getString(R.string.phoneCall), pendingPhoneCallIntent)
                .extend(new NotificationCompat.Action.WearableExtender().setAvailableOffline(false))
                .build();
    }

    /**
     * Route action: unlike the other actions it sets no timestamp data, so its PendingIntents are
     * told apart by request code and by the coordinates in the geo URI.
     */
    private NotificationCompat.Action createComoLlegarPageNotification(ListItemProperty advertisementInfo, int NOTIFICATION_ID) {
        Intent ruteIntent = new Intent(mContext, CalculateRuteService.class);
        // Puts Y before X, so Y is taken as latitude and X as longitude. Uri.encode escapes the
        // comma inside the query.
        ruteIntent.setData(Uri.parse("geo:0,0?q=" + Uri.encode(advertisementInfo.getY() + "," + advertisementInfo.getX())));
        PendingIntent pendingRuteIntent = PendingIntent.getService(mContext, NOTIFICATION_ID, ruteIntent, 0);
        return new NotificationCompat.Action.Builder(R.drawable.navigation, mContext.getString(R.string.ruteNotification), pendingRuteIntent)
                .extend(new NotificationCompat.Action.WearableExtender().setAvailableOffline(false))
                .build();
    }

    @Override
    public void addProperties(List<ListItemProperty> properties) {
        // Records a click event for the wearable alert each time a result list arrives, whatever
        // its size.
        Track.sendTrackerClick(mContext, "c_wearable_alert");

        // Falls back to string resources when no title or text was passed in, and the fallback is
        // stored back into the fields.
        if (mContentTitle == null || mContentTitle.equals("")) {
            mContentTitle = mContext.getString(R.string.NotificationsTitle);
        }

        if (mContentText == null || mContentText.equals("")) {
            mContentText = mContext.getString(R.string.NotificationsDemandsSubtitle);
        }
        // The summary is posted before the individual notifications, and both use the "DEMANDS"
        // group.
        sendNotificationSummary(mNotificationManager, mContentTitle.toString(), mContentText.toString(), "DEMANDS", createStyleSummaryNotification(properties));
        sendNotificationsAdvertisements(mNotificationManager, properties, "DEMANDS");
    }
}
