/*
 * Contract for downloading images and reading them back by key.
 */
package org.calvavex.image.downloader

interface ImageDownloader {
  /**
   * The url itself is used as the key.
   */
  fun download(url: String) {
    download(url, url)
  }

  fun download(url: String, key: String)

  fun getImage(key: String, callback: (imageBytes: ByteArray?) -> Unit)
}
