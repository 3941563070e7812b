/*
 * Converts a stored book entity into the domain Book. Scalar fields are copied directly, and each
 * nested entity (authors, publishers, collections, categories, tags, subjects, activities, read
 * level, description) goes to the injected mapper for its type. The class holds no state of its
 * own, so each call builds a new Book from the entity and from what the nine delegate mappers
 * return. Optional parts of the entity are normalized here: some stay nullable, and others fall
 * back to an empty list or to false.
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
 * Each delegate is typed with `in`, so a mapper written for a supertype of the entity class can be
 * injected as well.
 */
internal class BookEntityToBookMapper(private val authorMapper: Mapper<in AuthorEntity, Author>,
                                      private val publisherMapper: Mapper<in PublisherEntity, Publisher>,
                                      private val collectionsMapper: Mapper<in CollectionEntity, Collection>,
                                      private val categoriesMapper: Mapper<in CategoryEntity, Category>,
                                      private val tagMapper: Mapper<in TagEntity, Tag>,
                                      private val subjectMapper: Mapper<in SubjectEntity, Subject>,
                                      private val localizedTextMapper: Mapper<in LocalizedTextEntity, LocalizedText>,
                                      private val activityMapper: Mapper<in BookActivityEntity, BookActivity>,
                                      private val readLevelMapper: Mapper<in ReadLevelEntity, ReadLevel>) : Mapper<BookEntity, Book> {

    /**
     * Non-null lists on the entity are mapped element by element in order and keep their size.
     * Collections, description and readLevel stay null when the entity has none, a null activities
     * list becomes an empty list, and a null textToSpeechSupport becomes false.
     */
    override fun map(from: BookEntity): Book {
        return Book(id = from.id,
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
                enrichedContents = from.enrichedContentCodes?.flatMap { code ->
                    try {
                        // Each code is wrapped in a one-element list so flatMap can drop failures.
                        // With three codes where fromCode throws for one, the result holds two
                        // values in their original order, and a null code list yields an empty
                        // list.
                        listOf(Book.EnrichedContent.fromCode(code))
                    } catch (exception: Throwable) {
                        // Any Throwable from fromCode is swallowed here, so an unrecognized code
                        // is lost silently and the rest of the book still maps.
                        emptyList()
                    }
                } ?: emptyList(),

                textToSpeechSupport = from.textToSpeechSupport ?: false,
                activities = from.activities?.map(activityMapper::map) ?: emptyList(),
                readLevel = from.readLevel?.let(readLevelMapper::map),
                false,
                updatedAt = from.updatedAt,
                createdAt = from.createdAt)
    }
}
