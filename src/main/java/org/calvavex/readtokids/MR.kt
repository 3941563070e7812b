/*
 * Holds typed handles to the shared module's raw files and string resources for moko-resources.
 * Each property wraps one Android resource id from org.calvavex.bsh.shared.R; no text or file
 * content is read here, and lookup happens only when a handle is resolved against a context, so
 * the locale active at that moment decides which translation appears. Each nested object builds
 * all of its handles together on its first access. Code outside this object can reach only the
 * members marked public.
 */
package org.calvavex.readtokids

import dev.icerock.moko.resources.FileResource
import dev.icerock.moko.resources.StringResource
import org.calvavex.bsh.shared.R

/**
 * Callers refer to handles as MR.files.x or MR.strings.x; the two nested objects are initialized
 * independently, so touching files does not build the string handles.
 */
object MR {
    /**
     * The default and _es terms are two separate raw resource ids rather than one id with locale
     * qualifiers, so the caller chooses which one to load instead of Android choosing by
     * configuration.
     */
    object files {
        /**
         * The fully qualified R here is the same class as the R imported above, which belongs to
         * the shared module rather than this package.
         */
        val coppa_terms = FileResource(org.calvavex.bsh.shared.R.raw.coppa_terms)
        val coppa_terms_es = FileResource(org.calvavex.bsh.shared.R.raw.coppa_terms_es)
    }

    /**
     * Every id below comes from the shared module's R, so renaming or deleting a string there
     * breaks compilation here. Members declared private can be named only from inside this object,
     * while public ones can be passed from anywhere to moko's resolution calls.
     */
    object strings {
        /**
         * Each StringResource stores only the integer id; building all of them on first access
         * costs no resource lookups.
         */
        private val app_name: StringResource = StringResource(R.string.app_name)
        
        private val ls_generic_open: StringResource = StringResource(R.string.ls_generic_open)
        
        private val ls_generic_close: StringResource = StringResource(R.string.ls_generic_close)
        
        private val ls_generic_settings: StringResource = StringResource(R.string.ls_generic_settings)
        
        private val ls_home_welcome_message: StringResource = StringResource(R.string.ls_home_welcome_message)
        
        private val ls_home_welcome_user: StringResource = StringResource(R.string.ls_home_welcome_user)
        
        private val ls_home_my_library: StringResource = StringResource(R.string.ls_home_my_library)
        
        private val ls_home_offline_book: StringResource = StringResource(R.string.ls_home_offline_book)
        
        private val ls_home_feedback: StringResource = StringResource(R.string.ls_home_feedback)
        
        private val ls_home_sign_in_sign_out: StringResource = StringResource(R.string.ls_home_sign_in_sign_out)
        
        private val ls_generic_search: StringResource = StringResource(R.string.ls_generic_search)
        
        /**
         * Paragraph and heading keys share one numbering sequence, so headings carry their own
         * _heading_ keys; the reading order comes from whatever code lays them out, not from
         * declaration order here.
         */
        private val ls_reading_tips_paragraph_1: StringResource = StringResource(R.string.ls_reading_tips_paragraph_1)
        
        private val ls_reading_tips_paragraph_2: StringResource = StringResource(R.string.ls_reading_tips_paragraph_2)
        
        private val ls_reading_tips_paragraph_3: StringResource = StringResource(R.string.ls_reading_tips_paragraph_3)
        
        private val ls_reading_tips_paragraph_heading_4: StringResource = StringResource(R.string.ls_reading_tips_paragraph_heading_4)
        
        private val ls_reading_tips_paragraph_5: StringResource = StringResource(R.string.ls_reading_tips_paragraph_5)
        
        private val ls_reading_tips_paragraph_heading_6: StringResource = StringResource(R.string.ls_reading_tips_paragraph_heading_6)
        
        private val ls_reading_tips_paragraph_7: StringResource = StringResource(R.string.ls_reading_tips_paragraph_7)
        
        private val ls_reading_tips_paragraph_heading_8: StringResource = StringResource(R.string.ls_reading_tips_paragraph_heading_8)
        
        private val ls_reading_tips_paragraph_9: StringResource = StringResource(R.string.ls_reading_tips_paragraph_9)
        
        private val ls_reading_tips_paragraph_heading_10: StringResource = StringResource(R.string.ls_reading_tips_paragraph_heading_10)
        
        private val ls_reading_tips_paragraph_11: StringResource = StringResource(R.string.ls_reading_tips_paragraph_11)
        
        private val ls_reading_tips_paragraph_heading_12: StringResource = StringResource(R.string.ls_reading_tips_paragraph_heading_12)
        
        private val ls_reading_tips_paragraph_13: StringResource = StringResource(R.string.ls_reading_tips_paragraph_13)
        
        private val ls_reading_tips_paragraph_15: StringResource = StringResource(R.string.ls_reading_tips_paragraph_15)
        
        private val ls_reading_tips_paragraph_16: StringResource = StringResource(R.string.ls_reading_tips_paragraph_16)
        
        private val ls_reading_tips_paragraph_17: StringResource = StringResource(R.string.ls_reading_tips_paragraph_17)
        
        private val ls_reading_tips_paragraph_18: StringResource = StringResource(R.string.ls_reading_tips_paragraph_18)
        
        private val ls_reading_tips_paragraph_19: StringResource = StringResource(R.string.ls_reading_tips_paragraph_19)
        
        private val ls_reading_tips_paragraph_heading_20: StringResource = StringResource(R.string.ls_reading_tips_paragraph_heading_20)
        
        private val ls_reading_tips_paragraph_21: StringResource = StringResource(R.string.ls_reading_tips_paragraph_21)
        
        /**
         * Declaration order has no effect on access, since each property is reached by name; the
         * tips are not collected into a list here.
         */
        private val read_together_reading_tip_1: StringResource = StringResource(R.string.read_together_reading_tip_1)
        
        private val read_together_reading_tip_10: StringResource = StringResource(R.string.read_together_reading_tip_10)
        
        private val read_together_reading_tip_11: StringResource = StringResource(R.string.read_together_reading_tip_11)
        
        private val read_together_reading_tip_12: StringResource = StringResource(R.string.read_together_reading_tip_12)
        
        private val read_together_reading_tip_13: StringResource = StringResource(R.string.read_together_reading_tip_13)
        
        private val read_together_reading_tip_14: StringResource = StringResource(R.string.read_together_reading_tip_14)
        
        private val read_together_reading_tip_15: StringResource = StringResource(R.string.read_together_reading_tip_15)
        
        private val read_together_reading_tip_16: StringResource = StringResource(R.string.read_together_reading_tip_16)
        
        private val read_together_reading_tip_17: StringResource = StringResource(R.string.read_together_reading_tip_17)
        
        private val read_together_reading_tip_18: StringResource = StringResource(R.string.read_together_reading_tip_18)
        
        private val ls_offline_books_title: StringResource = StringResource(R.string.ls_offline_books_title)
        
        private val ls_none_books_downloaded: StringResource = StringResource(R.string.ls_none_books_downloaded)
        
        private val ls_none_books_in_my_library: StringResource = StringResource(R.string.ls_none_books_in_my_library)
        
        private val ls_my_library_welcome_message_user_not_logged: StringResource = StringResource(R.string.ls_my_library_welcome_message_user_not_logged)
        
        private val ls_my_library_welcome_message_user_logged: StringResource = StringResource(R.string.ls_my_library_welcome_message_user_logged)
        
        private val ls_my_library_welcome_title_user_logged: StringResource = StringResource(R.string.ls_my_library_welcome_title_user_logged)
        
        private val ls_user_signup_female: StringResource = StringResource(R.string.ls_user_signup_female)
        
        private val ls_user_signup_male: StringResource = StringResource(R.string.ls_user_signup_male)
        
        private val ls_user_signup_age: StringResource = StringResource(R.string.ls_user_signup_age)
        
        private val ls_reading_tips: StringResource = StringResource(R.string.ls_reading_tips)
        
        private val ls_signup_invalid_activator_code: StringResource = StringResource(R.string.ls_signup_invalid_activator_code)
        
        /**
         * Public, so validation code outside this object can pass it to a string description; the
         * not-match message below is a separate resource, and the caller picks between the two.
         */
        public val ls_signup_invalid_password: StringResource = StringResource(R.string.ls_signup_invalid_password)
        
        public val ls_signup_invalid_password_not_match: StringResource = StringResource(R.string.ls_signup_invalid_password_not_match)
        
        private val ls_signup_invalid_email: StringResource = StringResource(R.string.ls_signup_invalid_email)
        
        private val ls_signup_invalid_username: StringResource = StringResource(R.string.ls_signup_invalid_username)
        
        private val ls_signup_invalid_age: StringResource = StringResource(R.string.ls_signup_invalid_age)
        
        private val ls_book_detail_removing_book_downloaded: StringResource = StringResource(R.string.ls_book_detail_removing_book_downloaded)
        
        private val ls_location_permission_title: StringResource = StringResource(R.string.ls_location_permission_title)
        
        private val ls_location_permission: StringResource = StringResource(R.string.ls_location_permission)
        
