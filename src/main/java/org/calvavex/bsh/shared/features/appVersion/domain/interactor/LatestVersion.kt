/*
 * Up-to-date verdict carrying the installed version's name and code; only the name is public.
 */
package org.calvavex.bsh.shared.features.appVersion.domain.interactor

sealed class LatestVersion(
    val name: String,
    private val code: Long
) {
    class Yes(name: String, code: Long) : LatestVersion(name, code)
    class No(name: String, code: Long) : LatestVersion(name, code)
}
