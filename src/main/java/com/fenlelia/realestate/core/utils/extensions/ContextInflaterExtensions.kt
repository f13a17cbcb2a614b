package com.fenlelia.realestate.core.utils.extensions

import android.content.Context
import android.view.LayoutInflater

/**
 * The layout inflater of the context, read as a property.
 */
val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)
