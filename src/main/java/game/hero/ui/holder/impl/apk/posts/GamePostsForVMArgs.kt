/*
 * Pairs a game id with an ApkPostsType as one Parcelable value.
 */
package game.hero.ui.holder.impl.apk.posts

import android.annotation.SuppressLint
import android.os.Parcelable

import game.hero.data.entity.apk.posts.ApkPostsType

import kotlinx.parcelize.Parcelize

/**
 * Parcelize supplies CREATOR, which is why this lint check is suppressed.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class GamePostsForVMArgs(
    val gameId: String,
    val apkPostsType: ApkPostsType,
) : Parcelable
