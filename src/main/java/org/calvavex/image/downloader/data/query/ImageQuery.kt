/*
 * Query carrying the image URL to download along with a KeyQuery key.
 */
package org.calvavex.image.downloader.data.query

import com.melreria.kotlin.data.query.KeyQuery

class ImageQuery(val imageUrl: String, key: String) : KeyQuery(key)
