/*
 * Hosts a Compose image picker that ties a Koin-provided AssetViewModel to a nested navigation
 * host, camera capture and camera-permission handling. On first composition it loads directories
 * and then applies the preselected images. After that it renders AssetPickerRoute from the
 * collected state, forwarding each callback to a view model method or to the nav controller. The
 * view model asks for navigation through side effects, which are applied to the same nav
 * controller it was built with. Both camera launch paths read the view model's uri with `!!`, so
 * that uri must be non-null before capture starts or the call throws.
 */
package com.fenlelia.realestate.imagepicker.ui.imagepicker.screens

import android.Manifest
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.rememberNavController
import com.fenlelia.realestate.imagepicker.R
import com.fenlelia.realestate.imagepicker.domain.model.AssetInfo
import com.fenlelia.realestate.imagepicker.domain.model.RequestType
import com.fenlelia.realestate.imagepicker.presentation.viewmodel.AssetViewModel
import com.fenlelia.realestate.imagepicker.presentation.viewmodel.ImagePickerSideEffect
import com.fenlelia.realestate.imagepicker.ui.navigation.AssetPickerRoute
import com.fenlelia.realestate.imagepicker.ui.permissions.NoPermissionGrantedDialog
import com.fenlelia.realestate.imagepicker.ui.permissions.PermissionUtils
import com.fenlelia.realestate.imagepicker.ui.permissions.goToSetting
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun AssetPicker(
    modifier: Modifier = Modifier,
    onPicked: (selection: List<AssetInfo>) -> Unit,
    onClose: (list: List<AssetInfo>) -> Unit,
    onNoPermissionsDismiss: () -> Unit,
    preselectedImages: List<Uri>,
) {
    val navHostController = rememberNavController()
    // The nav controller is passed as a Koin parameter, so the view model and this screen act on
    // one shared back stack.
    val assetViewModel: AssetViewModel = koinViewModel {
        parametersOf(navHostController)
    }

    val isLoading = remember { mutableStateOf(true) }

    val context = LocalContext.current
    val showPermissionDialog = remember { mutableStateOf(false) }

    // TakePicture writes the photo to the uri given at launch and returns only a boolean, so
    // neither callback receives image data.
    val cameraLauncher = rememberLauncherForActivityResult(contract = ActivityResultContracts.TakePicture(),
        onResult = { success ->
            if (success) {
                assetViewModel.onCameraLauncherSuccess()
            } else {
                assetViewModel.onCameraLauncherFailure()
            }
        })

    // On grant, capture starts straight away. On denial, the flag that shows the no-permission
    // dialog is set.
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { isGranted ->
            if (isGranted) {
                cameraLauncher.launch(assetViewModel.uri!!)
            } else {
                showPermissionDialog.value = true
            }
        },
    )

    // The dialog's confirm action opens the app settings, and its dismiss action is handed to the
    // caller's onNoPermissionsDismiss.
    if (showPermissionDialog.value) NoPermissionGrantedDialog(
        stringResource(R.string.gallery_picker_error_camera_permission), { goToSetting(context) }, onNoPermissionsDismiss)

    // Keyed on Unit, so it runs once while this composable stays in the composition. Directories
    // load before the preselected uris are applied, and isLoading flips only after both calls
    // return.
    LaunchedEffect(Unit) {
        assetViewModel.initDirectories()
        assetViewModel.initSelectedItems(preselectedImages)
        isLoading.value = false
    }

    val sideEffect = assetViewModel.sideEffect
    val state = assetViewModel.state.collectAsStateWithLifecycle()
    val lifecycle = LocalLifecycleOwner.current.lifecycleScope
    val owner = LocalLifecycleOwner.current
    // Back is handled in two stages. With three items selected, the first press clears them. The
    // next press finds the selection empty and calls onClose with that empty list.
    BackHandler {
        if (state.value.selected.isNotEmpty()){
            assetViewModel.clear()
        }else{
            onClose.invoke(state.value.selected)
        }
    }
    // Side effects are collected against the current lifecycle owner. Only NavigeteTo is handled,
    // and its route is pushed onto the nested nav host.
    sideEffect.handleSideEffect(lifecycle, owner) { effect ->
        when (effect) {
            is ImagePickerSideEffect.NavigeteTo -> {
                    navHostController.navigate(
                        route = effect.route)
            }
        }
    }
    AssetPickerRoute(modifier = modifier,
        navController = navHostController,
        onPicked = onPicked,
        onClose = onClose,
        onCameraLaunch = {
            if (PermissionUtils.shouldRequestCameraPermission(context)) {
                permissionLauncher.launch(Manifest.permission.CAMERA)
            } else {
                showPermissionDialog.value = false
                cameraLauncher.launch(assetViewModel.uri!!)
            }
        },
        navigateToDropDown = { direction ->
            assetViewModel.navigateToDropDown(direction)
        },
        selectAll = { resources, displayCameraAtFirstItem ->
            assetViewModel.selectAll(resources, displayCameraAtFirstItem)
        },
        unselectAll = { directoryId ->
            assetViewModel.unSelectAll(directoryId)
        },
        onNavigateToPreview = { fromDirectory, dateString ->
            assetViewModel.navigateToPreview(fromDirectory, dateString, RequestType.IMAGE)
        },
        onImageLongClick = { selected, item ->
            assetViewModel.toggleSelect(selected, item)
        },
        navigateUp = {
            navHostController.navigateUp()
        },
        onSelected = { displayByDirectoryId ->
            navHostController.navigateUp()
            assetViewModel.changeDirectory(displayByDirectoryId)
        },
        imagePickerState = state.value
    )
}
