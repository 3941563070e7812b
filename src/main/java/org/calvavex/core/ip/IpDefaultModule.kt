/*
 * Builds the public IP lookup from a dispatcher and a network configuration. Reads go through a
 * network data source that decodes the response into PublicIpEntity, and
 * PublicIpEntityToPublicIpMapper then turns that into PublicIp. Put and delete are wired to Void
 * implementations, so only the get path does anything. One lazily built repository is shared by
 * every interactor the module returns.
 */
package org.calvavex.core.ip

import com.melreria.kotlin.data.datasource.VoidDeleteDataSource
import com.melreria.kotlin.data.datasource.VoidPutDataSource
import com.melreria.kotlin.data.datasource.network.GetNetworkDataSource
import com.melreria.kotlin.data.mapper.VoidMapper
import com.melreria.kotlin.data.repository.RepositoryMapper
import com.melreria.kotlin.data.repository.SingleDataSourceRepository
import com.melreria.kotlin.data.repository.VoidDeleteRepository
import com.melreria.kotlin.data.repository.VoidRepository
import com.melreria.kotlin.domain.interactor.toGetInteractor
import kotlinx.coroutines.CoroutineDispatcher
import org.calvavex.core.NetworkConfiguration
import org.calvavex.core.ip.data.entity.PublicIpEntity
import org.calvavex.core.ip.data.mapper.PublicIpEntityToPublicIpMapper
import org.calvavex.core.ip.domain.interactor.GetPublicIpInteractor
import org.calvavex.core.ip.domain.model.PublicIp

class IpDefaultModule(
  private val coroutineDispatcher: CoroutineDispatcher,
  private val networkConfiguration: NetworkConfiguration
) : IpComponent {

  /**
   * Built once, on first access, then reused. No data source or mapper exists until the first
   * interactor is requested.
   */
  private val ipRepository: RepositoryMapper<PublicIpEntity, PublicIp> by lazy {
    RepositoryMapper(
      getRepository = SingleDataSourceRepository(
        getDataSource = GetNetworkDataSource(
          baseUrl = networkConfiguration.baseUrl,
          httpClient = networkConfiguration.httpclient,
          serializer = PublicIpEntity.serializer(),
          json = networkConfiguration.json
        ),
        putDataSource = VoidPutDataSource(),
        deleteDataSource = VoidDeleteDataSource(),
      ),
      putRepository = VoidRepository(),
      deleteRepository = VoidDeleteRepository(),
      getMapper = PublicIpEntityToPublicIpMapper(),
      putMapper = VoidMapper()
    )
  }

  /**
   * Each call returns a new interactor, but all of them share the lazy repository. The same
   * dispatcher goes to both the outer and inner interactor.
   */
  override fun getPublicIpInteractor(): GetPublicIpInteractor = GetPublicIpInteractor(
    coroutineContext = coroutineDispatcher,
    getInteractor = ipRepository.toGetInteractor(coroutineContext = coroutineDispatcher)
  )
}
