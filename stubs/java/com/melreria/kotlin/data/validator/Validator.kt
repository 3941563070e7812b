// Stand-in for the architecture library that the app imports as com.melreria.kotlin: a validator
// tells a CacheRepository whether a cached value may still be used.
package com.melreria.kotlin.data.validator

fun interface Validator<in V> {
    fun isValid(value: V): Boolean
}
