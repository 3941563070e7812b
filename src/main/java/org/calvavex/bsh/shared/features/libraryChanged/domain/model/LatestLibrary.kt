/*
 * Project plus optional site of the latest library, serializable for caching.
 */
package org.calvavex.bsh.shared.features.libraryChanged.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class LatestLibrary(val projectId: Int, val siteId: Int?)
