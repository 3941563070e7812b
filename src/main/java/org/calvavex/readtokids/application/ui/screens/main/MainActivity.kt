/*
 * Hosts the main screen: a ViewPager with three tab pages, driven by a toolbar, search button and
 * bottom navigation bar on phone layouts or by a TV navigation menu when the binding has no
 * toolbar. onCreate calls presenter.onViewLoaded, and the presenter answers through the View
 * callbacks: onDisplayElements builds the pager and picks the first tab, while the failure
 * callbacks show error views or dialogs. Tab changes go from a menu item or an intent extra
 * through navigateTo, which sets the pager page. The page-change listener then updates the checked
 * item, the title and the search button. Branding and a hidden five-count two-finger gesture to
 * the country selector run alongside this flow.
 */
package org.calvavex.readtokids.application.ui.screens.main

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.app.NotificationChannel
import android.app.NotificationManager
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.afollestad.materialdialogs.MaterialDialog
import com.clevertap.android.sdk.CleverTapAPI
import com.franmontiel.localechanger.utils.ActivityRecreationHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.navigation.NavigationBarView
import com.melreria.kotlin.common.logger.Logger

import dev.icerock.moko.resources.desc.StringDesc

import org.calvavex.bsh.shared.features.deepLink.domain.model.DeepLinkNavigation
import org.calvavex.bsh.shared.screens.main.MainPresenter
import org.calvavex.librissdk.experience.domain.model.Branding
import org.calvavex.librissdk.experience.ui.BrandingStyle
import org.calvavex.librissdk.experience.ui.applyBackgroundBranding
import org.calvavex.librissdk.experience.ui.applyBranding
import org.calvavex.librissdk.experience.ui.getPrimaryColor
import org.calvavex.readtokids.BSHApplication
import org.calvavex.readtokids.MR
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.common.language.getString
import org.calvavex.readtokids.application.ui.base.BSHBaseActivity
import org.calvavex.readtokids.application.ui.helper.TwoFingerTapsRecognizer
import org.calvavex.readtokids.application.ui.screens.main.home.MainFragmentsAdapter
import org.calvavex.readtokids.application.ui.screens.main.settings.SettingsFragment
import org.calvavex.readtokids.application.ui.widget.FadePageTransformer
import org.calvavex.readtokids.databinding.MainActivityBinding

