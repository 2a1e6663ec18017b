/*
 * Shows a user's profile on a shared personal-page view binding and sets up click handlers for its
 * count blocks. bind starts one coroutine per displayed field on the owner's lifecycleScope. Each
 * coroutine maps every UserInfo to one value, skips repeats, and updates only its own views, so an
 * emission that changes only the nick touches only the nick text. Private helpers build the ban
 * line and the join-time text. Two small formatters swap in placeholder strings for null or empty
 * phone and signature values.
 */
package game.hero.ui.element.traditional.util

import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.StringUtils

import game.hero.data.entity.media.OssImageOption
import game.hero.data.entity.user.ManagerRole
import game.hero.data.entity.user.UserInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.databinding.IncludePersonalCommonOpenBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.loadOssImage
import game.hero.ui.element.traditional.ext.setClickAction
import game.hero.ui.element.traditional.ext.setOssImage
import game.hero.ui.element.traditional.page.personal.others.PersonalTagModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

object PersonalUtil {

    /**
     * Each call launches a new set of collectors, and they keep running until the owner's
     * lifecycleScope is cancelled.
     */
    fun bind(
        viewBinding: IncludePersonalCommonOpenBinding,
        userFlow: Flow<UserInfo>,
        owner: LifecycleOwner
    ) {
        with(viewBinding) {
            userFlow.bindUserInfo(owner, { it.avatar }) { avatar ->
                ivPersonalAvatar.loadImage(avatar)
            }
            userFlow.bindUserInfo(owner, { it.nick }) { nick ->
                tvPersonalNick.text = nick
            }
            userFlow.bindUserInfo(owner, { it.gradeImage }) { image ->
                ivPersonalGrade.isVisible = image != null
                // Only a non-null image is set and loaded; a null one only hides the view and
                // leaves its last image in place.
                image?.run {
                    ivPersonalGrade.setOssImage(this)
                    ivPersonalGrade.loadOssImage(this, OssImageOption.Type.Icon)
                }
            }
            // None hides the group but still maps to the blank string, so the old role text is
            // cleared when a role is removed.
            userFlow.bindUserInfo(owner, { it.managerRole }) { role ->
                groupPersonalManager.isVisible = role != ManagerRole.None
                val res = when (role) {
                    ManagerRole.Type1 -> R.string.string_personal_type1
                    ManagerRole.Type2 -> R.string.string_personal_type2
                    ManagerRole.None -> R.string.string_common_blank
                }
                tvPersonalManager.setText(res)
            }
            userFlow.bindUserInfo(owner, { it.personalId }) { id ->
                tvPersonalId.text = StringUtils.getString(R.string.string_common_id_format, id)
            }
            userFlow.bindUserInfo(owner, { it.activeTime }) { time ->
                val activeTime = DateTimeUtil.formatTime(time)
                tvPersonalActive.text = StringUtils.getString(R.string.string_personal_active_time_format, activeTime)
            }
            // The whole UserInfo is mapped to a formatted string, so repeats are compared on that
            // string rather than on the raw joinTime.
            userFlow.bindUserInfo(owner, ::getJoinTimeString) { join ->
                tvPersonalInfoJoinTime.text = join
            }
            userFlow.bindUserInfo(owner, { it.device }) { device ->
                tvPersonalInfoDevice.text = device
            }

            // getBanText returns an empty string when nothing is disabled, and that empty string
            // hides the ban group.
            userFlow.bindUserInfo(owner, ::getBanText) { ban ->
                groupPersonalBan.isVisible = ban.isNotBlank()
                tvPersonalInfoBan.text = ban
            }
            userFlow.bindUserInfo(owner, { it.downloaderCount }) { count ->
                tvPersonalCountDownloader.text = CountFormatUtil.format(count)
            }
            userFlow.bindUserInfo(owner, { it.newUserCount }) { count ->
                tvPersonalCountNewUser.text = CountFormatUtil.format(count)
            }
            userFlow.bindUserInfo(owner, { it.followedCount }) { count ->
                tvPersonalCountFollowed.text = CountFormatUtil.format(count)
            }
            userFlow.bindUserInfo(owner, { it.followerCount }) { count ->
                tvPersonalCountFollower.text = CountFormatUtil.format(count)
            }
            userFlow.bindUserInfo(owner, { it.signature }) { signature ->
                tvPersonalSignature.text = signature
                tvPersonalSignature.isVisible = signature.isNotBlank()
            }
            userFlow.bindUserInfo(owner, { it.tags }) { tags ->
                rvPersonalTag.isVisible = tags.isNotEmpty()
                // The early return only hides the list; its existing models are not rebuilt or
                // cleared.
                if (tags.isEmpty()) return@bindUserInfo
                rvPersonalTag.withModels {
                    tags.forEach { tag ->
                        add(PersonalTagModel().apply {
                            // The same tag string serves as both the model's tag and its displayed
                            // text.
                            setTag(tag)
                            setText(tag)
                        })
                    }
                }
            }
        }
    }

