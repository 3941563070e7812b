/*
 * Holds the two network configurations LibrisDefaultModule divides among its modules: books and
 * org.
 */
package org.calvavex.librissdk.provider

interface LibrisNetworkComponent {
    val networkConfigurationBooks: NetworkConfiguration
    val networkConfigurationOrg: NetworkConfiguration
}
