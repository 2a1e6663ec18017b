package game.hero.ui.element.traditional.page.home.personal.play.local

import game.hero.ui.element.traditional.page.personal.others.WelteTecPlayFragment

/** The signed-in user's own play list (no argument: the list is theirs). */
class HomeValteBexLocalFragment : WelteTecPlayFragment() {
    override val title = "个人中心-玩过-本地"
}
