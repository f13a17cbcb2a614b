package com.fenlelia.lantevex.user.data.cache

private const val NO_USER_ID = ""

/**
 * Renaming any of these keys leaves values already saved under the old name unread.
 */
private const val SHARED_PREF_OMNIBUS_CLOSED = "Omnibus"
private const val SHARED_PREF_USER_FIRST_SEARCH_FILTERED = "SearchFiltered"
private const val SHARED_PREF_USER_ID = "UserId"
private const val SHARED_PREF_USER_UID = "UserUId"
private const val SHARED_PREF_USER_NAME = "Name"
private const val SHARED_PREF_USER_PHONE = "Phone"
private const val SHARED_PREF_USER_USERNAME = "NameUser"
private const val SHARED_PREF_USER_LAST_NOTIFICATION_TIMESTAMP = "last_notification_timestamp"
private const val SHARED_PREF_USER_VALIDATED = "Validated"
private const val SHARED_PREF_USER_INACTIVITY_DAYS = "inactivity_report_days"
