package game.hero.ui.element.traditional.page.manage.apk.manager

import com.airbnb.epoxy.ModelCollector

/** Epoxy's Kotlin extensions for the manager page's rows: each builds a model and adds it to the collector. */
inline fun ModelCollector.rvItemManageApkTopInfo(modelInitializer: RvItemManageApkTopInfoModel_.() -> Unit) {
    add(RvItemManageApkTopInfoModel_().apply(modelInitializer))
}

inline fun ModelCollector.rvItemManageApkBtn(modelInitializer: RvItemManageApkBtnModel_.() -> Unit) {
    add(RvItemManageApkBtnModel_().apply(modelInitializer))
}

inline fun ModelCollector.rvItemManageApkBottomInfo(modelInitializer: RvItemManageApkBottomInfoModel_.() -> Unit) {
    add(RvItemManageApkBottomInfoModel_().apply(modelInitializer))
}
