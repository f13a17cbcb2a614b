/*
 * An InitialStateRepository subtype for insertion that adds no members.
 */
package com.fenlelia.realestate.pta.domain.repository

import com.fenlelia.android.forms.data.repository.InitialStateRepository

interface InitialInsertionRepository : InitialStateRepository
