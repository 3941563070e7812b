/*
 * Bundles what the render layer depends on, namely a coroutine context, SQL cache configuration,
 * data and dictionary providers, analytics with its extra data, and a logger, into one object with
 * read-only properties. The constructor is private, so a Reader comes from its nested Builder.
 * build() takes the coroutine context from the platform dispatcher() and passes every other value
 * through unchanged. The Builder compares, hashes and prints itself by value over its six fields.
 */
package org.calvavex.render

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.cache.CacheSQLConfiguration
import com.calvavex.data.provider.DataProvider
import com.calvavex.reader.analytics.model.AnalyticsExtraData
import kotlin.coroutines.CoroutineContext
import org.calvavex.analytics.Analytics
import org.calvavex.dictionary.provider.DictionaryProvider
import org.calvavex.render.platform.dispatcher

class Reader private constructor(
        val coroutineContext: CoroutineContext,
        val cacheSQLConfiguration: CacheSQLConfiguration,
        val dataProvider: DataProvider,
        val dictionaryProvider: DictionaryProvider,
        val analytics: Analytics,
        val analyticsExtraData: AnalyticsExtraData,
        val logger: Logger
) {
    // region inner classes

    class Builder(
            private var cacheSQLConfiguration: CacheSQLConfiguration,
            private var dataProvider: DataProvider,
            private val dictionaryProvider: DictionaryProvider,
            private var logger: Logger,
            private var analytics: Analytics,
            private var analyticsExtraData: AnalyticsExtraData
    ) {

        /**
         * dispatcher() is called on every build, so the context is never stored in the builder and
         * has no part in its equality.
         */
        fun build(): Reader = Reader(
                coroutineContext = dispatcher(), cacheSQLConfiguration = cacheSQLConfiguration,
                dataProvider = dataProvider, dictionaryProvider = dictionaryProvider,
                analytics = analytics, analyticsExtraData = analyticsExtraData, logger = logger
        )

        /**
         * Two builders are equal only when all six injected values are equal. The identity check
         * is just a shortcut.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Builder) return false

            if (cacheSQLConfiguration != other.cacheSQLConfiguration) return false
            if (dataProvider != other.dataProvider) return false
            if (dictionaryProvider != other.dictionaryProvider) return false
            if (logger != other.logger) return false
            if (analytics != other.analytics) return false
            if (analyticsExtraData != other.analyticsExtraData) return false

            return true
        }

        /**
         * Mixes the six hashes with multiplier 31 in the same field order as equals, so equal
         * builders hash alike.
         */
        override fun hashCode(): Int {
            var result = cacheSQLConfiguration.hashCode()
            result = 31 * result + dataProvider.hashCode()
            result = 31 * result + dictionaryProvider.hashCode()
            result = 31 * result + logger.hashCode()
            result = 31 * result + analytics.hashCode()
            result = 31 * result + analyticsExtraData.hashCode()
            return result
        }

        override fun toString(): String {
            return "Builder(cacheSQLConfiguration=$cacheSQLConfiguration, dataProvider=$dataProvider, dictionaryProvider=$dictionaryProvider, logger=$logger, analytics=$analytics, analyticsExtraData=$analyticsExtraData)"
        }


    }

    // endregion
}
