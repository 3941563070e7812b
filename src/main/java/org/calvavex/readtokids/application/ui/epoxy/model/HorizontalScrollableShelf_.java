/*
 * Model for a horizontally scrollable shelf row in an Epoxy list. A controller configures it
 * through the chained setters and then registers it with addTo. Each property setter calls
 * onMutation before storing the value, and the pre-bind and post-bind hooks check that the state
 * has not changed since the model was added. equals and hashCode drive Epoxy's diffing. Title,
 * exploreEnabled, shelf, emptyListText and the two flags compare by value. Context, adapter, click
 * listener, image loader and branding compare only by whether they are null.
 */
package org.calvavex.readtokids.application.ui.epoxy.model;

import android.content.Context;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import org.calvavex.bsh.shared.commons.Shelf;
import org.calvavex.common.image.ImageLoader;
import org.calvavex.librissdk.experience.domain.model.Branding;
import org.calvavex.readtokids.application.ui.epoxy.controller.EpoxyControllerListener;

/**
 * Implements both the library's model contract and the shelf builder interface, so each chained
 * setter returns this concrete type.
 */
public class HorizontalScrollableShelf_ extends HorizontalScrollableShelf implements GeneratedModel<HorizontalScrollableShelf.HorizontalScrollableShelfHolder>, HorizontalScrollableShelfBuilder {
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The add-time checks made here are the reference point that
    // validateStateHasNotChangedSinceAdded uses in the bind hooks below.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof HorizontalScrollableShelf_)) return false;
    // The base class compares the shared model state first, so a mismatch there ends the check
    // before any shelf field is read.
    if (!super.equals(o)) return false;
    HorizontalScrollableShelf_ that = (HorizontalScrollableShelf_) o;
    // Only nullness is compared. Two models holding different non-null contexts count as equal, so
    // swapping the context alone does not mark the row as changed.
    if (((context == null) != (that.context == null))) {
      return false;
    }
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (getExploreEnabled() != null ? !getExploreEnabled().equals(that.getExploreEnabled()) : that.getExploreEnabled() != null) {
      return false;
    }
    if (getShelf() != null ? !getShelf().equals(that.getShelf()) : that.getShelf() != null) {
      return false;
    }
    // The adapter, click listener, image loader and branding are treated the same way. A new
    // non-null instance replacing an old one is not seen as a change.
    if (((getScrollableAdapter() == null) != (that.getScrollableAdapter() == null))) {
      return false;
    }
    if (((getClickListener() == null) != (that.getClickListener() == null))) {
      return false;
    }
    if (((imageLoader == null) != (that.imageLoader == null))) {
      return false;
    }
    if (getEmptyListText() != null ? !getEmptyListText().equals(that.getEmptyListText()) : that.getEmptyListText() != null) {
      return false;
    }
    // Primitive booleans, so plain inequality is enough and no null check applies.
    if (getCenterIfNotScrollable() != that.getCenterIfNotScrollable()) {
      return false;
    }
    if (getMoreBtnVisible() != that.getMoreBtnVisible()) {
      return false;
    }
    if (((getBranding() == null) != (that.getBranding() == null))) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals field by field, including the nullness-only terms, so models that compare
    // equal always hash the same.
    int result = super.hashCode();
    // These four zero terms add no field; they only multiply the running value by 31 each, giving
    // super.hashCode() times 923521 before the first field.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // Nullness-only fields contribute 0 or 1. For example, a set context and a null adapter add 1
    // and 0 at their positions.
    result = 31 * result + (((context == null) ? 0 : 1));
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getExploreEnabled() != null ? getExploreEnabled().hashCode() : 0);
    result = 31 * result + (getShelf() != null ? getShelf().hashCode() : 0);
    result = 31 * result + (((getScrollableAdapter() == null) ? 0 : 1));
    result = 31 * result + (((getClickListener() == null) ? 0 : 1));
    result = 31 * result + (((imageLoader == null) ? 0 : 1));
    result = 31 * result + (getEmptyListText() != null ? getEmptyListText().hashCode() : 0);
    // Each boolean adds 1 when true and 0 when false, matching the plain comparison in equals.
    result = 31 * result + (getCenterIfNotScrollable() ? 1 : 0);
    result = 31 * result + (getMoreBtnVisible() ? 1 : 0);
    result = 31 * result + (((getBranding() == null) ? 0 : 1));
    return result;
  }

  @Override
  public HorizontalScrollableShelf_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    // Delegates so that the builder-facing method returns this concrete type for further chaining.
    return withSpanSizeOverride(spanSizeCallback);
  }

  @Override
  public HorizontalScrollableShelf_ id(CharSequence id) {
    return withId(id);
  }

  @Override
  public String toString() {
    // Context, scrollableAdapter and imageLoader are left out; the base class description is
    // appended after the closing brace.
    return "HorizontalScrollableShelf_{"
        + "title=" + getTitle()
        + ", exploreEnabled=" + getExploreEnabled()
        + ", shelf=" + getShelf()
        + ", clickListener=" + getClickListener()
        + ", emptyListText=" + getEmptyListText()
        + ", centerIfNotScrollable=" + getCenterIfNotScrollable()
        + ", moreBtnVisible=" + getMoreBtnVisible()
        + ", branding=" + getBranding()
        + "}"
        + super.toString();
  }

  @Override
  public HorizontalScrollableShelf_ branding(Branding branding) {
    // onMutation runs before the value is stored, so a change made after the model was added is
    // visible to the bind-time validation.
    onMutation();
    super.setBranding(branding);
    return this;
  }

  @Override
  public HorizontalScrollableShelf_ centerIfNotScrollable(boolean centerIfNotScrollable) {
    onMutation();
    super.setCenterIfNotScrollable(centerIfNotScrollable);
    return this;
  }

  @Override
  public HorizontalScrollableShelf_ clickListener(
      EpoxyControllerListener clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  @Override
  public HorizontalScrollableShelf_ context(Context context) {
    onMutation();
    // Assigned to the field directly because this property has no setter in the base class;
    // onMutation above still covers it.
    this.context = context;
    return this;
  }

  @Override
  protected HorizontalScrollableShelfHolder createNewHolder(ViewParent parent) {
    // The parent view is not needed; Epoxy binds the holder to its view after this.
    return new HorizontalScrollableShelfHolder();
  }

  @Override
  public HorizontalScrollableShelf_ emptyListText(String emptyListText) {
    onMutation();
    super.setEmptyListText(emptyListText);
    return this;
  }

  @Override
  public void handlePostBind(final HorizontalScrollableShelfHolder object, int position) {
    // Catches a bind implementation that edits the model while binding.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final HorizontalScrollableShelfHolder object, int position) {
    // Catches setters called on the model after addTo and before it is bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public HorizontalScrollableShelf_ imageLoader(ImageLoader imageLoader) {
    onMutation();
    this.imageLoader = imageLoader;
    return this;
  }

  @Override
  public HorizontalScrollableShelf_ moreBtnVisible(boolean moreBtnVisible) {
    onMutation();
    super.setMoreBtnVisible(moreBtnVisible);
    return this;
  }

  @Override
  public HorizontalScrollableShelf_ scrollableAdapter(ScrollableBooksAdapter scrollableAdapter) {
    onMutation();
    super.setScrollableAdapter(scrollableAdapter);
    return this;
  }

  @Override
  public HorizontalScrollableShelf_ shelf(Shelf shelf) {
    onMutation();
    super.setShelf(shelf);
    return this;
  }

  public HorizontalScrollableShelf_ withSpanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public HorizontalScrollableShelf_ title(String title) {
    onMutation();
    super.setTitle(title);
    return this;
  }

  @Override
  public HorizontalScrollableShelf_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void unbind(HorizontalScrollableShelfHolder holder) {
    super.unbind(holder);
  }

  /**
   * Target of id(CharSequence) above; returns this type so chaining continues.
   */
  public HorizontalScrollableShelf_ withId(CharSequence id) {
    super.id(id);
    return this;
  }
}
