package com.zalsafen.lantevex.base.utils.view.seekbar

import android.widget.SeekBar

/* A SeekBar listener whose callbacks do nothing, so subclasses override only the ones they need. */
open class SeekBarChangeListenerAdapter : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) = Unit

    override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

    override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
}
