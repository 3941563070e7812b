/*
 * Maps the app's destinations to Android intents and starts the matching activities. Most methods
 * get an intent from the target activity's factory and call startActivity on the given context.
 * The methods that take clearTask add CLEAR_TASK together with NEW_TASK, so the new screen becomes
 * the root of a fresh task. deeplinkNavigation sends each deep-link result to one of these
 * methods, and toReader builds and opens the reader library from the constructor's credentials,
 * debug flag and analytics. No field changes after construction, so the methods can be called in
 * any order.
 */
package org.calvavex.readtokids.application.ui.screens

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.cache.CacheSQLAndroidDefaultConfiguration
import com.calvavex.data.provider.DataProvider
import com.calvavex.reader.analytics.model.AnalyticsExtraData

import java.util.Date

import kotlinx.coroutines.Dispatchers

import org.calvavex.analytics.Analytics
import org.calvavex.bsh.shared.commons.IsoSimpleDateFormat
import org.calvavex.bsh.shared.commons.Shelf
import org.calvavex.bsh.shared.features.deepLink.domain.interactor.DeepLinkNavigator
import org.calvavex.common.platform.AndroidPlatformData
import org.calvavex.dictionaryOnline.provider.OnlineDictionaryProvider
import org.calvavex.dictionaryOnline.provider.OxfordCredentials
import org.calvavex.librissdk.banner.domain.model.Banner
import org.calvavex.librissdk.books.domain.model.Book
import org.calvavex.reader.android.ReaderAndroid
import org.calvavex.reader.android.view.ReaderLoadingView
import org.calvavex.reader.data.datasource.network.model.BookImageSettings
import org.calvavex.reader.data.provider.WorldreaderDataProvider
import org.calvavex.readtokids.application.ui.helper.isExecutingOnChromebook
import org.calvavex.readtokids.application.ui.helper.isExecutingOnTV
import org.calvavex.readtokids.application.ui.screens.accessCode.AccessCodeActivity
import org.calvavex.readtokids.application.ui.screens.allBooks.ViewAllBooksActivity
import org.calvavex.readtokids.application.ui.screens.bookDetail.BookDetailActivity
import org.calvavex.readtokids.application.ui.screens.coppa.ageVerification.AgeVerificationActivity
import org.calvavex.readtokids.application.ui.screens.coppa.privacy.CoppaPrivacyActivity
import org.calvavex.readtokids.application.ui.screens.coppa.privacyPolicyUpdate.PrivacyPolicyUpdateActivity
import org.calvavex.readtokids.application.ui.screens.countrySelector.CountrySelectorActivity
import org.calvavex.readtokids.application.ui.screens.createAccount.CreateAccountActivity
import org.calvavex.readtokids.application.ui.screens.finishBook.FinishBookActivity
import org.calvavex.readtokids.application.ui.screens.forgotPassword.ForgotPasswordActivity
import org.calvavex.readtokids.application.ui.screens.librarySelector.LibrarySelectorActivity
import org.calvavex.readtokids.application.ui.screens.login.UserLoginActivity
import org.calvavex.readtokids.application.ui.screens.login.UserLoginPasswordActivity
import org.calvavex.readtokids.application.ui.screens.main.MainActivity
import org.calvavex.readtokids.application.ui.screens.main.settings.AvatarSettingsActivity
import org.calvavex.readtokids.application.ui.screens.privacy.PrivacyActivity
import org.calvavex.readtokids.application.ui.screens.privacyPolicy.PrivacyPolicyActivity
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.ui.screens.reader.BSHReaderActivity
import org.calvavex.readtokids.application.ui.screens.reader.BSHTocReaderActivity
import org.calvavex.readtokids.application.ui.screens.search.BookSearchActivity
import org.calvavex.readtokids.application.ui.screens.signup.UserSurveyActivity
import org.calvavex.readtokids.application.ui.screens.splash.SplashActivity
import org.calvavex.readtokids.application.ui.screens.vroom.vroomCategoryDetail.VroomCategoryDetailActivity
import org.calvavex.readtokids.application.ui.screens.vroom.vroomTipCompletion.VroomTipCompletionActivity
import org.calvavex.readtokids.application.ui.screens.vroom.vroomTipDetail.VroomTipDetailActivity
import org.calvavex.readtokids.application.ui.screens.vroom.vroomTips.VroomTipsActivity

