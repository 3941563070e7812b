/*
 * Converts a domain ReadLevel into a ReadLevelEntity, the reverse of
 * ReadLevelEntityToReadLevelMapper. It copies id, level, name, definition and tickerColor directly
 * and sends only translatableName through the injected mapper.
 */
package org.calvavex.librissdk.books.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.librissdk.books.data.entity.ReadLevelEntity
import org.calvavex.librissdk.books.domain.model.ReadLevel
import org.calvavex.librissdk.common.data.entity.LocalizedTextEntity
import org.calvavex.librissdk.common.domain.model.LocalizedText

/**
 * The in-projection lets a mapper with a broader input type than LocalizedText be supplied.
 */
class ReadLevelToReadLevelEntityMapper(private val localizedTextMapper: Mapper<in LocalizedText, LocalizedTextEntity>)
    : Mapper<ReadLevel, ReadLevelEntity> {
    override fun map(from: ReadLevel): ReadLevelEntity {
        return ReadLevelEntity(
            id = from.id,
            level = from.level,
            name = from.name,
            definition = from.definition,
            translatableName = localizedTextMapper.map(from.translatableName),
            tickerColor = from.tickerColor
        )
    }
}
