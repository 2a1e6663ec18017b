/*
 * Converts one store listing bean into a PackageMeta by copying its fields one by one through
 * PackageMeta.Builder, which returns the filled instance. The bean's name is used for both label
 * and name. Its pub_at feeds both installTime and pub_at, and updated_at becomes updateTime.
 */
package com.ixmerex.apksure.model.common;

import com.ixmerex.apksure.api.GPlayApk;

public class PackageMetaFromWeb {
    public static PackageMeta forPackage(GPlayApk.GPlayApkBean bean) {

        // hasSplits and isSystemApp are forced false even when splits_url holds entries, so
        // callers that need the split flag must inspect splitsUrl themselves. sourceDir and
        // iconUri are never set here, so getSourceSize returns -1 and iconUri stays null.
        return new PackageMeta.Builder(bean.package_name)
                .setLabel(bean.name)
                .setHasSplits(false)
                .setIsSystemApp(false)
                .setId(bean.id)
                .setVersionCode(bean.version_num)
                .setVersionName(bean.version)
                .setIconUrl(bean.icon)
                .setInstallTime(bean.pub_at)
                .setUpdateTime(bean.updated_at)
                .setCategory(bean.category)
                .setApkUrl(bean.apk_url)
                .setObbUrl(bean.obb_url)
                .setSplitsUrl(bean.splits_url)
                .setSize(bean.size)
                .setName(bean.name)
                .setCreateAt(bean.created_at)
                .setLastDownAt(bean.last_down_at)
                .setDownCount(bean.down_count)
                .setIsLocal(bean.is_local)
                .setDeveloper(bean.developer)
                .setTagList(bean.tag_list)
                .setIosId(bean.ios_id)
                .setSubName(bean.sub_name)
                .setBanner(bean.banner)
                .setRelaseNote(bean.release_note)
                .setLastDownAtFormat(bean.last_down_at_format)
                .setApkType(bean.apk_type)
                .setInfoFromType(bean.info_from_type)
                .setHykbOriginId(bean.origin_id)
                .setImgs(bean.img)
                .setBannerVert(bean.is_thumb_vertical)
                .setRecommendType(bean.recommend_type)
                .setApkFromType(bean.apk_from_type)
                .setUser(bean.user)
                .setFromTypeStr(bean.from_type_str)
                .setArea(bean.area)
                .setLog(bean.log)
                .setIsDisabledThisVersion(bean.is_disabled_this_version)
                .setIsChinaDisable(bean.is_china_disable)
                .setStatus(bean.status)
                .setHasApk(bean.has_apk)
                .setHasImg(bean.has_img)
                .setCanUpdate(bean.can_update)
                .setHasUpdateIssue(bean.has_update_issue)
                .setAdminUrl(bean.admin_url)
                .setHasSubscribed(bean.has_subscribed)
                .setPutAt(bean.pub_at)
                .setIsAD(bean.is_ad)
                .setIsRecommend(bean.is_recommend)
                .setHomeUrl(bean.home_url)
                .setLikeCount(bean.like_count)
                .setSubscribeTotal(bean.subscribe_count)
                .setLikeCreateAt(bean.like_created_at)
                .setInstalledAt(bean.installed_at)
                .build();
    }

}
