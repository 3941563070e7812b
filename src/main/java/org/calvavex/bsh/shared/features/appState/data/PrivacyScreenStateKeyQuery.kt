/*
 * Names the cache key for the stored privacy screen state.
 */
package org.calvavex.bsh.shared.features.appState.data

import com.melreria.kotlin.data.query.KeyQuery

class PrivacyScreenStateKeyQuery : KeyQuery("PrivacyScreenState")
