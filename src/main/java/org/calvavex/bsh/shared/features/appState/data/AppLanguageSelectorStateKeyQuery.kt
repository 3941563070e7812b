/*
 * Names the cache key for the stored language selector state.
 */
package org.calvavex.bsh.shared.features.appState.data

import com.melreria.kotlin.data.query.KeyQuery

class AppLanguageSelectorStateKeyQuery : KeyQuery("AppLanguageSelectorState")
