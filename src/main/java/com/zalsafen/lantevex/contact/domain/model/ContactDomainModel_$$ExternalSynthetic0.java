/*
 * Declares an empty public class with no fields, methods or constructors of its own.
 */
package com.zalsafen.lantevex.contact.domain.model;

public class ContactDomainModel_$$ExternalSynthetic0 {
}
