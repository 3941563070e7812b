/*
 * Sealed parent limiting user-info GET parameters to subclasses in this package and module.
 */
package org.calvavex.librissdk.experience.data.query

import org.calvavex.librissdk.common.data.datasource.network.NetworkQueryModel

internal sealed class GetUserInfoParameters : NetworkQueryModel