        private val ls_offline_books_delete_all_confirmation: StringResource = StringResource(R.string.ls_offline_books_delete_all_confirmation)
        
        private val ls_offline_books_delete_all: StringResource = StringResource(R.string.ls_offline_books_delete_all)
        
        private val ls_teacher_download_high_quality_images: StringResource = StringResource(R.string.ls_teacher_download_high_quality_images)
        
        private val ls_teacher_downloading_bookshelves: StringResource = StringResource(R.string.ls_teacher_downloading_bookshelves)
        
        private val ls_search_no_books_found: StringResource = StringResource(R.string.ls_search_no_books_found)
        
        private val ls_home_search_no_network: StringResource = StringResource(R.string.ls_home_search_no_network)
        
        private val ls_teacher_download_in_progress: StringResource = StringResource(R.string.ls_teacher_download_in_progress)
        
        private val ls_teacher_download_books_number: StringResource = StringResource(R.string.ls_teacher_download_books_number)
        
        private val ls_teacher_download_exit_confirmation_title: StringResource = StringResource(R.string.ls_teacher_download_exit_confirmation_title)
        
        private val ls_teacher_download_exit_confirmation: StringResource = StringResource(R.string.ls_teacher_download_exit_confirmation)
        
        private val ls_teacher_download_exit_confirmation_positive: StringResource = StringResource(R.string.ls_teacher_download_exit_confirmation_positive)
        
        private val ls_teacher_download_resume: StringResource = StringResource(R.string.ls_teacher_download_resume)
        
        private val ls_teacher_download_pause: StringResource = StringResource(R.string.ls_teacher_download_pause)
        
        private val ls_download_all_books_success: StringResource = StringResource(R.string.ls_download_all_books_success)
        
        private val ls_not_enough_free_storage_space: StringResource = StringResource(R.string.ls_not_enough_free_storage_space)
        
        private val ls_home_teacher: StringResource = StringResource(R.string.ls_home_teacher)
        
        private val ls_teacher_code_message: StringResource = StringResource(R.string.ls_teacher_code_message)
        
        private val ls_teacher_code_hint: StringResource = StringResource(R.string.ls_teacher_code_hint)
        
        private val ls_teacher_code_validate: StringResource = StringResource(R.string.ls_teacher_code_validate)
        
        private val ls_teacher_code_forgotten: StringResource = StringResource(R.string.ls_teacher_code_forgotten)
        
        private val ls_teacher_code_wrong_error: StringResource = StringResource(R.string.ls_teacher_code_wrong_error)
        
        private val ls_teacher_download_books_hint: StringResource = StringResource(R.string.ls_teacher_download_books_hint)
        
        private val ls_teacher_download_no_network: StringResource = StringResource(R.string.ls_teacher_download_no_network)
        
        private val ls_teacher_download_start: StringResource = StringResource(R.string.ls_teacher_download_start)
        
        private val ls_book_detail_start_reading: StringResource = StringResource(R.string.ls_book_detail_start_reading)
        
        private val ls_share_finished_book: StringResource = StringResource(R.string.ls_share_finished_book)
        
        private val ls_terms_and_conditions_title: StringResource = StringResource(R.string.ls_terms_and_conditions_title)
        
        private val ls_change_language: StringResource = StringResource(R.string.ls_change_language)
        
        private val ls_home_choose_language: StringResource = StringResource(R.string.ls_home_choose_language)
        
        private val ls_user_not_logged_message: StringResource = StringResource(R.string.ls_user_not_logged_message)
        
        private val ls_search_hint_title: StringResource = StringResource(R.string.ls_search_hint_title)
        
        private val ls_signup_invalid_username_characters: StringResource = StringResource(R.string.ls_signup_invalid_username_characters)
        
        /**
         * Public so book screens can resolve it; like every handle here, its text follows the
         * locale in effect at resolution time, which the application's locale handling can change.
         */
        public val ls_book_share_book: StringResource = StringResource(R.string.ls_book_share_book)
        
        private val ls_home: StringResource = StringResource(R.string.ls_home)
        
        private val ls_my_books: StringResource = StringResource(R.string.ls_my_books)
        
        private val ls_profile: StringResource = StringResource(R.string.ls_profile)
        
        private val ls_download_entire_library: StringResource = StringResource(R.string.ls_download_entire_library)
        
        private val loading_more: StringResource = StringResource(R.string.loading_more)
        
        private val ls_age: StringResource = StringResource(R.string.ls_age)
        
        private val ls_language: StringResource = StringResource(R.string.ls_language)
        
        /**
         * Public handle; it holds only the resource id, so the label is resolved again each time a
         * screen asks for it.
         */
        public val ls_currently_reading: StringResource = StringResource(R.string.ls_currently_reading)
        
        private val ls_download_all_library: StringResource = StringResource(R.string.ls_download_all_library)
        
        private val ls_download_all_library_description: StringResource = StringResource(R.string.ls_download_all_library_description)
        
        private val ls_onboarding_1_text: StringResource = StringResource(R.string.ls_onboarding_1_text)
        
        private val ls_onboarding_2_title: StringResource = StringResource(R.string.ls_onboarding_2_title)
        
        private val ls_onboarding_2_text: StringResource = StringResource(R.string.ls_onboarding_2_text)
        
        private val ls_onboarding_3_title: StringResource = StringResource(R.string.ls_onboarding_3_title)
        
        private val ls_onboarding_3_text: StringResource = StringResource(R.string.ls_onboarding_3_text)
        
        private val ls_onboarding_4_create_account: StringResource = StringResource(R.string.ls_onboarding_4_create_account)
        
        private val ls_onboarding_4_login: StringResource = StringResource(R.string.ls_onboarding_4_login)
        
        private val ls_signup_account_details: StringResource = StringResource(R.string.ls_signup_account_details)
        
        private val ls_signup_name: StringResource = StringResource(R.string.ls_signup_name)
        
        private val ls_signup_childs_name: StringResource = StringResource(R.string.ls_signup_childs_name)
        
        private val ls_signup_childs_name_hint: StringResource = StringResource(R.string.ls_signup_childs_name_hint)
        
        private val ls_signup_select_avatar: StringResource = StringResource(R.string.ls_signup_select_avatar)
        
        private val ls_signup_add_details: StringResource = StringResource(R.string.ls_signup_add_details)
        
        private val ls_signup_date_of_birth: StringResource = StringResource(R.string.ls_signup_date_of_birth)
        
        private val ls_signup_gender: StringResource = StringResource(R.string.ls_signup_gender)
        
        private val ls_signup_relationship: StringResource = StringResource(R.string.ls_signup_relationship)
        
        private val ls_signup_required_field: StringResource = StringResource(R.string.ls_signup_required_field)
        
        private val ls_login_login: StringResource = StringResource(R.string.ls_login_login)
        
        private val ls_login_login_with_account: StringResource = StringResource(R.string.ls_login_login_with_account)
        
        private val ls_generic_change: StringResource = StringResource(R.string.ls_generic_change)
        
        private val ls_generic_continue: StringResource = StringResource(R.string.ls_generic_continue)
        
        private val ls_signup_account_created_title: StringResource = StringResource(R.string.ls_signup_account_created_title)
        
        private val ls_signup_account_created_message: StringResource = StringResource(R.string.ls_signup_account_created_message)
        
        private val ls_select_your_age_range: StringResource = StringResource(R.string.ls_select_your_age_range)
        
        private val ls_view_books_on_age_range: StringResource = StringResource(R.string.ls_view_books_on_age_range)
        
        /**
         * These four public handles form two title and description pairs, one for choosing book
         * language and one for the app's own language; the caller shows each pair together.
         */
        public val ls_select_your_language: StringResource = StringResource(R.string.ls_select_your_language)
        
        public val ls_select_your_language_desc: StringResource = StringResource(R.string.ls_select_your_language_desc)
        
        public val ls_select_your_language_app: StringResource = StringResource(R.string.ls_select_your_language_app)
        
        public val ls_select_your_language_app_desc: StringResource = StringResource(R.string.ls_select_your_language_app_desc)
        
        /**
         * Public handle used as an all-languages option label; the separate ls_all and ls_all_ages
         * below are distinct resources and are not interchangeable.
         */
        public val ls_all_languages: StringResource = StringResource(R.string.ls_all_languages)
        
        private val ls_english: StringResource = StringResource(R.string.ls_english)
        
        private val ls_hindi: StringResource = StringResource(R.string.ls_hindi)
        
        private val ls_arabic: StringResource = StringResource(R.string.ls_arabic)
        
        private val ls_supported_age_0_3: StringResource = StringResource(R.string.ls_supported_age_0_3)
        
        private val ls_supported_age_3_5: StringResource = StringResource(R.string.ls_supported_age_3_5)
        
        private val ls_supported_age_6_8: StringResource = StringResource(R.string.ls_supported_age_6_8)
        
        private val ls_other_books: StringResource = StringResource(R.string.ls_other_books)
        
        /**
         * Public handle; it is a plain StringResource rather than a plural resource, so any count
         * shown next to it is formatted by the caller.
         */
        public val ls_likes: StringResource = StringResource(R.string.ls_likes)
        
        private val ls_more: StringResource = StringResource(R.string.ls_more)
        
