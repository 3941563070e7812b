/*
 * Declares an abstract check that reports whether fetching definitions needs the network.
 */
package org.calvavex.dictionary.domain.interactor

abstract class IsNetworkRequiredForDefinitionsDictionaryInteractor {
    abstract operator fun invoke(): Boolean
}
