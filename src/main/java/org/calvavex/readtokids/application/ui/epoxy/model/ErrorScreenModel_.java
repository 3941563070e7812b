/*
 * Adds chainable setters and Epoxy's change checks to the error screen model. addTo records the
 * model's state, every property setter calls onMutation before writing, and the bind hooks compare
 * the current hashCode with the recorded one. Message and retry text are compared by value; the
 * click listener only by nullness.
 */
package org.calvavex.readtokids.application.ui.epoxy.model;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import org.calvavex.readtokids.application.ui.epoxy.controller.EpoxyControllerListener;

public class ErrorScreenModel_ extends ErrorScreenModel
        implements GeneratedModel<ErrorScreenHolder>, ErrorScreenModelBuilder {

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Attaches the model first, then records the state that the bind hooks check.
    addWithDebugValidation(controller);
  }


  @Override
  public void handlePreBind(final EpoxyViewHolder holder, ErrorScreenHolder object, final int position) {
    // Catches a setter that ran between addTo and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    
  }

  @Override
  public void handlePostBind(ErrorScreenHolder object, int position) {
    // Catches a setter that ran inside the bind code itself.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ErrorScreenModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ErrorScreenModel_ message(String message) {
    onMutation();
    super.setMessage(message);
    return this;
  }

  @Override
  public ErrorScreenModel_ retryText(Integer retryText) {
    onMutation();
    // retryText is an Integer, so null is accepted, and equals and hashCode treat null as a value
    // of its own.
    super.setRetryText(retryText);
    return this;
  }

  @Override
  public ErrorScreenModel_ clickListener(EpoxyControllerListener clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }


  @Override
  protected ErrorScreenHolder createNewHolder(ViewParent parent) {
    return new ErrorScreenHolder();
  }


  @Override
  public ErrorScreenModel_ id(long id) {
    super.id(id);
    return this;
  }

  public ErrorScreenModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(ErrorScreenHolder holder) {
    super.unbind(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ErrorScreenModel_)) return false;
    if (!super.equals(o)) return false;
    ErrorScreenModel_ that = (ErrorScreenModel_) o;
    if (getMessage() != null ? !getMessage().equals(that.getMessage()) : that.getMessage() != null) return false;
    if (getRetryText() != null ? !getRetryText().equals(that.getRetryText()) : that.getRetryText() != null) return false;
    // The listener counts only by nullness, so only message and retry text changes make two models
    // unequal.
    if ((getClickListener() == null) != (that.getClickListener() == null)) return false;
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
    // Integer hashes to its own value: a retryText of 5 gives result*31+5, and null gives
    // result*31+0.
    result = 31 * result + (getMessage() != null ? getMessage().hashCode() : 0);
    result = 31 * result + (getRetryText() != null ? getRetryText().hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ErrorScreenModel_{" +
        "message=" + getMessage() +
        ", retryText=" + getRetryText() +
        ", clickListener=" + getClickListener() +
        "}" + super.toString();
  }
}
