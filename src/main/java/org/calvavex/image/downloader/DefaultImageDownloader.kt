/*
 * Implements the image downloader with coroutines launched on the main dispatcher under one shared
 * Job. Reads fetch an image by key through a cache operation and pass the bytes, possibly null, to
 * the callback. Downloads run the same interactor with a sync operation and discard its result.
 */
package org.calvavex.image.downloader

import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.data.operation.MainSyncOperation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

import org.calvavex.image.downloader.domain.interactor.DeleteAllImagesInteractor
import org.calvavex.image.downloader.domain.interactor.DeleteImageInteractor
import org.calvavex.image.downloader.domain.interactor.GetImageInteractor

class DefaultImageDownloader(
  private val getImageInteractor: GetImageInteractor,
  private val deleteImageInteractor: DeleteImageInteractor,
  private val deleteAllImagesInteractor: DeleteAllImagesInteractor,
) : ImageDownloader, CoroutineScope {

  private val job = Job()

  /**
   * Each launch here runs on Dispatchers.Main as a child of job, so the getImage callback is
   * invoked on the main thread.
   */
  override val coroutineContext: CoroutineContext
    get() = job + Dispatchers.Main

  // Reads the image from the cache only
  override fun getImage(key: String, callback: (ByteArray?) -> Unit) {
    launch {
      // The key fills both the url and key arguments here.
      val imageBytes = getImageInteractor.invoke(key, key, CacheOperation())
      callback.invoke(imageBytes)
    }
  }

  override fun download(url: String, key: String) {
    launch {
      getImageInteractor.invoke(url, key, MainSyncOperation)
    }
  }
}
