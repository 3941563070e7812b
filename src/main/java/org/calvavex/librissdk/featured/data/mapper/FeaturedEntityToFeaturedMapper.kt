/*
 * Converts a stored featured entity into the domain Featured model by copying the id and handing
 * the localized title to an injected mapper.
 */
package org.calvavex.librissdk.featured.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.librissdk.common.data.entity.LocalizedTextEntity
import org.calvavex.librissdk.common.domain.model.LocalizedText
import org.calvavex.librissdk.featured.data.entity.FeaturedEntity
import org.calvavex.librissdk.featured.domain.model.Featured

public class FeaturedEntityToFeaturedMapper(
    private val localizedTextEntityToLocalizedTextMapper: Mapper<LocalizedTextEntity, LocalizedText>
) : Mapper<FeaturedEntity, Featured> {
    /**
     * Only id and title reach the domain model; lastUpdatedAt and expireIn are dropped here.
     */
    override fun map(from: FeaturedEntity): Featured {
        return Featured(
            id = from.id,
            title = localizedTextEntityToLocalizedTextMapper.map(from.translatableTitle)
        )
    }
}
