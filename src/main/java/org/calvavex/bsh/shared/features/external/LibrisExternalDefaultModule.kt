/*
 * Wires the Libris interactors from the core, user-book, user and experience SDK components and
 * from the library book state provider. Every interactor receives the same coroutine context that
 * is passed to the constructor. Each interactor is created only on the first read of its property,
 * so no SDK component is queried while the module is being constructed. Both the book-data and the
 * user-info interactors take the country code interactor from the same countryDetectionComponent
 * accessor.
 */
package org.calvavex.bsh.shared.features.external

import com.melreria.kotlin.common.logger.Logger
import kotlin.coroutines.CoroutineContext
import org.calvavex.bsh.shared.features.experience.CurrentExperienceComponent
import org.calvavex.bsh.shared.features.external.libris.domain.GetCompletedBookActivitiesInteractor
import org.calvavex.bsh.shared.features.external.libris.domain.GetLibrisBookRequiredDataInteractor
import org.calvavex.bsh.shared.features.external.libris.domain.GetLibrisUserInfoRequiredDataInteractor
import org.calvavex.bsh.shared.features.external.libris.domain.LibrisIsBookDownloadedFromHostInteractor
import org.calvavex.core.CoreSdkComponent
import org.calvavex.core.CoreUserBookSdkComponent
import org.calvavex.librarybookstate.provider.LibraryBookStateProvider
import org.calvavex.usersdk.UserSdkComponent

class LibrisExternalDefaultModule(
    private val coroutineContext: CoroutineContext,
    private val coreSdkComponent: CoreSdkComponent,
    private val coreUserBookSdkComponent: CoreUserBookSdkComponent,
    private val userSdkComponent: UserSdkComponent,
    private val currentExperienceComponent: CurrentExperienceComponent,
    private val libraryBookStateProvider: LibraryBookStateProvider,
    private val logger: Logger
) : LibrisExternalComponent {

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first reads build a single instance
     * and every later read returns that same instance.
     */
    override val getCompletedBookActivitiesInteractor: GetCompletedBookActivitiesInteractor by lazy {
        GetCompletedBookActivitiesInteractor(
            coroutineContext = coroutineContext,
            getUserBookActivitiesPerBookInteractor = userSdkComponent
                .userBookActivityComponent
                .getUserBookActivitiesPerBookInteractor()
        )
    }

    override val getLibrisBookRequiredDataInteractor: GetLibrisBookRequiredDataInteractor by lazy {
        // The preferred-language interactor is passed without a name, so it binds by position and
        // fills the third constructor parameter. If that constructor's parameters are reordered,
        // the argument will shift to whichever parameter then sits third, or the call will fail to
        // compile.
        GetLibrisBookRequiredDataInteractor(
            coroutineContext = coroutineContext,
            getCountryCodeInteractor = coreSdkComponent
                .countryDetectionComponent
                .countryCodeInteractor,
            coreUserBookSdkComponent
                .userPreferencesCoreComponent
                .getPreferredLanguageInteractor(),
            getPreferredGradeInteractor = coreUserBookSdkComponent
                .userPreferencesCoreComponent
                .preferredGradeInteractor
        )
    }

    /**
     * Combines the user type, user, current experience and country code lookups. The user type
     * interactor comes from a function call, while the user interactor is read from a property.
     */
    override val getLibrisUserInfoRequiredDataInteractor: GetLibrisUserInfoRequiredDataInteractor by lazy {
        GetLibrisUserInfoRequiredDataInteractor(
            coroutineContext = coroutineContext,
            getUserTypeInteractor = userSdkComponent
                .userComponent
                .getUserTypeInteractor(),
            getUserInteractor = userSdkComponent
                .userComponent
                .userInteractor,
            getCurrentExperienceInteractor = currentExperienceComponent
                .getCurrentExperienceInteractor(),
            getCountryCodeInteractor = coreSdkComponent
                .countryDetectionComponent
                .countryCodeInteractor
        )
    }

    /**
     * Depends only on the shared coroutine context and the library book state provider, so
     * building it never touches an SDK component.
     */
    override val isBookDownloadedFromHostInteractor: LibrisIsBookDownloadedFromHostInteractor by lazy {
        LibrisIsBookDownloadedFromHostInteractor(
            coroutineContext = coroutineContext,
            libraryBookStateProvider = libraryBookStateProvider
        )
    }

}
