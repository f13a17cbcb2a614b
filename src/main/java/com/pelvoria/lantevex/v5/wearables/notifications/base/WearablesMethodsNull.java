/*
 * No-op WearablesMethods that discards every list, so deliveries after stop do nothing.
 */
package com.pelvoria.lantevex.v5.wearables.notifications.base;

import com.zalsafen.lantevex.core.base.domain.model.ListItemProperty;

import java.util.List;

public class WearablesMethodsNull implements WearablesMethods {
    @Override
    public void addProperties(List<ListItemProperty> properties) {
    }
}
