/*
 * Adds chainable setters and Epoxy's change checks to the banner model. addTo records the model's
 * state, every property setter calls onMutation before writing, and the bind hooks compare the
 * current hashCode with the recorded one. equals and hashCode decide what counts as a change: the
 * banner by value, the other properties only by whether they are null.
 */
package org.calvavex.readtokids.application.ui.epoxy.model;

import android.content.Context;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import org.calvavex.common.image.ImageLoader;
import org.calvavex.image.downloader.ImageDownloader;
import org.calvavex.librissdk.experience.domain.model.Branding;
import org.calvavex.readtokids.application.ui.epoxy.controller.EpoxyControllerListener;

public class Banner_ extends Banner
        implements GeneratedModel<BannerHolder>, BannerBuilder {

  /**
   * Attaches the model to the controller first, then lets Epoxy record the hashCode that
   * handlePreBind and handlePostBind check later.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }


  @Override
  public void handlePreBind(final EpoxyViewHolder holder, BannerHolder object, final int position) {
    // Fails if hashCode differs from the value recorded in addTo, meaning a setter ran between
    // adding and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    
  }

  @Override
  public void handlePostBind(BannerHolder object, int position) {
    // Runs the same check after binding, so a setter called from inside the bind code is reported
    // with its own message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public Banner_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public Banner_ banner(org.calvavex.librissdk.banner.domain.model.Banner banner) {
    // onMutation runs before the write so Epoxy can reject the change if the model is already in a
    // controller.
    onMutation();
    super.setBanner(banner);
    return this;
  }

  @Override
  public Banner_ imageLoader(ImageLoader imageLoader) {
    onMutation();
    super.setImageLoader(imageLoader);
    return this;
  }

  @Override
  public Banner_ imageDownloader(ImageDownloader imageDownloader) {
    onMutation();
    super.setImageDownloader(imageDownloader);
    return this;
  }

  @Override
  public Banner_ clickListener(EpoxyControllerListener clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  @Override
  public Banner_ branding(Branding branding) {
    onMutation();
    super.setBranding(branding);
    return this;
  }

  @Override
  public Banner_ context(Context context) {
    onMutation();
    this.context = context;
    return this;
  }

  @Override
  protected BannerHolder createNewHolder(ViewParent parent) {
    // The parent is not used; every call returns a new holder instance.
    return new BannerHolder();
  }


  @Override
  public Banner_ id(long id) {
    super.id(id);
    return this;
  }

  public Banner_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(BannerHolder holder) {
    super.unbind(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof Banner_)) return false;
    if (!super.equals(o)) return false;
    Banner_ that = (Banner_) o;
    // Context, loaders, listener and branding count only by nullness, so two models with different
    // non-null listeners are equal and a diff treats them as unchanged.
    if ((context == null) != (that.context == null)) return false;
    if (getBanner() != null ? !getBanner().equals(that.getBanner()) : that.getBanner() != null) return false;
    if ((getImageLoader() == null) != (that.getImageLoader() == null)) return false;
    if ((getImageDownloader() == null) != (that.getImageDownloader() == null)) return false;
    if ((getClickListener() == null) != (that.getClickListener() == null)) return false;
    if ((getBranding() == null) != (that.getBranding() == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // four hash slots that are always empty
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    // Mirrors equals: a non-null context adds 1 whatever instance it is, giving result*31+1, and a
    // null one adds 0.
    result = 31 * result + (context != null ? 1 : 0);
    result = 31 * result + (getBanner() != null ? getBanner().hashCode() : 0);
    result = 31 * result + (getImageLoader() != null ? 1 : 0);
    result = 31 * result + (getImageDownloader() != null ? 1 : 0);
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    result = 31 * result + (getBranding() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists every property except context, then appends the base model's text.
    return "Banner_{" +
        "banner=" + getBanner() +
        ", imageLoader=" + getImageLoader() +
        ", imageDownloader=" + getImageDownloader() +
        ", clickListener=" + getClickListener() +
        ", branding=" + getBranding() +
        "}" + super.toString();
  }
}
