/*
 * Host-implemented logout, usable wherever an UnauthorizedResolution is expected.
 */
package org.calvavex.usersdk.external.domain

import com.melreria.kotlin.data.datasource.network.UnauthorizedResolution

abstract class LogoutFromHostInteractor : UnauthorizedResolution
