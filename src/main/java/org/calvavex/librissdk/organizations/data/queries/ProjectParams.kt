/*
 * Sealed base for project request parameters passed to ProjectQuery.
 */
package org.calvavex.librissdk.organizations.data.queries

import org.calvavex.librissdk.common.data.datasource.network.NetworkQueryModel

sealed class ProjectParams : NetworkQueryModel
