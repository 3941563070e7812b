/*
 * Declares the shared dependency container for the application: logging, the SDK components,
 * reachability, app-wide feature components and one component per screen. As an interface it only
 * fixes what an implementation must supply, and whether a property returns a cached or a newly
 * built object depends on that implementation. Any holder of this type can reach every listed
 * component through it, and the single function sets up global attributes for analytics.
 */
package org.calvavex.bsh.shared

import com.melreria.kotlin.common.logger.Logger
import org.calvavex.CommonSdkComponent
import org.calvavex.bsh.shared.features.analytics.AnalyticsComponent
import org.calvavex.bsh.shared.features.appLanguages.AppLanguageComponent
import org.calvavex.bsh.shared.features.appState.AppStateComponent
import org.calvavex.bsh.shared.features.bookDetail.BookDetailComponent
import org.calvavex.bsh.shared.features.deepLink.DeepLinkComponent
import org.calvavex.bsh.shared.features.tips.tipplayer.VroomTipsAudioComponent
import org.calvavex.bsh.shared.screens.accessCode.AccessCodeScreenComponent
import org.calvavex.bsh.shared.screens.allBooks.ViewAllBooksScreenComponent
import org.calvavex.bsh.shared.screens.appLanguageSelector.AppLanguageSelectorScreenComponent
import org.calvavex.bsh.shared.screens.bookActivityDetail.BookActivityDetailsScreenComponent
import org.calvavex.bsh.shared.screens.bookDetail.BookDetailsScreenComponent
import org.calvavex.bsh.shared.screens.bookLanguageSelector.BookLanguageSelectorScreenComponent
import org.calvavex.bsh.shared.screens.coppa.CoppaFormScreenComponent
import org.calvavex.bsh.shared.screens.countrySelector.CountrySelectorScreenComponent
import org.calvavex.bsh.shared.screens.createAccount.CreateAccountScreenComponent
import org.calvavex.bsh.shared.screens.finishBook.FinishBookScreenComponent
import org.calvavex.bsh.shared.screens.forgotPassword.ForgotPasswordScreenComponent
import org.calvavex.bsh.shared.screens.gradeSelector.GradeSelectorScreenComponent
import org.calvavex.bsh.shared.screens.home.HomeScreenComponent
import org.calvavex.bsh.shared.screens.librarySelector.LibrarySelectorScreenComponent
import org.calvavex.bsh.shared.screens.login.LoginScreenComponent
import org.calvavex.bsh.shared.screens.main.MainScreenComponent
import org.calvavex.bsh.shared.screens.myBooks.MyBooksScreenComponent
import org.calvavex.bsh.shared.screens.privacy.PrivacyScreenComponent
import org.calvavex.bsh.shared.screens.privacyPolicy.PrivacyPolicyScreenComponent
import org.calvavex.bsh.shared.screens.search.BookSearchPresenterScreenComponent
import org.calvavex.bsh.shared.screens.settings.SettingsScreenComponent
import org.calvavex.bsh.shared.screens.signup.UserMainSurveyScreenComponent
import org.calvavex.bsh.shared.screens.signup.avatar.UserAvatarSelectorScreenComponent
import org.calvavex.bsh.shared.screens.signup.survey.UserSurveyScreenComponent
import org.calvavex.bsh.shared.screens.splash.SplashScreenComponent
import org.calvavex.bsh.shared.screens.tips.VroomTipsScreenComponent
import org.calvavex.common.reachability.Reachability
import org.calvavex.core.CoreSdkComponent
import org.calvavex.core.CoreUserBookSdkComponent
import org.calvavex.usersdk.UserSdkComponent

/**
 * An implementation must provide every member below. Adding a property here forces every
 * implementing class to add it too, or that class no longer compiles.
 */
interface SharedApplicationComponent {
    /**
     * Plain val declarations let an implementation back each member with a stored field or a
     * getter; a getter that builds a new object on each read would give every caller its own
     * instance.
     */
    val logger: Logger
    val commonSdkComponent: CommonSdkComponent
    val coreSdkComponent: CoreSdkComponent
    val coreUserBookSdkComponent: CoreUserBookSdkComponent
    val userSdkComponent: UserSdkComponent
    /**
     * Reachability sits at the root beside the SDK components, so components taken from this
     * container share whatever instance the implementation returns here.
     */
    val reachability: Reachability
    /**
     * The feature components from here to deepLinkComponent are not named after a single screen,
     * unlike the group that follows.
     */
    val appStateComponent: AppStateComponent
    val appLanguageComponent: AppLanguageComponent
    val vroomTipsAudioComponent: VroomTipsAudioComponent
    val bookDetailComponent: BookDetailComponent
    val deepLinkComponent: DeepLinkComponent

    /**
     * From here on, each screen has its own component property, so a new screen needs a new member
     * here and in every implementation.
     */
    val mainScreenComponent: MainScreenComponent
    val bookDetailScreenComponent: BookDetailsScreenComponent
    val homeScreenComponent: HomeScreenComponent
    val userAvatarSelectorScreenComponent: UserAvatarSelectorScreenComponent
    val userMainSurveyScreenComponent: UserMainSurveyScreenComponent
    val myBooksScreenComponent: MyBooksScreenComponent
    val bookSearchPresenterScreenComponent: BookSearchPresenterScreenComponent
    val settingsScreenComponent: SettingsScreenComponent
    val createAccountScreenComponent: CreateAccountScreenComponent
    val accessCodeScreenComponent: AccessCodeScreenComponent
    val appLanguageSelectorScreenComponent: AppLanguageSelectorScreenComponent
    val countrySelectorScreenComponent: CountrySelectorScreenComponent
    val gradeSelectorScreenComponent: GradeSelectorScreenComponent
    val librarySelectorScreenComponent: LibrarySelectorScreenComponent
    val loginScreenComponent: LoginScreenComponent
    val forgotPasswordScreenComponent: ForgotPasswordScreenComponent
    val privacyScreenComponent: PrivacyScreenComponent
    val privacyPolicyScreenComponent: PrivacyPolicyScreenComponent
    val bookLanguageSelectorScreenComponent: BookLanguageSelectorScreenComponent
    val viewAllBooksScreenComponent: ViewAllBooksScreenComponent
    val splashScreenComponent: SplashScreenComponent
    val coppaFormScreenComponent: CoppaFormScreenComponent
    /**
     * The analytics component is declared among the screen components, but its type comes from the
     * features package, not the screens package.
     */
    val analyticsComponent: AnalyticsComponent
    val bookActivityDetailScreenComponent: BookActivityDetailsScreenComponent
    val userSurveyScreenComponent: UserSurveyScreenComponent
    val finishBookScreenComponent: FinishBookScreenComponent
    val vroomTipsScreenComponent: VroomTipsScreenComponent

    /**
     * This is the only function in the interface, and it takes and returns nothing, so its whole
     * effect lies in the implementation. Nothing declared here calls it, so a caller has to invoke
     * it explicitly.
     */
    fun initAnalyticsGlobalAttributes()
}
