/*
 * Exposes the user API network configuration that all of the SDK's networked modules share.
 */
package org.calvavex.usersdk

interface UserSdkNetworkComponent {

    val networkConfigurationUserApi: NetworkConfiguration
}
