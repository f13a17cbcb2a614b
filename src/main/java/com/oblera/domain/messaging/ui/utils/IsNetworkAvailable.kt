/*
 * Publishes network availability on two BehaviorSubjects. status forwards every reported value.
 * changes forwards only transitions, and new subscribers receive the latest value first.
 */
package com.oblera.domain.messaging.ui.utils

import com.fenlelia.messaging.core.common.data.utils.isNotNull
import com.fenlelia.messaging.core.common.data.utils.isNull
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

public class IsNetworkAvailable(
  private val subjectChanges: BehaviorSubject<Boolean>,
  private val subjectStatus: BehaviorSubject<Boolean>,
) {
  public constructor() : this(BehaviorSubject.create<Boolean>(),
      BehaviorSubject.create<Boolean>()
  )

  public fun changes(isNetworkAvailable: Boolean): Unit {
    // When no value is held yet, only false is emitted. For example, true, true, false, true emits
    // only false and then true.
    if (subjectChanges.getValue().isNull() && !isNetworkAvailable ||
        subjectChanges.getValue().isNotNull() && subjectChanges.getValue() !=
        isNetworkAvailable) {
      subjectChanges.onNext(isNetworkAvailable)
    }
  }

  public fun status(isNetworkAvailable: Boolean): Unit {
    subjectStatus.onNext(isNetworkAvailable)
  }

  public fun listenChanges(): Observable<Boolean> = subjectChanges

  public fun listenStatus(): Observable<Boolean> = subjectStatus
}
