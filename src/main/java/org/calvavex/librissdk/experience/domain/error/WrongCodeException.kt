/*
 * HarmonyException subclass with no message, for an unlock code that was rejected.
 */
package org.calvavex.librissdk.experience.domain.error

import com.melreria.kotlin.error.HarmonyException

class WrongCodeException : HarmonyException()
