/*
 * Runs a two-step signup flow inside the content_fl container and acts as the View of
 * UserMainSurveyPresenter, which makes every decision. onCreate calls onViewLoaded, and from then
 * on the presenter picks the screen to show through the onDisplay callbacks. The avatar selector
 * and survey fragments report back through their listener interfaces, and each of those events is
 * passed straight to the presenter. The presenter can then ask this activity for the loading
 * state, an error toast, the success dialog or the move to the home screen.
 */
package org.calvavex.readtokids.application.ui.screens.signup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast

import dev.icerock.moko.resources.desc.StringDesc

import org.calvavex.bsh.shared.features.avatar.domain.model.Avatar
import org.calvavex.bsh.shared.screens.signup.UserMainSurveyPresenter
import org.calvavex.readtokids.BSHApplication
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.ui.base.BSHBaseActivity
import org.calvavex.readtokids.application.ui.screens.Navigator
import org.calvavex.readtokids.application.ui.screens.signup.avatar.UserAvatarSelectorFragment
import org.calvavex.readtokids.application.ui.screens.signup.survey.UserSurveyFragment
import org.calvavex.readtokids.databinding.UserSurveyActivityBinding
import org.calvavex.usersdk.bookSmartSurvey.domain.model.BookSmartSurvey

class UserSurveyActivity : BSHBaseActivity<UserSurveyActivityBinding, UserMainSurveyPresenter, UserMainSurveyPresenter.View>(),
    UserMainSurveyPresenter.View, UserSurveyFragment.UserChildrenSurveyListener, UserAvatarSelectorFragment.OnAvatarSelectedListener {

    companion object {

        fun getIntent(context: Context): Intent =
            Intent(context, UserSurveyActivity::class.java)
    }

    // DI
    private val navigator: Navigator by lazy { BSHApplication.applicationProvider::navigator.get() }
    /**
     * The presenter is built lazily on first access, with this activity as its View, so presenter
     * callbacks arrive at the overrides below.
     */
    override val presenter: UserMainSurveyPresenter by lazy {
        BSHApplication
            .sharedAppProvider
            .userMainSurveyScreenComponent
            .presenter(this)
    }

    //
    // Life cycle
    //

    override fun inflateViewBinding(layoutInflater: LayoutInflater): UserSurveyActivityBinding =
        UserSurveyActivityBinding.inflate((layoutInflater))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first screen is not chosen here; the presenter chooses it from this call.
        presenter.onViewLoaded()
    }

    //
    // View
    //

    override fun onAvatarSelected(avatar: Avatar) {
        // The activity does not decide what comes after the avatar choice; it only passes the
        // Avatar on.
        presenter.onActionSurveyAvatarContinue(avatar)
    }

    override fun onDisplayAccountCreatedDialog() {
        // Both paths end in onEventContinueAfterRegistration: one when the dialog button is
        // clicked, the other at once if showing the dialog fails. Either way the flow does not
        // stall.
        try {
            UserSurveySuccessfulDialogFragment()
                .apply {
                    listener = object : UserSurveySuccessfulDialogFragment.PositiveButtonCallback {
                        override fun onPositiveButtonClick() {
                            // The qualified this is needed because a plain this inside the object
                            // expression would refer to the callback, not the activity.
                            this@UserSurveyActivity.presenter.onEventContinueAfterRegistration()
                        }
                    }
                }
                .show(supportFragmentManager, UserSurveySuccessfulDialogFragment::class.java.simpleName)
        } catch (e: IllegalStateException) {
            // Illegal State exception expected if DialogFragment tries
            // to commit after onSaveInstanceState.
            presenter.onEventContinueAfterRegistration()
        }
    }

    override fun onDisplayAvatarSelection() {
        // The fragment is added with no back stack entry, so the selector is the base screen.
        // commitNow places it before this method returns.
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
            .add(
                R.id.content_fl,
                UserAvatarSelectorFragment.newInstance(1, 2),
                UserAvatarSelectorFragment::class.java.simpleName
            )
            .commitNow()
    }

    override fun onDisplayChildrenInfo(selectedAvatar: Avatar, childName: String?) {
        // replace plus addToBackStack means Back pops the survey and brings back the avatar
        // selector. commit runs the transaction asynchronously.
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
            .replace(
                R.id.content_fl,
                UserSurveyFragment.newInstance(2, 2, selectedAvatar.id),
                UserSurveyFragment::class.java.simpleName
            )
            .addToBackStack(null)
            .commit()
    }

    override fun onDisplayLoading() {
        binding.loadContentLayout.showLoading()
    }

    override fun onFailureSendSurvey(message: StringDesc) {
        // The StringDesc is resolved to text against this activity's context.
        Toast.makeText(this, message.toString(this), Toast.LENGTH_SHORT).show()
    }

    override fun onHideLoading() {
        // This swaps the loading indicator back to the content.
        binding.loadContentLayout.showContent(true)
    }

    override fun onNotifyNavigateToHome() {
        navigator.toHomeScreen(this, true)
    }

    override fun onSurveyAnswered(survey: BookSmartSurvey) {
        // The finished survey goes to the presenter, which handles sending it and the later
        // callbacks.
        presenter.onActionSurveyCompletedContinue(survey)
    }
}