        private val ls_more_tab: StringResource = StringResource(R.string.ls_more_tab)
        
        private val ls_popular: StringResource = StringResource(R.string.ls_popular)
        
        private val ls_short_stories: StringResource = StringResource(R.string.ls_short_stories)
        
        /**
         * Public handles for the finished and favorites section labels; ls_empty_favorites further
         * down supplies the text for an empty favorites list.
         */
        public val ls_books_finished: StringResource = StringResource(R.string.ls_books_finished)
        
        public val ls_your_favorites: StringResource = StringResource(R.string.ls_your_favorites)
        
        private val ls_suggestion_to_read_next: StringResource = StringResource(R.string.ls_suggestion_to_read_next)
        
        private val ls_notification_settings: StringResource = StringResource(R.string.ls_notification_settings)
        
        private val ls_notification_settings_desc: StringResource = StringResource(R.string.ls_notification_settings_desc)
        
        private val ls_language_settings_desc: StringResource = StringResource(R.string.ls_language_settings_desc)
        
        private val ls_activator_code: StringResource = StringResource(R.string.ls_activator_code)
        
        private val ls_activator_code_desc: StringResource = StringResource(R.string.ls_activator_code_desc)
        
        private val ls_help: StringResource = StringResource(R.string.ls_help)
        
        /**
         * Public generic error text that callers can use when no more specific message applies.
         */
        public val ls_generic_error: StringResource = StringResource(R.string.ls_generic_error)
        
        private val ls_avatar_alien_name: StringResource = StringResource(R.string.ls_avatar_alien_name)
        
        private val ls_avatar_alien_description: StringResource = StringResource(R.string.ls_avatar_alien_description)
        
        private val ls_search_for_books_topics_interests: StringResource = StringResource(R.string.ls_search_for_books_topics_interests)
        
        private val ls_search_books: StringResource = StringResource(R.string.ls_search_books)
        
        private val ls_what_would_you_like_to_read: StringResource = StringResource(R.string.ls_what_would_you_like_to_read)
        
        private val ls_international_english: StringResource = StringResource(R.string.ls_international_english)
        
        private val ls_family_and_friends: StringResource = StringResource(R.string.ls_family_and_friends)
        
        private val ls_ministry_approved: StringResource = StringResource(R.string.ls_ministry_approved)
        
        private val ls_tales_and_adventures: StringResource = StringResource(R.string.ls_tales_and_adventures)
        
        private val ls_my_feelings: StringResource = StringResource(R.string.ls_my_feelings)
        
        private val ls_learning_to_about: StringResource = StringResource(R.string.ls_learning_to_about)
        
        private val ls_books_found: StringResource = StringResource(R.string.ls_books_found)
        
        private val ls_clear: StringResource = StringResource(R.string.ls_clear)
        
        private val ls_loading: StringResource = StringResource(R.string.ls_loading)
        
        private val ls_the_more_you_read_the_more_they_learn: StringResource = StringResource(R.string.ls_the_more_you_read_the_more_they_learn)
        
        private val ls_you_finished_reading_the_book: StringResource = StringResource(R.string.ls_you_finished_reading_the_book)
        
        private val ls_did_you_liked_reading: StringResource = StringResource(R.string.ls_did_you_liked_reading)
        
        private val ls_no: StringResource = StringResource(R.string.ls_no)
        
        private val ls_yes: StringResource = StringResource(R.string.ls_yes)
        
        private val ls_vote_submitted: StringResource = StringResource(R.string.ls_vote_submitted)
        
        private val ls_teacher_pilot_title: StringResource = StringResource(R.string.ls_teacher_pilot_title)
        
        /**
         * The public book-details handles here cover the title, saved and save states and the
         * offline download action; the caller shows ls_saved or ls_save depending on its own
         * state.
         */
        public val ls_book_details_title: StringResource = StringResource(R.string.ls_book_details_title)
        
        public val ls_saved: StringResource = StringResource(R.string.ls_saved)
        
        public val ls_save: StringResource = StringResource(R.string.ls_save)
        
        private val ls_remove_book_downloaded: StringResource = StringResource(R.string.ls_remove_book_downloaded)
        
        public val ls_download_book_offline: StringResource = StringResource(R.string.ls_download_book_offline)
        
        private val ls_likes_title: StringResource = StringResource(R.string.ls_likes_title)
        
        private val ls_written_by: StringResource = StringResource(R.string.ls_written_by)
        
        private val ls_published_by: StringResource = StringResource(R.string.ls_published_by)
        
        private val ls_start_reading: StringResource = StringResource(R.string.ls_start_reading)
        
        /**
         * Public label for the downloaded-books section.
         */
        public val ls_downloaded_books: StringResource = StringResource(R.string.ls_downloaded_books)
        
        private val ls_enable_notifications: StringResource = StringResource(R.string.ls_enable_notifications)
        
        private val ls_accept: StringResource = StringResource(R.string.ls_accept)
        
        private val ls_privacy_title: StringResource = StringResource(R.string.ls_privacy_title)
        
        /**
         * Public handle; the title, link and policy strings around it are separate private
         * resources, not pieces of this one.
         */
        public val ls_privacy_message: StringResource = StringResource(R.string.ls_privacy_message)
        
        private val ls_privacy_link: StringResource = StringResource(R.string.ls_privacy_link)
        
        private val ls_privacy_policy: StringResource = StringResource(R.string.ls_privacy_policy)
        
        private val ls_no_books_found: StringResource = StringResource(R.string.ls_no_books_found)
        
        private val ls_supported_age_9_12: StringResource = StringResource(R.string.ls_supported_age_9_12)
        
        private val ls_or: StringResource = StringResource(R.string.ls_or)
        
        private val ls_age_group: StringResource = StringResource(R.string.ls_age_group)
        
        private val ls_book_language: StringResource = StringResource(R.string.ls_book_language)
        
        /**
         * Public generic label; it differs from ls_all_languages and ls_all_ages, which are their
         * own resources.
         */
        public val ls_all: StringResource = StringResource(R.string.ls_all)
        
        private val ls_onboarding_skip: StringResource = StringResource(R.string.ls_onboarding_skip)
        
        private val ls_login_with_device_title: StringResource = StringResource(R.string.ls_login_with_device_title)
        
        private val ls_login_with_device_action: StringResource = StringResource(R.string.ls_login_with_device_action)
        
        private val ls_login_with_account_title: StringResource = StringResource(R.string.ls_login_with_account_title)
        
        private val ls_login_with_account_action: StringResource = StringResource(R.string.ls_login_with_account_action)
        
        private val ls_signup_disclaimer_title: StringResource = StringResource(R.string.ls_signup_disclaimer_title)
        
        private val ls_signup_disclaimer_message: StringResource = StringResource(R.string.ls_signup_disclaimer_message)
        
        private val ls_signup_disclaimer_continue: StringResource = StringResource(R.string.ls_signup_disclaimer_continue)
        
        private val ls_signup_disclaimer_skip: StringResource = StringResource(R.string.ls_signup_disclaimer_skip)
        
        private val ls_signup_add_child_missing_fields: StringResource = StringResource(R.string.ls_signup_add_child_missing_fields)
        
        private val ls_forgot_password_message: StringResource = StringResource(R.string.ls_forgot_password_message)
        
        private val ls_forgot_password_dialog_message: StringResource = StringResource(R.string.ls_forgot_password_dialog_message)
        
        private val ls_forgot_password_dialog_wrong_mail_message: StringResource = StringResource(R.string.ls_forgot_password_dialog_wrong_mail_message)
        
        /**
         * Only the title of the forgot-password group is public; the message, dialog and
         * send-button texts are private.
         */
        public val ls_forgot_password_title: StringResource = StringResource(R.string.ls_forgot_password_title)
        
        private val ls_forgot_password_send_button: StringResource = StringResource(R.string.ls_forgot_password_send_button)
        
        private val ls_login_signup: StringResource = StringResource(R.string.ls_login_signup)
        
        private val ls_signup_kids_title: StringResource = StringResource(R.string.ls_signup_kids_title)
        
        private val ls_signup_kids_add_child: StringResource = StringResource(R.string.ls_signup_kids_add_child)
        
        private val ls_signup_kids_add_another_child: StringResource = StringResource(R.string.ls_signup_kids_add_another_child)
        
        private val ls_signup_kids_child_number: StringResource = StringResource(R.string.ls_signup_kids_child_number)
        
        private val ls_signup_kids_relationship: StringResource = StringResource(R.string.ls_signup_kids_relationship)
        
        private val ls_signup_kids_relationship_mother: StringResource = StringResource(R.string.ls_signup_kids_relationship_mother)
        
        private val ls_signup_kids_relationship_father: StringResource = StringResource(R.string.ls_signup_kids_relationship_father)
        
        private val ls_signup_kids_relationship_teacher: StringResource = StringResource(R.string.ls_signup_kids_relationship_teacher)
        
        private val ls_signup_kids_relationship_sibling: StringResource = StringResource(R.string.ls_signup_kids_relationship_sibling)
        
        private val ls_signup_kids_relationship_caregiver: StringResource = StringResource(R.string.ls_signup_kids_relationship_caregiver)
        
