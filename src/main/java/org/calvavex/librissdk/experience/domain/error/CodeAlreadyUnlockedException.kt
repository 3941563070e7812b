/*
 * HarmonyException subclass with no message, for an unlock code that is already unlocked.
 */
package org.calvavex.librissdk.experience.domain.error

import com.melreria.kotlin.error.HarmonyException

class CodeAlreadyUnlockedException : HarmonyException()
