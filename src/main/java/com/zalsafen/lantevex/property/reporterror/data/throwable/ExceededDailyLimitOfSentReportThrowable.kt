/*
 * Failure returned when the report API answers with the daily-limit error code.
 */
package com.zalsafen.lantevex.property.reporterror.data.throwable

class ExceededDailyLimitOfSentReportThrowable : Throwable()
