package org.calvavex.bsh.shared.features.experience.domain.interactor

import android.app.Application
import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.DeleteDataSource
import com.melreria.kotlin.data.datasource.memory.InMemoryDataSource
import com.melreria.kotlin.data.datasource.network.NetworkQuery
import com.melreria.kotlin.data.operation.Operation
import com.melreria.kotlin.data.query.AllObjectsQuery
import com.melreria.kotlin.data.query.KeyQuery
import com.melreria.kotlin.data.query.Query
import com.melreria.kotlin.data.repository.DeleteRepository
import com.melreria.kotlin.data.repository.GetRepository
import com.melreria.kotlin.data.repository.PutRepository
import com.melreria.kotlin.data.repository.SingleDataSourceRepository
import com.melreria.kotlin.data.repository.VoidRepository
import com.melreria.kotlin.domain.interactor.DeleteInteractor
import com.melreria.kotlin.domain.interactor.GetInteractor
import com.melreria.kotlin.domain.interactor.PutInteractor
import com.melreria.kotlin.error.DataNotFoundException
import com.melreria.kotlin.library.oauth.domain.model.OAuthToken
import io.ktor.client.HttpClient
import org.calvavex.bsh.shared.features.appLanguages.domain.model.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json
import org.calvavex.analytics.Analytics
import org.calvavex.analytics.event.AnalyticsEvent
import org.calvavex.analytics.event.GenericEvent
import org.calvavex.bsh.shared.features.appLanguages.domain.interactor.GetAppSupportedLocalesInteractor
import org.calvavex.bsh.shared.features.deepLink.domain.model.DeepLink
import org.calvavex.bsh.shared.features.experience.domain.interactor.DoActionForDeepLinkAndUserInteractor.Navigation
import org.calvavex.bsh.shared.features.experience.domain.interactor.DoActionForDeepLinkAndUserInteractor.Navigation.*
import org.calvavex.bsh.shared.features.experience.domain.model.AccessCode
import org.calvavex.bsh.shared.features.experience.domain.model.PreviousProject
import org.calvavex.bsh.shared.features.user.domain.interactor.ChangeLanguageJob
import org.calvavex.bsh.shared.features.user.domain.interactor.RegisterGuestBSHUserInteractor
import org.calvavex.bsh.shared.features.user.domain.interactor.UpdateProjectInteractor
import org.calvavex.common.device.domain.interactor.GetDeviceIdInteractor
import org.calvavex.librissdk.common.data.datasource.network.GetBookHeadersInteractor
import org.calvavex.librissdk.common.domain.model.LocalizedText
import org.calvavex.librissdk.experience.domain.interactor.BindAccessCodeAndUserInteractor
import org.calvavex.librissdk.experience.domain.interactor.DeleteCachedUserInfoInteractor
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor
import org.calvavex.librissdk.experience.domain.model.Branding
import org.calvavex.librissdk.experience.domain.model.UserInfo
import org.calvavex.librissdk.external.domain.GetUserInfoRequiredDataFromHostInteractor
import org.calvavex.librissdk.external.domain.UserInfoRequiredData
import org.calvavex.librissdk.organizations.domain.model.Project
import org.calvavex.librissdk.organizations.domain.model.Project.UserAccessType.*
import org.calvavex.librissdk.provider.BrandProvider
import org.calvavex.librissdk.provider.NetworkConfiguration
import org.calvavex.usersdk.WorldreaderSyncJobs
import org.calvavex.usersdk.auth.domain.interactor.GetClientOAuthTokenInteractor
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor
import org.calvavex.usersdk.auth.domain.interactor.LoginUserInteractor
import org.calvavex.usersdk.bookSmartSurvey.domain.model.BookSmartSurvey
import org.calvavex.usersdk.external.domain.GetReferrerFromHostInteractor
import org.calvavex.usersdk.external.domain.PinpointConfigAnalyticsUserIdFromHostInteractor
import org.calvavex.usersdk.external.domain.PutGuestTokenInAnalyticsGlobalAttributesFromHostInteractor
import org.calvavex.usersdk.external.domain.Referrer
import org.calvavex.usersdk.external.domain.RemoveGuestTokenFromAnalyticsGlobalAttributesFromHostInteractor
import org.calvavex.usersdk.external.domain.SendMergeGuestUserWithExistingUserAnalyticsEventFromHostInteractor
import org.calvavex.usersdk.guestUser.data.query.GuestUserTokenQuery
import org.calvavex.usersdk.guestUser.domain.interactor.DeleteGuestUserTokenInteractor
import org.calvavex.usersdk.guestUser.domain.interactor.GetGuestUserTokenInteractor
import org.calvavex.usersdk.guestUser.domain.interactor.HasGuestUserTokenInteractor
import org.calvavex.usersdk.guestUser.domain.interactor.LoginGuestUserInteractor
import org.calvavex.usersdk.guestUser.domain.interactor.RegisterGuestUserInteractor
import org.calvavex.usersdk.guestUser.domain.interactor.RegisterGuestUserProcessInteractor
import org.calvavex.usersdk.guestUser.domain.interactor.SaveGuestUserTokenInteractor
import org.calvavex.usersdk.guestUser.domain.model.GuestUserRegistered
import org.calvavex.usersdk.guestUser.domain.model.GuestUserToken
import org.calvavex.usersdk.projectFavoriteCategories.data.mapper.ProjectFavoriteCategoryToProjectFavoriteCategoryEntityMapper
import org.calvavex.usersdk.user.data.query.SaveUserQuery
import org.calvavex.usersdk.user.domain.interactor.AfterRegisterUserProcessInteractor
import org.calvavex.usersdk.user.domain.interactor.GetUserInteractor
import org.calvavex.usersdk.user.domain.interactor.GetUserTypeInteractor
import org.calvavex.usersdk.user.domain.interactor.SaveUserCategoriesInteractor
import org.calvavex.usersdk.user.domain.interactor.SaveUserInteractor
import org.calvavex.usersdk.user.domain.model.User
import org.calvavex.usersdk.user.domain.model.UserType
import org.calvavex.usersdk.user.domain.model.UserType.*
import org.calvavex.usersdk.userUnlocks.data.mapper.UnlockToUnlockEntityMapper
import org.calvavex.usersdk.userUnlocks.domain.interactor.UpdateUserUnlockCodeInteractor
import org.calvavex.usersdk.userUnlocks.domain.model.Unlock
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The real interactor graph over in-memory stores; only the network and the host's hooks are stood in for. */
@RunWith(RobolectricTestRunner::class) // BrandProvider reads Build.BRAND
@Config(application = Application::class)
class DoActionForDeepLinkAndUserInteractorTest {
    private val ctx = Dispatchers.Unconfined
    private val logger = object : Logger {
        override fun log(level: Logger.Level, t: Throwable?, tag: String?, message: String) = Unit
    }
    private val events = mutableListOf<AnalyticsEvent>()
    private val analytics = object : Analytics {
        override fun <T : AnalyticsEvent> sendEvent(event: T) { events += event }
        override fun addGlobalProperties(attributes: Map<String, String>) = Unit
        override fun sendEvent(genericEvent: GenericEvent) = Unit
    }

