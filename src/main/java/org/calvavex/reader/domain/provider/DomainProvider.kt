/*
 * Builds the reader's domain interactors on demand from one coroutine context, a data provider, a
 * book session provider and a logger. Each property has a custom getter, so every read constructs
 * a new interactor rather than returning a cached one. Composite interactors are assembled from
 * other properties here: the resource interactor takes a fresh table-of-contents interactor, and
 * the progress interactors take a fresh resource interactor, so a single progress access builds a
 * small chain of new objects.
 */
package org.calvavex.reader.domain.provider

import com.melreria.kotlin.common.logger.Logger
import com.calvavex.data.provider.DataProvider
import kotlin.coroutines.CoroutineContext
import org.calvavex.reader.booksession.provider.BookSessionProvider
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

/**
 * Constructor arguments stay private and are handed to interactors as they are built; the same
 * coroutine context is the first argument to each one.
 */
class DomainProvider(
  private val coroutineContext: CoroutineContext,
  private val dataProvider: DataProvider,
  private val sessionProvider: BookSessionProvider,
  private val logger: Logger
) {

  // Read resource interactors
  val getTableOfContentsInteractor get() = GetTableOfContentsInteractor(coroutineContext, dataProvider)
  val getInitialResourceInteractor get() = GetInitialResourceInteractor(coroutineContext, dataProvider)
  val getNextResourceInteractor get() = GetNextResourceInteractor(coroutineContext, dataProvider)
  val getPreviousResourceInteractor get() = GetPreviousResourceInteractor(coroutineContext, dataProvider)
  val getBlobResourceInteractor get() = GetBlobResourceInteractor(coroutineContext, dataProvider, logger)
  /**
   * Reading getTableOfContentsInteractor here creates another new table-of-contents interactor on
   * each access, while container and package access come straight from the data provider.
   */
  val getResourceInteractor
    get() = GetResourceInteractor(
      coroutineContext, getTableOfContentsInteractor, dataProvider.containerInteractor,
      dataProvider.packageInteractor, logger
    )

  // Book info interactors
  val getBookInfoInteractor get() = GetBookInfoInteractor(coroutineContext, dataProvider, logger)

  // Book progress interactors
  val setBookProgressInteractor get() = SetBookProgressInteractor(coroutineContext, dataProvider.getBookIdInteractor(), getResourceInteractor, sessionProvider)
  /**
   * Combines the book id, resource, session lookup and initial resource interactors; here the
   * session provider is asked for its lookup interactor, whereas the setter and deleter receive
   * the whole provider.
   */
  val getBookProgressInteractor
    get() = GetBookProgressInteractor(coroutineContext, dataProvider.getBookIdInteractor(), getResourceInteractor, sessionProvider.getGetBookSessionInteractor(), getInitialResourceInteractor)
  val deleteBookProgressInteractor get() = DeleteBookProgressInteractor(coroutineContext, dataProvider.getBookIdInteractor(), sessionProvider)

  companion object
}
