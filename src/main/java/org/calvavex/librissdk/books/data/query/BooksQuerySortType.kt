/*
 * Lists the sort orders a books query may request. Each constant's toString gives the
 * field:direction text that Books sends as the "sort" value.
 */
package org.calvavex.librissdk.books.data.query

enum class BooksQuerySortType {
    TIMES_OPENED_ASC {
        override fun toString(): String = "timesOpened:asc"
    },
    TIMES_OPENED_DESC {
        override fun toString(): String = "timesOpened:desc"
    },
    TIMES_OPENED_PER_COUNTRY_DESC {
        override fun toString(): String = "timesOpenedPerCountry:desc"
    },
    UPDATED_AT_ASC {
        override fun toString(): String = "updatedAt:asc"
    },
    UPDATED_AT_DESC {
        override fun toString(): String = "updatedAt:desc"
    },
    TOTAL_LIKES_ASC {
        override fun toString(): String = "totalLikes:asc"
    },
    TOTAL_LIKES_DESC {
        override fun toString(): String = "totalLikes:desc"
    },
    DATE_DESC {
        override fun toString(): String = "date:desc"
    },
    /**
     * The name carries no direction, but this constant sorts descending.
     */
    AVERAGE_SCORE {
        override fun toString(): String = "averageScore:desc"
    },
    UUID_DESC {
        override fun toString(): String = "uuid:desc"
    },
    UUID_ASC {
        override fun toString(): String = "uuid:asc"
    };

    /**
     * Declaring toString abstract makes every constant supply its own text.
     */
    abstract override fun toString(): String
}
