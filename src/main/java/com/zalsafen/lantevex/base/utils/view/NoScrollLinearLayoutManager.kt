/*
 * A LinearLayoutManager whose two scroll checks both return false, so a RecyclerView using it
 * refuses scrolling in either direction.
 */
package com.zalsafen.lantevex.base.utils.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class NoScrollLinearLayoutManager : LinearLayoutManager {

    protected constructor() : super(null)

    constructor(context: Context) : super(context)

    override fun canScrollVertically() = false

    override fun canScrollHorizontally() = false
}
