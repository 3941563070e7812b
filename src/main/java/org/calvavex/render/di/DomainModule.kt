/*
 * Implements DomainComponent as a singleton whose only state is the DomainProvider written by
 * DomainComponent.create. Each interactor property is a getter that reads through to that provider
 * on every access.
 */
package org.calvavex.render.di

import org.calvavex.reader.domain.interactors.bookinfo.GetBookInfoInteractor
import org.calvavex.reader.domain.interactors.bookinfo.GetTableOfContentsInteractor
import org.calvavex.reader.domain.interactors.progress.DeleteBookProgressInteractor
import org.calvavex.reader.domain.interactors.progress.GetBookProgressInteractor
import org.calvavex.reader.domain.interactors.progress.SetBookProgressInteractor
import org.calvavex.reader.domain.interactors.resources.GetBlobResourceInteractor
import org.calvavex.reader.domain.interactors.resources.GetInitialResourceInteractor
import org.calvavex.reader.domain.interactors.resources.GetNextResourceInteractor
import org.calvavex.reader.domain.interactors.resources.GetPreviousResourceInteractor
import org.calvavex.reader.domain.interactors.resources.GetResourceInteractor
import org.calvavex.reader.domain.provider.DomainProvider

internal object DomainModule : DomainComponent {

    /**
     * The interface declares a val, but a lateinit var overrides it here so that create can assign
     * it. Reading it, or any getter below, before create throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var domainProvider: DomainProvider

    /**
     * Nothing is cached. After create runs again, the next read returns the new provider's
     * interactor, while references callers already hold still point at the old one.
     */
    override val deleteBookProgressInteractor: DeleteBookProgressInteractor
        get() = domainProvider.deleteBookProgressInteractor

    override val getBlobResourceInteractor: GetBlobResourceInteractor
        get() = domainProvider.getBlobResourceInteractor

    override val getBookInfoInteractor: GetBookInfoInteractor
        get() = domainProvider.getBookInfoInteractor

    override val getBookProgressInteractor: GetBookProgressInteractor
        get() = domainProvider.getBookProgressInteractor

    override val getInitialResourceInteractor: GetInitialResourceInteractor
        get() = domainProvider.getInitialResourceInteractor

    override val getNextResourceInteractor: GetNextResourceInteractor
        get() = domainProvider.getNextResourceInteractor

    override val getPreviousResourceInteractor: GetPreviousResourceInteractor
        get() = domainProvider.getPreviousResourceInteractor

    override val getResourceInteractor: GetResourceInteractor
        get() = domainProvider.getResourceInteractor

    override val getTableOfContentsInteractor: GetTableOfContentsInteractor
        get() = domainProvider.getTableOfContentsInteractor

    override val setBookProgressInteractor: SetBookProgressInteractor
        get() = domainProvider.setBookProgressInteractor
}