        private val ls_signup_kids_relationship_other: StringResource = StringResource(R.string.ls_signup_kids_relationship_other)
        
        private val ls_signup_kids_gender: StringResource = StringResource(R.string.ls_signup_kids_gender)
        
        private val ls_signup_kids_gender_boy: StringResource = StringResource(R.string.ls_signup_kids_gender_boy)
        
        private val ls_signup_kids_gender_girl: StringResource = StringResource(R.string.ls_signup_kids_gender_girl)
        
        private val ls_signup_kids_age: StringResource = StringResource(R.string.ls_signup_kids_age)
        
        private val ls_signup_kids_age_hint: StringResource = StringResource(R.string.ls_signup_kids_age_hint)
        
        private val ls_activator_code_saved: StringResource = StringResource(R.string.ls_activator_code_saved)
        
        private val ls_children_settings: StringResource = StringResource(R.string.ls_children_settings)
        
        private val ls_children_settings_desc: StringResource = StringResource(R.string.ls_children_settings_desc)
        
        private val ls_my_books_empty_message: StringResource = StringResource(R.string.ls_my_books_empty_message)
        
        /**
         * Public sign-out label.
         */
        public val ls_sign_out: StringResource = StringResource(R.string.ls_sign_out)
        
        private val ls_user_signup_activator_code_message: StringResource = StringResource(R.string.ls_user_signup_activator_code_message)
        
        private val ls_children_activator_code_info: StringResource = StringResource(R.string.ls_children_activator_code_info)
        
        private val ls_signup_add_child_wrong_age: StringResource = StringResource(R.string.ls_signup_add_child_wrong_age)
        
        /**
         * Public network-error text for the home screen; ls_generic_network_error and
         * ls_error_common_network_message below are separate resources with their own
         * translations.
         */
        public val ls_home_network_error: StringResource = StringResource(R.string.ls_home_network_error)
        
        public val ls_create_account: StringResource = StringResource(R.string.ls_create_account)
        
        private val ls_create_account_desc: StringResource = StringResource(R.string.ls_create_account_desc)
        
        /**
         * Public message for changes that cannot be made while offline.
         */
        public val ls_change_not_allowed_offline_message: StringResource = StringResource(R.string.ls_change_not_allowed_offline_message)
        
        private val ls_avatar_lion_name: StringResource = StringResource(R.string.ls_avatar_lion_name)
        
        private val ls_avatar_lion_description: StringResource = StringResource(R.string.ls_avatar_lion_description)
        
        private val ls_avatar_bear_name: StringResource = StringResource(R.string.ls_avatar_bear_name)
        
        private val ls_avatar_bear_description: StringResource = StringResource(R.string.ls_avatar_bear_description)
        
        private val ls_search_placeholder: StringResource = StringResource(R.string.ls_search_placeholder)
        
        private val ls_search_description: StringResource = StringResource(R.string.ls_search_description)
        
        private val ls_search_book_not_found: StringResource = StringResource(R.string.ls_search_book_not_found)
        
        private val ls_search_book_not_found_description: StringResource = StringResource(R.string.ls_search_book_not_found_description)
        
        private val ls_books: StringResource = StringResource(R.string.ls_books)
        
        private val ls_reading_level: StringResource = StringResource(R.string.ls_reading_level)
        
        /**
         * Public title and description pair for reading-level selection, followed by a public
         * recommended-books label.
         */
        public val ls_select_your_reading_level: StringResource = StringResource(R.string.ls_select_your_reading_level)
        
        public val ls_select_your_reading_level_desc: StringResource = StringResource(R.string.ls_select_your_reading_level_desc)
        
        public val ls_recommended_books: StringResource = StringResource(R.string.ls_recommended_books)
        
        private val ls_keep_reading: StringResource = StringResource(R.string.ls_keep_reading)
        
        private val ls_uppercase_read: StringResource = StringResource(R.string.ls_uppercase_read)
        
        private val ls_signup_kids_age_1: StringResource = StringResource(R.string.ls_signup_kids_age_1)
        
        private val ls_signup_kids_age_2: StringResource = StringResource(R.string.ls_signup_kids_age_2)
        
        private val ls_signup_kids_age_3: StringResource = StringResource(R.string.ls_signup_kids_age_3)
        
        private val ls_signup_kids_age_4: StringResource = StringResource(R.string.ls_signup_kids_age_4)
        
        private val ls_signup_kids_age_5: StringResource = StringResource(R.string.ls_signup_kids_age_5)
        
        private val ls_signup_kids_age_6: StringResource = StringResource(R.string.ls_signup_kids_age_6)
        
        private val ls_signup_kids_relationship_header: StringResource = StringResource(R.string.ls_signup_kids_relationship_header)
        
        private val ls_signup_kids_age_header: StringResource = StringResource(R.string.ls_signup_kids_age_header)
        
        private val ls_signup_kids_gender_header: StringResource = StringResource(R.string.ls_signup_kids_gender_header)
        
        private val ls_signup_kids_number_of_children_header: StringResource = StringResource(R.string.ls_signup_kids_number_of_children_header)
        
        private val ls_signup_number_of_kids_1: StringResource = StringResource(R.string.ls_signup_number_of_kids_1)
        
        private val ls_signup_number_of_kids_2: StringResource = StringResource(R.string.ls_signup_number_of_kids_2)
        
        private val ls_signup_number_of_kids_3: StringResource = StringResource(R.string.ls_signup_number_of_kids_3)
        
        private val ls_signup_number_of_kids_4: StringResource = StringResource(R.string.ls_signup_number_of_kids_4)
        
        private val ls_signup_kids_input_instructions: StringResource = StringResource(R.string.ls_signup_kids_input_instructions)
        
        private val ls_signup_demographic_survey_title: StringResource = StringResource(R.string.ls_signup_demographic_survey_title)
        
        /**
         * Public section labels; ls_from_to is a separate resource, and any values placed into it
         * are supplied by whoever formats it.
         */
        public val ls_suggested_books: StringResource = StringResource(R.string.ls_suggested_books)
        
        public val ls_more_books: StringResource = StringResource(R.string.ls_more_books)
        
        public val ls_all_ages: StringResource = StringResource(R.string.ls_all_ages)
        
        public val ls_from_to: StringResource = StringResource(R.string.ls_from_to)
        
        private val ls_project_question: StringResource = StringResource(R.string.ls_project_question)
        
        private val ls_project_enter_code: StringResource = StringResource(R.string.ls_project_enter_code)
        
        private val ls_project_enter_code_hint: StringResource = StringResource(R.string.ls_project_enter_code_hint)
        
        private val ls_project_need_help: StringResource = StringResource(R.string.ls_project_need_help)
        
        /**
         * Only the wrong-code message of the project-code group is public.
         */
        public val ls_project_wrong_code: StringResource = StringResource(R.string.ls_project_wrong_code)
        
        private val ls_project_code_already_unlocked: StringResource = StringResource(R.string.ls_project_code_already_unlocked)
        
        private val ls_login_title: StringResource = StringResource(R.string.ls_login_title)
        
        private val ls_login_description: StringResource = StringResource(R.string.ls_login_description)
        
        private val ls_login_button: StringResource = StringResource(R.string.ls_login_button)
        
        private val ls_register_button: StringResource = StringResource(R.string.ls_register_button)
        
        /**
         * Public category label.
         */
        public val ls_category: StringResource = StringResource(R.string.ls_category)
        
        private val ls_go_to_default_experience: StringResource = StringResource(R.string.ls_go_to_default_experience)
        
        private val ls_go_to_default_experience_desc: StringResource = StringResource(R.string.ls_go_to_default_experience_desc)
        
        private val ls_go_to_premium_experience: StringResource = StringResource(R.string.ls_go_to_premium_experience)
        
        private val ls_go_to_premium_experience_desc: StringResource = StringResource(R.string.ls_go_to_premium_experience_desc)
        
        private val ls_insert_project_code: StringResource = StringResource(R.string.ls_insert_project_code)
        
        private val ls_insert_project_code_desc: StringResource = StringResource(R.string.ls_insert_project_code_desc)
        
        private val ls_download_all_books_partner_institutions: StringResource = StringResource(R.string.ls_download_all_books_partner_institutions)
        
        private val ls_download_all_books_title: StringResource = StringResource(R.string.ls_download_all_books_title)
        
        private val ls_download_all_books_text: StringResource = StringResource(R.string.ls_download_all_books_text)
        
        private val ls_download_all_books_wifi_required: StringResource = StringResource(R.string.ls_download_all_books_wifi_required)
        
        private val ls_download_all_books_downloading_the_book_shelves: StringResource = StringResource(R.string.ls_download_all_books_downloading_the_book_shelves)
        
        private val ls_finding_your_books: StringResource = StringResource(R.string.ls_finding_your_books)
        
        /**
         * Public empty-favorites text that pairs with ls_your_favorites above.
         */
        public val ls_empty_favorites: StringResource = StringResource(R.string.ls_empty_favorites)
        
        private val migration_books_downloaded_title_dialog: StringResource = StringResource(R.string.migration_books_downloaded_title_dialog)
        
