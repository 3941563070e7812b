/*
 * Contract between the country selector presenter and its view: the presenter takes the user's
 * country choice, and the view shows the current code and failures and closes itself.
 */
package org.calvavex.bsh.shared.screens.countrySelector

import dev.icerock.moko.resources.desc.StringDesc
import org.calvavex.bsh.shared.screens.base.BSHBasePresenter
import org.calvavex.bsh.shared.screens.base.BSHBaseView

interface CountrySelectorPresenter : BSHBasePresenter<CountrySelectorPresenter.View> {

    fun onEventCountryUpdated(countryCode: String?)

    interface View : BSHBaseView {
        fun onDisplayCountryCode(countryCode: String?)

        fun onFailedForceCountry()

        fun onNotifyCloseScreen()

        fun onFailureGeneric(message: StringDesc)
    }
}
