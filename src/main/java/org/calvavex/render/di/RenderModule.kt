/*
 * Builds the reader's three presenters on demand from the singleton components. Each builder calls
 * the component accessors afresh and ends with the reader's logger, so the reader and every
 * component it uses must already be set up.
 */
package org.calvavex.render.di

import java.lang.ref.WeakReference
import org.calvavex.render.Reader
import org.calvavex.render.ui.reader.EPubDefaultPresenter
import org.calvavex.render.ui.reader.EPubPresenter
import org.calvavex.render.ui.reader.ReaderDefaultPresenter
import org.calvavex.render.ui.reader.ReaderPresenter
import org.calvavex.render.ui.toc.ReaderTocDefaultPresenter
import org.calvavex.render.ui.toc.ReaderTocPresenter

/**
 * Singleton behind RenderComponent. Presenters hold their view weakly and take their interactors
 * from the other components at the moment they are built.
 */
internal object RenderModule : RenderComponent {

    /**
     * Set by RenderComponent.create; building a presenter earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var reader: Reader

    /**
     * Domain, dictionary and analytics are each fetched once into a local, while
     * globalSessionComponent() is called once per session interactor.
     */
    override fun readerPresenter(view: ReaderPresenter.View): ReaderPresenter {
        val domain = domainComponent()
        val dictionary = dictionaryComponent()
        val analytics = analyticsComponent()
        // The 28 arguments are positional, so their order must follow ReaderDefaultPresenter's
        // constructor: the view, the two session interactors, book info, the two dictionary
        // interactors, the blob resource, twenty analytics senders, then the logger.
        return ReaderDefaultPresenter(
            WeakReference(view),
            globalSessionComponent().getGlobalSessionInteractor,
            globalSessionComponent().putGlobalSessionInteractor,
            domain.getBookInfoInteractor,
            dictionary.getWordDefinitionInteractor,
            dictionary.isNetworkRequiredForDefinitionsDictionaryInteractor,
            domain.getBlobResourceInteractor,
            analytics.sendOpenReaderOptionsInteractor,
            analytics.sendDictionaryWordLookupInteractor,
            analytics.sendDictionaryWordDefinitionNotFoundInteractor,
            analytics.sendBookOpenTocInteractor,
            analytics.sendChangeFontSizeInteractor,
            analytics.sendChangeFontTypeInteractor,
            analytics.sendBrightnessChangeInteractor,
            analytics.sendBookReadInteractor,
            analytics.sendGoToTocEntryInteractor,
            analytics.sendImageZoomInteractor,
            analytics.sendImageClosedInteractor,
            analytics.sendGoToPageInteractor,
            analytics.sendChangeThemeInteractor,
            analytics.sendAudioPlayInteractor,
            analytics.sendAudioPauseInteractor,
            analytics.sendAudioSeekToInteractor,
            analytics.sendAudioAutoPlayChangeInteractor,
            analytics.sendToggleMuteInteractor,
            analytics.sendTTSPlayInteractor,
            analytics.sendTTSStopInteractor,
            reader.logger
        )
    }

    /**
     * Needs only the table of contents interactor, so besides the reader the domain component is
     * the only one it touches.
     */
    override fun tocPresenter(view: ReaderTocPresenter.View): ReaderTocPresenter =
        ReaderTocDefaultPresenter(WeakReference(view), domainComponent().getTableOfContentsInteractor, reader.logger)

    /**
     * Passes seven domain interactors covering the first resource, the next or previous one, a
     * given resource, and reading, setting or deleting book progress; no other component is used.
     */
    override fun ePubPresenter(view: EPubPresenter.View): EPubPresenter {
        val domain = domainComponent()
        return EPubDefaultPresenter(
            WeakReference(view),
            domain.getInitialResourceInteractor,
            domain.getBookProgressInteractor,
            domain.getNextResourceInteractor,
            domain.getPreviousResourceInteractor,
            domain.getResourceInteractor,
            domain.setBookProgressInteractor,
            domain.deleteBookProgressInteractor,
            reader.logger
        )
    }
}
