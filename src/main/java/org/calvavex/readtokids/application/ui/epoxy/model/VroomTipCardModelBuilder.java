/*
 * Declares the chainable setters that controller code uses to configure a tip card model; each
 * returns the builder.
 */
package org.calvavex.readtokids.application.ui.epoxy.model;

import org.calvavex.bsh.shared.screens.tips.model.VroomTipUI;
import org.calvavex.readtokids.application.ui.epoxy.controller.EpoxyControllerListener;

public interface VroomTipCardModelBuilder {
  VroomTipCardModelBuilder clickListener(EpoxyControllerListener clickListener);

  VroomTipCardModelBuilder vroomTipUI(VroomTipUI vroomTipUI);

  VroomTipCardModelBuilder id(CharSequence key);
}
