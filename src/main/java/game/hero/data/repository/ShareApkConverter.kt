/*
 * Private alias for a nullable mapping from RespShareApkInfo to ShareApkInfo, with null possible
 * both in and out.
 */
package game.hero.data.repository

import game.hero.data.entity.ShareApkInfo
import game.hero.data.network.entity.resp.RespShareApkInfo

private typealias ShareApkConverter = (RespShareApkInfo?) -> ShareApkInfo?
