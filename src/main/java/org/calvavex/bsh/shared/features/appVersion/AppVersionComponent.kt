/*
 * Declares the set of app-version interactors that callers obtain: version info, latest-version
 * check, skip-update saving and the update-dialog decision.
 */
package org.calvavex.bsh.shared.features.appVersion

import org.calvavex.bsh.shared.features.appVersion.domain.interactor.GetAppVersionInfoInteractor
import org.calvavex.bsh.shared.features.appVersion.domain.interactor.IsLatestVersionInteractor
import org.calvavex.bsh.shared.features.appVersion.domain.interactor.SaveSkipUpdateInteractor
import org.calvavex.bsh.shared.features.appVersion.domain.interactor.ShouldShowUpdateDialogInteractor

public interface AppVersionComponent {

    /**
     * In AppVersionDefaultModule, every one of these members builds a new interactor object on
     * each access or call, so callers should not expect to get the same instance twice.
     */
    public val appVersionInfoInteractor: GetAppVersionInfoInteractor

    // A function keeps the JVM name getIsLatestVersionInteractor (an "is" property would drop the "get")
    public fun getIsLatestVersionInteractor(): IsLatestVersionInteractor

    public val saveSkipUpdateInteractor: SaveSkipUpdateInteractor

    public val shouldShowUpdateDialogInteractor: ShouldShowUpdateDialogInteractor
}
