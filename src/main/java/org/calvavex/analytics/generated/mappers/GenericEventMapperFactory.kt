/*
 * Routes any AnalyticsEvent to the mapper written for its concrete model type and returns that
 * mapper's GenericEvent, which is an event type plus a map of named properties. The single map
 * method is a type switch. Each branch smart-casts the event, builds a fresh mapper object and
 * calls its map, so no mapper instance or state is kept between calls. Branches are tried in the
 * written order and the first matching type wins. An event of a type not listed ends in an
 * IllegalArgumentException, so each new model needs its own branch here as well as its own mapper
 * class.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.AnalyticsEvent
import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.ActivityClosed
import org.calvavex.analytics.generated.models.ActivityCompleted
import org.calvavex.analytics.generated.models.AlreadyLogedInUserAccessingProject
import org.calvavex.analytics.generated.models.AnalyticsEventModel
import org.calvavex.analytics.generated.models.AudioPause
import org.calvavex.analytics.generated.models.AudioPlay
import org.calvavex.analytics.generated.models.AudioSeek
import org.calvavex.analytics.generated.models.AutoPlayerSettingChanged
import org.calvavex.analytics.generated.models.AvatarSelected
import org.calvavex.analytics.generated.models.BackgroundColorChange
import org.calvavex.analytics.generated.models.BannerClicked
import org.calvavex.analytics.generated.models.BookDetails
import org.calvavex.analytics.generated.models.BookDownloadStarted
import org.calvavex.analytics.generated.models.BookDownloaded
import org.calvavex.analytics.generated.models.BookFavorite
import org.calvavex.analytics.generated.models.BookFinished
import org.calvavex.analytics.generated.models.BookImpression
import org.calvavex.analytics.generated.models.BookLiked
import org.calvavex.analytics.generated.models.BookLoading
import org.calvavex.analytics.generated.models.BookOpenToc
import org.calvavex.analytics.generated.models.BookRead
import org.calvavex.analytics.generated.models.BookShared
import org.calvavex.analytics.generated.models.BookUnfavorite
import org.calvavex.analytics.generated.models.BookUnliked
import org.calvavex.analytics.generated.models.BrightnessChange
import org.calvavex.analytics.generated.models.BrowserCapabilites
import org.calvavex.analytics.generated.models.Campaign
import org.calvavex.analytics.generated.models.CategorySelection
import org.calvavex.analytics.generated.models.ChangeFontSize
import org.calvavex.analytics.generated.models.ChangeFontType
import org.calvavex.analytics.generated.models.CoppaAge
import org.calvavex.analytics.generated.models.CoppaPrivacyPolicy
import org.calvavex.analytics.generated.models.CreateUserProfile
import org.calvavex.analytics.generated.models.DeepLinkClicked
import org.calvavex.analytics.generated.models.DeleteUserProfile
import org.calvavex.analytics.generated.models.DictionaryWordDefinitionNotFound
import org.calvavex.analytics.generated.models.DictionaryWordLookup
import org.calvavex.analytics.generated.models.ErrorAlreadyLogedInUserAccessingProject
import org.calvavex.analytics.generated.models.ErrorLogin
import org.calvavex.analytics.generated.models.ErrorLoginFailure
import org.calvavex.analytics.generated.models.ErrorLoginLockedOut
import org.calvavex.analytics.generated.models.ErrorLoginWithAccessCode
import org.calvavex.analytics.generated.models.ErrorWrongAccessCode
import org.calvavex.analytics.generated.models.FinishSession
import org.calvavex.analytics.generated.models.FullviewActivity
import org.calvavex.analytics.generated.models.FullviewTip
import org.calvavex.analytics.generated.models.GoToPage
import org.calvavex.analytics.generated.models.GoToTocEntry
import org.calvavex.analytics.generated.models.ImageClosed
import org.calvavex.analytics.generated.models.ImageZoom
import org.calvavex.analytics.generated.models.InScreen
import org.calvavex.analytics.generated.models.InScreenSelection
import org.calvavex.analytics.generated.models.InSessionGrade
import org.calvavex.analytics.generated.models.LicenseActivated
import org.calvavex.analytics.generated.models.Login
import org.calvavex.analytics.generated.models.LoginWithAccessCode
import org.calvavex.analytics.generated.models.Logout
import org.calvavex.analytics.generated.models.MergeGuestUser
import org.calvavex.analytics.generated.models.NotificationStatusChanged
import org.calvavex.analytics.generated.models.OpenReaderOptions
import org.calvavex.analytics.generated.models.PrivacyAndTermsAccepted
import org.calvavex.analytics.generated.models.Redirect
import org.calvavex.analytics.generated.models.Registration
import org.calvavex.analytics.generated.models.Search
import org.calvavex.analytics.generated.models.SelectedBooksLanguage
import org.calvavex.analytics.generated.models.SelectedGrade
import org.calvavex.analytics.generated.models.SelectedUserProfile
import org.calvavex.analytics.generated.models.SkipRegistrationAndContinue
import org.calvavex.analytics.generated.models.SpritzClose
import org.calvavex.analytics.generated.models.SpritzNext
import org.calvavex.analytics.generated.models.SpritzOpen
import org.calvavex.analytics.generated.models.SpritzPause
import org.calvavex.analytics.generated.models.SpritzPlay
import org.calvavex.analytics.generated.models.SpritzPrev
import org.calvavex.analytics.generated.models.SpritzReplay
import org.calvavex.analytics.generated.models.SpritzStop
import org.calvavex.analytics.generated.models.SurveyAnswered
import org.calvavex.analytics.generated.models.TTSPlay
import org.calvavex.analytics.generated.models.TTSStop
import org.calvavex.analytics.generated.models.TipAudioCompleted
import org.calvavex.analytics.generated.models.TipAudioPause
import org.calvavex.analytics.generated.models.TipAudioPlay
import org.calvavex.analytics.generated.models.TipClosed
import org.calvavex.analytics.generated.models.TipCompleted
import org.calvavex.analytics.generated.models.ToggleMute
import org.calvavex.analytics.generated.models.UpdateUserProfile
import org.calvavex.analytics.generated.models.UserEngagement
import org.calvavex.analytics.generated.models.ViewAllBooks
import org.calvavex.analytics.generated.models.ViewAllTips
import org.calvavex.analytics.generated.models.WhatsAppIconClicked

/**
 * Holds no fields, so one instance can be created wherever needed and called for any number of
 * events; all the work happens inside map.
 */
