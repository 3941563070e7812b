/*
 * Receives the remote and minimum required version codes. If both are present, it passes them to
 * the presenter's update-dialog check.
 */
package org.calvavex.bsh.shared.screens.splash

internal class UpdateCheckCallback(
    private val presenter: SplashDefaultPresenter
) : (Long?, Long?) -> Unit {
    override fun invoke(remoteVersionCode: Long?, minimumRequiredVersion: Long?) {
        remoteVersionCode?.let { version ->
            minimumRequiredVersion?.let { minimumVersion ->
                presenter.checkIfUpdateDialogIsNeeded(version, minimumVersion)
                // Non-local return out of invoke, so the fallback below runs only when either
                // version is null.
                return
            }
        }

        // Missing version data: skip the update check
        presenter.view.get()?.onNotifyStartLocationUpdate()
        presenter.view.get()?.onNotifyStartAnimation()
    }
}
