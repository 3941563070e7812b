/*
 * Declares how callers get the interactors of the current-experience feature. One interactor
 * reports the current experience, and the others read, store or remove a pending access code, a
 * backed-up previous project and deep-link project info. Members are grouped into get, delete and
 * put, and each one returns an interactor, not a value, so the caller chooses when to run it.
 */
package org.calvavex.bsh.shared.features.experience

import org.calvavex.bsh.shared.features.experience.domain.interactor.BackUpCurrentProjectInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.DeleteBackedUpPreviousProjectInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.DeleteDeepLinkProjectInfoInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.DeletePendingAccessCodeInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.GetBackedUpPreviousProjectInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.GetCurrentExperienceInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.GetDeepLinkProjectInfoInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.GetPendingAccessCodeInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.PutDeepLinkProjectInfoInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.PutPendingAccessCodeInteractor

interface CurrentExperienceComponent {

    // Get

    fun getCurrentExperienceInteractor(): GetCurrentExperienceInteractor
    fun getPendingAccessCodeInteractor(): GetPendingAccessCodeInteractor
    fun getBackedUpPreviousProjectInteractor(): GetBackedUpPreviousProjectInteractor
    fun getDeepLinkProjectInfoInteractor(): GetDeepLinkProjectInfoInteractor

    // Delete

    fun deletePendingAccessCodeInteractor(): DeletePendingAccessCodeInteractor
    fun deleteBackedUpPreviousProjectInteractor(): DeleteBackedUpPreviousProjectInteractor
    fun deleteDeepLinkProjectInfoInteractor(): DeleteDeepLinkProjectInfoInteractor

    // Put

    fun backUpCurrentProjectInteractor(): BackUpCurrentProjectInteractor
    fun putPendingAccessCodeInteractor(): PutPendingAccessCodeInteractor
    fun putDeepLinkProjectInfoInteractor(): PutDeepLinkProjectInfoInteractor
}
