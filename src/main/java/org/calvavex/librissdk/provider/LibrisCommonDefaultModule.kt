/*
 * Creates the CommonComponent on first access from the network component's books configuration
 * plus the API token and client, then reuses it.
 */
package org.calvavex.librissdk.provider

import org.calvavex.librissdk.common.CommonComponent
import org.calvavex.librissdk.common.CommonDefaultModule

class LibrisCommonDefaultModule(private val librisNetworkComponent: LibrisNetworkComponent,
                                private val apiToken: String,
                                private val apiClient: String) : LibrisCommonComponent {

    /**
     * Default lazy is synchronized, so concurrent first reads build only one module.
     */
    override val commonComponent: CommonComponent by lazy {
        CommonDefaultModule(
                librisNetworkComponent.networkConfigurationBooks,
                apiToken,
                apiClient
        )
    }
}
