/*
 * Builds a splash presenter bound to the view it is given.
 */
package org.calvavex.bsh.shared.screens.splash

interface SplashScreenComponent {

    fun splashPresenter(view: SplashPresenter.View): SplashPresenter

}
