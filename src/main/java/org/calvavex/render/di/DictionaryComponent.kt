/*
 * Declares the two dictionary interactors the render layer uses and a create that stores a
 * DictionaryProvider in the internal DictionaryModule singleton, which must happen before either
 * interactor is read.
 */
package org.calvavex.render.di

import org.calvavex.dictionary.domain.interactor.GetWordDefinitionInteractor
import org.calvavex.dictionary.domain.interactor.IsNetworkRequiredForDefinitionsDictionaryInteractor
import org.calvavex.dictionary.provider.DictionaryProvider

interface DictionaryComponent {

    val getWordDefinitionInteractor: GetWordDefinitionInteractor
    val isNetworkRequiredForDefinitionsDictionaryInteractor: IsNetworkRequiredForDefinitionsDictionaryInteractor

    companion object {
        fun create(dictionaryProvider: DictionaryProvider) {
            DictionaryModule.dictionaryProvider = dictionaryProvider
        }
    }
}
