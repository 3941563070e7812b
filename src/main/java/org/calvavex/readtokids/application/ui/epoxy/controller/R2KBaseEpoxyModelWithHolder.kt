/*
 * Gives holder-backed Epoxy models a nullable branding property, which stays null until a caller
 * sets it.
 */
package org.calvavex.readtokids.application.ui.epoxy.controller

import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import org.calvavex.librissdk.experience.domain.model.Branding

abstract class R2KBaseEpoxyModelWithHolder<T : EpoxyHolder> : EpoxyModelWithHolder<T>() {
  var branding: Branding? = null
}
