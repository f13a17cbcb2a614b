package com.oblera.spt.tracking.sdk.service;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.oblera.spt.tracking.sdk.SDKException;
import com.oblera.spt.tracking.sdk.configuration.Config;
import com.oblera.spt.tracking.sdk.configuration.SharedPreferencesPersistence;
import com.oblera.spt.tracking.sdk.log.SPTLog;
import com.oblera.spt.tracking.sdk.models.UserAgent;
import com.oblera.spt.tracking.sdk.rest.ConfigurationProvider;
import com.oblera.spt.tracking.sdk.rest.DefaultConfigurationProvider;
import com.oblera.spt.tracking.sdk.rest.service.ConfigurationRestService;
import com.oblera.spt.tracking.sdk.rest.service.ServiceFactoryLookup;
import com.oblera.spt.tracking.sdk.util.ApplicationInfo;
import com.oblera.spt.tracking.sdk.util.Preconditions;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * IntentService that handles refreshing the configuration
 * <p/>
 * Listens for intent refresh actions and broadcasts the resulting
 * configuration as a {@link #CONFIGURATION_CHANGED} local broadcast
 */
public class ConfigurationService extends SDKIntentService {

    public static final String TAG = ConfigurationService.class.getSimpleName();

    public static final String CONFIGURATION_CHANGED = "com.oblera.spt.tracking.sdk.service.ConfigurationService.CONFIGURATION_CHANGED";
    public static final String CONDITIONAL_REFRESH = "com.oblera.spt.tracking.sdk.service.ConfigurationService.CONDITIONAL_REFRESH";
    public static final String FORCE_REFRESH = "com.oblera.spt.tracking.sdk.service.ConfigurationService.FORCE_REFRESH";

    public static final String EXTRA_CONFIG = "config";

    /**
     * Base URL for the configuration REST service built in onCreate.
     */
    private static final String SDK_CONFIG_ENDPOINT = "https://config.events.example/mobile-sdk-config/";

    /**
     * Provides configuration storage
     */
    private ConfigurationProvider configurationProvider;

    /**
     * Converts raw configuration to Config objects
     */
    private ConfigurationParser configurationParser;

    /**
     * Broadcasts updates to configuration in response to intents
     */
    private LocalBroadcastManager localBroadcastManager;

    /**
     * REST service for retrieving configuration updates from the server
     */
    private ConfigurationRestService service;

    public ConfigurationService() {
        super(ConfigurationService.class.getSimpleName());

        // If the process dies while an intent is being handled, the service is restarted and that
        // intent is delivered again.
        setIntentRedelivery(true);

        SPTLog.d(TAG, "Instantiated ConfigurationService");
    }

    /**
     * Downloads and parses remote configuration file
     *
     * @return The new configuration
     * @throws SDKException if the configuration could not be retrieved or parsed
     */
    private Config downloadConfig() throws SDKException {
        // Retrieval and parse failures surface as SDKException, which refreshConfiguration
        // catches.
        return configurationParser.parse(
                service.configuration(),
                getApplicationContext().getPackageName(),
                1020899);
    }

    /**
     * Determines if the current configuration requires an update
     *
     * @return if the configuration needs to be updated
     */
    private boolean isConfigNeedsUpdate() {
        return isConfigNeedsUpdate(this.configurationProvider.getConfig());
    }

    /**
     * Determines if the configuration requires an update
     *
     * @param currentConfig The configuration to check for update
     * @return if the configuration needs to be updated
     */
    public static boolean isConfigNeedsUpdate(Config currentConfig) {

        boolean isConfigOutdated = false;

        // The timestamp is read only for a non-null config whose minVersion is not
        // Integer.MAX_VALUE. The other cases already require an update.
        if (currentConfig != null && currentConfig.minVersion != Integer.MAX_VALUE) {
            isConfigOutdated = isConfigOutdated(currentConfig.timestamp);
        }

        // An update is needed when there is no config, when minVersion is Integer.MAX_VALUE, or
        // when the config is older than one day.
        return currentConfig == null
                || currentConfig.minVersion == Integer.MAX_VALUE
                || isConfigOutdated;
    }

    /**
     * Determines if the configuration is outdated
     *
     * @param configTimestamp The timestamp of configuration to check
     * @return if the configuration is outdated
     */
    private static boolean isConfigOutdated(long configTimestamp) {

        // The timestamp is in epoch milliseconds and counts as outdated once more than 24 hours
        // have passed. A config stamped at 10:00 is still current at exactly 10:00 the next day
        // and outdated one millisecond later.
        return new Date(configTimestamp + TimeUnit.DAYS.toMillis(1)).before(new Date());
    }

    @Override
    public void onCreate() {

        super.onCreate();

        // These are built here rather than in the constructor because they need the service's
        // Context.
        this.configurationProvider = new DefaultConfigurationProvider(new SharedPreferencesPersistence(this));
        this.configurationParser = new ConfigurationParser();
        this.localBroadcastManager = LocalBroadcastManager.getInstance(this);

        this.service = ServiceFactoryLookup.lookupServiceFactory()
                .createConfigurationRestService(
                        SDK_CONFIG_ENDPOINT,
                        new UserAgent(ApplicationInfo.getQualifiedAppName(this)));
    }

    /**
     * Retrieves a new configuration and broadcasts it when the network is connected
     */
    public void refreshConfiguration() {

        try {

            // Offline requests are dropped, not queued. A later network-change intent runs the
            // conditional refresh again.
            if (NetworkUtil.isConnected(this)) {
                Config config = downloadConfig();

                SPTLog.d(TAG, "Configuration changed, broadcasting");
                Intent intent = new Intent(CONFIGURATION_CHANGED);
                intent.putExtra(EXTRA_CONFIG, config);

                // This is sent after every successful download, and nothing here compares it with
                // the stored config. Only receivers in this app get a local broadcast.
                localBroadcastManager.sendBroadcast(intent);
            } else {
                SPTLog.d(TAG, "Refresh requested but network is offline. Doing nothing.");
            }
        } catch (SDKException ex) {
            // A failed download is only logged. Nothing is broadcast, and this method does not
            // touch the stored config.
            SPTLog.e(TAG, "Error downloading configuration; " + ex.getMessage());
        }
    }

    @Override
    protected void safeOnHandleIntent(Intent intent) {

        // The switch below cannot take a null action, so both the intent and its action are
        // checked first.
        if (!Preconditions.isNull(intent, TAG, "Null intent, aborting")
                && !Preconditions.isNull(intent.getAction(), TAG, "Null action, aborting")) {

            SPTLog.d(TAG, intent.toString());

            // Actions not listed below match no case and are ignored.
            switch (intent.getAction()) {

                // A network change refreshes only when the config is missing or stale, the same as
                // a conditional refresh.
                case "com.oblera.spt.tracking.sdk.receivers.ConnectivityReceiver.NETWORKCHANGE":
                case CONDITIONAL_REFRESH:

                    if (isConfigNeedsUpdate()) {
                        refreshConfiguration();
                    }

                    break;

                // Downloads whatever the age of the current config.
                case FORCE_REFRESH:

                    SPTLog.d(TAG, "Broadcasting configuration based on " + intent.toString());
                    refreshConfiguration();

                    break;
            }
        }
    }
}
