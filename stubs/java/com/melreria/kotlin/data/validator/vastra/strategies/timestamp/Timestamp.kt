// Stand-in for the architecture library that the app imports as com.melreria.kotlin: a cached
// entity stays valid for expireIn seconds after lastUpdatedAt (epoch milliseconds).
package com.melreria.kotlin.data.validator.vastra.strategies.timestamp

import com.melreria.kotlin.data.validator.vastra.ValidationStrategy

interface TimestampValidationEntity {
    val lastUpdatedAt: Long
    val expireIn: Long
}

class TimestampValidationStrategy : ValidationStrategy {
    override fun isValid(value: Any?): Boolean? = (value as? TimestampValidationEntity)?.let {
        System.currentTimeMillis() < it.lastUpdatedAt + it.expireIn * 1000
    }
}
