/*
 * Maps a domain Subject to a SubjectEntity by copying code, description, parentCode and
 * issueNumber unchanged.
 */
package org.calvavex.librissdk.books.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.librissdk.books.data.entity.SubjectEntity
import org.calvavex.librissdk.books.domain.model.Subject

/**
 * Holds no state and mirrors SubjectEntityToSubjectMapper, so a round trip keeps every field
 * equal.
 */
class SubjectToSubjectEntityMapper: Mapper<Subject, SubjectEntity> {
    override fun map(from: Subject): SubjectEntity {
        return SubjectEntity(
            code = from.code,
            description = from.description,
            parentCode = from.parentCode,
            issueNumber = from.issueNumber
        )
    }
}
