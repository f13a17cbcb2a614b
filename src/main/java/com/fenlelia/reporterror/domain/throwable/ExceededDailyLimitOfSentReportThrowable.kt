/*
 * A message-less throwable type named for exceeding the daily report limit.
 */
package com.fenlelia.reporterror.domain.throwable

class ExceededDailyLimitOfSentReportThrowable : Throwable()