        private val migration_books_downloaded_message_dialog: StringResource = StringResource(R.string.migration_books_downloaded_message_dialog)
        
        private val migration_books_downloaded_ok: StringResource = StringResource(R.string.migration_books_downloaded_ok)
        
        private val migration_books_downloaded_cancel: StringResource = StringResource(R.string.migration_books_downloaded_cancel)
        
        private val migration_books_downloaded_title_screen: StringResource = StringResource(R.string.migration_books_downloaded_title_screen)
        
        private val migration_books_downloaded_title: StringResource = StringResource(R.string.migration_books_downloaded_title)
        
        private val migration_books_downloaded_text_to_start: StringResource = StringResource(R.string.migration_books_downloaded_text_to_start)
        
        private val migration_books_downloaded_start: StringResource = StringResource(R.string.migration_books_downloaded_start)
        
        private val migration_books_downloaded_close: StringResource = StringResource(R.string.migration_books_downloaded_close)
        
        private val migration_books_downloaded_process_completed: StringResource = StringResource(R.string.migration_books_downloaded_process_completed)
        
        private val migration_books_downloaded_error_during_process: StringResource = StringResource(R.string.migration_books_downloaded_error_during_process)
        
        private val migration_books_downloaded_text_process: StringResource = StringResource(R.string.migration_books_downloaded_text_process)
        
        private val migration_books_downloaded_dont_ask_me_again: StringResource = StringResource(R.string.migration_books_downloaded_dont_ask_me_again)
        
        /**
         * Public label; the free-collection counterpart just below is private.
         */
        public val read_your_school_books: StringResource = StringResource(R.string.read_your_school_books)
        
        private val read_from_free_collection: StringResource = StringResource(R.string.read_from_free_collection)
        
        private val ls_signup_deep_link_disclaimer_message: StringResource = StringResource(R.string.ls_signup_deep_link_disclaimer_message)
        
        /**
         * The public deep-link and refresh dialog messages let callers outside this object report
         * deep-link and project failures; their positive and negative button labels stay private.
         */
        public val dialog_message_start_reading_with_deeplink: StringResource = StringResource(R.string.dialog_message_start_reading_with_deeplink)
        
        private val dialog_positive_start_reading_with_deeplink: StringResource = StringResource(R.string.dialog_positive_start_reading_with_deeplink)
        
        private val dialog_negative_start_reading_with_deeplink: StringResource = StringResource(R.string.dialog_negative_start_reading_with_deeplink)
        
        public val dialog_message_error_project: StringResource = StringResource(R.string.dialog_message_error_project)
        
        public val dialog_message_error_refresh_user_info: StringResource = StringResource(R.string.dialog_message_error_refresh_user_info)
        
        public val dialog_message_not_processed_deeplink: StringResource = StringResource(R.string.dialog_message_not_processed_deeplink)
        
        private val dialog_negative_not_processed_deeplink: StringResource = StringResource(R.string.dialog_negative_not_processed_deeplink)
        
        /**
         * Public generic network error text, distinct from the home-screen one above.
         */
        public val ls_generic_network_error: StringResource = StringResource(R.string.ls_generic_network_error)
        
        private val ls_read_without_account: StringResource = StringResource(R.string.ls_read_without_account)
        
        /**
         * Each public project exception message here has a matching _restoring handle further
         * down; the caller picks the plain or the _restoring variant for the same failure, and
         * both are separate resource ids.
         */
        public val ls_nonexistent_project_exception_message: StringResource = StringResource(R.string.ls_nonexistent_project_exception_message)
        
        public val ls_full_project_exception_message: StringResource = StringResource(R.string.ls_full_project_exception_message)
        
        public val ls_expired_project_exception_message: StringResource = StringResource(R.string.ls_expired_project_exception_message)
        
        public val ls_client_not_allowed_exception_message: StringResource = StringResource(R.string.ls_client_not_allowed_exception_message)
        
        public val ls_expired_project_generic_exception_message: StringResource = StringResource(R.string.ls_expired_project_generic_exception_message)
        
        private val ls_settings_terms_of_use: StringResource = StringResource(R.string.ls_settings_terms_of_use)
        
        private val ls_settings_terms_of_use_subtitle: StringResource = StringResource(R.string.ls_settings_terms_of_use_subtitle)
        
        private val ls_no_books_available_filter: StringResource = StringResource(R.string.ls_no_books_available_filter)
        
        private val ls_deeplink_project_change_warning: StringResource = StringResource(R.string.ls_deeplink_project_change_warning)
        
        /**
         * Public _restoring variants that parallel the exception messages above one for one,
         * including the refresh-user-info dialog message.
         */
        public val dialog_message_error_refresh_user_info_restoring: StringResource = StringResource(R.string.dialog_message_error_refresh_user_info_restoring)
        
        public val ls_nonexistent_project_exception_message_restoring: StringResource = StringResource(R.string.ls_nonexistent_project_exception_message_restoring)
        
        public val ls_full_project_exception_message_restoring: StringResource = StringResource(R.string.ls_full_project_exception_message_restoring)
        
        public val ls_expired_project_exception_message_restoring: StringResource = StringResource(R.string.ls_expired_project_exception_message_restoring)
        
        public val ls_client_not_allowed_exception_message_restoring: StringResource = StringResource(R.string.ls_client_not_allowed_exception_message_restoring)
        
        public val ls_expired_project_generic_exception_message_restoring: StringResource = StringResource(R.string.ls_expired_project_generic_exception_message_restoring)
        
        private val ls_book_deep_link_not_available: StringResource = StringResource(R.string.ls_book_deep_link_not_available)
        
        private val ls_book_download_not_allowed: StringResource = StringResource(R.string.ls_book_download_not_allowed)
        
        private val ls_book_details_activities: StringResource = StringResource(R.string.ls_book_details_activities)
        
        private val ls_book_details_description_title: StringResource = StringResource(R.string.ls_book_details_description_title)
        
        private val ls_book_activity_pre_reading: StringResource = StringResource(R.string.ls_book_activity_pre_reading)
        
        private val ls_book_activity_post_reading: StringResource = StringResource(R.string.ls_book_activity_post_reading)
        
        /**
         * Public generic remove label.
         */
        public val ls_generic_remove: StringResource = StringResource(R.string.ls_generic_remove)
        
        private val ls_book_activity_complete: StringResource = StringResource(R.string.ls_book_activity_complete)
        
        private val ls_book_activity_completed: StringResource = StringResource(R.string.ls_book_activity_completed)
        
        private val ls_book_finished_activities_title: StringResource = StringResource(R.string.ls_book_finished_activities_title)
        
        private val ls_book_finished_continue: StringResource = StringResource(R.string.ls_book_finished_continue)
        
        /**
         * Public completed-activities text; because this is a plain StringResource, no
         * quantity-based plural selection happens here.
         */
        public val ls_book_completed_activities_number_1: StringResource = StringResource(R.string.ls_book_completed_activities_number_1)
        
        private val ls_book_completed_activities_number_2: StringResource = StringResource(R.string.ls_book_completed_activities_number_2)
        
        private val ls_unexpected_auth_error: StringResource = StringResource(R.string.ls_unexpected_auth_error)
        
        private val ls_exit_dialog_title: StringResource = StringResource(R.string.ls_exit_dialog_title)
        
        private val ls_exit_dialog_message: StringResource = StringResource(R.string.ls_exit_dialog_message)
        
        private val ls_exit_dialog_button: StringResource = StringResource(R.string.ls_exit_dialog_button)
        
        /**
         * Public message for a category deep link that cannot be opened; the book deep link
         * counterpart above is private.
         */
        public val ls_category_deep_link_not_available: StringResource = StringResource(R.string.ls_category_deep_link_not_available)
        
        /**
         * Public new-books label.
         */
        public val ls_new_books: StringResource = StringResource(R.string.ls_new_books)
        
        private val login_i_have_worldreader_account: StringResource = StringResource(R.string.login_i_have_worldreader_account)
        
        private val login_with_your_worldreader_account: StringResource = StringResource(R.string.login_with_your_worldreader_account)
        
        private val login_all_fields_are_required: StringResource = StringResource(R.string.login_all_fields_are_required)
        
        private val ls_pasteboard_paste_required_for_deep_link: StringResource = StringResource(R.string.ls_pasteboard_paste_required_for_deep_link)
        
        private val ls_generic_paste: StringResource = StringResource(R.string.ls_generic_paste)
        
        private val ls_account_deletion_title: StringResource = StringResource(R.string.ls_account_deletion_title)
        
        private val ls_account_deletion_message: StringResource = StringResource(R.string.ls_account_deletion_message)
        
        private val ls_generic_delete: StringResource = StringResource(R.string.ls_generic_delete)
        
        private val ls_account_deletion_failed_message: StringResource = StringResource(R.string.ls_account_deletion_failed_message)
        
        private val ls_vroom_tip_detail_completed: StringResource = StringResource(R.string.ls_vroom_tip_detail_completed)
        
        private val ls_vroom_tip_home_view_all: StringResource = StringResource(R.string.ls_vroom_tip_home_view_all)
        
