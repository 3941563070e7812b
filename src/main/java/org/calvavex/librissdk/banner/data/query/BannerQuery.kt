/*
 * Wraps BannerParams in a GET query that also carries the book headers interactor. Equality and
 * hashing cover both constructor values, so two queries match only when their params are equal and
 * their interactors are equal by their own equals.
 */
package org.calvavex.librissdk.banner.data.query

import com.melreria.kotlin.data.datasource.network.NetworkQuery
import org.calvavex.librissdk.common.data.datasource.network.GetBookHeadersInteractor
import org.calvavex.librissdk.common.data.datasource.network.HeaderNetworkQuery

class BannerQuery(private val getBookHeadersInteractor: GetBookHeadersInteractor,
                  private val bannerParameters: BannerParams) : HeaderNetworkQuery(NetworkQuery.Method.Get, bannerParameters, getBookHeadersInteractor) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerQuery) return false

        if (getBookHeadersInteractor != other.getBookHeadersInteractor) return false
        if (bannerParameters != other.bannerParameters) return false

        return true
    }

    /**
     * Mirrors equals field by field, in the same order, so equal queries always give equal hashes.
     */
    override fun hashCode(): Int {
        var result = getBookHeadersInteractor.hashCode()
        result = 31 * result + bannerParameters.hashCode()
        return result
    }

    override fun toString(): String = "BannerQuery(getBookHeadersInteractor=$getBookHeadersInteractor, bannerParameters=$bannerParameters)"
}