/**
 * The analytics, credentials and debug flag are read only by toReader: apiClient and apiToken
 * become the data provider's clientId and clientSecret, and isDebug picks the QA or PRODUCTION
 * endpoint.
 */
class Navigator(
    private val analytics: Analytics,
    private val apiClient: String,
    private val apiToken: String,
    private val isDebug: Boolean
) {
	/**
	 * Each branch delegates to a navigation method, except Error, which only shows a short toast
	 * and opens nothing. A deep-linked book opens its detail with referring screen "HomeTab",
	 * shelf name "DEEP_LINK" and no shelf. Home and MyBooks both open MainActivity without
	 * clearing the task and differ only in the tab value passed.
	 */
	fun deeplinkNavigation(context: Context, deepLinkNavigation: DeepLinkNavigator.Navigation) {
		when (deepLinkNavigation) {
			is DeepLinkNavigator.Navigation.BookDetail -> toBookDetail(
				context,
				"HomeTab",
				deepLinkNavigation.book,
				"DEEP_LINK",
				shelf = null,
			)
			is DeepLinkNavigator.Navigation.Category -> toViewAllBooksShelf(context, Shelf.CategoryBooks(deepLinkNavigation.category))
			is DeepLinkNavigator.Navigation.Error -> Toast.makeText(context, deepLinkNavigation.errorStringDesc.toString(context), Toast.LENGTH_SHORT)
				.show()
			is DeepLinkNavigator.Navigation.Home -> toHomeScreen(context, mainActivityNavigation = MainActivity.Navigation.HOME)
			is DeepLinkNavigator.Navigation.MyBooks -> toHomeScreen(context, mainActivityNavigation = MainActivity.Navigation.MY_FAVORITES)
			is DeepLinkNavigator.Navigation.Recommended -> toViewAllBooksShelf(context, Shelf.RecommendedBooks)
			is DeepLinkNavigator.Navigation.Suggested -> toViewAllBooksShelf(context, Shelf.SuggestedBooks)
		}
	}

	fun toAccountCreation(context: Context) {
		context.startActivity(CreateAccountActivity.getIntent(context))
	}

	fun toAvatarSettings(context: Context) {
		context.startActivity(AvatarSettingsActivity.getIntent(context))
	}

	/**
	 * enableBack is handed unchanged to AgeVerificationActivity.
	 */
	fun toBirthYearSelection(context: Context, enableBack: Boolean) {
		context.startActivity(AgeVerificationActivity.getIntent(context, enableBack))
	}

	/**
	 * tipId defaults to null, but shelf has no default, so every caller must pass a shelf,
	 * even when it is null.
	 */
	fun toBookDetail(
		context: Context,
		referringScreen: String,
		book: Book,
		shelfName: String,
		tipId: Int? = null,
		shelf: Shelf?,
	) {
		// The arguments are forwarded in the same order, so a null tipId or shelf reaches
		// BookDetailActivity as null.
		context.startActivity(
			BookDetailActivity.getIntent(
				context,
				referringScreen,
				book,
				shelfName,
				tipId,
				shelf,
			)
		)
	}

	fun toCoppaPrivacy(context: Context) {
		context.startActivity(CoppaPrivacyActivity.getIntent(context))
	}

	/**
	 * startActivityForResult needs an activity, hence AppCompatActivity rather than Context. The
	 * result returns to that activity's onActivityResult with request code 101, so the caller must
	 * test for that same code.
	 */
	fun toCountrySelectorActivity(context: AppCompatActivity) {
		context.startActivityForResult(CountrySelectorActivity.getCallingIntent(context), 101)
	}

	fun toForgotPassword(context: Context) {
		context.startActivity(ForgotPasswordActivity.getIntent(context))
	}

	/**
	 * Defaults keep the current back stack and open MainActivity with the UNDEFINED navigation
	 * value.
	 */
	fun toHomeScreen(context: Context, clearTask: Boolean = false, mainActivityNavigation: MainActivity.Navigation = MainActivity.Navigation.UNDEFINED) {
		MainActivity.getIntent(context, mainActivityNavigation)
			.apply {
				// CLEAR_TASK only takes effect with NEW_TASK. For example, toHomeScreen(ctx,
				// clearTask = true) finishes every activity in the task, and MainActivity is left
				// as the only one, so Back leaves the app.
				if (clearTask) addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
			}
			.also {
				context.startActivity(it)
			}
	}

	fun toLibrarySelector(context: Context) {
		context.startActivity(
			LibrarySelectorActivity.getIntent(context)
		)
	}

	/**
	 * All three flags default to false, so a plain call keeps the back stack, offers to continue
	 * without an account and shows no authentication-lost message.
	 */
	fun toLogin(context: Context, fromSettings: Boolean = false, clearTask: Boolean = false, showAuthLostMsg: Boolean = false) {
		// The flags are passed by name to the login intent. clearTask is applied afterwards, in
		// the same way as toHomeScreen.
		UserLoginActivity.getCallingIntent(
			context,
			showAuthLostMsg = showAuthLostMsg,
			fromSettings = fromSettings,
		)
			.apply {
				if (clearTask) addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
			}
			.also {
				context.startActivity(it)
			}
	}

	fun toLoginEmailAndPassword(context: Context) {
		context.startActivity(UserLoginPasswordActivity.getIntent(context))
	}

	/**
	 * Opens the system notification settings for this app. The package is sent both under the
	 * literal "app_package" key, alongside the uid, and under Settings.EXTRA_APP_PACKAGE, so a
	 * settings screen reading either key can find the app.
	 */
	fun toNotificationSettings(context: Context) {
		try {
			val intent = Intent()
				.apply {
					action = "android.settings.APP_NOTIFICATION_SETTINGS"
					// NEW_TASK lets this start from a non-Activity context such as the application
					// context.
					addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					putExtra("app_package", context.packageName)
					putExtra("app_uid", context.applicationInfo.uid)
					putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
				}
			context.startActivity(intent)
		} catch (e: ActivityNotFoundException) {
			toAppSettings(context)
		}
	}

	fun toPolicyUpdate(context: Context) {
		context.startActivity(PrivacyPolicyUpdateActivity.getIntent(context))
	}

	/**
	 * Takes an Activity, so it cannot be called with an application context.
	 */
	fun toPrivacy(activity: Activity) {
		activity.startActivity(PrivacyActivity.getIntent(activity))
	}

	fun toPrivacyPolicy(context: Context) {
		context.startActivity(PrivacyPolicyActivity.getIntent(context))
	}

	/**
	 * Same clearTask handling as toHomeScreen, applied to AccessCodeActivity.
	 */
	fun toProjectSelection(context: Context, clearTask: Boolean) {
		AccessCodeActivity.getIntent(context)
			.apply {
				if (clearTask) addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
			}
			.also {
				context.startActivity(it)
			}
	}

	fun toReader(
		context: Context,
		book: Book,
		country: String,
		projectId: Int?,
		ttsEnabled: Boolean,
		ttsHighlight: Boolean,
		screenName: String,
		logger: Logger,
	) {
		// A lambda rather than an instance, so the data provider is built only when the reader
		// calls it, and each call builds a new one.
		val dataProvider: () -> DataProvider = {
			WorldreaderDataProvider(
				endpoint = if (isDebug) WorldreaderDataProvider.Endpoint.QA else WorldreaderDataProvider.Endpoint.PRODUCTION,
				clientId = apiClient,
				clientSecret = apiToken,
				bookId = book.id,
				bookVersion = book.version.toString(),
				createdAt = IsoSimpleDateFormat.formatter.format(Date(book.createdAt.toEpochMilliseconds())),
				country = country,
				projectId = projectId,
				logger = logger,
				platformData = AndroidPlatformData(context),
				bookImageSettings = if (context.isExecutingOnChromebook() || context.isExecutingOnTV()) {
					BookImageSettings(
						quality = BookImageSettings.Quality.ORIGINAL,
						resolution = BookImageSettings.Resolution.MEDIUM,
					)
				} else {
					BookImageSettings(
						quality = BookImageSettings.Quality.NETWORK_QUALITY_DEPENDANT,
						resolution = BookImageSettings.Resolution.LOW,
					)
				},
				baseUrl = context.getString(R.string.settings_reader_base_url),
			)
		}

		// Built eagerly on each toReader call, using the main dispatcher and a base URL from
		// string resources.
		val dictionaryProvider = OnlineDictionaryProvider(
			Dispatchers.Main,
			OxfordCredentials(
				clientId = "YOUR_OXFORD_APP_ID",
				clientSecret = "YOUR_OXFORD_APP_KEY",
			),
			baseUrl = context.getString(R.string.settings_dictionary_base_url),
		)

		// The builder takes the context, a default SQL cache configuration, the lazy data provider
		// and the dictionary. Nothing opens until build() and then open() run at the end of the
		// chain.
		ReaderAndroid.Builder(
			context = context,
			CacheSQLAndroidDefaultConfiguration(context),
			dataProvider,
			dictionaryProvider = dictionaryProvider,
		)
			.setAnalytics(analytics, AnalyticsExtraData(book.id, book.version))
			.setLoadingView(ReaderLoadingView(context, book.title))
			.setFinishBookIntent(FinishBookActivity.getIntent(context, book))
			.setCustomReaderActivity(BSHReaderActivity::class.java)
			.setCustomTocReaderActivity(BSHTocReaderActivity::class.java)
			.enableGoToFeature(false)
			.setZoomLevels(100, 140, 150, 160, 170)
			.enableTTS(ttsEnabled, ttsHighlight)
			.setLogger(logger)
			.build()
			.open()
	}

	/**
	 * Starts the search screen with no extras.
	 */
	fun toSearch(context: Context) {
		context.startActivity(BookSearchActivity.getIntent(context))
	}

	fun toSignUpForm(context: Context) {
		context.startActivity(UserSurveyActivity.getIntent(context))
	}

	/**
	 * Same clearTask handling as toHomeScreen, applied to SplashActivity.
	 */
	fun toSplash(context: Context, clearTask: Boolean) {
		SplashActivity.getIntent(context)
			.apply {
				if (clearTask) addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
			}
			.also {
				context.startActivity(it)
			}
	}

	fun toTips(context: Context) {
		context.startActivity(VroomTipsActivity.getIntent(context))
	}

	/**
	 * The banner is added as an extra on top of the shelf intent. Its type must match one of
	 * putExtra's overloads.
	 */
	fun toViewAllBooksBanner(context: Context, shelf: Shelf, banner: Banner) {
		context.startActivity(
			ViewAllBooksActivity.getIntent(context, shelf)
				.putExtra("books.banner.key", banner)
		)
	}

	/**
	 * The custom title is added as a string extra on top of the shelf intent.
	 */
	fun toViewAllBooksCustom(context: Context, shelf: Shelf, customBookTitle: String) {
		context.startActivity(
			ViewAllBooksActivity.getIntent(context, shelf)
				.putExtra("books.custom.title", customBookTitle)
		)
	}

	/**
	 * The plain shelf variant: no banner and no custom title extra.
	 */
	fun toViewAllBooksShelf(context: Context, shelf: Shelf) {
		context.startActivity(
			ViewAllBooksActivity.getIntent(context, shelf)
		)
	}

	/**
	 * Builds the intent for the category id, then starts it.
	 */
	fun toVroomCategoryDetail(context: Context, categoryId: Int) {
		VroomCategoryDetailActivity.getIntent(context, categoryId)
			.also { context.startActivity(it) }
	}

	fun toVroomTipCompletion(context: Context, tipId: Int) {
		VroomTipCompletionActivity.getIntent(context, tipId)
			.also { context.startActivity(it) }
	}

	fun toVroomTipDetail(context: Context, tipId: Int) {
		VroomTipDetailActivity.getIntent(context, tipId)
			.also { context.startActivity(it) }
	}

	/**
	 * Fallback for toNotificationSettings: opens the system app-details page through a "package:"
	 * URI for this app. If that screen is missing too, the exception is swallowed, nothing opens
	 * and no error reaches the caller.
	 */
	private fun toAppSettings(context: Context) {
		try {
			val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
				.apply {
					addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					data = Uri.fromParts("package", context.packageName, null)
				}
			context.startActivity(intent)
		} catch (e: ActivityNotFoundException) {
			// Ignored
		}
	}
}
