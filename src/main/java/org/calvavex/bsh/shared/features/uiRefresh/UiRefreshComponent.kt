/*
 * Declares the factories for the UI refresh feature's three interactors: one works out which
 * screen data a screen must reload, and two record timestamps for data updates and for screen
 * loads.
 */
package org.calvavex.bsh.shared.features.uiRefresh

import org.calvavex.bsh.shared.features.uiRefresh.domain.interactor.GetUpdatedScreenDataInteractor
import org.calvavex.bsh.shared.features.uiRefresh.domain.interactor.SetScreenDataUpdatedTimeInteractor
import org.calvavex.bsh.shared.features.uiRefresh.domain.interactor.SetScreenLoadedTimeInteractor

interface UiRefreshComponent {
    fun getUpdatedScreenDataInteractor(): GetUpdatedScreenDataInteractor
    fun setScreenDataUpdatedTimeInteractor(): SetScreenDataUpdatedTimeInteractor
    fun setScreenLoadedTimeInteractor(): SetScreenLoadedTimeInteractor
}
