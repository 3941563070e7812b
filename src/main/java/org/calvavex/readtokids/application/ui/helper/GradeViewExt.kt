/*
 * Turns a grade into its display name by resolving the locale-dependent string description against
 * the given context.
 */
package org.calvavex.readtokids.application.ui.helper

import android.content.Context
import org.calvavex.bsh.shared.commons.LocaleProvider
import org.calvavex.bsh.shared.screens.gradeSelector.getNameStringDesc
import org.calvavex.librissdk.grades.domain.model.Grade

fun Grade.getName(context: Context, localeProvider: LocaleProvider): String = getNameStringDesc(localeProvider).toString(context)
