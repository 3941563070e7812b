/*
 * Checks how the category mapper turns the API's hex colour string into an ARGB int. The string
 * comes without a leading hash; six digits get full alpha FF, and eight digits carry their own
 * alpha.
 */
package org.calvavex.librissdk.books.data.mapper

import org.calvavex.librissdk.books.data.entity.CategoryEntity
import org.calvavex.librissdk.common.data.entity.LocalizedTextEntity
import org.calvavex.librissdk.common.data.mapper.LocalizedTextEntityToLocalizedTextMapper
import org.calvavex.librissdk.common.data.mapper.TranslationEntityToTranslationMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class CategoryEntityToCategoryMapperTest {
    private val mapper = CategoryEntityToCategoryMapper(LocalizedTextEntityToLocalizedTextMapper(TranslationEntityToTranslationMapper()))

    private fun colour(color: String) = mapper.map(CategoryEntity(1, LocalizedTextEntity("Animals"), color = color, children = listOf())).color

    @Test
    fun theApiColourComesWithoutItsHashAndSixDigitsAreOpaque() {
        assertEquals(0xFFF4A261.toInt(), colour("F4A261"))
        assertEquals(0x80F4A261.toInt(), colour("80F4A261"))
        // A hash makes number parsing fail, and a three-digit colour is rejected as an illegal
        // argument.
        assertThrows(NumberFormatException::class.java) { colour("#F4A261") }
        assertThrows(IllegalArgumentException::class.java) { colour("F4A") }
    }
}
