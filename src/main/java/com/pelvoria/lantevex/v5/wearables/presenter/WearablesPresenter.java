/*
 * Presenter contract: bind a WearablesMethods callback with start, release it with stop, and
 * request matched or demo property lists in between.
 */
package com.pelvoria.lantevex.v5.wearables.presenter;

import com.pelvoria.lantevex.v5.wearables.notifications.base.WearablesMethods;

public interface WearablesPresenter {

    void start(WearablesMethods wearablesMethods);

    void stop();

    void getDemandMatches(int  pageSize, long notificationId, int offerTypeId);

    void getDemandMatchesDemo();
}
