package com.fenlelia.realestate.imagepicker.domain

import com.fenlelia.realestate.imagepicker.domain.model.AssetDirectory
import com.fenlelia.realestate.imagepicker.domain.model.AssetInfo
import com.fenlelia.realestate.imagepicker.domain.model.RequestType

/**
 * The assets of one folder, keeping only images for an IMAGE request, grouped by the day they were
 * taken in the folder's order.
 */
class GetGroupedAssetsUseCase {

    fun getGroupedAssets(
        directoryGroup: List<AssetDirectory>,
        directory: String,
        requestType: RequestType,
    ): Map<String, List<AssetInfo>> =
        directoryGroup.firstOrNull { it.directory == directory }
            ?.assets.orEmpty()
            .filter { requestType == RequestType.COMMON || it.isImage() }
            .groupBy { it.dateString }
}
