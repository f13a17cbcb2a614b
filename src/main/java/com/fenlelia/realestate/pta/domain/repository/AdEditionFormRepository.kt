/*
 * A FormRepository subtype for ad edition that adds no members.
 */
package com.fenlelia.realestate.pta.domain.repository

import com.fenlelia.android.forms.data.repository.FormRepository

interface AdEditionFormRepository : FormRepository
