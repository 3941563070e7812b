/*
 * Factory that creates a country selector presenter bound to a given view.
 */
package org.calvavex.bsh.shared.screens.countrySelector

interface CountrySelectorScreenComponent {

    fun presenter(view: CountrySelectorPresenter.View): CountrySelectorPresenter
}
