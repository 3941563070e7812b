/*
 * Declares four constants naming kinds of screen data; no properties or behavior.
 */
package org.calvavex.bsh.shared.features.uiRefresh.domain.model

enum class ScreenData {
    BOOK_FILTERS,
    BOOK_ACTIVITIES_COMPLETION,
    USER_BOOKS,
    TIP_COMPLETED
}
