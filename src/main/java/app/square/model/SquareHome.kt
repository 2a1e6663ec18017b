package app.square.model

import game.hero.data.entity.apk.simple.SimpleApkInfo2

/** The square's header: the apps with a board, shown in a row above the recommend list. */
data class SquareHome(val bbsList: List<SimpleApkInfo2>)
