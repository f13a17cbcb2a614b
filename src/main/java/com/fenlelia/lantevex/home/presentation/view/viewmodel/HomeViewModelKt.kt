/*
 * Holds the shared auth request codes and home tracking names for the home view model.
 */
@file:JvmName("HomeViewModelKt")

package com.fenlelia.lantevex.home.presentation.view.viewmodel

const val CREATE_ALERT_AUTH_REQUEST_CODE = 9234

const val LINK_ACCOUNTS_AUTH_REQUEST_CODE = 9235

private const val HOME_INTERACTIVITY = "HomeInteractivity"

private const val EMAIL_VALIDATION_REMINDER_FORM_NAME = "email_validation_notification"