class MainActivity : BSHBaseActivity<MainActivityBinding, MainPresenter, MainPresenter.View>(),
                     MainPresenter.View,
                     NavigationBarView.OnItemSelectedListener {

    /**
     * Set in onCreate from a non-null saved bundle; onDisplayElements then skips choosing an
     * initial tab, so a recreated screen does not have its page reset.
     */
    private var restoringState: Boolean = false
    private var wasScreenAlreadyOpened = false

    /**
     * Created lazily on first access, at the latest by presenter.onViewLoaded in onCreate.
     */
    override val presenter: MainPresenter by lazy { BSHApplication.sharedAppProvider.mainScreenComponent.presenter(this) }
    private val navigator by lazy { BSHApplication.applicationProvider.navigator }
    private val reachability by lazy { BSHApplication.sharedAppProvider.mainScreenComponent.reachability() }
    private val logger by lazy { BSHApplication.applicationProvider.logger }
    private val deepLinkNavigator by lazy { BSHApplication.sharedAppProvider.deepLinkComponent.deepLinkNavigator() }
    private val tag = "MainActivity"
    /**
     * Fed every touch from dispatchTouchEvent; when it fires, it opens the country selector only
     * if the fragment found under the pager container is a SettingsFragment.
     */
    private val twoFingerTapsRecognizer =
        TwoFingerTapsRecognizer(5) {
            val fragment = supportFragmentManager.findFragmentById(R.id.container_vp)
            if (fragment?.javaClass == SettingsFragment::class.java) {
                navigator.toCountrySelectorActivity(this)
            }
        }

    /**
     * The recognizer only observes the event; the result from super is returned unchanged, so
     * normal touch handling still runs.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        twoFingerTapsRecognizer.onTouch(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return under COUNTRY_SELECTOR_REQUEST recreates the activity; a
        // cancelled selector leaves the screen as it is.
        if (requestCode == COUNTRY_SELECTOR_REQUEST &&
            resultCode == RESULT_OK) {
            ActivityRecreationHelper.recreate(this, false)
        }
    }

    /**
     * navigateTo and onNavigationItemSelected use ordinal as the page index, which equals
     * tabNumber only for the first three constants because of their declaration order. UNDEFINED
     * has ordinal 3 but tabNumber -1, so reordering the constants changes which page is shown.
     */
    enum class Navigation(val tabNumber: Int) {
        HOME(0),
        MY_FAVORITES(1),
        SETTINGS(2),
        UNDEFINED(-1);

        companion object {
            /**
             * first throws NoSuchElementException when nothing matches, for example tabNumber 7;
             * -1 resolves to UNDEFINED.
             */
            fun getNavigation(tabNumber: Int) = values().first { it.tabNumber == tabNumber }
        }
    }

    override fun onApplyBranding(branding: Branding) {
        super.onApplyBranding(branding)
        val toolbar = binding.toolbar
        val searchBtn = binding.searchBtn
        val navigationBnv = binding.navigationBnv
        // The phone layout is recognised by all three views being present; otherwise the TV menu
        // is branded if it exists, and if neither exists only the base branding applies.
        if (toolbar != null &&
            searchBtn != null &&
            navigationBnv != null) {
            applyPhoneBranding(
                toolbar = toolbar,
                branding = branding,
                searchBtn = searchBtn,
                navigationBnv = navigationBnv,
            )
        } else if (binding.tvNavigationMenu != null) {
            applyAndroidTvBranding(branding = branding)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        restoringState = savedInstanceState != null
        super.onCreate(savedInstanceState)

        // CleverTap: Ask for push permission
        try {
            val ctInstance = CleverTapAPI.getDefaultInstance(applicationContext)
            ctInstance?.promptForPushPermission(false)
        } catch (error: Exception) {
            logger?.log(
                Logger.Level.WARNING,
                error,
                tag,
                "CleverTap promptForPushPermission failed")
        }

        presenter.onViewLoaded()
    }

    /**
     * Shows the content and hides the loading view. The TV branch after the elvis runs only when
     * toolbar is null, because the let block yields Unit rather than null.
     */
    override fun onDisplayElements() {
        val toolbar = binding.toolbar
        val tvNavigationMenu = binding.tvNavigationMenu
        val navigationView = binding.navigationBnv
        val searchBtn = binding.searchBtn

        binding.loadContentLayout.showContent(showContent = true)
        binding.findingYourBooksLoading.visibility = View.GONE
        toolbar?.let {
            setSupportActionBar(it)
            val actionBar = supportActionBar
            if (actionBar != null) {
                actionBar.title = ""
                searchBtn?.setOnClickListener {
                    navigateToSearchActivity()
                }
                navigationView?.setOnItemSelectedListener(this)
            }
        } ?: tvNavigationMenu?.run {
            // The TV menu reports positions 0 to 2; any other position throws.
            setupTvNavigationMenu { fragmentPosition ->
                when (fragmentPosition) {
                    0 -> navigateTo(navigation = Navigation.HOME)
                    1 -> navigateTo(navigation = Navigation.MY_FAVORITES)
                    2 -> navigateTo(navigation = Navigation.SETTINGS)
                    else -> throw IllegalArgumentException("No valid fragment positions")
                }
            }
            setSearchButtonListener { navigateToSearchActivity() }
        }

        binding.containerVp.apply {
            setPageTransformer(false, FadePageTransformer())
            adapter = MainFragmentsAdapter(supportFragmentManager)
            // Keeps up to three pages on each side of the current one alive, so switching tabs
            // does not recreate their fragments.
            offscreenPageLimit = 3
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                // Relies on the bottom-menu item order matching the page index. Page 2 is
                // SETTINGS, which hides the search button. On TV, navigationView is null and
                // nothing here runs.
                override fun onPageSelected(position: Int) {
                    navigationView?.apply {
                        menu.getItem(position).isChecked = true
                        binding.toolbar?.findViewById<TextView>(R.id.toolbar_title_tv)?.text = menu.getItem(position).title
                        searchBtn?.visibility = if (position == 2) View.GONE else View.VISIBLE
                    }
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageScrollStateChanged(state: Int) {}
            })
        }

        // Without network the first tab is MY_FAVORITES instead of HOME. The title is set directly
        // because a fresh pager already sits on page 0: choosing navigation_main maps to 0, so
        // onNavigationItemSelected returns false without moving and onPageSelected never fires.
        if (!restoringState) {
            navigationView?.let { bnv ->
                // When Device has no internet, we need a default fragment that does not require network
                val initialMenuItem = when {
                    reachability.isReachable() -> bnv.menu.findItem(R.id.navigation_main)
                    else -> bnv.menu.findItem(R.id.navigation_my_books)
                }
                binding.toolbar?.findViewById<TextView?>(R.id.toolbar_title_tv)?.text = initialMenuItem.title
                onNavigationItemSelected(initialMenuItem)
            }
        }
    }

    /**
     * Not cancelable, so the user must choose retry or ignore, and each choice is reported to the
     * presenter.
     */
    override fun onDisplayNotProcessedProjectDeeplinkDialog(projectSite: String) {
        AlertDialog.Builder(this)
            .setMessage(getString(MR.strings.dialog_message_not_processed_deeplink, projectSite))
            .setCancelable(false)
            .setPositiveButton(R.string.ls_generic_retry) { _, _ -> this.presenter.onActionProcessProjectDeepLinkRetry() }
            .setNegativeButton(R.string.dialog_negative_not_processed_deeplink) { _, _ -> this.presenter.onActionIgnoreProjectDeepLink() }
            .show()
    }

    override fun onDisplayProgress() {
        binding.findingYourBooksLoading.visibility = View.VISIBLE
    }

    override fun onDisplayProjectErrorDialog(exceptionMessageDesc: StringDesc) {
        showProjectErrorDialog(exceptionMessage = exceptionMessageDesc.toString(context = this))
    }

    private fun showProjectErrorDialog(exceptionMessage: String) {
        AlertDialog.Builder(this)
            .setMessage(exceptionMessage)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ -> presenter.onErrorProjectNotFoundDismissed() }
            .show()
    }

    /**
     * Swaps the content for an error view whose retry asks the presenter to refresh user info; the
     * loading view is hidden as well.
     */
    override fun onFailureLoading(message: StringDesc) {
        binding.loadContentLayout
            .showError(
                message = message.toString(context = this),
                retryMessage = R.string.ls_generic_retry,
                listener = { presenter.onActionRetryRefreshUserInfo() })
        binding.findingYourBooksLoading.visibility = View.GONE
    }

    override fun onNavigateToCoppaForm() {
        navigator.toPolicyUpdate(this)
    }

    /**
     * Maps the item to a page index first; if the pager is already there, false is returned and
     * nothing moves. An unknown item maps to -1, never matches currentItem, and falls through to
     * false. Example: on page 2, choosing navigation_main gives 0, which differs from 2, so the
     * pager moves to HOME and true is returned.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        return when {
            binding.containerVp.currentItem == when (itemId) {
                R.id.navigation_main -> Navigation.HOME.ordinal
                R.id.navigation_my_books -> Navigation.MY_FAVORITES.ordinal
                R.id.navigation_profile -> Navigation.SETTINGS.ordinal
                else -> Navigation.UNDEFINED.tabNumber
            } -> false
            itemId == R.id.navigation_main -> {
                navigateTo(navigation = Navigation.HOME)
                true
            }
            itemId == R.id.navigation_my_books -> {
                navigateTo(navigation = Navigation.MY_FAVORITES)
                true
            }
            itemId == R.id.navigation_profile -> {
                navigateTo(navigation = Navigation.SETTINGS)
                true
            }
            else -> false
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Reached when an intent from getIntent reuses this instance. A tab number of -1
        // (UNDEFINED) is ignored, while an unknown number throws from getNavigation.
        if (intent?.extras != null) {
            when {
                intent.extras?.containsKey(TAB_PARAMS) == true -> {
                    val tabPositionExtra = intent.extras?.getInt(TAB_PARAMS)
                    val nav: Navigation = Navigation.getNavigation(tabNumber = tabPositionExtra!!)
                    if (nav != Navigation.UNDEFINED) navigateTo(navigation = nav)
                }
            }
        }
    }

    /**
     * The deep-link navigator decides the route and calls back into the app navigator for the
     * actual screen change.
     */
    override fun onNotifyNavigatePendingNavigation(deepLinkNavigation: DeepLinkNavigation) {
        deepLinkNavigator.navigateTo(deepLinkNavigation = deepLinkNavigation,
                                     navigateTo = { navigator.deeplinkNavigation(this,
                                                                                 deepLinkNavigation = it) })
    }

    /**
     * Unlike the country-selector return, this recreation passes true.
     */
    override fun onRefreshUserExperience() {
        ActivityRecreationHelper.recreate(this, true)
    }

    override fun onResume() {
        super.onResume()
        val containerVp = binding.containerVp
        if (!wasScreenAlreadyOpened || containerVp.adapter == null) {
            wasScreenAlreadyOpened = true
        }
        // Reported to the presenter on every resume, so changes made in system settings while the
        // app was in the background are picked up.
        presenter.onEventTrackNotificationsStatus(isEnabled = NotificationManagerCompat.from(this).areNotificationsFullyEnabled())
    }

    /**
     * False if the app-wide switch is off. From Android O, every channel must also pass; an app
     * with no channels passes because all on an empty list is true. Below O only the master switch
     * counts.
     */
    private fun NotificationManagerCompat.areNotificationsFullyEnabled(): Boolean {
        // Consider master switch
        if (!areNotificationsEnabled()) {
            return false
        }

        // Check every channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return this.notificationChannels.all { it.isFullyEnabled(this) }
        }

        return true
    }

    /**
     * A channel with importance NONE is blocked. From Android P, a channel in a blocked group
     * counts as blocked too.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun NotificationChannel.isFullyEnabled(nm: NotificationManagerCompat): Boolean {
        // Check importance for channel
        if (importance == NotificationManager.IMPORTANCE_NONE) {
            return false
        }

        // Check Channel groups
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val channelGroup = nm.getNotificationChannelGroup(group)
            if (channelGroup != null && channelGroup.isBlocked) {
                return false
            }
        }
        return true
    }

    override fun inflateViewBinding(layoutInflater: LayoutInflater) = MainActivityBinding.inflate(layoutInflater)

    /**
     * Only sets the page; the page-change listener from onDisplayElements then syncs the bottom
     * menu, title and search button.
     */
    private fun navigateTo(navigation: Navigation) {
        binding.containerVp.currentItem = navigation.ordinal
    }

    /**
     * Without network, search is replaced by an informational dialog.
     */
    private fun navigateToSearchActivity() {
        if (reachability.isReachable()) {
            navigator.toSearch(context = this)
        } else {
            MaterialDialog.Builder(this)
                .title(R.string.ls_error_network_title)
                .content(R.string.ls_home_search_no_network)
                .positiveText(R.string.ls_generic_accept)
                .build()
                .show()
        }
    }

    @SuppressLint("ResourceType")
    private fun applyAndroidTvBranding(branding: Branding) {
        binding.tvNavigationMenu?.applyBranding(branding = branding)
    }

    private fun applyPhoneBranding(toolbar: Toolbar?, branding: Branding, searchBtn: MaterialButton?, navigationBnv : BottomNavigationView?) {
        toolbar?.applyBranding(branding = branding)
        searchBtn?.applyBackgroundBranding(branding = branding, style = BrandingStyle.SECONDARY)
        if (navigationBnv != null) {
            // The first matching state wins, so the checked state must come before its negation;
            // checked items take the brand primary color, unchecked ones a fixed gray.
            val states = arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked))

            navigationBnv.itemIconTintList = ColorStateList(
                states,
                intArrayOf(branding.getPrimaryColor(context = navigationBnv.context), Color.parseColor("#777FA0"))
            )

            navigationBnv.itemTextColor = ColorStateList(
                states,
                intArrayOf(branding.getPrimaryColor(context = navigationBnv.context), ContextCompat.getColor(navigationBnv.context, R.color.font_gray))
            )
        }
    }

    companion object {
        /**
         * Extra key shared by getIntent and onNewIntent.
         */
        private const val TAB_PARAMS = "main_activity.extra.tab"
        /**
         * Compared against the request code in onActivityResult.
         */
        private const val COUNTRY_SELECTOR_REQUEST = 101

        fun getIntent(context: Context, navigation: Navigation): Intent {
            return Intent(context, MainActivity::class.java).apply {
                // UNDEFINED starts the activity in a new task, with no tab switch, because
                // onNewIntent ignores -1. Any real tab uses CLEAR_TOP with SINGLE_TOP, so an
                // existing instance receives onNewIntent and moves to that tab.
                flags = when (navigation) {
                    Navigation.UNDEFINED -> Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    else -> Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                putExtra(TAB_PARAMS, navigation.tabNumber)
            }
        }
    }
}
