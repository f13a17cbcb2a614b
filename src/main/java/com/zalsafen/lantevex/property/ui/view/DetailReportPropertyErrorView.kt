/*
 * Marker interface the report-error presenter holds as its view; it declares no members.
 */
package com.zalsafen.lantevex.property.ui.view

internal interface DetailReportPropertyErrorView
