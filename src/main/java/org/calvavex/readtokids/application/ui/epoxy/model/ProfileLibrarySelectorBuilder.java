/*
 * Chainable builder for the library selector row in a profile screen, setting the user library,
 * the click listener, the branding and a string id. Each method returns the builder.
 */
package org.calvavex.readtokids.application.ui.epoxy.model;

import org.calvavex.bsh.shared.features.librarySelector.domain.model.UserLibrary;
import org.calvavex.librissdk.experience.domain.model.Branding;
import org.calvavex.readtokids.application.ui.epoxy.controller.EpoxyControllerListener;

public interface ProfileLibrarySelectorBuilder {
  ProfileLibrarySelectorBuilder userLibrary(UserLibrary userLibrary);

  ProfileLibrarySelectorBuilder clickListener(EpoxyControllerListener clickListener);

  ProfileLibrarySelectorBuilder branding(Branding branding);

  ProfileLibrarySelectorBuilder builderId(CharSequence id);
}
