/*
 * Forwards the app's BaseTracker calls to the AT Internet Tracker, adding models that a DataLayer
 * looks up by event name. init must run before any track call, because it creates the DataLayer
 * and the Tracker that every other method uses. Clicks become gesture hits and page events become
 * screen hits. When a model exists, its chapters and level2 are attached; otherwise only the name
 * is sent. The property, list, phone-call and contact hooks pass only their event name on to
 * trackEvent after the base class has handled them.
 */
package com.pelvoria.lantevex.v5.tracker;

import android.app.Application;
import android.content.Context;

import com.atinternet.tracker.CustomVar;
import com.atinternet.tracker.Tracker;
import com.zalsafen.lantevex.core.base.domain.model.ListItemProperty;
import com.zalsafen.lantevex.core.base.domain.model.Property;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;
import com.zalsafen.lantevex.core.base.utils.tracker.BaseTracker;

import java.util.List;

public class XitiTracker extends BaseTracker {

    public static final String LOG = "logc209";
    public static final String SECURE_LOG = "logs1209";
    /**
     * Parameter key under which each page model's implication degree is sent.
     */
    public static final String IMPLICATION_DEGREE_KEY = "di";
    private Tracker tracker;
    private DataLayer dataLayer;

    @Override
    public void init(Application context) {
        super.init(context);
        dataLayer = new DataLayer(context);
        tracker = new Tracker(context);
        // The callbacks given with the site id, log and secured log are empty, so nothing runs
        // after each setting is applied.
        tracker.setSiteId(566145, () -> {
        });
        tracker.setLog(LOG, () -> {
        });
        tracker.setSecuredLog(SECURE_LOG, () -> {
        });
    }

    @Override
    public void trackClick(Context context, String eventName) {
        super.trackClick(context, eventName);
        if (eventNameIsValid(eventName)) {
            XitiClickModel xitiClickModel = dataLayer.getClickModel(eventName);
            // A null click model means the DataLayer has no entry for this name. The gesture is
            // still sent, but without chapters or level2.
            if (xitiClickModel != null) {
                tracker.Gestures().add(eventName, xitiClickModel.getChapterLevel1(), xitiClickModel.getChapterLevel2(), xitiClickModel.getChapterLevel3()).setLevel2(xitiClickModel.getLevel2()).sendNavigation();
            } else {
                tracker.Gestures().add(eventName).sendNavigation();
            }
        }
    }

    @Override
    public void trackEvent(Context context, String eventName) {
        super.trackEvent(context, eventName);
        if (eventNameIsValid(eventName)) {
            XitiModel xitiModel = dataLayer.getPageModel(eventName);
            // The visitor is identified before the page hit is sent. Names without a page model
            // get a bare screen hit and no visitor identification.
            if (xitiModel != null) {
                sendVisitor();
                sendPage(eventName, xitiModel);
            } else {
                tracker.Screens().add(eventName).sendView();
            }
        }
    }

    private void sendPage(String eventName, XitiModel xitiModel) {
        // Both custom variables and the "di" parameter are set on the tracker before the screen
        // hit is built and sent.
        tracker.CustomVars().add(1, xitiModel.getFakePage(), CustomVar.CustomVarType.App);
        tracker.CustomVars().add(3, xitiModel.getPageType(), CustomVar.CustomVarType.App);
        tracker.setParam(IMPLICATION_DEGREE_KEY, xitiModel.getImplicationDegree());

        tracker.Screens().add(eventName)
                .setChapter1(xitiModel.getChapterLevel1())
                .setChapter2(xitiModel.getChapterLevel2())
                .setChapter3(xitiModel.getChapterLevel3())
                .setLevel2(xitiModel.getLevel2())
                .sendView();
    }

    private void sendVisitor() {
        String userId = UserGuestConstant.getUserId();
        String userTypeId = UserGuestConstant.getClientTypeId();

        // A guest with an empty user id is not identified. Otherwise both the user id and the
        // client type id are parsed as integers for the identified-visitor call.
        if (!userId.isEmpty()) {
            tracker.IdentifiedVisitor().set(Integer.parseInt(userId), Integer.parseInt(userTypeId));
        }
    }


    @Override
    public void trackPropertyView(Context context, String eventName, Property property) {
        super.trackPropertyView(context, eventName, property);
        // Only the event name reaches this tracker; the property itself is handled by the base
        // class alone.
        trackEvent(context, eventName);
    }

    @Override
    public void trackListView(Context context, String eventName, List<ListItemProperty> properties, String parameters) {
        super.trackListView(context, eventName, properties, parameters);
        trackEvent(context, eventName);
    }

    @Override
    public void trackPhoneCall(Context context, String eventName, String propertyId, String price, String offerTypeId) {
        super.trackPhoneCall(context, eventName, propertyId, price, offerTypeId);
        trackEvent(context, eventName);
    }

    @Override
    public void trackContact(Context context, String eventName, String propertyId, String email, String price, String offerTypeId) {
        super.trackContact(context, eventName, propertyId, email, price, offerTypeId);
        trackEvent(context, eventName);
    }

}
