/*
 * Binds a personal profile header to a stream of UserInfo values. For each field shown, bindField
 * maps the flow to that field, drops repeated values and applies the result to its views in a
 * coroutine tied to the owner's lifecycle. Each field therefore has its own collector and redraws
 * only when its own value changes. Private helpers build derived strings, the join-time label and
 * the ban summary. Public helpers supply fallback text for a missing email or signature, and
 * bindFollowCounts makes each count block open the user list launcher with its own list index.
 */
package personal

import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.StringUtils
import game.hero.data.entity.media.ImageLoadLevel
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.databinding.IncludePersonalCommonOpenBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.loadUrl
import game.hero.ui.element.traditional.ext.setClickAction
import game.hero.ui.element.traditional.page.personal.others.personalTag
import kotlinx.coroutines.flow.Flow
import app.launch.PersonalUserListLauncher
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import user.PersonalManagerState
import user.UserInfo

object PersonalUtil {

    // Applies one extracted field of the user to the views whenever that field changes.
    private fun <T> bindField(
        stateFlow: Flow<UserInfo>,
        lifecycleOwner: LifecycleOwner,
        extractor: (UserInfo) -> T,
        action: (T) -> Unit
    ) {
        // Each call starts a separate collection of stateFlow. distinctUntilChanged compares
        // extracted values with equals, so the first value is always applied. Collection ends when
        // the owner's lifecycleScope is cancelled.
        stateFlow.map { extractor(it) }
            .distinctUntilChanged()
            .onEach(action)
            .launchIn(lifecycleOwner.lifecycleScope)
    }

    /**
     * Builds one string resource id for each disallowed permission, in the fixed order square,
     * upload, chat, download. If only upload and chat are disallowed, the result is the ban prefix
     * string followed by the upload string, "·" and the chat string.
     */
    private fun getBanText(userInfo: UserInfo): String {
        val bans = mutableListOf<Int>().apply {
            if (!userInfo.isSquareAllowed) add(R.string.string_personal_square)
            if (!userInfo.isUploadAllowed) add(R.string.string_personal_upload)
            if (!userInfo.isChatAllowed) add(R.string.string_personal_chat)
            if (!userInfo.isDownloadAllowed) add(R.string.string_personal_download)
        }

        // The empty string marks the no-ban case; the ban binding in bindUserInfo relies on it to
        // hide the ban group.
        if (bans.isEmpty()) return ""

        return bans.joinToString(
            prefix = StringUtils.getString(R.string.string_personal_ban),
            separator = "·",
            transform = StringUtils::getString
        )
    }

    private fun getJoinTimeString(userInfo: UserInfo): String {
        // now() is read on every emission, so the formatted label can differ between emissions
        // even when joinTime itself has not changed.
        val joinTime = TimeFormatter.formatDateTime(userInfo.joinTime, TimeFormatter.now())
        return StringUtils.getString(R.string.string_personal_join_format, joinTime)
    }

