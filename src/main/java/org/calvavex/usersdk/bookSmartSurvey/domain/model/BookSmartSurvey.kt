/*
 * Holds one user's survey answers as a domain value, with two enums that turn the stored
 * relationship string and gender number into fixed cases. The mappers in this package convert
 * these to and from the stored entity.
 */
package org.calvavex.usersdk.bookSmartSurvey.domain.model

data class BookSmartSurvey(
    val relationship: Relationship,
    val gender: Gender,
    val ageRange: String?,
    val numberOfChildren: String?,
    val coppaYearBirth: Int,
    val coppaTermsAccepted: Boolean
) {
    enum class Relationship(val value: String?) {
        MOTHER("mother"),
        FATHER("father"),
        SIBLING("sibling"),
        OTHER("other"),
        NULL(null);

        companion object {
            /**
             * Any string that matches no case, including null, gives NULL; for example "aunt"
             * becomes NULL.
             */
            fun fromValue(s: String?) = when (s) {
                MOTHER.value -> MOTHER
                FATHER.value -> FATHER
                SIBLING.value -> SIBLING
                OTHER.value -> OTHER
                else -> NULL
            }
        }
    }

    enum class Gender(val value: Int?) {
        FEMALE(1),
        MALE(2),
        NULL(null),
        UNKNOWN(3);

        companion object {
            /**
             * Only 1, 2 and 3 match a case; null or any other number, such as 4, gives NULL.
             */
            fun fromValue(integer: Int?) = when (integer) {
                FEMALE.value -> FEMALE
                MALE.value -> MALE
                UNKNOWN.value -> UNKNOWN
                else -> NULL
            }
        }
    }
}
