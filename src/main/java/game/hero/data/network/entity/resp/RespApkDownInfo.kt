package game.hero.data.network.entity.resp

/** An app's download answer (/v2/audit/gameDownLoad), the same as the detail page's. */
typealias RespApkDownInfo = game.hero.data.network.entity.resp.detail.apk.RespApkDownload
