/*
 * Exposes Android string ids from another module as moko-resources StringResource handles under
 * MR.strings. Each entry wraps one org.calvavex.render.R.string id, and only that int id is
 * stored, so no text is loaded here. Only the four part-of-speech entries in the Definition region
 * are public; all others are private to strings.
 */
package org.calvavex.bsh

import dev.icerock.moko.resources.StringResource

/**
 * Groups StringResource handles under MR.strings, the access path moko-resources uses, backed here
 * by Android string ids from org.calvavex.render.
 */
object MR {
    /**
     * A Kotlin object initializes on first access to any of its members, and all of these property
     * initializers then run once, in declaration order.
     */
    object strings {
        /**
         * Ids come from org.calvavex.render.R, not a resource class of this package, so
         * renaming or removing a key in that module breaks compilation here.
         */
        private val ls_generic_error: StringResource =
            StringResource(org.calvavex.render.R.string.ls_generic_error)
        /**
         * In every entry the Kotlin property name repeats the R id name exactly, so a search for
         * one finds the other.
         */
        private val ls_generic_retry: StringResource =
            StringResource(org.calvavex.render.R.string.ls_generic_retry)
        private val ls_generic_cancel: StringResource =
            StringResource(org.calvavex.render.R.string.ls_generic_cancel)
        private val ls_generic_close: StringResource =
            StringResource(org.calvavex.render.R.string.ls_generic_close)
        /**
         * The two book-loading handles are separate ids, so either text can change without
         * touching the other.
         */
        private val ls_loading_book_message: StringResource =
            StringResource(org.calvavex.render.R.string.ls_loading_book_message)
        private val ls_loading_book_please_wait: StringResource =
            StringResource(org.calvavex.render.R.string.ls_loading_book_please_wait)
        private val ls_reader_options: StringResource =
            StringResource(org.calvavex.render.R.string.ls_reader_options)
        private val ls_contents: StringResource =
            StringResource(org.calvavex.render.R.string.ls_contents)
        private val ls_reader_back_button_title: StringResource =
            StringResource(org.calvavex.render.R.string.ls_reader_back_button_title)
        private val ls_font: StringResource =
            StringResource(org.calvavex.render.R.string.ls_font)
        private val ls_font_size: StringResource =
            StringResource(org.calvavex.render.R.string.ls_font_size)
        /**
         * The three font-family entries hold label ids only and carry no font data.
         */
        private val ls_book_reading_font_family_open_sans: StringResource =
            StringResource(org.calvavex.render.R.string.ls_book_reading_font_family_open_sans)
        private val ls_book_reading_font_family_lora: StringResource =
            StringResource(org.calvavex.render.R.string.ls_book_reading_font_family_lora)
        private val ls_book_reading_font_family_poppins: StringResource =
            StringResource(org.calvavex.render.R.string.ls_book_reading_font_family_poppins)
        /**
         * Display-option, brightness and background-colour labels follow, each again a single
         * wrapped id.
         */
        private val ls_display_options: StringResource =
            StringResource(org.calvavex.render.R.string.ls_display_options)
        private val ls_brightness: StringResource =
            StringResource(org.calvavex.render.R.string.ls_brightness)
        private val ls_background_color: StringResource =
            StringResource(org.calvavex.render.R.string.ls_background_color)
        /**
         * ls_toc and ls_contents are distinct ids even though both sit near table-of-contents
         * entries, so each needs its own key in the render module.
         */
        private val ls_toc: StringResource =
            StringResource(org.calvavex.render.R.string.ls_toc)
        private val ls_book_reading_no_table_of_contents: StringResource =
            StringResource(org.calvavex.render.R.string.ls_book_reading_no_table_of_contents)
        /**
         * Definition-view entries start here; the no-definitions entry stays private while the
         * part-of-speech ones below are public.
         */
        private val ls_definition: StringResource =
            StringResource(org.calvavex.render.R.string.ls_definition)
        private val ls_definition_view_no_definitions_found: StringResource =
            StringResource(org.calvavex.render.R.string.ls_definition_view_no_definitions_found)
        // region Definition
        val ls_definition_view_noun: StringResource =
            StringResource(org.calvavex.render.R.string.ls_definition_view_noun)
        /**
         * The entries in this region are the only ones code outside strings can reference; making
         * one private would break any caller that uses it.
         */
        val ls_definition_view_verb: StringResource =
            StringResource(org.calvavex.render.R.string.ls_definition_view_verb)
        val ls_definition_view_adverb: StringResource =
            StringResource(org.calvavex.render.R.string.ls_definition_view_adverb)
        val ls_definition_view_adjective: StringResource =
            StringResource(org.calvavex.render.R.string.ls_definition_view_adjective)
        // endregion
        private val ls_book_reading_select_one_word: StringResource =
            StringResource(org.calvavex.render.R.string.ls_book_reading_select_one_word)
        /**
         * These four go-to entries have no ls_ prefix, and their Kotlin names still match their R
         * ids.
         */
        private val go_to: StringResource =
            StringResource(org.calvavex.render.R.string.go_to)
        private val go: StringResource =
            StringResource(org.calvavex.render.R.string.go)
        private val go_to_page: StringResource =
            StringResource(org.calvavex.render.R.string.go_to_page)
        private val go_to_hint: StringResource =
            StringResource(org.calvavex.render.R.string.go_to_hint)
        /**
         * The two error entries wrap separate ids, so each message comes from its own key.
         */
        private val ls_error_max_pages: StringResource =
            StringResource(org.calvavex.render.R.string.ls_error_max_pages)
        private val ls_error_no_number: StringResource =
            StringResource(org.calvavex.render.R.string.ls_error_no_number)
        /**
         * Both network-related entries wrap independent ids, although their names refer to similar
         * conditions.
         */
        private val ls_network_not_available: StringResource =
            StringResource(org.calvavex.render.R.string.ls_network_not_available)
        private val ls_error_definition_not_internet: StringResource =
            StringResource(org.calvavex.render.R.string.ls_error_definition_not_internet)
        /**
         * The ls_tts_ entries that follow include bubble texts with activate and not-now choices.
         */
        private val ls_auto_play: StringResource =
            StringResource(org.calvavex.render.R.string.ls_auto_play)
        private val ls_tts_title: StringResource =
            StringResource(org.calvavex.render.R.string.ls_tts_title)
        private val ls_tts_bubble_message: StringResource =
            StringResource(org.calvavex.render.R.string.ls_tts_bubble_message)
        private val ls_tts_bubble_activate: StringResource =
            StringResource(org.calvavex.render.R.string.ls_tts_bubble_activate)
        private val ls_tts_bubble_not_now: StringResource =
            StringResource(org.calvavex.render.R.string.ls_tts_bubble_not_now)
        /**
         * The no-engine and no-language errors each come as a title and message pair, so a new
         * error of that kind would need two entries to match.
         */
        private val ls_tts_error_no_engine_title: StringResource =
            StringResource(org.calvavex.render.R.string.ls_tts_error_no_engine_title)
        private val ls_tts_error_no_engine_message: StringResource =
            StringResource(org.calvavex.render.R.string.ls_tts_error_no_engine_message)
        private val ls_tts_error_no_language_title: StringResource =
            StringResource(org.calvavex.render.R.string.ls_tts_error_no_language_title)
        private val ls_tts_error_no_language_message: StringResource =
            StringResource(org.calvavex.render.R.string.ls_tts_error_no_language_message)
        private val ls_tts_error_engine_installation: StringResource =
            StringResource(org.calvavex.render.R.string.ls_tts_error_engine_installation)
        private val ls_tts_error_language_not_supported: StringResource =
            StringResource(org.calvavex.render.R.string.ls_tts_error_language_not_supported)
        private val ls_tts_installing_voice: StringResource =
            StringResource(org.calvavex.render.R.string.ls_tts_installing_voice)
        /**
         * Last entry; a new one added below it follows the same private-val pattern unless it must
         * be reachable from outside strings.
         */
        private val ls_tts_voice_installation_timeout: StringResource =
            StringResource(org.calvavex.render.R.string.ls_tts_voice_installation_timeout)
    }

}
