/*
 * Builds each interactor that the BSH user feature exposes. It pulls lower-level interactors out
 * of the injected SDK, experience, language, referrer and analytics components and passes them by
 * position into each constructor, along with one shared coroutine context. Only the CBOR codec,
 * the cache data source and the repository are created once per module; every accessor builds a
 * new interactor graph on each call. Composite accessors call sibling accessors, so one
 * doActionForDeepLinkAndUserInteractor call also builds guest registration, project update and
 * IsCoppaRequiredInteractor instances.
 */
package org.calvavex.bsh.shared.features.user

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.DataSourceMapper
import com.melreria.kotlin.data.datasource.cache.CacheSQLStorageDataSource
import com.melreria.kotlin.data.mapper.CBORByteArrayToObject
import com.melreria.kotlin.data.mapper.CBORObjectToByteArray
import com.melreria.kotlin.data.repository.SingleDataSourceRepository
import com.melreria.kotlin.domain.interactor.DeleteInteractor
import com.melreria.kotlin.domain.interactor.GetInteractor

import kotlin.coroutines.CoroutineContext

import kotlinx.serialization.cbor.Cbor

import org.calvavex.bsh.shared.features.analytics.AnalyticsComponent
import org.calvavex.bsh.shared.features.appLanguages.AppLanguageComponent
import org.calvavex.bsh.shared.features.deepLink.domain.model.DeepLink
import org.calvavex.bsh.shared.features.experience.CurrentExperienceComponent
import org.calvavex.bsh.shared.features.experience.domain.interactor.DeleteDeepLinkProjectInfoInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.DoActionForDeepLinkAndUserInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.GetDeepLinkProjectInfoInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.IsCoppaRequiredInteractor
import org.calvavex.bsh.shared.features.user.domain.interactor.ChangeLanguageJob
import org.calvavex.bsh.shared.features.user.domain.interactor.CompleteSurveyInteractor
import org.calvavex.bsh.shared.features.user.domain.interactor.LoginBSHInteractor
import org.calvavex.bsh.shared.features.user.domain.interactor.LogoutBSHUserInteractor
import org.calvavex.bsh.shared.features.user.domain.interactor.RegisterGuestBSHUserInteractor
import org.calvavex.bsh.shared.features.user.domain.interactor.RestoreWorkingProjectInteractor
import org.calvavex.bsh.shared.features.user.domain.interactor.ShouldNotifyUserOfProjectChangeInteractor
import org.calvavex.bsh.shared.features.user.domain.interactor.UpdateProjectInteractor
import org.calvavex.core.referrer.ReferrerComponent
import org.calvavex.librissdk.experience.ExperienceComponent
import org.calvavex.usersdk.UserSdkComponent
import org.calvavex.usersdk.guestUser.GuestUserComponent
import org.calvavex.usersdk.user.UserComponent
import org.calvavex.usersdk.userUnlocks.UserUnlocksComponent

/**
 * Two parameters share the simple name AnalyticsComponent, so the core one is written fully
 * qualified. analyticsComponent supplies the analytics object, and analyticsCoreComponent supplies
 * the user-info model and global-properties interactors.
 */