    // Local stores
    private val users = InMemoryDataSource<User>()
    private val guestTokens = InMemoryDataSource<GuestUserToken>()
    private val pendingLinks = InMemoryDataSource<DeepLink.DeepLinkProject>()
    private fun <V> local(source: InMemoryDataSource<V>) = SingleDataSourceRepository(source, source, source)

    // The network: client/user_info by project_code (null: the user's current project), and fixed answers to writes
    private val projects = mutableMapOf<String?, UserInfo>()
    private val userInfos = object : GetRepository<UserInfo>, DeleteRepository {
        override suspend fun get(query: Query, operation: Operation) =
            projects[(query as NetworkQuery).urlParams.toMap()["project_code"]] ?: throw DataNotFoundException()
        override suspend fun getAll(query: Query, operation: Operation) = throw NotImplementedError()
        override suspend fun delete(query: Query, operation: Operation) = Unit
    }
    private fun <V> answer(reply: V) = object : PutRepository<V> {
        override suspend fun put(query: Query, value: V?, operation: Operation) = reply
        override suspend fun putAll(query: Query, value: List<V>?, operation: Operation) = throw NotImplementedError()
    }
    private val tokens = answer(OAuthToken("access", "Bearer", 3600, null, emptyList()))
    private val noToken = object : GetUserOAuthTokenInteractor {
        override suspend fun invoke() = throw NotImplementedError()
    }
    private val deviceId = object : GetDeviceIdInteractor {
        override fun invoke() = "device-1"
    }
    private val host = object : GetUserInfoRequiredDataFromHostInteractor {
        override suspend fun invoke() = UserInfoRequiredData(null, false, "KE", null)
    }
    private val headers = GetBookHeadersInteractor(NetworkConfiguration(HttpClient(), "https://libris.example/", Json), "token", "client")

