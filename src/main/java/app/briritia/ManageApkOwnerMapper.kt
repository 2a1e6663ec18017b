/*
 * Converts an owner-side apk response into the edit screen's OwnerInfo. Its images are ordered by
 * their sort index before their image fields are converted in bulk.
 */
package app.briritia

import apkedit.ApkEditState
import app.core.BaseMapper
import game.hero.data.network.entity.manage.apk.RespManageApkInfoWithOwner
import game.hero.data.network.entity.resp.detail.apk.RespApkImageInfo
import ossimage.CommunityStatsMapper

object ManageApkOwnerMapper : BaseMapper<RespManageApkInfoWithOwner, ApkEditState.OwnerInfo>() {
    /**
     * Sorting happens before mapping to it.image, because the bare image values no longer carry
     * sortIndex.
     */
    override fun RespManageApkInfoWithOwner.map(): ApkEditState.OwnerInfo = ApkEditState.OwnerInfo(
        id,
        name,
        packageName,
        versionName,
        description,
        CommunityStatsMapper.convertAll(
            images.sortedWith(
                ImageSortComparator()
            ).map { it.image })
    )

    /**
     * Orders images by ascending sortIndex. Since sortedWith is stable, images with equal indexes
     * keep the order they had in the response.
     */
    private class ImageSortComparator : Comparator<RespApkImageInfo> {
        override fun compare(o1: RespApkImageInfo, o2: RespApkImageInfo): Int {
            return compareValues(o1.sortIndex, o2.sortIndex)
        }

    }

}
