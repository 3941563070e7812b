/*
 * Contract for the shared components the SDK exposes: an image downloader, a device id interactor
 * and a LangIsoMapper; CommonSdkDefaultModule implements it.
 */
package org.calvavex

import org.calvavex.common.device.domain.interactor.GetDeviceIdInteractor
import org.calvavex.common.iso.mapper.LangIsoMapper
import org.calvavex.image.downloader.ImageDownloader

interface CommonSdkComponent {

    val imageDownloader: ImageDownloader

    val deviceIdInteractor: GetDeviceIdInteractor

    val langIsoMapper: LangIsoMapper

}
