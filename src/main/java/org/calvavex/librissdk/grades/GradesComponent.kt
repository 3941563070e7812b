/*
 * Exposes the grades interactor that a module must provide.
 */
package org.calvavex.librissdk.grades

import org.calvavex.librissdk.grades.domain.interactor.GetGradesInteractor

interface GradesComponent {
    val gradesInteractor: GetGradesInteractor
}
