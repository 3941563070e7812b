/*
 * Maps a SubjectEntity to a domain Subject by copying code, description, parentCode and
 * issueNumber unchanged.
 */
package org.calvavex.librissdk.books.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.librissdk.books.data.entity.SubjectEntity
import org.calvavex.librissdk.books.domain.model.Subject

class SubjectEntityToSubjectMapper : Mapper<SubjectEntity, Subject> {
    override fun map(from: SubjectEntity): Subject {
        return Subject(
            code = from.code,
            description = from.description,
            parentCode = from.parentCode,
            issueNumber = from.issueNumber
        )
    }
}
