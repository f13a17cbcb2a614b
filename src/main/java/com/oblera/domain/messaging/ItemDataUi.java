package com.oblera.domain.messaging;

/** An ad as the host app hands it to the older messaging screens: its id, owner, price, image and name. */
public interface ItemDataUi {

    String getItemId();

    String getItemOwnerId();

    String getItemPrice();

    String getItemMainImage();

    String getItemName();
}
