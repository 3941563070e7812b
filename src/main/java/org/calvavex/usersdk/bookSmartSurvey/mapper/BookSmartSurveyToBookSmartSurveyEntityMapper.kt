/*
 * Turns the domain survey model back into the entity for storage.
 */
package org.calvavex.usersdk.bookSmartSurvey.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.usersdk.bookSmartSurvey.data.entity.BookSmartSurveyEntity
import org.calvavex.usersdk.bookSmartSurvey.domain.model.BookSmartSurvey

class BookSmartSurveyToBookSmartSurveyEntityMapper : Mapper<BookSmartSurvey, BookSmartSurveyEntity> {
    /**
     * Each enum is written as its raw value, so NULL writes null. A relationship string that was
     * unknown when read is therefore not kept on a round trip.
     */
    override fun map(from: BookSmartSurvey) = BookSmartSurveyEntity(
        relationship = from.relationship.value,
        gender = from.gender.value,
        ageRange = from.ageRange,
        numberOfChildren = from.numberOfChildren,
        coppaBirthYear = from.coppaYearBirth,
        coppaTermsAccepted = from.coppaTermsAccepted
    )
}
