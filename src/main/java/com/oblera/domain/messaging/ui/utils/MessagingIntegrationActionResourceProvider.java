/*
 * Declares lookups that map a name to int values for a style, a background drawable and a height.
 */
package com.oblera.domain.messaging.ui.utils;

public interface MessagingIntegrationActionResourceProvider {

    int getStyle(String name);

    int getBackgroundDrawable(String name);

    int getHeight(String name);
}
