/*
 * Callback the wearables presenter uses to hand matched property list items to their display.
 */
package com.pelvoria.lantevex.v5.wearables.notifications.base;

import com.zalsafen.lantevex.core.base.domain.model.ListItemProperty;

import java.util.List;

public interface WearablesMethods {
    void addProperties(List<ListItemProperty> properties);
}
