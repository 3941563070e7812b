package org.calvavex.reader.domain.model

import org.calvavex.reader.domain.helper.removeAnchor

class AudioMap(private val audioMap: Map<String, String>) {

    fun getAudioPathForResource(href: String): String? {
        // The lookup key is the href after removeAnchor, not the raw href.
        return audioMap[href.removeAnchor()]
    }

    /**
     * True when every resource maps to the same audio file as the first one
     */
    fun isUsingOneAudioFileForAllResources(): Boolean {
        // Without this, all() on an empty map would return true.
        if (audioMap.isEmpty()) return false

        val firstAudioPath = audioMap[audioMap.keys.first()]
        return audioMap.all { (_, mp3Path) -> mp3Path == firstAudioPath }
    }

}
