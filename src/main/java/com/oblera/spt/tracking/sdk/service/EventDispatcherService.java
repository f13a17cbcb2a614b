/*
 * Background service that either sends the events stored in a local database to a remote data
 * collector or deletes them, depending on the action of the intent that starts it. onCreate wires
 * shared-preferences persistence into the identity and configuration providers, the inner
 * EventDispatcher and the DAO, and every intent handler relies on these. On a dispatch, the
 * dispatcher checks connectivity, configuration and identity, then posts each stored row after
 * filling in any missing device ids from persistence. After each response it either deletes the
 * row or raises its retry count.
 */
package com.oblera.spt.tracking.sdk.service;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.oblera.spt.tracking.sdk.SDKGson;
import com.oblera.spt.tracking.sdk.configuration.Config;
import com.oblera.spt.tracking.sdk.configuration.Persistence;
import com.oblera.spt.tracking.sdk.configuration.SharedPreferencesPersistence;
import com.oblera.spt.tracking.sdk.database.DaoResult;
import com.oblera.spt.tracking.sdk.database.EventDao;
import com.oblera.spt.tracking.sdk.database.EventDaoImpl;
import com.oblera.spt.tracking.sdk.database.EventRow;
import com.oblera.spt.tracking.sdk.log.SPTLog;
import com.oblera.spt.tracking.sdk.metrics.MetricsCollector;
import com.oblera.spt.tracking.sdk.models.UserAgent;
import com.oblera.spt.tracking.sdk.rest.ConfigurationProvider;
import com.oblera.spt.tracking.sdk.rest.DataCollector;
import com.oblera.spt.tracking.sdk.rest.DefaultConfigurationProvider;
import com.oblera.spt.tracking.sdk.rest.service.SDKCallback;
import com.oblera.spt.tracking.sdk.rest.service.SDKError;
import com.oblera.spt.tracking.sdk.rest.service.SDKResponse;
import com.oblera.spt.tracking.sdk.schema.objects.Device;
import com.oblera.spt.tracking.sdk.util.ApplicationInfo;
import com.oblera.spt.tracking.sdk.util.Preconditions;

import java.util.Queue;

public class EventDispatcherService extends SDKIntentService {
    private static final String TAG = EventDispatcherService.class.getSimpleName();
    public static final String DISPATCH_EVENTS = "com.oblera.spt.tracking.sdk.service.DISPATCH_EVENTS";
    public static final String CLEAR_EVENTS = "com.oblera.spt.tracking.sdk.service.CLEAR_EVENTS";
    private EventDao eventDao;
    private IdentityProvider identityProvider;
    private ConfigurationProvider configurationProvider;
    private EventDispatcher eventDispatcher;
    private Persistence persistence;
    /**
     * Retry limit compared with a row's stored retry count in isBadRequest: a row that has already
     * failed five times (count 5 > 4) is deleted on its next failure instead of being retried.
     */
    private static final int FAIL_COUNT_THRESHOLD = 4;
    /**
     * Name of the JSON member that holds the serialized Device inside each stored event;
     * updateDeviceIds reads it and withUpdatedDevice replaces it.
     */
    private static final String DEVICE_ATTRIBUTE_NAME = "device";
    /**
     * Gson from SDKGson, used both to read the device member out of stored events and to write the
     * refreshed Device back.
     */
    private Gson gson = SDKGson.createDBGson();

    public EventDispatcherService() {
        super("EventDispatcherService");
        SPTLog.d(TAG, "Creating EventDispatcherService...");
        // Asks for the start intent to be delivered again if the process is killed before handling
        // finishes, so a dispatch or clear request is not lost.
        setIntentRedelivery(true);
    }

    private void clearEvents() {
        eventDao.deleteAll();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Dependencies are built here rather than in the constructor because the service is only
        // usable as a Context once onCreate runs.
        persistence = new SharedPreferencesPersistence(this);
        identityProvider = new PersistenceIdentityProvider(persistence);
        configurationProvider = new DefaultConfigurationProvider(persistence);
        eventDispatcher = new EventDispatcher(this, configurationProvider, identityProvider);
        eventDao = new EventDaoImpl(EventDispatcherService.this);
    }

