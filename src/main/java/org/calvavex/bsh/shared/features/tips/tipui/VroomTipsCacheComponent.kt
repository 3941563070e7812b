/*
 * Exposes the paired read and save interactors for the tip UI cache.
 */
package org.calvavex.bsh.shared.features.tips.tipui

interface VroomTipsCacheComponent {
    val getVroomTipUIInteractor: GetVroomTipUIInteractor
    val saveVroomTipUIInteractor: SaveVroomTipUIInteractor
}
