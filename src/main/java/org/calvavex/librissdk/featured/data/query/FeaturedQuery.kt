/*
 * Builds a GET request for featured items that sends headers from an injected interactor. The
 * endpoint and query string come from FeaturedParams through the parent HeaderNetworkQuery. Two
 * queries match only when both constructor arguments are equal.
 */
package org.calvavex.librissdk.featured.data.query

import com.melreria.kotlin.data.datasource.network.NetworkQuery
import org.calvavex.librissdk.common.data.datasource.network.GetBookHeadersInteractor
import org.calvavex.librissdk.common.data.datasource.network.HeaderNetworkQuery

/**
 * featuredParameters is also handed to the parent as the request model, so its path and query params
 * define the GET request.
 */
public class FeaturedQuery(
    private val getBookHeadersInteractor: GetBookHeadersInteractor,
    private val featuredParameters: FeaturedParams
) : HeaderNetworkQuery(
    NetworkQuery.Method.Get,
    featuredParameters,
    getBookHeadersInteractor
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeaturedQuery) return false

        // The interactor is compared with its own equals; if its type does not override equals,
        // this amounts to an identity check.
        if (getBookHeadersInteractor != other.getBookHeadersInteractor) return false
        if (featuredParameters != other.featuredParameters) return false

        return true
    }

    /**
     * The hash folds the interactor and then the params with the 31 multiplier, covering the same
     * two fields equals checks.
     */
    override fun hashCode(): Int {
        var result = getBookHeadersInteractor.hashCode()
        result = 31 * result + featuredParameters.hashCode()
        return result
    }

    override fun toString(): String =
        "FeaturedQuery(getBookHeadersInteractor=$getBookHeadersInteractor, featuredParameters=$featuredParameters)"
}
