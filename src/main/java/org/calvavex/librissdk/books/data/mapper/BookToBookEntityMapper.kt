/*
 * Converts a domain Book back into a stored book entity, the reverse of the entity-to-book mapper,
 * copying scalar fields and passing every nested model to the injected mapper for its type. Like
 * that mapper, it keeps no state and builds a new entity on each call. A round trip is not exact:
 * enriched content codes dropped when reading cannot reappear. Null activity lists or
 * text-to-speech flags that were read earlier are written back as an empty list and false.
 */
package org.calvavex.librissdk.books.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.librissdk.books.data.entity.AuthorEntity
import org.calvavex.librissdk.books.data.entity.BookActivityEntity
import org.calvavex.librissdk.books.data.entity.BookEntity
import org.calvavex.librissdk.books.data.entity.CategoryEntity
import org.calvavex.librissdk.books.data.entity.CollectionEntity
import org.calvavex.librissdk.books.data.entity.PublisherEntity
import org.calvavex.librissdk.books.data.entity.ReadLevelEntity
import org.calvavex.librissdk.books.data.entity.SubjectEntity
import org.calvavex.librissdk.books.data.entity.TagEntity
import org.calvavex.librissdk.books.domain.model.Author
import org.calvavex.librissdk.books.domain.model.Book
import org.calvavex.librissdk.books.domain.model.BookActivity
import org.calvavex.librissdk.books.domain.model.Category
import org.calvavex.librissdk.books.domain.model.Collection
import org.calvavex.librissdk.books.domain.model.Publisher
import org.calvavex.librissdk.books.domain.model.ReadLevel
import org.calvavex.librissdk.books.domain.model.Subject
import org.calvavex.librissdk.books.domain.model.Tag
import org.calvavex.librissdk.common.data.entity.LocalizedTextEntity
import org.calvavex.librissdk.common.domain.model.LocalizedText

/**
 * The constructor parameters come in a different order from the reverse mapper's, with the
 * localized text mapper first, so positional wiring must follow this list.
 */
internal class BookToBookEntityMapper(private val localizedTextMapper: Mapper<in LocalizedText, LocalizedTextEntity>,
                                      private val authorMapper: Mapper<in Author, AuthorEntity>,
                                      private val publisherMapper: Mapper<in Publisher, PublisherEntity>,
                                      private val collectionsMapper: Mapper<in Collection, CollectionEntity>,
                                      private val categoriesMapper: Mapper<in Category, CategoryEntity>,
                                      private val tagMapper: Mapper<in Tag, TagEntity>,
                                      private val subjectMapper: Mapper<in Subject, SubjectEntity>,
                                      private val activityMapper: Mapper<in BookActivity, BookActivityEntity>,
                                      private val readLevelMapper: Mapper<in ReadLevel, ReadLevelEntity>) : Mapper<Book, BookEntity> {

    /**
     * Description, collections and readLevel stay nullable and are mapped only when present. The
     * other lists are mapped element by element in order, and activities is always written as a
     * list, possibly empty.
     */
    override fun map(from: Book): BookEntity {
        // Each enriched content is written back as its code, so the stored code list has the same
        // length and order as the domain list.
        return BookEntity(id = from.id,
                languages = from.languages,
                version = from.version,
                title = from.title,
                readLevelId = from.readLevelId,
                description = from.description?.let(localizedTextMapper::map),
                averageScore = from.averageScore,
                totalLikes = from.totalLikes,
                timesOpened = from.timesOpened,
                enabledOffline = from.enabledOffline,
                originalSize = from.originalSize,
                authors = from.authors.map(authorMapper::map),
                publishers = from.publishers.map(publisherMapper::map),
                collections = from.collections?.map(collectionsMapper::map),
                categories = from.categories.map(categoriesMapper::map),
                tags = from.tags.map(tagMapper::map),
                subjects = from.subjects.map(subjectMapper::map),
                timesOpenedPerCountry = from.timesOpenedPerCountry,
                coverUrl = from.coverUrl,
                contentUrl = from.contentUrl,
                resourcesUrl = from.resourcesUrl,
                encrypted = from.encrypted,
                enrichedContentCodes = from.enrichedContents.map { it.code },
                textToSpeechSupport = from.textToSpeechSupport,
                updatedAt = from.updatedAt,
                createdAt = from.createdAt,
                activities = from.activities.map(activityMapper::map),
                readLevel = from.readLevel?.let(readLevelMapper::map))
    }
}
