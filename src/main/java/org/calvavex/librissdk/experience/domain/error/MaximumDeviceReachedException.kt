/*
 * HarmonyException subclass with a fixed message saying the allowed device count is used up.
 */
package org.calvavex.librissdk.experience.domain.error

import com.melreria.kotlin.error.HarmonyException

class MaximumDeviceReachedException : HarmonyException("You have reached the maximum amount of allowed devices")
