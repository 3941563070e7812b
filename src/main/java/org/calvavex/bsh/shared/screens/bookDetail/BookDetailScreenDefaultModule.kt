/*
 * Wires the book detail screen's default presenter from app-wide components. The module only
 * stores its collaborators and build settings. Each presenter call wraps the given view in a
 * PresenterViewHolder and creates a fresh BSHDownloaderFactory from the stored coroutine context,
 * platform data and API settings. It takes the remaining interactors from the components.
 * Screen-specific values such as the book id, referring screen and shelf pass straight through to
 * BookDetailDefaultPresenter.
 */
package org.calvavex.bsh.shared.screens.bookDetail

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import kotlin.coroutines.CoroutineContext
import org.calvavex.bsh.shared.commons.LocaleProvider
import org.calvavex.bsh.shared.commons.Shelf
import org.calvavex.bsh.shared.features.analytics.AnalyticsComponent
import org.calvavex.bsh.shared.features.bookDetail.domain.GetAndUpdateBookDetailInteractor
import org.calvavex.bsh.shared.features.deepLink.DeepLinkComponent
import org.calvavex.bsh.shared.features.external.LibrisExternalComponent
import org.calvavex.bsh.shared.features.home.domain.BSHDownloaderFactory
import org.calvavex.bsh.shared.features.tts.TTSComponent
import org.calvavex.bsh.shared.features.uiRefresh.UiRefreshComponent
import org.calvavex.common.platform.PlatformData
import org.calvavex.common.reachability.Reachability
import org.calvavex.core.countryDetection.CountryDetectionComponent
import org.calvavex.image.downloader.ImageDownloader
import org.calvavex.librarybookstate.provider.LibraryBookStateProvider
import org.calvavex.librissdk.books.domain.model.Book
import org.calvavex.librissdk.experience.ExperienceComponent
import org.calvavex.usersdk.userBook.UserBookComponent

/**
 * Holds dependencies and configuration only. The same logger, isDebug flag and library book state
 * provider go both to the presenter and to the downloader factory built for it.
 */
class BookDetailScreenDefaultModule(
    private val coroutineContext: CoroutineContext,
    private val platformData: PlatformData,
    private val experienceComponent: ExperienceComponent,
    private val reachability: Reachability,
    private val localeProvider: LocaleProvider,
    private val userBookComponent: UserBookComponent,
    private val countryDetectionComponent: CountryDetectionComponent,
    private val deepLinkComponent: DeepLinkComponent,
    private val externalComponent: LibrisExternalComponent,
    private val uiRefreshComponent: UiRefreshComponent,
    private val ttsComponent: TTSComponent,
    private val analyticsComponent: AnalyticsComponent,
    private val libraryBookStateComponent: LibraryBookStateProvider,
    private val imageDownloader: ImageDownloader,
    private val logger: Logger,
    private val isDebug: Boolean,
    private val getAndUpdateBookDetailInteractor: GetAndUpdateBookDetailInteractor,
    private val apiClient: String,
    private val apiToken: String,
    private val readerBaseUrl: String,
) : BookDetailsScreenComponent {

    /**
     * Nothing is cached, so every call returns a new presenter with its own downloader factory.
     * Named and positional arguments are mixed here. The branding interactor, tipId, book, the
     * library book state interactor, the remove-from-my-books interactor and isDebug are passed by
     * position. They must stay at the exact places of the matching BookDetailDefaultPresenter
     * constructor parameters, or reordering can shift them onto the wrong parameters or stop
     * compilation. Some interactors come from function calls and others from component properties.
     */
    override fun presenter(
        view: BookDetailPresenter.View,
        referringScreen: String,
        bookId: String,
        shelfName: String,
        shelf: Shelf?,
        tipId: Int?,
        book: Book?,
    ): BookDetailPresenter = BookDetailDefaultPresenter(
        view = PresenterViewHolder(view),
        logger = logger,
        experienceComponent.getBrandingInteractor(),
        reachability = reachability,
        localeProvider = localeProvider,
        analytics = analyticsComponent.analytics,
        referringScreen = referringScreen,
        bookId = bookId,
        shelfName = shelfName,
        shelf = shelf,
        tipId,
        book,
        libraryBookStateComponent.isLibraryBookStateInteractor,
        downloaderFactory = BSHDownloaderFactory(
            coroutineContext = coroutineContext,
            platformData = platformData,
            libraryBookStateProvider = libraryBookStateComponent,
            isDebug = isDebug,
            logger = logger,
            apiClient = apiClient,
            apiToken = apiToken,
            readerBaseUrl = readerBaseUrl,
        ),
        imageDownloader = imageDownloader,
        isBookInMyBooksInteractor = userBookComponent.isBookInMyBooksInteractor(),
        saveBookCurrentlyReadingInteractor = userBookComponent.saveBookCurrentlyReadingInteractor(),
        saveBookInMyBooksInteractor = userBookComponent.saveBookInMyBooksInteractor(),
        userBookComponent.removeBookInMyBooksInteractor(),
        getCountryCodeInteractor = countryDetectionComponent.countryCodeInteractor,
        createBookDeepLinkInteractor = deepLinkComponent.createBookDeepLinkInteractor(),
        getUserInfoInteractor = experienceComponent.userInfoInteractor,
        getCompletedBookActivitiesInteractor = externalComponent.getCompletedBookActivitiesInteractor,
        setScreenLoadedTimeInteractor = uiRefreshComponent.setScreenLoadedTimeInteractor(),
        getUpdatedScreenDataInteractor = uiRefreshComponent.getUpdatedScreenDataInteractor(),
        setScreenDataUpdatedTimeInteractor = uiRefreshComponent.setScreenDataUpdatedTimeInteractor(),
        getAndUpdateBookDetailInteractor = getAndUpdateBookDetailInteractor,
        shouldDisplayReaderTTSBubbleInteractor = ttsComponent.shouldDisplayReaderTTSBubbleInteractor,
        shouldEnableTTSInteractor = ttsComponent.shouldEnableTTSInteractor,
        trackScreenViewInteractor = analyticsComponent.trackScreenViewInteractor(),
        isDebug,
    )
}