    private val getUser = GetUserInteractor(ctx, "api", noToken, GetInteractor(ctx, local(users)), logger)
    private val saveUser = SaveUserInteractor(ctx, PutInteractor(ctx, local(users)), logger)
    private val getGuestToken = GetGuestUserTokenInteractor(ctx, GetInteractor(ctx, local(guestTokens)))
    private val hasGuestToken = HasGuestUserTokenInteractor(ctx, getGuestToken)
    private val getUserType = GetUserTypeInteractor(ctx, getUser, hasGuestToken, logger)
    private val getUserInfo = GetUserInfoInteractor(ctx, headers, host, GetInteractor(ctx, userInfos), BrandProvider())
    private val getLink = GetDeepLinkProjectInfoInteractor(ctx, GetInteractor(ctx, local(pendingLinks)))
    private val deleteLink = DeleteDeepLinkProjectInfoInteractor(ctx, DeleteInteractor(ctx, local(pendingLinks)))
    private val accessCodes = local(InMemoryDataSource<AccessCode>())

    private val updateProject = UpdateProjectInteractor(
        ctx, getLink,
        GetPendingAccessCodeInteractor(ctx, GetInteractor(ctx, accessCodes)),
        UpdateUserUnlockCodeInteractor(
            ctx, "api", noToken, PutInteractor(ctx, answer(Unlock.createUnlockForProject("link", "PRJ", null))),
            saveUser, getUser, UnlockToUnlockEntityMapper(), deviceId, logger
        ),
        BindAccessCodeAndUserInteractor(ctx, headers, PutInteractor(ctx, VoidRepository())),
        deleteLink,
        DeletePendingAccessCodeInteractor(ctx, DeleteInteractor(ctx, accessCodes)),
        GetAppSupportedLocalesInteractor(ctx, getUserInfo, logger),
        getUserType, getUser, getUserInfo,
        DeleteCachedUserInfoInteractor(ctx, headers, host, DeleteInteractor(ctx, userInfos), BrandProvider()),
        BackUpCurrentProjectInteractor(
            ctx, getUserType, getUser, getUserInfo,
            PutBackedUpPreviousProjectInteractor(ctx, PutInteractor(ctx, local(InMemoryDataSource<PreviousProject>())))
        ),
        object : ChangeLanguageJob {
            override fun changeLanguage(selectedLocales: List<Locale>) = Unit
        },
        analytics, logger
    )

    private val registerGuest = RegisterGuestBSHUserInteractor(
        ctx,
        RegisterGuestUserProcessInteractor(
            ctx,
            RegisterGuestUserInteractor(
                ctx, "api", GetClientOAuthTokenInteractor(ctx, "api", "id", "secret", PutInteractor(ctx, tokens)), deviceId,
                object : GetReferrerFromHostInteractor() {
                    override suspend fun invoke(): Referrer = throw DataNotFoundException()
                },
                PutInteractor(ctx, answer(GuestUserRegistered("guest-token", user("guest-1"))))
            ),
            SaveGuestUserTokenInteractor(ctx, PutInteractor(ctx, local(guestTokens))),
            LoginGuestUserInteractor(ctx, LoginUserInteractor(ctx, "api", "id", "secret", PutInteractor(ctx, tokens), getGuestToken, logger)),
            object : PutGuestTokenInAnalyticsGlobalAttributesFromHostInteractor() {
                override suspend fun invoke(key: String, value: String) = Unit
            }
        ),
        AfterRegisterUserProcessInteractor(
            ctx, saveUser,
            SaveUserCategoriesInteractor(
                ctx, "api", noToken, PutInteractor(ctx, VoidRepository()), saveUser, getUser,
                ProjectFavoriteCategoryToProjectFavoriteCategoryEntityMapper(), logger
            ),
            getGuestToken, DeleteGuestUserTokenInteractor(ctx, DeleteInteractor(ctx, local(guestTokens))), hasGuestToken,
            object : PinpointConfigAnalyticsUserIdFromHostInteractor() {
                override suspend fun invoke(user: User, appClientId: String) = Unit
            },
            object : RemoveGuestTokenFromAnalyticsGlobalAttributesFromHostInteractor() {
                override suspend fun invoke() = Unit
            },
            object : SendMergeGuestUserWithExistingUserAnalyticsEventFromHostInteractor() {
                override suspend fun invoke(guestToken: String, guestUserId: String, userId: String) = Unit
            },
            object : WorldreaderSyncJobs {
                override fun schedule() = Unit
                override fun cancel() = Unit
            }
        ),
        updateProject, getUserInfo, "app", logger
    )

