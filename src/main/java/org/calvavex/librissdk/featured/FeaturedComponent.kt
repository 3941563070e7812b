/*
 * Exposes the single interactor through which the featured feature is used.
 */
package org.calvavex.librissdk.featured

import org.calvavex.librissdk.featured.domain.interactor.GetFeaturedActiveInteractor

interface FeaturedComponent {
    fun getFeaturedActiveInteractor(): GetFeaturedActiveInteractor
}