    @Override
    public void safeOnHandleIntent(Intent intent) {
        if (Preconditions.isNull(intent, TAG, "Null intent, aborting"))
            return;

        if (Preconditions.isNull(intent.getAction(), TAG, "Null action, aborting"))
            return;

        // A loaded configuration with isEnabled false wipes all stored events whatever the action.
        // A null configuration does not count as disabled and falls through to the switch.
        Config config = configurationProvider.getConfig();
        if (config != null && !config.isEnabled) {
            eventDao.deleteAll();
            return;
        }

        SPTLog.d(TAG, "onStartCommand " + intent.getAction());
        // Logs 0 when the intent carries no alarm count, as happens with a direct start rather
        // than an AlarmManager delivery.
        SPTLog.d(TAG, "AlarmDebug " + intent.getIntExtra(AlarmManager.EXTRA_ALARM_COUNT, 0));

        switch (intent.getAction()) {
            case DISPATCH_EVENTS:
                eventDispatcher.handleDispatchEvents();
                break;
            case CLEAR_EVENTS:
                clearEvents();
                break;
            default:
                // Unknown actions are only logged; stored events are left untouched.
                SPTLog.d(TAG, "Could not recognize event '" + intent.getAction() + "'");
                break;
        }
    }

    private void disableAlarms() {
        startService(new Intent("com.oblera.spt.tracking.sdk.service.DESCHEDULE_DISPATCHING", null, this, AlarmSchedulingService.class));
    }

    /**
     * The Device is filled from system info, then stamped with the environment id and JWE token
     * currently held in persistence.
     */
    @NonNull private Device createNewDevice(){
        Device device = Device.getFromSystem();
        device.environmentId = persistence.readEnvironmentId();
        device.jweIds = persistence.readJweToken();
        return device;
    }

    /**
     * True when there is no device, its environment id is null, or the id is the environment URN
     * prefix followed by nothing or by the literal "null".
     */
    private boolean isMissingIds(Device device){
        return device == null || device.environmentId == null || "urn:oblera.com:environment:null".equals(device.environmentId) || "urn:oblera.com:environment:".equals(device.environmentId);
    }

    /**
     * Mutates and returns the given event. A null device is replaced by a fresh one, ids are
     * always re-read from persistence, and JsonObject.add overwrites any existing "device" member.
     */
    private JsonObject withUpdatedDevice(JsonObject event, @Nullable Device device){
        if(device == null){
            device = createNewDevice();
        }
        device.environmentId = persistence.readEnvironmentId();
        device.jweIds = persistence.readJweToken();

        event.add(DEVICE_ATTRIBUTE_NAME, gson.toJsonTree(device));
        return event;
    }

    /* ************************************
     ************* NESTED CLASS ************
     **************************************/
    private class EventDispatcher {

        private ConfigurationProvider configurationProvider;
        private IdentityProvider identityProvider;
        private Context context;

        /**
         * Inner non-static class, so it also reaches the enclosing service's eventDao, gson and
         * helper methods; its context is used only for the connectivity check.
         */
        public EventDispatcher (Context context, ConfigurationProvider configurationProvider, IdentityProvider identityProvider) {
            this.context = context;
            this.configurationProvider = configurationProvider;
            this.identityProvider = identityProvider;
        }

        private void handleDispatchEvents() {
            if (isReadyToDispatchEvents()) {
                SPTLog.d(TAG, "Ready to dispatch events");
                dispatchEvents();
            } else {
                SPTLog.d(TAG, "Not ready to dispatch events");
            }
        }

        /**
         * Dispatch needs all three of a network connection, a loaded Config and a known identity.
         * If any is missing, the rows stay in the database for a later DISPATCH_EVENTS.
         */
        private boolean isReadyToDispatchEvents() {
            boolean isOnline = NetworkUtil.isConnected(context);
            boolean isProviderConfigLoaded = configurationProvider.getConfig() != null;
            boolean isIdLoaded = identityProvider.getIdentity() != null;
            boolean ready = isOnline && isProviderConfigLoaded && isIdLoaded;
            SPTLog.d(TAG, "Checking if ready to dispatch: " + ready +
                            "( online=" + isOnline +
                            ", configured=" + isProviderConfigLoaded +
                            ", identified=" + isIdLoaded + " )");
            return ready;
        }

