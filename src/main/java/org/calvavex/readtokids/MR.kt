package org.calvavex.readtokids

import dev.icerock.moko.resources.FileResource

object MR {
    object files {
        /**
         * Wraps raw resources from the shared module's R class.
         */
        val coppa_terms = FileResource(org.calvavex.bsh.shared.R.raw.coppa_terms)
        val coppa_terms_es = FileResource(org.calvavex.bsh.shared.R.raw.coppa_terms_es)
    }
}
