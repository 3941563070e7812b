/*
 * Declares the three Vroom interactors a caller can obtain (category list, single category and tip
 * of the day), all implemented by VroomDefaultModule.
 */
package org.calvavex.librissdk.vroom

import org.calvavex.librissdk.vroom.domain.interactor.GetVroomCategoriesInteractor
import org.calvavex.librissdk.vroom.domain.interactor.GetVroomCategoryInteractor
import org.calvavex.librissdk.vroom.domain.interactor.GetVroomTipDayInteractor

public interface VroomComponent {
  public val getVroomCategoriesInteractor: GetVroomCategoriesInteractor

  public val getVroomCategoryInteractor: GetVroomCategoryInteractor

  public val getVroomTipTodayInteractor: GetVroomTipDayInteractor
}
