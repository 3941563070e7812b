/*
 * Builds the GET HeaderNetworkQuery for the vroom categories list, passing the Categories
 * parameters and the header interactor unchanged to the base class.
 */
package org.calvavex.librissdk.vroom.data.query

import com.melreria.kotlin.data.datasource.network.NetworkQuery
import org.calvavex.librissdk.common.data.datasource.network.GetHeadersInteractor
import org.calvavex.librissdk.common.data.datasource.network.HeaderNetworkQuery

internal class VroomCategoriesQuery(vroomParameters: VroomParameters.Categories, getHeadersInteractor: GetHeadersInteractor) :
    HeaderNetworkQuery(
        NetworkQuery.Method.Get, vroomParameters, getHeadersInteractor
    )
