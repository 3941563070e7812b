/*
 * Converts a ReadLevelEntity into a domain ReadLevel. Five fields, including the plain name and
 * definition, are copied as they are. translatableName is the only one passed through the injected
 * localized-text mapper.
 */
package org.calvavex.librissdk.books.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.librissdk.books.data.entity.ReadLevelEntity
import org.calvavex.librissdk.books.domain.model.ReadLevel
import org.calvavex.librissdk.common.data.entity.LocalizedTextEntity
import org.calvavex.librissdk.common.domain.model.LocalizedText

/**
 * The in-projection allows any mapper whose input is LocalizedTextEntity or a supertype of it.
 */
class ReadLevelEntityToReadLevelMapper(private val localizedTextMapper: Mapper<in LocalizedTextEntity, LocalizedText>)
    : Mapper<ReadLevelEntity, ReadLevel> {
    override fun map(from: ReadLevelEntity): ReadLevel {
        return ReadLevel(
            id = from.id,
            level = from.level,
            name = from.name,
            definition = from.definition,
            translatableName = localizedTextMapper.map(from.translatableName),
            tickerColor = from.tickerColor
        )
    }
}