        private void dispatchEvents() {
            Config config = configurationProvider.getConfig();

            // The config is read again because the readiness check only tested it for null, and
            // the DataCollector needs its datacollector settings.
            if (config == null) {
                SPTLog.d(TAG, "No configuration, aborting dispatching");
                return;
            }

            /* USE CONFIGURATION IN DataCollector */
            DataCollector dataCollector = new DataCollector(config.datacollector,
                    new UserAgent(ApplicationInfo.getQualifiedAppName(getApplicationContext())));
            /* GET ALL ROWS FROM EVENT DATABASE */
            DaoResult<Queue<EventRow>> allRows = eventDao.findAll();
            // A failed query is only logged; no row is sent or changed.
            if (allRows.isSuccess()) {
                // One DataCollector, built from config.datacollector with the app's qualified name
                // as user agent, is shared by every row in this pass, and rows are posted one by
                // one in queue order.
                for (EventRow eventRow : allRows.getValue()) {
                    postEvent(eventRow, dataCollector);
                }
            } else {
                SPTLog.d(TAG, "Error while querying findAll():" + allRows.getException());
            }
        }

        public void postEvent(final EventRow eventRow, DataCollector dataCollector) {
            // Connectivity is checked again for each row, so if the network drops mid-pass the
            // remaining rows are skipped and stay stored with unchanged retry counts.
            if (NetworkUtil.isConnected(EventDispatcherService.this)) {
                /* POST IT VIA DataCollector */
                dataCollector.postEvent(updateDeviceIds(eventRow.getEvent()), new SDKCallback<JsonObject>() {
                    @Override
                    public void success(JsonObject schema, SDKResponse response) {
                        // Counts a delivered event in the shared metrics before the row is
                        // removed.
                        MetricsCollector.dispatchedEvents.incrementAndGet();
                        SPTLog.d(TAG, "Successfully sent request with status "
                                + response.getStatus());
                        /* SUCCESS THEN DELETE EXPORTED EVENTROW  */
                        eventDao.delete(eventRow.getId());
                    }

                    // True when the server rejected the event with HTTP 400 or the row is over the
                    // retry limit. For example, a row at retry count 5 fails, 5 > 4, so it is
                    // dropped instead of retried.
                    private boolean isBadRequest(SDKError e) {
                        return (e.getResponse() != null && e.getResponse().getStatus() == 400) ||
                               eventRow.getRetryCount() > FAIL_COUNT_THRESHOLD;
                    }

                    @Override
                    public void failure(SDKError e) {
                        SPTLog.d(TAG, "Failed to send request: " + e.getMessage());
                        // A dropped row is gone for good. Any other failure, including one with no
                        // response, keeps the row and stores retry count + 1 for the next pass.
                        if (isBadRequest(e)){
                            eventDao.delete(eventRow.getId());
                        } else {
                            eventDao.updateRetryCount(eventRow.getId(), eventRow.getRetryCount() + 1);
                        }
                    }
                });
            } else {
                SPTLog.d(TAG, "Skipped sending event as network went away.");
            }
        }

        public String updateDeviceIds(@NonNull String event){
            String result;
            // Rejects a null event before parsing.
            Preconditions.checkNotNull(event);
            try {
                // A missing device member gives a null JsonElement, which Gson turns into a null
                // Device, so such events also get a device added.
                JsonObject eventObject = new JsonParser().parse(event).getAsJsonObject();
                Device device = gson.fromJson(eventObject.get(DEVICE_ATTRIBUTE_NAME), Device.class);

                // Only events with missing ids are re-serialized; events that already have ids are
                // returned as the original string.
                if (isMissingIds(device)) {
                    result = withUpdatedDevice(eventObject, device).toString();
                } else {
                    result = event;
                }

            } catch (JsonParseException e) {
                // Malformed JSON is sent exactly as stored instead of being dropped.
                SPTLog.w(TAG, "Unable to update missing device env/jwe id on event, passing as is");
                result = event;
            }
            return result;
        }
    }
}
