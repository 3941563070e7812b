/*
 * Loads and shows the libraries a user can switch to, and applies the user's choice. On view load
 * or retry, it shows progress, fetches the current library, then the user's libraries and user
 * info. It gives the view that list without the current library, with the user's default project
 * put first when it differs. Picking a library updates the project through its unlock and asks the
 * view to go to the splash screen. Each failure path sorts the throwable the same way: three
 * listed exception types and unrecognised errors are logged as errors and sent with sendIssue,
 * while any remaining HarmonyException is only debug-logged.
 */
package org.calvavex.bsh.shared.screens.librarySelector

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import com.melreria.kotlin.error.DataSerializationException
import com.melreria.kotlin.error.HarmonyException
import com.melreria.kotlin.error.OperationNotSupportedException
import com.melreria.kotlin.error.QueryNotSupportedException
import kotlinx.coroutines.launch
import org.calvavex.bsh.shared.commons.parseError
import org.calvavex.bsh.shared.features.analytics.domain.interactor.TrackScreenViewInteractor
import org.calvavex.bsh.shared.features.currentLibrary.domain.interactor.GetCurrentLibraryInteractor
import org.calvavex.bsh.shared.features.currentLibrary.domain.model.CurrentLibrary
import org.calvavex.bsh.shared.features.librarySelector.domain.interactor.GetUserLibrariesInteractor
import org.calvavex.bsh.shared.features.librarySelector.domain.model.UserLibrary
import org.calvavex.bsh.shared.features.user.domain.interactor.UpdateProjectInteractor
import org.calvavex.bsh.shared.screens.base.BSHBaseDefaultPresenter
import org.calvavex.librissdk.experience.domain.interactor.GetBrandingInteractor
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor
import org.calvavex.usersdk.userUnlocks.domain.model.Unlock

class LibrarySelectorDefaultPresenter(
    private val view: PresenterViewHolder<LibrarySelectorPresenter.View>,
    private val getUserLibrariesInteractor: GetUserLibrariesInteractor,
    private val getCurrentLibraryInteractor: GetCurrentLibraryInteractor,
    private val updateProjectInteractor: UpdateProjectInteractor,
    private val getUserInfoInteractor: GetUserInfoInteractor,
    private val logger: Logger,
    getBrandingInteractor: GetBrandingInteractor,
    trackScreenViewInteractor: TrackScreenViewInteractor
) : BSHBaseDefaultPresenter<LibrarySelectorPresenter.View>(
    view,
    logger,
    getBrandingInteractor,
    trackScreenViewInteractor
), LibrarySelectorPresenter {

    /**
     * Log tag shared by every logger call in this presenter.
     */
    private val TAG = "LibrarySelectorPresenter"
    /**
     * Returned to the base presenter through getScreenNameForAnalytics.
     */
    private val screenId: String = "LibrarySelectorScreen"

    /**
     * A failure to fetch the current library goes straight to onFailure, so the library list is
     * never requested in that case.
     */
    private suspend fun loadData() {
        view.get()?.onDisplayProgressScreen()
        // The copy passes its arguments by position, so it depends on the constructor order being
        // project, site, then the flag.
        runCatching { getCurrentLibraryInteractor.invoke() }.fold(
            onSuccess = { currentLibrary ->
                // Only the third property is reset, the rest are kept
                onCurrentLibraryLoad(currentLibrary.copy(currentLibrary.project, currentLibrary.site, false))
            },
            onFailure = {
                when (it) {
                    is OperationNotSupportedException, is QueryNotSupportedException, is DataSerializationException -> {
                        // The when branches are checked in order, so these three types are logged
                        // as errors here even if they also extend HarmonyException.
                        logger.e(TAG, it.stackTraceToString())
                        logger.sendIssue(TAG, it.stackTraceToString())
                    }
                    is HarmonyException -> logger.d(TAG, it.stackTraceToString())
                    else -> {
                        logger.e(TAG, it.stackTraceToString())
                        logger.sendIssue(TAG, it.stackTraceToString())
                    }
                }
                onFailure(it)
            }
        )
    }

    private suspend fun onCurrentLibraryLoad(currentLibrary: CurrentLibrary) {
        runCatching {

            // Copied into a mutable list so the filtering and insertion below can change it.
            val libraries = getUserLibrariesInteractor.invoke().toMutableList()

            val userInfo = getUserInfoInteractor.invoke(true)

            // Filter current library
            libraries.removeAll { it.project.id == currentLibrary.project.id && it.site?.id == currentLibrary.site?.id }

            // Add default library, if it's not the current one
            if (userInfo.project.id != currentLibrary.project.id || userInfo.site?.id != currentLibrary.site?.id) {
                // Index 0 puts the default entry at the top. Example: the current library is
                // project A with a null site, and the user info is project A with site S; the site
                // ids differ, so the default is added.
                libraries.add(
                    0, UserLibrary(
                        Unlock.createUnlockForDefaultProject(), userInfo.project, userInfo.site
                    )
                )
            }

            // The changed list is the runCatching result. An exception from either interactor
            // skips the display and goes to onFailure below.
            libraries
        }.fold(
            onSuccess = { libraries ->
                view.get()?.onDisplayUserLibraries(libraries, currentLibrary)
            },
            onFailure = {
                when (it) {
                    is OperationNotSupportedException, is QueryNotSupportedException, is DataSerializationException -> {
                        logger.e(TAG, it.stackTraceToString())
                        logger.sendIssue(TAG, it.stackTraceToString())
                    }
                    is HarmonyException -> logger.d(TAG, it.stackTraceToString())
                    else -> {
                        logger.e(TAG, it.stackTraceToString())
                        logger.sendIssue(TAG, it.stackTraceToString())
                    }
                }
                onLoadLibrariesFailure(it)
            }
        )
    }

    /**
     * Logs a warning on top of any logging the caller already did, then shows the parsed error on
     * the view if it is still attached.
     */
    private fun onFailure(e: Throwable) {
        logger.w(TAG, e.stackTraceToString())
        view.get()?.onFailureLoading(e.parseError())
    }

    /**
     * Used only when loading the library list fails; the failure is warned here and again in
     * onFailure.
     */
    private fun onLoadLibrariesFailure(e: Throwable) {
        logger.w(TAG, e, "Error loading libraries")
        onFailure(e)
    }

    override fun getScreenNameForAnalytics(): String = screenId

    /**
     * On success the view is sent to the splash screen. On failure it is told to show an update
     * error, with no automatic retry.
     */
    override fun onActionLibraryClick(userLibrary: UserLibrary) {
        launch {
            runCatching {
                updateProjectInteractor.invoke(unlock = userLibrary.unlock)
            }.onSuccess {
                view.get()?.onNotifyNavigateToSplash()
            }.onFailure {
                when (it) {
                    is OperationNotSupportedException, is QueryNotSupportedException, is DataSerializationException -> {
                        logger.e(TAG, it.stackTraceToString())
                        logger.sendIssue(TAG, it.stackTraceToString())
                    }
                    is HarmonyException -> logger.d(TAG, it.stackTraceToString())
                    else -> {
                        logger.e(TAG, it.stackTraceToString())
                        logger.sendIssue(TAG, it.stackTraceToString())
                    }
                }
                view.get()?.onDisplayProjectUpdateError()
            }
        }
    }

    /**
     * Each retry starts a new coroutine, so calls made close together can run loads at the same
     * time.
     */
    override fun onActionRetry() {
        launch {
            loadData()
        }
    }

    override fun onViewLoaded() {
        // The base presenter's handling runs before the first load is started.
        super.onViewLoaded()
        launch {
            loadData()
        }
    }
}
