package com.zalsafen.lantevex.base.utils

import android.view.View
import android.widget.AdapterView

/* An OnItemSelectedListener whose callbacks do nothing, so subclasses override only the ones they need. */
open class OnItemSelectedListenerAdapter : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = Unit

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}
