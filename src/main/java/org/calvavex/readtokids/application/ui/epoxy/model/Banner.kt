/*
 * Epoxy model that binds one banner into a tile. On bind it asks the downloader for stored bytes
 * and starts a download when none come back. It then loads the image through the image loader, and
 * either disables the tile or forwards its clicks to the controller listener. The banner,
 * imageLoader and imageDownloader fields must be non-null before bind, or it throws.
 */
package org.calvavex.readtokids.application.ui.epoxy.model

import android.content.Context
import com.airbnb.epoxy.EpoxyModelClass
import org.calvavex.common.image.ImageLoader
import org.calvavex.image.downloader.ImageDownloader
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.ui.epoxy.controller.EpoxyControllerListener
import org.calvavex.readtokids.application.ui.epoxy.controller.R2KBaseEpoxyModelWithHolder

@EpoxyModelClass
abstract class Banner : R2KBaseEpoxyModelWithHolder<BannerHolder>() {
  lateinit var context: Context
  var banner: org.calvavex.librissdk.banner.domain.model.Banner? = null
  var imageLoader: ImageLoader? = null
  var imageDownloader: ImageDownloader? = null
  var clickListener: EpoxyControllerListener? = null

  override fun getDefaultLayout(): Int = R.layout.adapter_item_banners_banner_element

  override fun bind(holder: BannerHolder) {
    imageDownloader!!.getImage(banner!!.imageBannerUrl) { imageBytes ->
      if (imageBytes == null) {
        imageDownloader!!.download(banner!!.imageBannerUrl)
      }
    }

    imageLoader!!.load(banner!!.imageBannerUrl, holder.binding.bannerIv)

    // Branding banners also clear focus and any click listener left by an earlier binding, since
    // Epoxy reuses holders.
    if (banner is org.calvavex.librissdk.banner.domain.model.Banner.Branding) {
      with(holder.binding.bannerContainer) {
        isFocusable = false
        isFocusableInTouchMode = false
        setOnClickListener(null)
      }
    } else {
      holder.binding.bannerContainer.isFocusable = true
      holder.binding.bannerContainer.setOnClickListener {
        clickListener!!.onBannerClick(banner!!)
      }
    }
  }

  override fun unbind(holder: BannerHolder) {
  }
}
