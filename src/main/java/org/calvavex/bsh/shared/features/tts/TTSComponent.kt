/*
 * Exposes the two text-to-speech interactors: one decides whether the reader shows its TTS bubble,
 * the other whether TTS is enabled for a book.
 */
package org.calvavex.bsh.shared.features.tts

import org.calvavex.bsh.shared.features.tts.domain.interactor.ShouldDisplayReaderTTSBubbleInteractor
import org.calvavex.bsh.shared.features.tts.domain.interactor.ShouldEnableTTSInteractor

interface TTSComponent {
    val shouldDisplayReaderTTSBubbleInteractor: ShouldDisplayReaderTTSBubbleInteractor
    val shouldEnableTTSInteractor: ShouldEnableTTSInteractor
}