    private val interactor = DoActionForDeepLinkAndUserInteractor(
        ctx, getUserType, getLink, getUser, getUserInfo, registerGuest, deleteLink, updateProject,
        IsCoppaRequiredInteractor(ctx, getUserType, getUser, getUserInfo), analytics, logger
    )

    // Data
    private val coppaOnly = BookSmartSurvey(BookSmartSurvey.Relationship.MOTHER, BookSmartSurvey.Gender.FEMALE, null, null, 1990, true)
    private val answered = coppaOnly.copy(ageRange = "25-34", numberOfChildren = "2")
    private val accessCode = Unlock.createUnlockForAccessCode("CODE-1")
    private val oldLink = Unlock.createUnlockForProject("https://links.example/p/code/OLD", "OLD", null)

    private fun user(id: String, unlock: Unlock? = null, survey: BookSmartSurvey? = null) = Instant.fromEpochMilliseconds(0).let {
        User(id, 1, id, null, null, false, null, unlock, null, survey, null, 0, emptyList(), null, it, it, emptyList())
    }

    private fun info(code: String, coppa: Boolean = false) = UserInfo(
        null, null,
        Project(
            7, code, code, false, "ORG", Instant.fromEpochMilliseconds(0), Branding(primaryColor = "#1", secondaryColor = "#2", darkColor = "#3", buttonColor = "#4"),
            null, LocalizedText(code, null), false, OPEN, false, false, null, false, coppa, false
        ),
        emptyList()
    )

    private fun link(access: Project.UserAccessType, book: String? = null) =
        DeepLink.DeepLinkProject("https://links.example/p/code/PRJ", "PRJ", null, access, linkedBook = book)

    /** Where a run leads, whether the pending project link is still stored, and the events it sent. */
    private data class Outcome(val navigation: Navigation, val linkKept: Boolean, val events: List<String>)

    private fun outcome(navigation: Navigation, linkKept: Boolean, vararg events: String) = Outcome(navigation, linkKept, events.toList())

    private fun route(
        type: UserType,
        pending: DeepLink.DeepLinkProject? = null,
        unlock: Unlock? = null,
        survey: BookSmartSurvey? = null,
        current: UserInfo = info("HOME"),
        linkedNeedsCoppa: Boolean = false,
    ): Outcome = runBlocking {
        listOf<DeleteDataSource>(users, guestTokens, pendingLinks).forEach { it.delete(AllObjectsQuery()) }
        events.clear()
        projects[null] = current
        projects["PRJ"] = info("PRJ", linkedNeedsCoppa)
        if (type != NONE) users.put(SaveUserQuery, user("user-1", unlock, survey))
        if (type == GUEST) guestTokens.put(GuestUserTokenQuery, GuestUserToken("user-1", "guest-token"))
        pending?.let { pendingLinks.put(KeyQuery("pending_deep_link_project"), it) }

        val navigation = interactor()
        val kept = runCatching { pendingLinks.get(KeyQuery("pending_deep_link_project")) }.isSuccess
        Outcome(navigation, kept, events.map { it::class.simpleName!! })
    }

    @Test
    fun withoutAPendingProjectTheUserTypeDecides() {
        assertEquals(outcome(NAVIGATE_LOGIN, false), route(NONE))
        assertEquals(outcome(NAVIGATE_HOME, false), route(GUEST, current = info("HOME", coppa = true)))
        assertEquals(outcome(NAVIGATE_COPPA, false), route(REGISTERED, current = info("HOME", coppa = true)))
        assertEquals(outcome(NAVIGATE_SURVEY, false), route(REGISTERED, survey = coppaOnly, current = info("HOME", coppa = true)))
        assertEquals(outcome(NAVIGATE_HOME, false), route(REGISTERED, survey = answered, current = info("HOME", coppa = true)))
    }

    @Test
    fun openProjectMovesExistingUsersUnlessTheLinkedProjectNeedsCoppa() {
        assertEquals(outcome(NAVIGATE_LOGIN, true), route(NONE, link(OPEN)))
        assertEquals(outcome(NAVIGATE_HOME, false, "LicenseActivated"), route(GUEST, link(OPEN), linkedNeedsCoppa = true))
        assertEquals(outcome(NAVIGATE_COPPA, true), route(REGISTERED, link(OPEN), linkedNeedsCoppa = true))
        // The linked project is checked for COPPA, not the current one.
        assertEquals(
            outcome(NAVIGATE_HOME, false, "LicenseActivated"),
            route(REGISTERED, link(OPEN), unlock = oldLink, current = info("HOME", coppa = true))
        )
    }

