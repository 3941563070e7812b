package org.calvavex.bsh.shared.commons

import java.util.Calendar

/**
 * An adapter class to [Calendar] API of Java
 */
class WeekNumberProvider {

    /**
     * Returns number of current week in a year.
     */
    fun getWeekNumber(): Int {
        // Week numbering follows the default locale's first-day and minimal-days rules.
        return Calendar.getInstance().get(Calendar.WEEK_OF_YEAR)
    }

}