        /**
         * Public Vroom tip texts; each resolves independently, so a screen can show the title, the
         * related-books label and the completion text in any combination.
         */
        public val ls_vroom_completion_reading_a_while: StringResource = StringResource(R.string.ls_vroom_completion_reading_a_while)
        
        public val ls_vroom_tip_related_books: StringResource = StringResource(R.string.ls_vroom_tip_related_books)
        
        public val ls_vroom_tip_title: StringResource = StringResource(R.string.ls_vroom_tip_title)
        
        private val ls_coppa_direct_notice: StringResource = StringResource(R.string.ls_coppa_direct_notice)
        
        /**
         * Public password-format error for sign-up, separate from the earlier password validation
         * message.
         */
        public val ls_sign_up_error_password_format: StringResource = StringResource(R.string.ls_sign_up_error_password_format)
        
        private val ls_vroom_tip_completed_show_more: StringResource = StringResource(R.string.ls_vroom_tip_completed_show_more)
        
        private val ls_coppa_age_verification_switch_project: StringResource = StringResource(R.string.ls_coppa_age_verification_switch_project)
        
        /**
         * Public title for the COPPA privacy text, whose four public parts follow further down.
         */
        public val ls_coppa_privacy_title: StringResource = StringResource(R.string.ls_coppa_privacy_title)
        
        private val ls_vroom_tips_what_home: StringResource = StringResource(R.string.ls_vroom_tips_what_home)
        
        /**
         * Parts 2 and 3 are declared before part 1 further down; since each handle only wraps an
         * id and none refers to another, declaration order does not change what callers get.
         */
        public val ls_privacy_policy_updates_part_2: StringResource = StringResource(R.string.ls_privacy_policy_updates_part_2)
        
        public val ls_privacy_policy_updates_part_3: StringResource = StringResource(R.string.ls_privacy_policy_updates_part_3)
        
        /**
         * The four public COPPA privacy parts are separate resources; the caller joins or lays
         * them out in order.
         */
        public val ls_coppa_privacy_text_part_1: StringResource = StringResource(R.string.ls_coppa_privacy_text_part_1)
        
        public val ls_coppa_privacy_text_part_2: StringResource = StringResource(R.string.ls_coppa_privacy_text_part_2)
        
        public val ls_coppa_privacy_text_part_3: StringResource = StringResource(R.string.ls_coppa_privacy_text_part_3)
        
        public val ls_coppa_privacy_text_part_4: StringResource = StringResource(R.string.ls_coppa_privacy_text_part_4)
        
        private val ls_vroom_tip_completed: StringResource = StringResource(R.string.ls_vroom_tip_completed)
        
        private val ls_generic_congratulations: StringResource = StringResource(R.string.ls_generic_congratulations)
        
        private val ls_vroom_tip_completed_message: StringResource = StringResource(R.string.ls_vroom_tip_completed_message)
        
        private val ls_vroom_tip_brainy_background: StringResource = StringResource(R.string.ls_vroom_tip_brainy_background)
        
        private val ls_vroom_tip_detail_we_did_it: StringResource = StringResource(R.string.ls_vroom_tip_detail_we_did_it)
        
        /**
         * Singular and plural age labels are two plain StringResources, so the caller decides
         * which one fits a given age value.
         */
        public val ls_vroom_age: StringResource = StringResource(R.string.ls_vroom_age)
        
        public val ls_vroom_ages: StringResource = StringResource(R.string.ls_vroom_ages)
        
        private val ls_privacy_policy_updates_title: StringResource = StringResource(R.string.ls_privacy_policy_updates_title)
        
        /**
         * Public first part of the privacy-policy updates text, used with parts 2 and 3 declared
         * above.
         */
        public val ls_privacy_policy_updates_part_1: StringResource = StringResource(R.string.ls_privacy_policy_updates_part_1)
        
        private val ls_vroom_tip_of_the_day: StringResource = StringResource(R.string.ls_vroom_tip_of_the_day)
        
        private val ls_vroom_browse_by_category: StringResource = StringResource(R.string.ls_vroom_browse_by_category)
        
        /**
         * Four public account-creation errors covering username and email, each split into
         * found-deleted and already-in-use cases; the caller maps each failure to one of them.
         */
        public val ls_create_account_error_username_found_deleted: StringResource = StringResource(R.string.ls_create_account_error_username_found_deleted)
        
        public val ls_create_account_error_username_already_in_use: StringResource = StringResource(R.string.ls_create_account_error_username_already_in_use)
        
        public val ls_create_account_error_email_found_deleted: StringResource = StringResource(R.string.ls_create_account_error_email_found_deleted)
        
        public val ls_create_account_error_email_already_in_use: StringResource = StringResource(R.string.ls_create_account_error_email_already_in_use)
        
        /**
         * Only the title of the COPPA age verification group is public; the message, not-valid and
         * input texts are private.
         */
        public val ls_coppa_age_verification_title: StringResource = StringResource(R.string.ls_coppa_age_verification_title)
        
        private val ls_coppa_age_verification_message: StringResource = StringResource(R.string.ls_coppa_age_verification_message)
        
        private val ls_coppa_age_verification_not_valid_title: StringResource = StringResource(R.string.ls_coppa_age_verification_not_valid_title)
        
        private val ls_coppa_age_verification_not_valid_message: StringResource = StringResource(R.string.ls_coppa_age_verification_not_valid_message)
        
        private val ls_coppa_age_verification_input: StringResource = StringResource(R.string.ls_coppa_age_verification_input)
        
        private val ls_create_account_forgot_password_message: StringResource = StringResource(R.string.ls_create_account_forgot_password_message)
        
        /**
         * Public sign-in labels for the continue-with and create-account actions.
         */
        public val ls_signin_continue_with: StringResource = StringResource(R.string.ls_signin_continue_with)
        
        private val ls_signin_header_message: StringResource = StringResource(R.string.ls_signin_header_message)
        
        private val ls_signin_login_with_your: StringResource = StringResource(R.string.ls_signin_login_with_your)
        
        private val ls_signin_user_password: StringResource = StringResource(R.string.ls_signin_user_password)
        
        private val ls_signin_dont_have_account_yet: StringResource = StringResource(R.string.ls_signin_dont_have_account_yet)
        
        public val ls_signin_create_account: StringResource = StringResource(R.string.ls_signin_create_account)
        
        private val ls_notifications_ios_disabled_title: StringResource = StringResource(R.string.ls_notifications_ios_disabled_title)
        
        private val ls_notifications_ios_disabled_message: StringResource = StringResource(R.string.ls_notifications_ios_disabled_message)
        
        private val ls_booksmart_language_ios_one_preferred_message: StringResource = StringResource(R.string.ls_booksmart_language_ios_one_preferred_message)
        
        private val ls_unfavorite: StringResource = StringResource(R.string.ls_unfavorite)
        
        private val ls_notifications_rejected_dialog_message: StringResource = StringResource(R.string.ls_notifications_rejected_dialog_message)
        
        private val ls_libraries_available: StringResource = StringResource(R.string.ls_libraries_available)
        
        private val ls_booksmart_language_ios_title: StringResource = StringResource(R.string.ls_booksmart_language_ios_title)
        
        private val ls_booksmart_language_ios_message: StringResource = StringResource(R.string.ls_booksmart_language_ios_message)
        
        private val ls_booksmart_language_ios_button: StringResource = StringResource(R.string.ls_booksmart_language_ios_button)
        
        private val ls_tts_available: StringResource = StringResource(R.string.ls_tts_available)
        
        private val ls_update_mandatory_message: StringResource = StringResource(R.string.ls_update_mandatory_message)
        
        /**
         * Public optional-update message; the mandatory-update message and both button labels are
         * private.
         */
        public val ls_update_optional_message: StringResource = StringResource(R.string.ls_update_optional_message)
        
        private val ls_update_btn_positive: StringResource = StringResource(R.string.ls_update_btn_positive)
        
        private val ls_update_btn_negative: StringResource = StringResource(R.string.ls_update_btn_negative)
        
        /**
         * Public labels for the library settings and selector screens, plus a public default
         * label.
         */
        public val ls_current_library_settings: StringResource = StringResource(R.string.ls_current_library_settings)
        
        public val ls_library_selector_title: StringResource = StringResource(R.string.ls_library_selector_title)
        
        public val ls_default: StringResource = StringResource(R.string.ls_default)
        
        /**
         * Public profile errors for email and for empty fields; the password and repeat-password
         * errors are private.
         */
        public val ls_user_profile_error_email: StringResource = StringResource(R.string.ls_user_profile_error_email)
        
        private val ls_user_profile_error_password: StringResource = StringResource(R.string.ls_user_profile_error_password)
        
        private val ls_user_profile_error_repeat_password: StringResource = StringResource(R.string.ls_user_profile_error_repeat_password)
        
        public val ls_user_profile_error_filled: StringResource = StringResource(R.string.ls_user_profile_error_filled)
        
        private val ls_vroom_all_ages: StringResource = StringResource(R.string.ls_vroom_all_ages)
        
        /**
         * Public Vroom tips label; the all-ages Vroom label just above is a separate private
         * resource.
         */
        public val ls_vroom_tips: StringResource = StringResource(R.string.ls_vroom_tips)
        
