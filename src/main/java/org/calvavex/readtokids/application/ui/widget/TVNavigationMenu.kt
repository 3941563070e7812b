/*
 * A TV side navigation menu with a search button and three rows: home, my books and profile. It
 * widens when focus enters and collapses when focus leaves, by animating its layout width.
 * setupTvNavigationMenu must be called once to install the adapter and focus listeners and to
 * start collapsed. lastPositionFocus remembers the last selected row; gaining focus or pressing
 * down from search returns there. dispatchKeyEvent sends up from the first row to search and
 * swallows down on the third row.
 */
package org.calvavex.readtokids.application.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.animation.DecelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout

import kotlin.math.roundToInt

import org.calvavex.librissdk.experience.domain.model.Branding
import org.calvavex.librissdk.experience.ui.BrandingStyle
import org.calvavex.librissdk.experience.ui.applyBackgroundBranding
import org.calvavex.librissdk.experience.ui.getPrimaryColor
import org.calvavex.readtokids.R
import org.calvavex.readtokids.databinding.TvNavigationMenuBinding

class TVNavigationMenu @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // This init block runs before the binding initializer below, so the views exist when bind
        // looks them up. Swapping the two would make bind fail to find its views.
        View.inflate(context, R.layout.tv_navigation_menu, this)
    }

    private val binding: TvNavigationMenuBinding = TvNavigationMenuBinding.bind(this)

    var lastPositionFocus: Int = 0

    private fun closeMenu() {
        // The search button and list are hidden before shrinking, so only the collapsed width
        // remains.
        binding.fbNavigationSearch.visibility = View.GONE
        binding.rvNavigationMenu.visibility = View.GONE
        val width = resources.getDimension(R.dimen.close_menu_width).roundToInt()
        animateMenu(width)
    }

    private fun openMenu() {
        binding.fbNavigationSearch.visibility = View.VISIBLE
        binding.rvNavigationMenu.visibility = View.VISIBLE
        val width = resources.getDimension(R.dimen.open_menu_width).roundToInt()
        animateMenu(width)
    }

    private fun openCloseDrawer(isHasFocus: Boolean) {
        // The menu stays open while either a row reports focus or the search button holds it.
        if (isHasFocus || binding.fbNavigationSearch.hasFocus()) {
            openMenu()
        } else {
            closeMenu()
        }
    }

    private fun animateMenu(newWidth: Int) {
        // The animation runs from the current laid-out width to the target over 250 ms, writing
        // layoutParams.width and requesting layout on each frame.
        ValueAnimator.ofInt(width, newWidth).apply {
            duration = 250
            interpolator = DecelerateInterpolator()

            addUpdateListener { valueAnimator ->
                layoutParams.width = valueAnimator.animatedValue as Int
                requestLayout()
            }
            start()
        }
    }

    fun setupTvNavigationMenu(itemSelected: (Int) -> Unit) {
        binding.rvNavigationMenu.adapter =
                TvNavigationMenuAdapter(
                        context,
                        createNavigationItemList(),
                        { position ->
                            itemSelected(position)
                            // Stores the selected row, so later focus entry and down from search
                            // return to it.
                            lastPositionFocus = position
                        },
                        { isFocus: Boolean -> openCloseDrawer(isFocus) }
                )

        // If row 0 isn't laid out yet, findViewByPosition returns null and no focus is requested.
        focusRow(0)

        configViewListeners()
        closeMenu()
    }

    private fun configViewListeners() {
        // When the container itself gains focus, it opens and passes focus to the remembered row.
        setOnFocusChangeListener { _, focus ->
            if (focus) {
                openMenu()
                focusRow(lastPositionFocus)
            }
        }

        binding.fbNavigationSearch.setOnFocusChangeListener { _, isHasFocus ->
            openCloseDrawer(isHasFocus)
        }
    }

    fun setSearchButtonListener(action: () -> Unit) {
        binding.fbNavigationSearch.setOnClickListener { action.invoke() }
    }

    private fun createNavigationItemList(): List<TvNavigationItemMenuModel> {
        return listOf(
                TvNavigationItemMenuModel(R.string.ls_home, R.drawable.ic_botbar_home),
                TvNavigationItemMenuModel(R.string.ls_my_books, R.drawable.ic_botbar_mybooks),
                TvNavigationItemMenuModel(R.string.ls_profile, R.drawable.ic_botbar_profile)
        )
    }

    private fun focusRow(position: Int) {
        val view: View? = binding.rvNavigationMenu.layoutManager?.findViewByPosition(position)
        view?.requestFocus()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // Down from search jumps to the remembered row rather than the nearest view.
                    return if (binding.fbNavigationSearch.hasFocus()) {
                        focusRow(lastPositionFocus)
                        true
                    } else {
                        // Position 2 is the last of the three rows, so down is swallowed there and
                        // focus stays inside the menu.
                        val findViewByPosition = binding.rvNavigationMenu.layoutManager?.findViewByPosition(2)
                        if (findViewByPosition?.hasFocus() == true) {
                            true
                        } else {
                            super.dispatchKeyEvent(event)
                        }
                    }
                }
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // Up from the first row moves focus to the search button.
                    val findViewByPosition = binding.rvNavigationMenu.layoutManager?.findViewByPosition(0)
                    return if (findViewByPosition?.hasFocus() == true) {
                        binding.fbNavigationSearch.requestFocus(View.FOCUS_UP)
                        true
                    } else {
                        super.dispatchKeyEvent(event)
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    fun applyBranding(branding: Branding?) {
        // A null branding leaves the background and button colours unchanged.
        branding?.let {
            setBackgroundColor(it.getPrimaryColor(context))
            binding.fbNavigationSearch.applyBackgroundBranding(branding, BrandingStyle.SECONDARY)
        }
    }
}
