/*
 * Marks the initial-state repository for alert edition, adding no members of its own.
 */
package com.fenlelia.lantevex.alerts.domain.edition.repository

import com.fenlelia.android.forms.data.repository.InitialStateRepository

interface InitialAlertEditionRepository : InitialStateRepository
