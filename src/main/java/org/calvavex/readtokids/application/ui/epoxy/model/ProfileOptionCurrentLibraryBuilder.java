/*
 * Chainable builder for the row showing the current library in a profile option list. It sets the
 * library, an Integer action id, a profile-menu flag, a click listener, the branding and a title
 * string. Unlike the other builders here, its string id method is named id rather than builderId.
 */
package org.calvavex.readtokids.application.ui.epoxy.model;

import org.calvavex.bsh.shared.features.currentLibrary.domain.model.CurrentLibrary;
import org.calvavex.librissdk.experience.domain.model.Branding;
import org.calvavex.readtokids.application.ui.epoxy.controller.EpoxyControllerListener;

public interface ProfileOptionCurrentLibraryBuilder {
  ProfileOptionCurrentLibraryBuilder currentLibrary(CurrentLibrary currentLibrary);

  ProfileOptionCurrentLibraryBuilder actionId(Integer actionId);

  ProfileOptionCurrentLibraryBuilder profileMenu(boolean profileMenu);

  ProfileOptionCurrentLibraryBuilder clickListener(EpoxyControllerListener clickListener);

  ProfileOptionCurrentLibraryBuilder branding(Branding branding);

  ProfileOptionCurrentLibraryBuilder titleString(String titleString);

  ProfileOptionCurrentLibraryBuilder id(CharSequence id);
}