        private val ls_signup_kids_gender_unknown: StringResource = StringResource(R.string.ls_signup_kids_gender_unknown)
        
        private val ls_generic_cancel: StringResource = StringResource(R.string.ls_generic_cancel)
        
        /**
         * Public generic accept label; the other generic action labels in this run are private.
         */
        public val ls_generic_accept: StringResource = StringResource(R.string.ls_generic_accept)
        
        private val ls_generic_done: StringResource = StringResource(R.string.ls_generic_done)
        
        private val ls_generic_dismiss: StringResource = StringResource(R.string.ls_generic_dismiss)
        
        private val ls_generic_save: StringResource = StringResource(R.string.ls_generic_save)
        
        private val ls_generic_yes: StringResource = StringResource(R.string.ls_generic_yes)
        
        private val ls_generic_no: StringResource = StringResource(R.string.ls_generic_no)
        
        private val ls_generic_quit: StringResource = StringResource(R.string.ls_generic_quit)
        
        private val ls_generic_retry: StringResource = StringResource(R.string.ls_generic_retry)
        
        private val ls_generic_back: StringResource = StringResource(R.string.ls_generic_back)
        
        private val ls_generic_next: StringResource = StringResource(R.string.ls_generic_next)
        
        private val ls_generic_share: StringResource = StringResource(R.string.ls_generic_share)
        
        private val ls_generic_skip: StringResource = StringResource(R.string.ls_generic_skip)
        
        private val ls_generic_edit: StringResource = StringResource(R.string.ls_generic_edit)
        
        private val ls_my_library_view_all: StringResource = StringResource(R.string.ls_my_library_view_all)
        
        private val ls_offline_books_screen_title: StringResource = StringResource(R.string.ls_offline_books_screen_title)
        
        private val ls_generic_like: StringResource = StringResource(R.string.ls_generic_like)
        
        private val ls_generic_liked: StringResource = StringResource(R.string.ls_generic_liked)
        
        private val ls_book_detail_add_to_currently_reading: StringResource = StringResource(R.string.ls_book_detail_add_to_currently_reading)
        
        private val ls_book_detail_added_to_currently_reading: StringResource = StringResource(R.string.ls_book_detail_added_to_currently_reading)
        
        /**
         * Public download-book label for book details; the likes and times-read texts next to it
         * are private.
         */
        public val ls_book_detail_download_book: StringResource = StringResource(R.string.ls_book_detail_download_book)
        
        private val ls_book_detail_number_of_likes: StringResource = StringResource(R.string.ls_book_detail_number_of_likes)
        
        private val ls_book_detail_number_of_times_read: StringResource = StringResource(R.string.ls_book_detail_number_of_times_read)
        
        private val ls_delete_book_dialog_title: StringResource = StringResource(R.string.ls_delete_book_dialog_title)
        
        private val ls_delete_book_dialog_message: StringResource = StringResource(R.string.ls_delete_book_dialog_message)
        
        private val ls_download_book_exceeded_limit_title: StringResource = StringResource(R.string.ls_download_book_exceeded_limit_title)
        
        private val ls_download_book_exceeded_limit_message: StringResource = StringResource(R.string.ls_download_book_exceeded_limit_message)
        
        private val ls_open_book_not_internet: StringResource = StringResource(R.string.ls_open_book_not_internet)
        
        private val ls_view_all_delete_book_title: StringResource = StringResource(R.string.ls_view_all_delete_book_title)
        
        private val ls_view_all_delete_book_message: StringResource = StringResource(R.string.ls_view_all_delete_book_message)
        
        private val ls_view_all_delete_book_error: StringResource = StringResource(R.string.ls_view_all_delete_book_error)
        
        private val ls_settings_profile_settings: StringResource = StringResource(R.string.ls_settings_profile_settings)
        
        private val ls_settings_my_goals: StringResource = StringResource(R.string.ls_settings_my_goals)
        
        private val ls_user_not_registered_register_now: StringResource = StringResource(R.string.ls_user_not_registered_register_now)
        
        private val ls_signup_login_btn: StringResource = StringResource(R.string.ls_signup_login_btn)
        
        private val ls_signup_no_register: StringResource = StringResource(R.string.ls_signup_no_register)
        
        private val ls_signup_message: StringResource = StringResource(R.string.ls_signup_message)
        
        private val ls_signup_username: StringResource = StringResource(R.string.ls_signup_username)
        
        private val ls_signup_password: StringResource = StringResource(R.string.ls_signup_password)
        
        private val ls_signup_repeat_password: StringResource = StringResource(R.string.ls_signup_repeat_password)
        
        private val ls_signup_terms_and_conditions: StringResource = StringResource(R.string.ls_signup_terms_and_conditions)
        
        private val ls_signup_register_now_btn: StringResource = StringResource(R.string.ls_signup_register_now_btn)
        
        private val ls_signup_accept_terms_conditions: StringResource = StringResource(R.string.ls_signup_accept_terms_conditions)
        
        private val ls_signup_email: StringResource = StringResource(R.string.ls_signup_email)
        
        private val ls_loading_book_message: StringResource = StringResource(R.string.ls_loading_book_message)
        
        private val ls_loading_book_please_wait: StringResource = StringResource(R.string.ls_loading_book_please_wait)
        
        private val ls_congratulations_title: StringResource = StringResource(R.string.ls_congratulations_title)
        
        private val ls_congratulations_finished_book: StringResource = StringResource(R.string.ls_congratulations_finished_book)
        
        private val ls_congratulations_back_to_book_detai: StringResource = StringResource(R.string.ls_congratulations_back_to_book_detai)
        
        private val ls_share_finished_book_title: StringResource = StringResource(R.string.ls_share_finished_book_title)
        
        private val ls_book_finished_back_to_book_detail: StringResource = StringResource(R.string.ls_book_finished_back_to_book_detail)
        
        private val ls_congratulations_share_it: StringResource = StringResource(R.string.ls_congratulations_share_it)
        
        private val ls_my_library_tutorial_title: StringResource = StringResource(R.string.ls_my_library_tutorial_title)
        
        private val ls_my_library_tutorial_message: StringResource = StringResource(R.string.ls_my_library_tutorial_message)
        
        private val ls_collections_tutorial_message: StringResource = StringResource(R.string.ls_collections_tutorial_message)
        
        private val ls_categories_tutorial_message: StringResource = StringResource(R.string.ls_categories_tutorial_message)
        
        private val ls_categories_tutorial_button_two: StringResource = StringResource(R.string.ls_categories_tutorial_button_two)
        
        private val ls_my_library_tutorial_button_one: StringResource = StringResource(R.string.ls_my_library_tutorial_button_one)
        
        private val ls_my_library_tutorial_button_two: StringResource = StringResource(R.string.ls_my_library_tutorial_button_two)
        
        private val ls_tutorial_reader_initial_title: StringResource = StringResource(R.string.ls_tutorial_reader_initial_title)
        
        private val ls_tutorial_reader_initial_message: StringResource = StringResource(R.string.ls_tutorial_reader_initial_message)
        
        private val ls_tutorial_reader_options_title: StringResource = StringResource(R.string.ls_tutorial_reader_options_title)
        
        private val ls_tutorial_reader_options_message: StringResource = StringResource(R.string.ls_tutorial_reader_options_message)
        
        private val ls_tutorial_reader_index_title: StringResource = StringResource(R.string.ls_tutorial_reader_index_title)
        
        private val ls_tutorial_reader_index_message: StringResource = StringResource(R.string.ls_tutorial_reader_index_message)
        
        private val ls_tutorial_got_it_btn: StringResource = StringResource(R.string.ls_tutorial_got_it_btn)
        
        private val ls_tutorial_skip_btn: StringResource = StringResource(R.string.ls_tutorial_skip_btn)
        
        private val ls_tutorial_next_btn: StringResource = StringResource(R.string.ls_tutorial_next_btn)
        
        /**
         * Font size and font family names are display labels only; nothing here links them to
         * actual sizes or font files.
         */
        private val ls_book_reading_font_size_smallest: StringResource = StringResource(R.string.ls_book_reading_font_size_smallest)
        
        private val ls_book_reading_font_size_small: StringResource = StringResource(R.string.ls_book_reading_font_size_small)
        
        private val ls_book_reading_font_size_normal: StringResource = StringResource(R.string.ls_book_reading_font_size_normal)
        
        private val ls_book_reading_font_size_big: StringResource = StringResource(R.string.ls_book_reading_font_size_big)
        
        private val ls_book_reading_font_size_biggest: StringResource = StringResource(R.string.ls_book_reading_font_size_biggest)
        
        private val ls_book_reading_font_family_original: StringResource = StringResource(R.string.ls_book_reading_font_family_original)
        
        private val ls_book_reading_font_family_gentium_book_basic: StringResource = StringResource(R.string.ls_book_reading_font_family_gentium_book_basic)
        
        private val ls_book_reading_font_family_gentium_basic: StringResource = StringResource(R.string.ls_book_reading_font_family_gentium_basic)
        
        private val ls_book_reading_font_family_frank_ruehl: StringResource = StringResource(R.string.ls_book_reading_font_family_frank_ruehl)
        
