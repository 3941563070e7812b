package org.calvavex.readtokids.application.common.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Tells whether the app already holds permissions; it never asks the user for them.
 */
class PermissionChecker(private val context: Context) {

    fun arePermissionsGranted(permissions: Array<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    fun arePermissionsGranted(permission: String): Boolean = arePermissionsGranted(arrayOf(permission))
}
