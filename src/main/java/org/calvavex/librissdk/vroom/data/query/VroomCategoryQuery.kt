/*
 * Builds the GET HeaderNetworkQuery for one category's tips, whose CategoriesTips parameters give
 * the vroom_categories/{id}/tips path, with the book header interactor passed unchanged.
 */
package org.calvavex.librissdk.vroom.data.query

import com.melreria.kotlin.data.datasource.network.NetworkQuery
import org.calvavex.librissdk.common.data.datasource.network.GetBookHeadersInteractor
import org.calvavex.librissdk.common.data.datasource.network.HeaderNetworkQuery

internal class VroomCategoryQuery(vroomParameters: VroomParameters.CategoriesTips, getBookHeadersInteractor: GetBookHeadersInteractor) :
    HeaderNetworkQuery(
        NetworkQuery.Method.Get, vroomParameters, getBookHeadersInteractor
    )
