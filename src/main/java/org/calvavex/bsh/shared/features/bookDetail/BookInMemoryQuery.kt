/*
 * Fixed-key query that both book detail interactors below pass to reach the cache.
 */
package org.calvavex.bsh.shared.features.bookDetail

import com.melreria.kotlin.data.query.KeyQuery

class BookInMemoryQuery: KeyQuery("bookDetailCache")
