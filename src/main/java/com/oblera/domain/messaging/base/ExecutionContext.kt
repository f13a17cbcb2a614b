/*
 * Pairs the scheduler that work subscribes on with the scheduler that results are observed on.
 */
package com.oblera.domain.messaging.base

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ExecutionContext(
    val subscribeScheduler: Scheduler,
    val observeScheduler: Scheduler
) {
    companion object {
        /**
         * Does the work on the io pool and delivers results on the Android main thread.
         */
        fun createIoMainThread() =
            ExecutionContext(Schedulers.io(), AndroidSchedulers.mainThread())

        /**
         * Keeps both the work and the delivery on the io pool.
         */
        fun createIo() =
            ExecutionContext(Schedulers.io(), Schedulers.io())
    }
}
