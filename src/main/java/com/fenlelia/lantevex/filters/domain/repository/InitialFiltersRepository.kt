/*
 * Marks the repository that supplies the filters form's initial state.
 */
package com.fenlelia.lantevex.filters.domain.repository

import com.fenlelia.android.forms.data.repository.InitialStateRepository

interface InitialFiltersRepository : InitialStateRepository
