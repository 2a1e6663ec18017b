/*
 * Common Parcelable type that ImPostsInfo implements, so shared items can travel in Parcels.
 */
package game.hero.lib.im.entity

import android.os.Parcelable

interface ImShare : Parcelable
