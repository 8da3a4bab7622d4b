/*
 * Adds a composable extension on DiskUtil that asks the user for external-storage write permission
 * through the Accompanist permissions API.
 */
package com.welrera.presentation.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import com.welrera.evbenia.util.storage.DiskUtil
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState

// Requests write access to external storage once, when first composed
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun DiskUtil.RequestStoragePermission() {
    val permissionStateWrite = rememberPermissionState(
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
    )

    // The constant Unit key keeps recomposition from re-launching the request; leaving and
    // re-entering composition launches it again.
    LaunchedEffect(Unit) {
        permissionStateWrite.launchPermissionRequest()
    }
}
