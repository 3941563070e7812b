// Stand-in for the architecture library that the app imports as com.melreria.kotlin: validation by
// a list of strategies; a value is valid unless a strategy that applies to it says otherwise.
package com.melreria.kotlin.data.validator.vastra

interface ValidationStrategy {
    /** true or false when the strategy applies to the value, null when it does not. */
    fun isValid(value: Any?): Boolean?
}

class ValidationServiceManager(private val strategies: List<ValidationStrategy>) {
    fun isValid(value: Any?): Boolean = strategies.all { it.isValid(value) ?: true }
}
