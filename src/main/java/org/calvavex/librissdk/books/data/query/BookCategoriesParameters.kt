/*
 * Sealed root for category query models, each subclass being a NetworkQueryModel.
 */
package org.calvavex.librissdk.books.data.query

import org.calvavex.librissdk.common.data.datasource.network.NetworkQueryModel

sealed class BookCategoriesParameters : NetworkQueryModel