    /**
     * Indexes are fixed: 0 for followed, 1 for follower, 2 for new user. The uid is passed through
     * unchanged, even when it is null.
     */
    fun bindCountClicks(
        viewBinding: IncludePersonalCommonOpenBinding,
        uid: String?,
        jumpBlock: (uid: String?, index: Int) -> Unit
    ) {
        viewBinding.flowPersonalCountFollowed.setClickAction {
            jumpBlock(uid, 0)
        }
        viewBinding.flowPersonalCountFollower.setClickAction {
            jumpBlock(uid, 1)
        }
        viewBinding.flowPersonalCountNewUser.setClickAction {
            jumpBlock(uid, 2)
        }
    }

    /**
     * Maps every emitted user to one value and hands it to [binder] whenever that value changes.
     */
    private fun <T> Flow<UserInfo>.bindUserInfo(
        owner: LifecycleOwner,
        property: (UserInfo) -> T,
        binder: (T) -> Unit
    ) {
        // distinctUntilChanged compares values with equals, so a new user object with the same
        // field value does not call binder again.
        this.map { property(it) }
            .distinctUntilChanged()
            .onEach(binder).launchIn(owner.lifecycleScope)
    }

    /**
     * The order is fixed as square, upload, chat, download. For example, with upload and chat
     * disabled, the result is the ban prefix followed by the upload text, "·", and the chat text.
     */
    private fun getBanText(userInfo: UserInfo): String {
        val banTexts = arrayListOf<Int>().apply {
            if (!userInfo.squareEnabled) add(R.string.string_personal_square)
            if (!userInfo.uploadEnabled) add(R.string.string_personal_upload)
            if (!userInfo.chatEnabled) add(R.string.string_personal_chat)
            if (!userInfo.downloadEnabled) add(R.string.string_personal_download)
        }
        // Callers rely on this empty string to mean no bans.
        if (banTexts.isEmpty()) return ""
        return banTexts.joinToString(
            separator = "·",
            prefix = StringUtils.getString(R.string.string_personal_ban)
        ) { res -> StringUtils.getString(res) }
    }

    private fun getJoinTimeString(userInfo: UserInfo): String {
        // joinTime is formatted with DateTimeUtil.defaultFormat and then placed into the
        // join-format string resource.
        val date = DateTimeUtil.getTimeStr(userInfo.joinTime, DateTimeUtil.defaultFormat)
        return StringUtils.getString(R.string.string_personal_join_format, date)
    }

    fun formatPhone(origin: String?): String {
        // Null and empty input both lead to the unbound placeholder. A whitespace-only value is
        // not empty, so it is returned unchanged.
        val phone = origin ?: ""
        if (phone.isEmpty()) return StringUtils.getString(R.string.string_common_phone_unbind)
        return phone
    }

    fun formatSignature(origin: String?): String {
        // Null and empty input both lead to the blank-signature placeholder, while whitespace-only
        // text is returned as is.
        val signature = origin ?: ""
        if (signature.isEmpty()) return StringUtils.getString(R.string.string_common_signature_blank)
        return signature
    }
}
