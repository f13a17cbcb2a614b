/*
 * Keeps the picker's assets, directory groups, selection and current directory in shared holders,
 * and republishes an ImagePickerState after each change. initDirectories reads assets from the
 * repository in a coroutine and groups them by directory behind a leading entry that holds every
 * asset. Each mutator edits a shared list or set and then calls updateState, which launches a
 * coroutine, so init must be called first. initSelectedItems finds assets only after that loading
 * has filled directoryGroup.
 */
package com.fenlelia.realestate.imagepicker.presentation.delegate

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import com.fenlelia.realestate.imagepicker.R
import com.fenlelia.realestate.imagepicker.data.AssetPickerRepository
import com.fenlelia.realestate.imagepicker.domain.GetGroupedAssetsUseCase
import com.fenlelia.realestate.imagepicker.domain.model.AssetDirectory
import com.fenlelia.realestate.imagepicker.domain.model.AssetInfo
import com.fenlelia.realestate.imagepicker.domain.model.RequestType
import com.fenlelia.realestate.imagepicker.presentation.viewmodel.ImagePickerState
import com.fenlelia.realestate.presentation.StringProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class AssetDelegateImpl(
    private val assetPickerRepository: AssetPickerRepository,
    private val getGroupedAssetsUseCase: GetGroupedAssetsUseCase,
    private val stringProvider: StringProvider
) : AssetDelegate {
    /**
     * Null until init, so any launch before then makes the scope getter below throw
     * IllegalStateException.
     */
    private var _scope: CoroutineScope? = null
    private val scope: CoroutineScope
        get() = _scope ?: throw IllegalStateException("Call init first")

    override fun init(scope: CoroutineScope) {
        _scope = scope
    }

    override val assets = mutableStateListOf<AssetInfo>()
    override val directoryGroup = mutableStateListOf<AssetDirectory>()
    /**
     * A linked set, so the selection keeps insertion order. It is not snapshot state, so observers
     * see changes only through the copy in each published state.
     */
    override val selectedList: MutableSet<AssetInfo> = mutableSetOf()
    /**
     * Starts at the same label as the first directoryGroup entry, so the group holding every asset
     * is the one shown first.
     */
    override var directory by mutableStateOf(
        stringProvider.getString(R.string.init_folder_name)
    )
    private val _state = MutableStateFlow(
        ImagePickerState(
            selected = selectedList.toMutableStateList(),
            currentDirectory = directory,
            assets = emptyMap(),
            directoryGroup = directoryGroup
        )
    )
    override val state = _state.asStateFlow()

    override fun initSelectedItems(uris: List<Uri>) {
        // Matches assets by URI string, keeps the caller's order and drops URIs that were never
        // loaded. For example, [b, x, a] with x missing selects b and then a, capped at 30.
        // Because the first group repeats every asset, associateBy leaves one asset per string.
        val inputUriStrings = uris.map { it.toString() }

        val allAssets = directoryGroup.flatMap { it.assets }

        val existingAssetsMap = allAssets
            .filter { inputUriStrings.contains(it.uriString) }
            .associateBy { it.uriString }

        val orderedSelectedAssets = inputUriStrings.mapNotNull { existingAssetsMap[it] }

        selectAll(orderedSelectedAssets, 30)
    }


    override fun initDirectories() {
        scope.launch {
            initAssets(RequestType.COMMON)
            directoryGroup.apply {
                // The grouping is computed before clear(), and the leading entry is built from the
                // assets list itself.
                val result = assets.groupBy { it.directory }
                    .map { AssetDirectory(it.key, it.value) }

                clear()
                add(
                    AssetDirectory(
                        stringProvider.getString(R.string.init_folder_name),
                        assets
                    )
                )
                addAll(result)
            }
            updateState()
        }
    }

    /**
     * Each read calls insertImage on the repository again, and nothing is cached.
     */
    override val uri: Uri?
        get() = assetPickerRepository.insertImage()

    private fun initAssets(requestType: RequestType) {
        assets.clear()
        assets.addAll(assetPickerRepository.getAssets(requestType))
        // Publishes once with the new assets before initDirectories rebuilds the groups and
        // publishes again.
        updateState()
    }

    override fun clear() {
        selectedList.clear()
        updateState()
    }

    override fun toggleSelect(selected: Boolean, assetInfo: AssetInfo) {
        if (selected) {
            selectedList.add(assetInfo)
        } else {
            selectedList.remove(assetInfo)
        }
        updateState()
    }

    /**
     * 取消選取指定的項目
     */
    override fun unSelectAll(resources: List<AssetInfo>) {
        selectedList.removeAll(resources.toSet())
        updateState()
    }

    /**
     * 全選 受可選數量上限限制，超出上限時回傳 true
     */
    override fun selectAll(resources: List<AssetInfo>, maxAssets: Int): Boolean {
        val selectedIds = selectedList.map { it.id }
        // Compares by id, so assets that are already selected take up no extra room. For example,
        // with a max of 30, 28 selected and 5 new, it adds the first 2 and returns true because 2
        // < 5.
        val unselected = resources.filterNot { selectedIds.contains(it.id) }
        selectedList.addAll(unselected
            .subList(0, minOf(maxAssets - selectedIds.size, unselected.size)))
        updateState()
        return maxAssets - selectedIds.size < unselected.size
    }

    override fun changeDirectory(newDirectory: String) {
        directory = newDirectory
        updateState()
    }

    override fun updateState() {
        // The selection and directory are read when the coroutine runs, not at the time of the
        // call.
        scope.launch {
            val newState = ImagePickerState(
                selected = selectedList.toMutableStateList(),
                currentDirectory = directory,
                assets = getGroupedAssetsUseCase.getGroupedAssets(
                    directoryGroup,
                    directory,
                    RequestType.IMAGE
                ),
                directoryGroup = directoryGroup
            )
            _state.emit(newState)
        }
    }
}