    @Test
    fun registrationProjectSendsGuestsToLogin() {
        assertEquals(outcome(NAVIGATE_LOGIN, true), route(NONE, link(REQUIRES_REGISTRATION)))
        assertEquals(outcome(NAVIGATE_LOGIN, true), route(GUEST, link(REQUIRES_REGISTRATION)))
        assertEquals(outcome(NAVIGATE_HOME, false, "LicenseActivated"), route(REGISTERED, link(REQUIRES_REGISTRATION)))
    }

    @Test
    fun accessCodeProjectIsConsumedOnlyByAUserWhoseAccessCodeIsForIt() {
        assertEquals(outcome(NAVIGATE_ACCESS_CODE, true), route(NONE, link(REQUIRES_ACCESS_CODE)))
        assertEquals(outcome(NAVIGATE_HOME, false), route(REGISTERED, link(REQUIRES_ACCESS_CODE), accessCode, current = info("PRJ")))
        assertEquals(outcome(NAVIGATE_ACCESS_CODE, true), route(REGISTERED, link(REQUIRES_ACCESS_CODE), accessCode, current = info("OTHER")))
        // A deep-link unlock of that same project is not an access code.
        assertEquals(
            outcome(NAVIGATE_ACCESS_CODE, true),
            route(GUEST, link(REQUIRES_ACCESS_CODE), Unlock.createUnlockForProject("x", "PRJ", null), current = info("PRJ"))
        )
    }

    @Test
    fun projectWithBookIsDroppedWithoutMovingAUserWhoseUnlockIsAnAccessCode() {
        assertEquals(outcome(NAVIGATE_HOME, false), route(REGISTERED, link(OPEN, "42"), accessCode))
        assertEquals(outcome(NAVIGATE_HOME, false), route(REGISTERED, link(REQUIRES_REGISTRATION, "42"), accessCode))
        assertEquals(outcome(NAVIGATE_HOME, false, "LicenseActivated"), route(GUEST, link(OPEN, "42"), oldLink))
        assertEquals(outcome(NAVIGATE_COPPA, true), route(REGISTERED, link(OPEN, "42"), oldLink, linkedNeedsCoppa = true))
        assertEquals(outcome(NAVIGATE_LOGIN, true), route(NONE, link(OPEN, "42")))
        assertEquals(outcome(NAVIGATE_LOGIN, true), route(GUEST, link(REQUIRES_REGISTRATION, "42"), accessCode))
    }

    @Test
    fun accessCodeProjectWithBookIsConsumedAndANewUserBecomesAGuest() {
        assertEquals(outcome(NAVIGATE_HOME, false), route(REGISTERED, link(REQUIRES_ACCESS_CODE, "42")))
        assertEquals(REGISTERED, runBlocking { getUserType() })

        assertEquals(outcome(NAVIGATE_HOME, false, "SkipRegistrationAndContinue"), route(NONE, link(REQUIRES_ACCESS_CODE, "42")))
        assertEquals(GUEST, runBlocking { getUserType() })
        assertEquals("guest-1", runBlocking { users.get(SaveUserQuery).id })
    }

    @Test
    fun theCachedUserInfoClearedForADefaultProjectUserWithAProjectIsTheOneRead() = runBlocking {
        val keys = mutableListOf<String>()
        val cache = object : GetRepository<UserInfo>, DeleteRepository {
            override suspend fun get(query: Query, operation: Operation) = info("HOME").also { keys += (query as KeyQuery).key }
            override suspend fun getAll(query: Query, operation: Operation) = throw NotImplementedError()
            override suspend fun delete(query: Query, operation: Operation) { keys += (query as KeyQuery).key }
        }
        val defaultWithProject = object : GetUserInfoRequiredDataFromHostInteractor {
            override suspend fun invoke() = UserInfoRequiredData("user-1", true, "KE", UserInfoRequiredData.ProjectInfo("PRJ", null))
        }
        GetUserInfoInteractor(ctx, headers, defaultWithProject, GetInteractor(ctx, cache), BrandProvider())()
        DeleteCachedUserInfoInteractor(ctx, headers, defaultWithProject, DeleteInteractor(ctx, cache), BrandProvider())()
        assertEquals(keys[0], keys[1])
    }
}
