/*
 * Exposes two interactors a dictionary source must supply: one fetching word definitions and one
 * telling whether definitions require network access.
 */
package org.calvavex.dictionary.provider

import org.calvavex.dictionary.domain.interactor.GetWordDefinitionInteractor
import org.calvavex.dictionary.domain.interactor.IsNetworkRequiredForDefinitionsDictionaryInteractor

interface DictionaryProvider {
    val wordDefinitionInteractor: GetWordDefinitionInteractor
    val isNetworkRequiredForDefinitionsDictionaryInteractor: IsNetworkRequiredForDefinitionsDictionaryInteractor
}
