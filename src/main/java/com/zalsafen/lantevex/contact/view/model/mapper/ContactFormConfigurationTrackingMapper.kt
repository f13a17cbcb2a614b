/*
 * Encodes a contact form status as a tracking string of field names, joining
 * ContactFormConfiguration values with "|".
 */
package com.zalsafen.lantevex.contact.view.model.mapper

import com.zalsafen.lantevex.contact.view.model.ContactFormStatus
import com.zalsafen.lantevex.tracking.model.contact.ContactFormConfiguration

class ContactFormConfigurationTrackingMapper {
    fun map(contactFormStatus: ContactFormStatus): String {
        // A fully expanded form returns the EMPTY value at once instead of joining an empty list.
        if(contactFormStatus is ContactFormStatus.FullExpanded){
            return ContactFormConfiguration.EMPTY.value
        }
        val trackingFormList = mutableListOf<String>()
        if(contactFormStatus is ContactFormStatus.ExpandedWithPhoneVisible) {
            trackingFormList.add(ContactFormConfiguration.PHONE.value)
        }
        if(contactFormStatus is ContactFormStatus.ExpandedWithEmailVisible) {
            trackingFormList.add(ContactFormConfiguration.EMAIL.value)
        }
        // Insertion order fixes the output: a collapsed form yields the PHONE, EMAIL and NAME
        // values in that order.
        if(contactFormStatus is ContactFormStatus.FullCollapsed) {
            trackingFormList.add(ContactFormConfiguration.PHONE.value)
            trackingFormList.add(ContactFormConfiguration.EMAIL.value)
            trackingFormList.add(ContactFormConfiguration.NAME.value)
        }
        // A status matching none of the checks leaves the list empty, which joins to "".
        return trackingFormList.joinToString(separator = "|")
    }
}
