/*
 * An InitialStateRepository subtype for edition that adds no members.
 */
package com.fenlelia.realestate.pta.domain.repository

import com.fenlelia.android.forms.data.repository.InitialStateRepository

interface InitialEditionRepository : InitialStateRepository
