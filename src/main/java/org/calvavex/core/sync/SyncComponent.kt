/*
 * Exposes a SyncInteractor to callers without tying them to how it is built.
 */
package org.calvavex.core.sync

import org.calvavex.core.sync.domain.interactor.SyncInteractor

interface SyncComponent {
    val syncInteractor: SyncInteractor
}
