package org.calvavex.render.di

import com.calvavex.reader.analytics.provider.AnalyticsWrapperProvider
import kotlinx.coroutines.CoroutineDispatcher
import org.calvavex.render.Reader
import org.calvavex.render.ui.reader.EPubPresenter
import org.calvavex.render.ui.reader.ReaderPresenter
import org.calvavex.render.ui.toc.ReaderTocPresenter

/**
 * Builds the reader's presenters, each with a new instance per call, from the components set up
 * by create. Internal, like the EPubPresenter it hands out.
 */
internal interface RenderComponent {

    fun readerPresenter(view: ReaderPresenter.View): ReaderPresenter

    fun tocPresenter(view: ReaderTocPresenter.View): ReaderTocPresenter

    fun ePubPresenter(view: EPubPresenter.View): EPubPresenter

    companion object {
        /**
         * Sets up the domain, dictionary, analytics and global session components for this reader,
         * replacing any earlier ones. It must run before any presenter is built. Reader.Builder
         * always takes its context from dispatcher(), so it is a CoroutineDispatcher.
         */
        fun create(reader: Reader) {
            val dispatcher = reader.coroutineContext as CoroutineDispatcher
            DomainComponent.create(dispatcher, reader.cacheSQLConfiguration, reader.dataProvider, reader.logger)
            DictionaryComponent.create(reader.dictionaryProvider)
            AnalyticsComponent.create(
                AnalyticsWrapperProvider(
                    reader.coroutineContext,
                    reader.analytics,
                    reader.analyticsExtraData,
                    reader.dataProvider,
                    domainComponent().domainProvider
                )
            )
            GlobalSessionComponent.create(dispatcher, reader.cacheSQLConfiguration)
            RenderModule.reader = reader
        }
    }
}
