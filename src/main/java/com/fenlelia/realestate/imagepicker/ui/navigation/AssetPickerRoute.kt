/*
 * Builds the asset picker's navigation graph of three screens: a date-grouped display, a directory
 * selector and a full-screen preview. Every screen reads the shared ImagePickerState and reports
 * user actions through the callbacks passed in, so this host holds no picker logic of its own. The
 * selector and preview take their inputs from route query arguments. The preview copies its
 * arguments into remembered state so that picking another image can switch the shown date group
 * and page without navigating again.
 */
package com.fenlelia.realestate.imagepicker.ui.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.fenlelia.realestate.imagepicker.domain.model.AssetInfo
import com.fenlelia.realestate.imagepicker.presentation.viewmodel.ImagePickerState
import com.fenlelia.realestate.imagepicker.ui.imagepicker.screens.AssetDisplayScreen
import com.fenlelia.realestate.imagepicker.ui.imagepicker.screens.AssetPreviewScreen
import com.fenlelia.realestate.imagepicker.ui.imagepicker.screens.AssetSelectorScreen
import com.fenlelia.realestate.theme.RETheme

/**
 * Asset picker navigation host with the display, directory selector and preview screens.
 *
 * Note : To support argument passing based on nested screens you wanna store the
 * composable as remember and use delegation to support state changes
 */

@Composable
fun AssetPickerRoute(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    onPicked: (List<AssetInfo>) -> Unit,
    onClose: (List<AssetInfo>) -> Unit,
    onCameraLaunch: () -> Unit,
    navigateToDropDown: (String) -> Unit,
    selectAll: (List<AssetInfo>, Int) -> Boolean,
    unselectAll: (List<AssetInfo>) -> Unit,
    onNavigateToPreview: (Int, String) -> Unit,
    onImageLongClick: (Boolean, AssetInfo) -> Unit,
    navigateUp: () -> Unit,
    onSelected: (String) -> Unit,
    imagePickerState: ImagePickerState,
) {
    // The surface colour is applied through the modifier, so every destination draws over the same
    // themed background.
    NavHost(
        navController = navController,
        startDestination = "asset_display",
        modifier = modifier
            .background(RETheme.colors.colorSurface)
            .fillMaxSize(),
    ) {
        // As the start destination, this screen is shown first and receives most of the callbacks
        // unchanged.
        composable("asset_display") {
            AssetDisplayScreen(
                displayState = imagePickerState,
                onCameraLaunch = onCameraLaunch,
                onDropDownLaunch = navigateToDropDown,
                onPicked = onPicked,
                onClose = onClose,
                selectAll = selectAll,
                unselectAll = unselectAll,
                onNavigateToPreview = onNavigateToPreview,
                onImageLongClick = onImageLongClick,
            )
        }
        // The directory argument is required: a missing arguments bundle or value throws at the
        // non-null assertions.
        composable(
            route = "asset_selector?directory={directory}",
            arguments = listOf(navArgument("directory") { type = NavType.StringType }),
        ) { navBackStackEntry ->
            val directory = navBackStackEntry.arguments!!.getString("directory")!!
            // The directory list comes from the state and not from the route, so only the current
            // directory name travels through navigation.
            AssetSelectorScreen(
                directory = directory,
                assetDirectories = imagePickerState.directoryGroup,
                navigateUp = navigateUp,
                onSelected = onSelected,
            )
        }
        composable(
            route = "asset_preview?index={index}&dateString={dateString}&requestType={requestType}",
            arguments = listOf(navArgument("index") { type = NavType.IntType }, navArgument("dateString") { type = NavType.StringType }, navArgument("requestType") { type = NavType.StringType }),
        ) { navBackStackEntry ->
            val bundle = navBackStackEntry.arguments!!
            var dateString by remember { mutableStateOf(bundle.getString("dateString")) }
            var initialIndex by remember { mutableIntStateOf(bundle.getInt("index")) }
            // The group is looked up by date in the state's map, and an unknown date gives an
            // empty list.
            var assets by remember { mutableStateOf(imagePickerState.assets.getOrDefault(dateString, listOf())) }
            // When an image is chosen, the callback moves to that image's date group and finds its
            // position there. For example, an image that is third in its group gives initialIndex
            // 2. An image missing from its own group gives indexOf's -1.
            AssetPreviewScreen(
                initialPage = initialIndex,
                assets = assets,
                navigateUp = { navController.navigateUp() },
                selectedList = imagePickerState.selected,
                onSelectChanged = { selectedImage ->
                    // Switch to the date group of the chosen image and point at it
                    dateString = selectedImage.dateString
                    assets =
                        imagePickerState.assets.getOrDefault(
                            dateString,
                            listOf(),
                        )
                    initialIndex = assets.indexOf(selectedImage)
                },
            )
        }
    }
}
