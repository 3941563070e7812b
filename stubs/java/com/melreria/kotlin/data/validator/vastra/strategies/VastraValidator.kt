// Stand-in for the architecture library that the app imports as com.melreria.kotlin.
package com.melreria.kotlin.data.validator.vastra.strategies

import com.melreria.kotlin.data.validator.Validator
import com.melreria.kotlin.data.validator.vastra.ValidationServiceManager

class VastraValidator<V>(private val manager: ValidationServiceManager) : Validator<V> {
    override fun isValid(value: V): Boolean = manager.isValid(value)
}