    fun bindUserInfo(
        viewBinding: IncludePersonalCommonOpenBinding,
        userFlow: Flow<UserInfo>,
        owner: LifecycleOwner
    ) {
        bindField(
            stateFlow = userFlow,
            lifecycleOwner = owner,
            extractor = { it.avatarUrl },
            action = {
                viewBinding.ivPersonalAvatar.loadUrl(it)
            }
        )
        bindField(
            stateFlow = userFlow,
            lifecycleOwner = owner,
            extractor = { it.nickname },
            action = {
                viewBinding.tvPersonalNick.text = it
            }
        )
        // A null grade hides both the spacer and the badge together, so no gap is left beside the
        // nickname.
        bindField(
            stateFlow = userFlow,
            lifecycleOwner = owner,
            extractor = { it.grade },
            action = {
                viewBinding.spacePersonalNick.isVisible = it != null
                viewBinding.ivPersonalGrade.isVisible = it != null
                if (it != null) {
                    // The grade is a level of the grade badge (a level-list drawable).
                    viewBinding.ivPersonalGrade.setImageResource(R.drawable.ic_personal_grade)
                    viewBinding.ivPersonalGrade.setImageLevel(it)
                }
            }
        )
        // The medal follows the same pattern as the grade: when it is null, the spacer and image
        // are hidden and no image is loaded.
        bindField(
            stateFlow = userFlow,
            lifecycleOwner = owner,
            extractor = { it.medal },
            action = {
                viewBinding.spacePersonalMedal.isVisible = it != null
                viewBinding.ivPersonalMedal.isVisible = it != null
                if (it != null) {
                    viewBinding.ivPersonalMedal.loadUrl(it)
                }
            }
        )
        // The when has no else branch and is used as a value, so it must cover every
        // PersonalManagerState. ManagerNone hides the group and sets a blank string, which clears
        // any earlier manager label.
        bindField(
            stateFlow = userFlow,
            lifecycleOwner = owner,
            extractor = { it.managerState },
            action = {
                viewBinding.groupPersonalManager.isVisible = it != PersonalManagerState.ManagerNone
                viewBinding.tvPersonalManager.setText(
                    when (it) {
                        PersonalManagerState.ManagerTypeOne -> R.string.string_personal_type1
                        PersonalManagerState.ManagerNone -> R.string.string_common_blank
                        PersonalManagerState.ManagerTypeTwo -> R.string.string_personal_type2
                    }
                )
            }
        )
        // The user id fills the placeholder of the shared id format string.
        bindField(
            stateFlow = userFlow,
            lifecycleOwner = owner,
            extractor = { it.userId },
            action = {
                viewBinding.tvPersonalId.setText(StringUtils.getString(R.string.string_common_id_format, it))
            }
        )
        // activeTime is turned into readable text by TimeFormatter.formatDuration before it is put
        // into the active-time format string.
        bindField(
            stateFlow = userFlow,
            lifecycleOwner = owner,
            extractor = { it.activeTime },
            action = {
                viewBinding.tvPersonalActive.setText(
                    StringUtils.getString(
                        R.string.string_personal_active_time_format,
                        TimeFormatter.formatDuration(it)
                    )
                )
            }
        )
        // The whole formatted label is the extracted value, so repeats are removed by comparing
        // strings rather than raw join times.
        bindField(
            stateFlow = userFlow,
            lifecycleOwner = owner,
            extractor = ::getJoinTimeString,
            action = {
                viewBinding.tvPersonalInfoJoinTime.text = it
            }
        )
        bindField(
            stateFlow = userFlow,
            lifecycleOwner = owner,
            extractor = { it.device },
            action = {
                viewBinding.tvPersonalInfoDevice.text = it
            }
        )
        // The ban group is visible only when getBanText returned non-empty text. A string of only
        // spaces would also count as blank here.
        bindField(
            stateFlow = userFlow,
            lifecycleOwner = owner,
            extractor = ::getBanText,
            action = {
                viewBinding.groupPersonalBan.isVisible = !it.isBlank()
                viewBinding.tvPersonalInfoBan.text = it
            }
        )
        // All four counters pass their value through CountFormatter.formatLong before display.
        bindField(
            stateFlow = userFlow,
            lifecycleOwner = owner,
            extractor = { it.downloadCount },
            action = {
                viewBinding.tvPersonalCountDownloader.setText(CountFormatter.formatLong(it))
            }
        )
        bindField(
            stateFlow = userFlow,
            lifecycleOwner = owner,
            extractor = { it.newUserCount },
            action = {
                viewBinding.tvPersonalCountNewUser.setText(CountFormatter.formatLong(it))
            }
        )
        bindField(
            stateFlow = userFlow,
            lifecycleOwner = owner,
            extractor = { it.followedCount },
            action = {
                viewBinding.tvPersonalCountFollowed.setText(CountFormatter.formatLong(it))
            }
        )
        bindField(
            stateFlow = userFlow,
            lifecycleOwner = owner,
            extractor = { it.followerCount },
            action = {
                viewBinding.tvPersonalCountFollower.setText(CountFormatter.formatLong(it))
            }
        )
        // The text is always set, but the view is shown only when the signature has non-whitespace
        // content.
        bindField(
            stateFlow = userFlow,
            lifecycleOwner = owner,
            extractor = { it.signature },
            action = {
                viewBinding.tvPersonalSignature.text = it
                viewBinding.tvPersonalSignature.isVisible = !it.isBlank()
            }
        )
        // When the tag list becomes empty, the recycler is hidden without rebuilding its models,
        // so the last models stay attached while hidden.
        bindField(
            stateFlow = userFlow,
            lifecycleOwner = owner,
            extractor = { it.tags },
            action = { tags ->
                viewBinding.rvPersonalTag.isVisible = tags.isNotEmpty()
                if (tags.isNotEmpty()) {
                    // The models are rebuilt from the current list on each change. Each tag value
                    // serves as both the model id and its info.
                    viewBinding.rvPersonalTag.withModels {
                        tags.forEach {
                            personalTag {
                                id(it)
                                info(it)
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Null and "" both become the unbound-email string, while non-empty input, even if only
     * spaces, is returned unchanged. For example, null gives the unbound text and " " gives " ".
     */
    fun withEmailFallback(origin: String?): String {
        return (origin ?: "").ifEmpty {
            StringUtils.getString(R.string.string_common_email_unbind)
        }
    }

    /**
     * Same rule as the email fallback, using the blank-signature string as the replacement.
     */
    fun withSignatureFallback(origin: String?): String {
        return (origin ?: "").ifEmpty {
            StringUtils.getString(R.string.string_common_signature_blank)
        }
    }

    /**
     * Only sets click actions on three count blocks, each with its own list index: followed 0,
     * follower 1, new user 2. userId is passed through unchecked and may be null.
     */
    fun bindFollowCounts(
        viewBinding: IncludePersonalCommonOpenBinding,
        userId: String?
    ) {
        viewBinding.flowPersonalCountFollowed.setClickAction {
            PersonalUserListLauncher.open(userId, 0)
        }
        viewBinding.flowPersonalCountFollower.setClickAction {
            PersonalUserListLauncher.open(userId, 1)
        }
        viewBinding.flowPersonalCountNewUser.setClickAction {
            PersonalUserListLauncher.open(userId, 2)
        }
    }

}
