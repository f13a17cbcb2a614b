/*
 * Receives the result of one AppNexus native ad request for a single parent view. On success it
 * turns the SDK response into the library's model by way of JSON, hands the model to the renderer
 * with the parent view, reports a display to the tracker if one is present, and registers the
 * parent with the SDK for tracking. On failure it only reports the error to the tracker. The
 * tracking flag pairs each registration with at most one unregistration.
 */
package com.renvivan.adplacementmanager.infrastructure.appnexus.product.nativead;

import android.view.View;
import android.view.ViewGroup;

import com.appnexus.opensdk.ANAdResponseInfo;
import com.appnexus.opensdk.NativeAdEventListener;
import com.appnexus.opensdk.NativeAdRequestListener;
import com.appnexus.opensdk.NativeAdResponse;
import com.appnexus.opensdk.NativeAdSDK;
import com.appnexus.opensdk.ResultCode;
import com.google.gson.Gson;
import com.renvivan.adplacementmanager.domain.nativead.NativeAdRenderer;
import com.renvivan.adplacementmanager.domain.nativead.nativerequest.model.NativeAdModel;
import com.renvivan.adplacementmanager.domain.shared.SingleReference;
import com.renvivan.adplacementmanager.infrastructure.appnexus.product.banner.AppNexusLoadException;
import com.renvivan.adplacementmanager.infrastructure.appnexus.product.nativead.dto.NativeAdResponseDto;
import com.renvivan.adplacementmanager.infrastructure.mushroom.XandrProductTracker;

import java.util.logging.Logger;

public class NativeAdListener implements NativeAdRequestListener {

    private static final Logger LOG = Logger.getLogger(NativeAdListener.class.getName());
    /**
     * Passed to registerTracking in place of an event listener, so this class gets no SDK event
     * callbacks after registration.
     */
    private static final NativeAdEventListener WITHOUT_LISTENER = null;

    private final ViewGroup parent;
    private final NativeAdRenderer nativeAdRenderer;
    private final Gson gson;
    private final SingleReference<XandrProductTracker> trackerReference;
    /**
     * True from register until the next unRegister. It stops the SDK from being asked to
     * unregister a view it is not tracking.
     */
    private boolean tracking;


    public NativeAdListener(NativeAdRenderer nativeAdRenderer,
                            ViewGroup parent,
                            Gson gson,
                            SingleReference<XandrProductTracker> trackerReference) {
        this.nativeAdRenderer = nativeAdRenderer;
        this.parent = parent;
        this.gson = gson;
        this.trackerReference = trackerReference;
    }

    @Override
    public void onAdLoaded(NativeAdResponse nativeAdResponse) {

        NativeAdResponseDto responseFormatted = map(nativeAdResponse);
        NativeAdModel nativeAdModel = MapperNativeAdResponseDto.map(responseFormatted);
        nativeAdRenderer.onAdLoaded(nativeAdModel, parent);
        // The reference may hold null, so every use of the tracker is guarded.
        if(trackerReference.get() != null) {
            trackerReference.get().adDisplay();
        }
        // This invoke should be the last of this method
        register(nativeAdResponse, parent);
    }

    @Override
    public void onAdFailed(ResultCode resultCode, ANAdResponseInfo anAdResponseInfo) {
        if(trackerReference.get() != null) {
            trackerReference.get().adError(new AppNexusLoadException(resultCode));
        }
    }

    /**
     * Reads the native element stored under the "ELEMENT" key, converts it to a string with
     * toString and parses that string as JSON into the DTO. That element must be present for
     * parsing to work. The method is protected so a subclass can change how the response is
     * mapped.
     */
    protected NativeAdResponseDto map(NativeAdResponse nativeAdResponse) {
        return gson.fromJson(nativeAdResponse.getNativeElements().get("ELEMENT").toString(),
                NativeAdResponseDto.class);
    }

    /**
     * Any earlier registration is cleared first, so loading again on the same listener does not
     * leave the parent registered twice. The view passed in is the parent, which is the same view
     * unRegister releases.
     */
    private void register(final NativeAdResponse nativeAdResponse, View view) {
        unRegister();
        tracking = true;

        LOG.info("AdIt: Registering Network Identifier:" + nativeAdResponse.getNetworkIdentifier() + " View: " + view);
        NativeAdSDK.registerTracking(nativeAdResponse, view, WITHOUT_LISTENER);

    }

    /**
     * A second call without a new registration does nothing, because the flag is cleared before
     * the SDK call.
     */
    public void unRegister() {
        if (tracking) {
            tracking = false;
            LOG.info("AdIt: UnRegistering View: " + parent);
            NativeAdSDK.unRegisterTracking(parent);

        }
    }

}
