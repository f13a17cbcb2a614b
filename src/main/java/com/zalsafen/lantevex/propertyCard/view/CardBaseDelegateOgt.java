/*
 * Callbacks to decline, optionally storing the answer, or to order by Ogt.
 */
package com.zalsafen.lantevex.propertyCard.view;

public interface CardBaseDelegateOgt {

    void onOgtNoThanksPressed(boolean shouldUserAnswerBeStored);

    void onOrderByOgtPressed();
}
