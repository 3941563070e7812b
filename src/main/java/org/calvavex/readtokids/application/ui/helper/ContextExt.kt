/*
 * Device-type checks built from input devices, system features, the device name and boolean
 * resources. The phone check is true only when the TV, tablet and Chromebook checks are all false.
 */
package org.calvavex.readtokids.application.ui.helper

import android.content.Context
import android.content.res.Configuration
import android.hardware.input.InputManager
import android.os.Build
import android.view.InputDevice
import org.calvavex.readtokids.R

/**
 * True when a hardware keyboard and a pointing device are both present.
 */
fun Context.isDesktopMode(): Boolean {
    // Detect PC
    val hasKeyboard = resources.configuration.keyboard == Configuration.KEYBOARD_QWERTY
    // Set to true if any attached input device reports mouse, touchpad or trackball input; one
    // match is enough.
    var isPointerCapable = false
    val inputManager = getSystemService(Context.INPUT_SERVICE) as InputManager
    inputManager.inputDeviceIds.forEach { id ->
        val inputDevice = inputManager.getInputDevice(id)
        if (inputDevice.supportsSource(InputDevice.SOURCE_MOUSE) ||
            inputDevice.supportsSource(InputDevice.SOURCE_TOUCHPAD) ||
            inputDevice.supportsSource(InputDevice.SOURCE_TRACKBALL)
        ) {
            isPointerCapable = true
        }
    }
    // For example, a QWERTY keyboard with only a touchscreen gives false, because no pointer
    // source was found.
    return isPointerCapable && hasKeyboard
}

fun Context.isExecutingOnChromebook(): Boolean {
    var isOnChromebook =
        packageManager.hasSystemFeature("org.chromium.arc.device_management") ||
                packageManager.hasSystemFeature("org.chromium.arc")

    // The device-name pattern is only tried when neither system feature is present.
    if (!isOnChromebook && Build.DEVICE != null) {
        isOnChromebook = Build.DEVICE.matches(".+_cheets|cheets_.+".toRegex())
    }

    return isOnChromebook
}

fun Context.isExecutingOnTV() = resources.getBoolean(R.bool.isTelevision)

fun Context.isExecutingOnTablet() =
    resources.getBoolean(R.bool.is7inchTablet) || resources.getBoolean(R.bool.is9inchTablet)

fun Context.isExecutingOnPhone() = !isExecutingOnTV() && !isExecutingOnTablet() && !isExecutingOnChromebook()
