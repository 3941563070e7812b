/*
 * Builds the tips message by formatting the given count into the ls_vroom_tips resource string.
 */
package org.calvavex.bsh.shared.commons

import dev.icerock.moko.resources.desc.ResourceFormatted
import dev.icerock.moko.resources.desc.StringDesc

import org.calvavex.readtokids.MR

fun tips(value: Int): StringDesc = StringDesc.ResourceFormatted(MR.strings.ls_vroom_tips, value)