class GenericEventMapperFactory {

  /**
   * The result comes straight from the chosen mapper, unchanged. For example, a GoToPage event is
   * smart-cast in its branch and handed to GoToPageGenericMapper, which yields a GenericEvent
   * carrying that event's own event_type and six property keys, book_id through total_pages. The
   * parameter is non-nullable, so there is no null path. A value that matches no branch gets no
   * default result: it is raised as IllegalArgumentException with the message "Unknown event",
   * which callers must catch if they may pass models outside this list.
   */
  fun map(event: AnalyticsEvent): GenericEvent {
    // The when expression evaluates its is-checks top to bottom and stops at the first match, so
    // order matters wherever one listed type is a subtype of another: the earlier of the two
    // catches the event. AnalyticsEventModel is checked first, so any event that is an instance of
    // it goes to AnalyticsEventModelGenericMapper, whatever later branch it might also fit. Each
    // branch constructs a new mapper per call, one short-lived object per event. When adding a
    // type, place its branch before any broader listed type it extends.
    return when (event) {
      is AnalyticsEventModel -> AnalyticsEventModelGenericMapper().map(event)
      is BrowserCapabilites -> BrowserCapabilitesGenericMapper().map(event)
      is Search -> SearchGenericMapper().map(event)
      is InScreen -> InScreenGenericMapper().map(event)
      is InScreenSelection -> InScreenSelectionGenericMapper().map(event)
      is OpenReaderOptions -> OpenReaderOptionsGenericMapper().map(event)
      is ImageZoom -> ImageZoomGenericMapper().map(event)
      is ImageClosed -> ImageClosedGenericMapper().map(event)
      is GoToPage -> GoToPageGenericMapper().map(event)
      is DictionaryWordLookup -> DictionaryWordLookupGenericMapper().map(event)
      is DictionaryWordDefinitionNotFound -> DictionaryWordDefinitionNotFoundGenericMapper().map(event)
      is ChangeFontType -> ChangeFontTypeGenericMapper().map(event)
      is ChangeFontSize -> ChangeFontSizeGenericMapper().map(event)
      is BrightnessChange -> BrightnessChangeGenericMapper().map(event)
      is BackgroundColorChange -> BackgroundColorChangeGenericMapper().map(event)
      is GoToTocEntry -> GoToTocEntryGenericMapper().map(event)
      is BookOpenToc -> BookOpenTocGenericMapper().map(event)
      is SelectedGrade -> SelectedGradeGenericMapper().map(event)
      is FinishSession -> FinishSessionGenericMapper().map(event)
      is CategorySelection -> CategorySelectionGenericMapper().map(event)
      is BookRead -> BookReadGenericMapper().map(event)
      is BookLoading -> BookLoadingGenericMapper().map(event)
      is BookFinished -> BookFinishedGenericMapper().map(event)
      is BookDetails -> BookDetailsGenericMapper().map(event)
      is InSessionGrade -> InSessionGradeGenericMapper().map(event)
      is Registration -> RegistrationGenericMapper().map(event)
      is SurveyAnswered -> SurveyAnsweredGenericMapper().map(event)
      is Login -> LoginGenericMapper().map(event)
      is MergeGuestUser -> MergeGuestUserGenericMapper().map(event)
      is PrivacyAndTermsAccepted -> PrivacyAndTermsAcceptedGenericMapper().map(event)
      is AvatarSelected -> AvatarSelectedGenericMapper().map(event)
      is SkipRegistrationAndContinue -> SkipRegistrationAndContinueGenericMapper().map(event)
      is LoginWithAccessCode -> LoginWithAccessCodeGenericMapper().map(event)
      is ErrorLoginWithAccessCode -> ErrorLoginWithAccessCodeGenericMapper().map(event)
      is AlreadyLogedInUserAccessingProject -> AlreadyLogedInUserAccessingProjectGenericMapper().map(event)
      is ErrorAlreadyLogedInUserAccessingProject -> ErrorAlreadyLogedInUserAccessingProjectGenericMapper().map(event)
      is ErrorWrongAccessCode -> ErrorWrongAccessCodeGenericMapper().map(event)
      is ErrorLogin -> ErrorLoginGenericMapper().map(event)
      is ErrorLoginFailure -> ErrorLoginFailureGenericMapper().map(event)
      is ErrorLoginLockedOut -> ErrorLoginLockedOutGenericMapper().map(event)
      is Logout -> LogoutGenericMapper().map(event)
      is Campaign -> CampaignGenericMapper().map(event)
      is BookLiked -> BookLikedGenericMapper().map(event)
      is BookUnliked -> BookUnlikedGenericMapper().map(event)
      is ViewAllBooks -> ViewAllBooksGenericMapper().map(event)
      is SelectedBooksLanguage -> SelectedBooksLanguageGenericMapper().map(event)
      is AudioPlay -> AudioPlayGenericMapper().map(event)
      is AudioPause -> AudioPauseGenericMapper().map(event)
      is AudioSeek -> AudioSeekGenericMapper().map(event)
      is AutoPlayerSettingChanged -> AutoPlayerSettingChangedGenericMapper().map(event)
      is ToggleMute -> ToggleMuteGenericMapper().map(event)
      is NotificationStatusChanged -> NotificationStatusChangedGenericMapper().map(event)
      is DeepLinkClicked -> DeepLinkClickedGenericMapper().map(event)
      is LicenseActivated -> LicenseActivatedGenericMapper().map(event)
      is BookShared -> BookSharedGenericMapper().map(event)
      is BookDownloadStarted -> BookDownloadStartedGenericMapper().map(event)
      is BookDownloaded -> BookDownloadedGenericMapper().map(event)
      is BookImpression -> BookImpressionGenericMapper().map(event)
      is Redirect -> RedirectGenericMapper().map(event)
      is SpritzOpen -> SpritzOpenGenericMapper().map(event)
      is SpritzPlay -> SpritzPlayGenericMapper().map(event)
      is SpritzPause -> SpritzPauseGenericMapper().map(event)
      is SpritzNext -> SpritzNextGenericMapper().map(event)
      is SpritzPrev -> SpritzPrevGenericMapper().map(event)
      is SpritzReplay -> SpritzReplayGenericMapper().map(event)
      is SpritzStop -> SpritzStopGenericMapper().map(event)
      is SpritzClose -> SpritzCloseGenericMapper().map(event)
      is FullviewActivity -> FullviewActivityGenericMapper().map(event)
      is ActivityCompleted -> ActivityCompletedGenericMapper().map(event)
      is ActivityClosed -> ActivityClosedGenericMapper().map(event)
      is WhatsAppIconClicked -> WhatsAppIconClickedGenericMapper().map(event)
      is BannerClicked -> BannerClickedGenericMapper().map(event)
      is TTSPlay -> TTSPlayGenericMapper().map(event)
      is TTSStop -> TTSStopGenericMapper().map(event)
      is BookFavorite -> BookFavoriteGenericMapper().map(event)
      is BookUnfavorite -> BookUnfavoriteGenericMapper().map(event)
      is CreateUserProfile -> CreateUserProfileGenericMapper().map(event)
      is UpdateUserProfile -> UpdateUserProfileGenericMapper().map(event)
      is DeleteUserProfile -> DeleteUserProfileGenericMapper().map(event)
      is SelectedUserProfile -> SelectedUserProfileGenericMapper().map(event)
      is ViewAllTips -> ViewAllTipsGenericMapper().map(event)
      is FullviewTip -> FullviewTipGenericMapper().map(event)
      is TipCompleted -> TipCompletedGenericMapper().map(event)
      is TipClosed -> TipClosedGenericMapper().map(event)
      is TipAudioPlay -> TipAudioPlayGenericMapper().map(event)
      is TipAudioCompleted -> TipAudioCompletedGenericMapper().map(event)
      is TipAudioPause -> TipAudioPauseGenericMapper().map(event)
      is CoppaAge -> CoppaAgeGenericMapper().map(event)
      is CoppaPrivacyPolicy -> CoppaPrivacyPolicyGenericMapper().map(event)
      is UserEngagement -> UserEngagementGenericMapper().map(event)
      else -> throw IllegalArgumentException("Unknown event")
    }
  }
}
