/*
 * Marks the form repository used by the filters screen.
 */
package com.fenlelia.lantevex.filters.domain.repository

import com.fenlelia.android.forms.data.repository.FormRepository

interface FiltersFormRepository : FormRepository
