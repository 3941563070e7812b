package org.calvavex.dictionaryOnline.provider

/**
 * The Oxford Dictionaries API application id and key, sent as the app_id and app_key headers.
 */
data class OxfordCredentials(
    val clientId: String,
    val clientSecret: String,
)
