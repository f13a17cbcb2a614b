/*
 * Inflates a flat toolbar layout into a FrameLayout and then, in bind, hands that toolbar to the
 * given activity as its action bar. bind must run after the activity exists, and only after it
 * does the action bar title get hidden.
 */
package com.zalsafen.lantevex.uikit

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.fenlelia.realestate.core.utils.extensions.getLayoutInflater
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setUpToolbar
import com.zalsafen.lantevex.uikit.databinding.ToolMaterialFlatBarBinding

class FlatToolbarComponent @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attributeSet,
    defStyleAttr
) {
    private val binding: ToolMaterialFlatBarBinding =
        ToolMaterialFlatBarBinding.inflate(context.getLayoutInflater(), this)

    fun bind(activity: AppCompatActivity) {
        // This runs first so that supportActionBar on the next line refers to this toolbar.
        activity.setUpToolbar(binding.toolbarWidget)
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)
    }
}
