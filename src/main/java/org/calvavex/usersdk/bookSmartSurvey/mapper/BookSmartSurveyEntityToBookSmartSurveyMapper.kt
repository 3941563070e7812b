/*
 * Turns a stored survey entity into the domain model, one field at a time.
 */
package org.calvavex.usersdk.bookSmartSurvey.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.usersdk.bookSmartSurvey.data.entity.BookSmartSurveyEntity
import org.calvavex.usersdk.bookSmartSurvey.domain.model.BookSmartSurvey

class BookSmartSurveyEntityToBookSmartSurveyMapper : Mapper<BookSmartSurveyEntity, BookSmartSurvey> {
    /**
     * Raw relationship and gender values go through the enums' fromValue, so values they do not
     * know become NULL. The entity's coppaBirthYear is copied into coppaYearBirth.
     */
    override fun map(from: BookSmartSurveyEntity) = BookSmartSurvey(
        relationship = BookSmartSurvey.Relationship.fromValue(from.relationship),
        gender = BookSmartSurvey.Gender.fromValue(from.gender),
        ageRange = from.ageRange,
        numberOfChildren = from.numberOfChildren,
        coppaYearBirth = from.coppaBirthYear,
        coppaTermsAccepted = from.coppaTermsAccepted
    )
}
