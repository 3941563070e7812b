/*
 * Tells whether a UI-state code is left to the base controller's build: only LOADING_UI returns
 * true.
 */
package org.calvavex.readtokids.application.ui.epoxy.controller

fun shouldHandleBuildModelsParent(type: Int): Boolean {
    return when (type) {
        AbstractEpoxyController.LOADING_UI -> true
        else -> false
    }
}
