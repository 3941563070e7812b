/*
 * Declares the organizations feature's two entry points: one interactor fetches a project, the
 * other a site.
 */
package org.calvavex.librissdk.organizations

import org.calvavex.librissdk.organizations.domain.interactor.GetProjectInteractor
import org.calvavex.librissdk.organizations.domain.interactor.GetSiteInteractor

interface OrganizationsComponent {
    val projectInteractor: GetProjectInteractor
    val siteInteractor: GetSiteInteractor
}
