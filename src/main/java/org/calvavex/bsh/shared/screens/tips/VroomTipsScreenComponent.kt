/*
 * Contract for building the four tips-screen presenters, each bound to its view and, for the three
 * detail screens, to a numeric id.
 */
package org.calvavex.bsh.shared.screens.tips

interface VroomTipsScreenComponent {

    // Vroom
    fun tipsPresenter(view: VroomTipsPresenter.View): VroomTipsPresenter
    fun categoryDetailPresenter(view: VroomCategoryDetailPresenter.View, id: Int): VroomCategoryDetailPresenter
    fun tipDetailPresenter(view: VroomTipDetailPresenter.View, id: Int): VroomTipDetailPresenter
    fun tipCompletionPresenter(view: VroomTipCompletionPresenter.View, id: Int): VroomTipCompletionPresenter
}
