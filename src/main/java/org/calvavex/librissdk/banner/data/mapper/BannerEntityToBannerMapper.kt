/*
 * Turns a cached banner entity into a domain Banner, picking the subtype from contentType and
 * handing title conversion to the injected localized-text mapper.
 */
package org.calvavex.librissdk.banner.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.librissdk.banner.data.entity.BannerEntity
import org.calvavex.librissdk.banner.domain.model.Banner
import org.calvavex.librissdk.common.data.entity.LocalizedTextEntity
import org.calvavex.librissdk.common.domain.model.LocalizedText

internal class BannerEntityToBannerMapper(
    private val localizedTextEntityToLocalizedTextMapper: Mapper<LocalizedTextEntity, LocalizedText>
) : Mapper<BannerEntity, Banner> {

    /**
     * The match is exact and case-sensitive: contentType "link" with id 7 gives Link("7", …), and
     * it needs a non-null linkUrl because !! throws otherwise; any other value, such as "Link",
     * gives BookList and drops linkUrl.
     */
    override fun map(from: BannerEntity): Banner = when (from.contentType) {
        "link" -> Banner.Link(
            from.id.toString(), from.imageBannerUrl,
            localizedTextEntityToLocalizedTextMapper.map(from.translatableTitle), from.linkUrl!!
        )
        else -> Banner.BookList(from.id.toString(), from.imageBannerUrl, localizedTextEntityToLocalizedTextMapper.map(from.translatableTitle))
    }
}
