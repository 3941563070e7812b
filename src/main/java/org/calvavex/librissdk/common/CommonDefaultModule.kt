/*
 * Builds the header interactor from the network configuration, API token and apiClient value. The
 * getter makes a new instance on every access, each holding these three values.
 */
package org.calvavex.librissdk.common

import org.calvavex.librissdk.common.data.datasource.network.GetBookHeadersInteractor
import org.calvavex.librissdk.provider.NetworkConfiguration

class CommonDefaultModule(
    private val networkConfigurationBooks: NetworkConfiguration,
    private val apiToken: String,
    private val apiClient: String,
) : CommonComponent {

    override val headersInteractor: GetBookHeadersInteractor
        get() = GetBookHeadersInteractor(networkConfigurationBooks, apiToken, apiClient)

}
