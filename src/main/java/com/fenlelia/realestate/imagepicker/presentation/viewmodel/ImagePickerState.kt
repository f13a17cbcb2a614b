package com.fenlelia.realestate.imagepicker.presentation.viewmodel

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.fenlelia.realestate.imagepicker.domain.model.AssetDirectory
import com.fenlelia.realestate.imagepicker.domain.model.AssetInfo

/**
 * What the picker shows: the selection, the current folder, its assets grouped by day and the
 * folders to choose from.
 */
data class ImagePickerState(
    val selected: SnapshotStateList<AssetInfo>,
    val currentDirectory: String,
    val assets: Map<String, List<AssetInfo>>,
    val directoryGroup: List<AssetDirectory>,
)