        private val ls_book_reading_book_index: StringResource = StringResource(R.string.ls_book_reading_book_index)
        
        private val ls_book_reading_no_table_of_contents: StringResource = StringResource(R.string.ls_book_reading_no_table_of_contents)
        
        private val ls_book_reading_unknown_author: StringResource = StringResource(R.string.ls_book_reading_unknown_author)
        
        private val ls_text_to_speech: StringResource = StringResource(R.string.ls_text_to_speech)
        
        private val ls_display_options: StringResource = StringResource(R.string.ls_display_options)
        
        private val ls_contents: StringResource = StringResource(R.string.ls_contents)
        
        private val ls_book_reading_select_one_word: StringResource = StringResource(R.string.ls_book_reading_select_one_word)
        
        private val ls_book_reading_font_family_open_sans: StringResource = StringResource(R.string.ls_book_reading_font_family_open_sans)
        
        private val ls_book_reading_font_family_lora: StringResource = StringResource(R.string.ls_book_reading_font_family_lora)
        
        private val ls_book_reading_font_family_poppins: StringResource = StringResource(R.string.ls_book_reading_font_family_poppins)
        
        private val ls_loading_text: StringResource = StringResource(R.string.ls_loading_text)
        
        private val ls_reader_set_your_goals_title: StringResource = StringResource(R.string.ls_reader_set_your_goals_title)
        
        private val ls_reader_set_your_goals_message: StringResource = StringResource(R.string.ls_reader_set_your_goals_message)
        
        private val ls_reader_reminder_set_your_goals_title: StringResource = StringResource(R.string.ls_reader_reminder_set_your_goals_title)
        
        private val ls_reader_reminder_set_your_goals_message: StringResource = StringResource(R.string.ls_reader_reminder_set_your_goals_message)
        
        /**
         * Part-of-speech labels for the definition view, each a separate translatable resource.
         */
        private val ls_definition_view_no_definitions_found: StringResource = StringResource(R.string.ls_definition_view_no_definitions_found)
        
        private val ls_definition_view_adjective: StringResource = StringResource(R.string.ls_definition_view_adjective)
        
        private val ls_definition_view_adverb: StringResource = StringResource(R.string.ls_definition_view_adverb)
        
        private val ls_definition_view_verb: StringResource = StringResource(R.string.ls_definition_view_verb)
        
        private val ls_definition_view_noun: StringResource = StringResource(R.string.ls_definition_view_noun)
        
        private val ls_offline_books_catalog_outdated_title: StringResource = StringResource(R.string.ls_offline_books_catalog_outdated_title)
        
        private val ls_offline_books_catalog_outdated_description: StringResource = StringResource(R.string.ls_offline_books_catalog_outdated_description)
        
        private val ls_offline_books_catalog_outdated_update: StringResource = StringResource(R.string.ls_offline_books_catalog_outdated_update)
        
        private val ls_not_registered_dialog_title: StringResource = StringResource(R.string.ls_not_registered_dialog_title)
        
        private val ls_not_registered_dialog_message: StringResource = StringResource(R.string.ls_not_registered_dialog_message)
        
        private val ls_error_signup_network_title: StringResource = StringResource(R.string.ls_error_signup_network_title)
        
        private val ls_error_definition_not_internet: StringResource = StringResource(R.string.ls_error_definition_not_internet)
        
        private val ls_error_tts_not_internet: StringResource = StringResource(R.string.ls_error_tts_not_internet)
        
        private val ls_book_detail_recommended: StringResource = StringResource(R.string.ls_book_detail_recommended)
        
        private val ls_my_library_currently_reading: StringResource = StringResource(R.string.ls_my_library_currently_reading)
        
        private val ls_login_forgot_password: StringResource = StringResource(R.string.ls_login_forgot_password)
        
        private val ls_login_btn_title: StringResource = StringResource(R.string.ls_login_btn_title)
        
        private val ls_category_detail_most_popular: StringResource = StringResource(R.string.ls_category_detail_most_popular)
        
        private val ls_category_detail_highest_rated: StringResource = StringResource(R.string.ls_category_detail_highest_rated)
        
        private val ls_my_library_new_releases: StringResource = StringResource(R.string.ls_my_library_new_releases)
        
        private val ls_series: StringResource = StringResource(R.string.ls_series)
        
        private val ls_reader_back_button_title: StringResource = StringResource(R.string.ls_reader_back_button_title)
        
        /**
         * Error texts for page navigation that are held as plain strings; any number placed into
         * them is formatted by the caller.
         */
        private val ls_error_max_pages: StringResource = StringResource(R.string.ls_error_max_pages)
        
        private val ls_error_no_number: StringResource = StringResource(R.string.ls_error_no_number)
        
        private val ls_error_no_chapters: StringResource = StringResource(R.string.ls_error_no_chapters)
        
        private val go: StringResource = StringResource(R.string.go)
        
        private val go_to_page: StringResource = StringResource(R.string.go_to_page)
        
        private val go_to_hint: StringResource = StringResource(R.string.go_to_hint)
        
        /**
         * Short labels for book sections and reader options; each resolves under the current
         * locale like the rest.
         */
        private val ls_toc: StringResource = StringResource(R.string.ls_toc)
        
        private val ls_copy: StringResource = StringResource(R.string.ls_copy)
        
        private val ls_title: StringResource = StringResource(R.string.ls_title)
        
        private val ls_dedi: StringResource = StringResource(R.string.ls_dedi)
        
        private val ls_epilogue: StringResource = StringResource(R.string.ls_epilogue)
        
        private val ls_ack: StringResource = StringResource(R.string.ls_ack)
        
        private val ls_back: StringResource = StringResource(R.string.ls_back)
        
        private val ls_index: StringResource = StringResource(R.string.ls_index)
        
        private val ls_credits: StringResource = StringResource(R.string.ls_credits)
        
        private val ls_reader_options: StringResource = StringResource(R.string.ls_reader_options)
        
        private val ls_brightness: StringResource = StringResource(R.string.ls_brightness)
        
        private val ls_font: StringResource = StringResource(R.string.ls_font)
        
        private val ls_font_size: StringResource = StringResource(R.string.ls_font_size)
        
        private val ls_background_color: StringResource = StringResource(R.string.ls_background_color)
        
        private val ls_definition: StringResource = StringResource(R.string.ls_definition)
        
        private val ls_init_tts: StringResource = StringResource(R.string.ls_init_tts)
        
        private val ls_tts_failed: StringResource = StringResource(R.string.ls_tts_failed)
        
        private val ls_moreByAuthor: StringResource = StringResource(R.string.ls_moreByAuthor)
        
        private val ls_moreByPublisher: StringResource = StringResource(R.string.ls_moreByPublisher)
        
        private val ls_home_invite_friends: StringResource = StringResource(R.string.ls_home_invite_friends)
        
        private val ls_invite_friends_hint: StringResource = StringResource(R.string.ls_invite_friends_hint)
        
        private val ls_invite_friends_code_title: StringResource = StringResource(R.string.ls_invite_friends_code_title)
        
        private val ls_invite_friends_share: StringResource = StringResource(R.string.ls_invite_friends_share)
        
        private val ls_error_network_first_part_title: StringResource = StringResource(R.string.ls_error_network_first_part_title)
        
        private val ls_error_network_second_part_title: StringResource = StringResource(R.string.ls_error_network_second_part_title)
        
        /**
         * Public network error title; the first-part and second-part titles around it are separate
         * private resources.
         */
        public val ls_error_network_title: StringResource = StringResource(R.string.ls_error_network_title)
        
        private val ls_error_network_generic_screen_title: StringResource = StringResource(R.string.ls_error_network_generic_screen_title)
        
        /**
         * Public error for a rejected username and password pair.
         */
        public val ls_error_invalid_username_password_combination: StringResource = StringResource(R.string.ls_error_invalid_username_password_combination)
        
        private val ls_error_user_not_registered: StringResource = StringResource(R.string.ls_error_user_not_registered)
        
        /**
         * Public common network message, separate from the network error texts declared earlier in
         * this object.
         */
        public val ls_error_common_network_message: StringResource = StringResource(R.string.ls_error_common_network_message)
        
        private val ls_error_username_taken_message: StringResource = StringResource(R.string.ls_error_username_taken_message)
        
        private val ls_error_register_google_message: StringResource = StringResource(R.string.ls_error_register_google_message)
        
        private val ls_error_register_facebook_message: StringResource = StringResource(R.string.ls_error_register_facebook_message)
        
        private val ls_user_profile_invalid_duplicated_email: StringResource = StringResource(R.string.ls_user_profile_invalid_duplicated_email)
        
        private val ls_user_profile_username_already_taken: StringResource = StringResource(R.string.ls_user_profile_username_already_taken)
        
        private val ls_forgot_password_account_not_exits: StringResource = StringResource(R.string.ls_forgot_password_account_not_exits)
        
        private val ls_error_fatal_error_message: StringResource = StringResource(R.string.ls_error_fatal_error_message)
        
        /**
         * The last handle in the object; like every other private one here, it can be named only
         * from inside MR.strings.
         */
        private val go_to: StringResource = StringResource(R.string.go_to)
        
    }
}
