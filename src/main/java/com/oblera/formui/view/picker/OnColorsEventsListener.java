package com.oblera.formui.view.picker;

import com.oblera.formbuilder.entities.DataItem;

/**
 * What a colour swatch of ColorAdapter reports when tapped: the data item it shows.
 */
public interface OnColorsEventsListener {

    void onColorSelected(DataItem dataItem);
}
