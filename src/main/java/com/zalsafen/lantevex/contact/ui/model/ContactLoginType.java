/*
 * Enumerates two user kinds, NEW_USER and REGISTERED_USER, for the contact UI model.
 */
package com.zalsafen.lantevex.contact.ui.model;

public enum ContactLoginType {
    NEW_USER,
    REGISTERED_USER
}
