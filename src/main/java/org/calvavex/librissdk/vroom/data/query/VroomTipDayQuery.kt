/*
 * Builds the GET HeaderNetworkQuery for today's vroom tip, pairing the Today parameters (path
 * vroom_tips/today) with the book header interactor.
 */
package org.calvavex.librissdk.vroom.data.query

import com.melreria.kotlin.data.datasource.network.NetworkQuery
import org.calvavex.librissdk.common.data.datasource.network.GetBookHeadersInteractor
import org.calvavex.librissdk.common.data.datasource.network.HeaderNetworkQuery

internal class VroomTipDayQuery(vroomParameters: VroomParameters.Today, getBookHeadersInteractor: GetBookHeadersInteractor) :
    HeaderNetworkQuery(NetworkQuery.Method.Get, vroomParameters, getBookHeadersInteractor)
