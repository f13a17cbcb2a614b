package com.fenlelia.messaging.core.common.ui.utils;

/**
 * An item that the messaging adapters can compare with its new version: the same item (identity)
 * and the same content (nothing to redraw).
 */
public interface Diff<T> {

    boolean areItemsTheSame(T newItem);

    boolean areContentsTheSame(T newItem);
}