class BSHUserDefaultModule(
    private val coroutineContext: CoroutineContext,
    private val cacheSQLStorageDataSource: CacheSQLStorageDataSource,
    private val userSdkComponent: UserSdkComponent,
    private val currentExperienceComponent: CurrentExperienceComponent,
    private val experienceComponent: ExperienceComponent,
    private val guestUserComponent: GuestUserComponent,
    private val userComponent: UserComponent,
    private val userUnlocksComponent: UserUnlocksComponent,
    private val appLanguageComponent: AppLanguageComponent,
    private val referrerComponent: ReferrerComponent,
    private val appClientId: String,
    private val changeLanguageJob: ChangeLanguageJob,
    private val analyticsComponent: AnalyticsComponent,
    private val analyticsCoreComponent: org.calvavex.core.analytics.AnalyticsComponent,
    private val logger: Logger
) : BSHUserComponent {
    /**
     * Default CBOR format, shared by the decoder and the encoder below so that cached bytes are
     * read with the same settings they were written with.
     */
    private val cbor = Cbor.Default
    /**
     * Adapts the SQL cache, passed for all three storage roles, to hold DeepLink.DeepLinkProject
     * values. One mapper turns cached CBOR bytes into a project and the other turns a project back
     * into bytes.
     */
    private val cacheDataSource = DataSourceMapper(
        cacheSQLStorageDataSource,
        cacheSQLStorageDataSource,
        cacheSQLStorageDataSource,
        CBORByteArrayToObject(cbor, DeepLink.DeepLinkProject.serializer()),
        CBORObjectToByteArray(cbor, DeepLink.DeepLinkProject.serializer())
    )
    /**
     * Built once per module, so the get and delete interactors created by the two accessors below
     * read and remove the same cached deep-link project.
     */
    private val repository = SingleDataSourceRepository(cacheDataSource, cacheDataSource, cacheDataSource)

    /**
     * Mixes two user sources: the avatar and survey updaters come from
     * userSdkComponent.userComponent, while the current user comes from the injected
     * userComponent.
     */
    override fun completeSurveyInteractor() = CompleteSurveyInteractor(
        coroutineContext,
        userSdkComponent.userComponent.updateAvatarInteractor(),
        userComponent.userInteractor,
        userSdkComponent.userComponent.updateUserBookSmartSurveyInteractor()
    )

    /**
     * Public but not part of BSHUserComponent. It deletes from this module's own repository, not
     * through the currentExperienceComponent deleter that updateProjectInteractor receives.
     */
    fun deleteDeepLinkProjectInfoInteractor() = DeleteDeepLinkProjectInfoInteractor(coroutineContext, DeleteInteractor(coroutineContext, repository))

    /**
     * One call builds a full graph. registerGuestBSHUserInfoInteractor creates its own
     * UpdateProjectInteractor, so two separate project updaters are constructed here, next to this
     * module's own deep-link getter and deleter.
     */
    override fun doActionForDeepLinkAndUserInteractor() = DoActionForDeepLinkAndUserInteractor(
        coroutineContext,
        userComponent.getUserTypeInteractor(),
        getDeepLinkProjectInfoInteractor(),
        userComponent.userInteractor,
        experienceComponent.userInfoInteractor,
        registerGuestBSHUserInfoInteractor(),
        deleteDeepLinkProjectInfoInteractor(),
        updateProjectInteractor(),
        isCoppaRequiredInteractor(),
        analyticsComponent.analytics,
        logger
    )

    /**
     * Reads the cached deep-link project through the same repository that the deleter above uses.
     */
    fun getDeepLinkProjectInfoInteractor() = GetDeepLinkProjectInfoInteractor(coroutineContext, GetInteractor(coroutineContext, repository))

    /**
     * Takes the user type from the injected userComponent, plus the user and the experience user
     * info, which are the same sources updateProjectInteractor uses.
     */
    override fun isCoppaRequiredInteractor() = IsCoppaRequiredInteractor(
        coroutineContext,
        userComponent.getUserTypeInteractor(),
        userComponent.userInteractor,
        experienceComponent.userInfoInteractor
    )

    /**
     * Combines the login and after-login processes with project update, guest-token, pending
     * access code, referrer and analytics inputs. Its deep-link reader comes from
     * currentExperienceComponent, not from this module's repository.
     */
    override fun loginBSHInteractor() = LoginBSHInteractor(
        coroutineContext,
        userSdkComponent.userProcessComponent.loginUserProcessInteractor(),
        userSdkComponent.userProcessComponent.afterLoginUserProcessInteractor(),
        updateProjectInteractor(),
        currentExperienceComponent.getDeepLinkProjectInfoInteractor(),
        userSdkComponent.guestUserTokenComponent.isGuestUserInteractor(),
        userSdkComponent.guestUserTokenComponent.getGuestUserTokenInteractor(),
        currentExperienceComponent.getPendingAccessCodeInteractor(),
        experienceComponent.userInfoInteractor,
        analyticsCoreComponent.getUserInfoAnalyticsModelInteractor(),
        analyticsComponent.analytics,
        analyticsCoreComponent.updateAnalyticsGlobalPropertiesInteractor(),
        referrerComponent.hasReferrerInteractor(),
        referrerComponent.getReferrerInteractor(),
        appClientId,
        logger
    )

    /**
     * Takes the user type from userSdkComponent.userComponent and receives deleters for the stored
     * user, the backed-up previous project and the OAuth token.
     */
    override fun logoutBSHUserInteractor() = LogoutBSHUserInteractor(
        coroutineContext,
        userSdkComponent.userComponent.getUserTypeInteractor(),
        userSdkComponent.userComponent.deleteUserInteractor(),
        currentExperienceComponent.deleteBackedUpPreviousProjectInteractor(),
        userSdkComponent.authComponent.deleteUserOAuthTokenInteractor()
    )

    /**
     * Pairs guest registration with the after-register process and a newly built
     * UpdateProjectInteractor; appClientId is passed through unchanged.
     */
    override fun registerGuestBSHUserInfoInteractor() = RegisterGuestBSHUserInteractor(
        coroutineContext,
        guestUserComponent.registerGuestUserProcessInteractor(),
        userSdkComponent.userProcessComponent.afterRegisterUserProcessInteractor(),
        updateProjectInteractor(),
        experienceComponent.userInfoInteractor,
        appClientId,
        logger
    )

    /**
     * Receives the getter and deleter for the backed-up previous project, the user-unlock deleter
     * and a new project updater.
     */
    override fun restoreWorkingProjectInteractor() = RestoreWorkingProjectInteractor(
        coroutineContext,
        currentExperienceComponent.getBackedUpPreviousProjectInteractor(),
        currentExperienceComponent.deleteBackedUpPreviousProjectInteractor(),
        userUnlocksComponent.deleteUserUnlockInteractor(),
        updateProjectInteractor()
    )

    /**
     * Like logoutBSHUserInteractor, it reads the user type and the user from
     * userSdkComponent.userComponent rather than from the injected userComponent.
     */
    override fun shouldNotifyUserOfProjectChangeInteractor() = ShouldNotifyUserOfProjectChangeInteractor(
        coroutineContext,
        userSdkComponent.userComponent.getUserTypeInteractor(),
        currentExperienceComponent.getDeepLinkProjectInfoInteractor(),
        userSdkComponent.userComponent.userInteractor,
        experienceComponent.userInfoInteractor
    )

    /**
     * The largest graph, rebuilt on every call, including calls made from the login, guest
     * registration, restore and deep-link accessors. Only this interactor receives
     * changeLanguageJob and the supported-locales interactor.
     */
    override fun updateProjectInteractor() = UpdateProjectInteractor(
        coroutineContext,
        currentExperienceComponent.getDeepLinkProjectInfoInteractor(),
        currentExperienceComponent.getPendingAccessCodeInteractor(),
        userUnlocksComponent.updateUserUnlockCodeInteractor(),
        experienceComponent.bindAccessCodeAndUserInteractor(),
        currentExperienceComponent.deleteDeepLinkProjectInfoInteractor(),
        currentExperienceComponent.deletePendingAccessCodeInteractor(),
        appLanguageComponent.appSupportedLocalesInteractor,
        userComponent.getUserTypeInteractor(),
        userComponent.userInteractor,
        experienceComponent.userInfoInteractor,
        experienceComponent.deleteUserInfoInteractor(),
        currentExperienceComponent.backUpCurrentProjectInteractor(),
        changeLanguageJob,
        analyticsComponent.analytics,
        logger
    )
}
