/*
 * Three singleton experience kinds under a sealed class, so a when over them can be exhaustive.
 */
package org.calvavex.bsh.shared.features.experience.domain.model

sealed class Experience {
    object AccessCode : Experience()
    object DeepLink : Experience()
    object Default : Experience()
}
