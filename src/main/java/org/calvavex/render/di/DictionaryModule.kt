/*
 * Holds the DictionaryProvider set by DictionaryComponent.create and serves its two interactors
 * from it.
 */
package org.calvavex.render.di

import org.calvavex.dictionary.domain.interactor.GetWordDefinitionInteractor
import org.calvavex.dictionary.domain.interactor.IsNetworkRequiredForDefinitionsDictionaryInteractor
import org.calvavex.dictionary.provider.DictionaryProvider

internal object DictionaryModule : DictionaryComponent {

    lateinit var dictionaryProvider: DictionaryProvider

    /**
     * Unlike the analytics and domain modules, these are lazy. The first read caches the
     * provider's interactor, so a later create with another provider does not change values
     * already read.
     */
    override val getWordDefinitionInteractor: GetWordDefinitionInteractor by lazy { dictionaryProvider.wordDefinitionInteractor }
    override val isNetworkRequiredForDefinitionsDictionaryInteractor: IsNetworkRequiredForDefinitionsDictionaryInteractor by lazy { dictionaryProvider.isNetworkRequiredForDefinitionsDictionaryInteractor }
}
