/*
 * Immutable screen state for composing a post: draft text, chosen topics, images, videos, an
 * optional attached apk and group, the bottom panel mode, and the async result of submitting.
 * Copies replace it on each change, and input validity is derived from the text.
 */
package game.hero.ui.holder.impl.create.posts

import game.hero.data.entity.apk.simple.SimpleApkInfo10
import game.hero.data.entity.common.CreateImageInfo
import game.hero.data.entity.common.CreateVideoInfo
import game.hero.data.entity.common.KeyValue
import game.hero.data.entity.posts.PostsGroupInfo
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class CreatePostsUiState(
    val bottomType: BottomType = BottomType.HiddenBottom,
    val input: String = "",
    val topicList: List<KeyValue> = listOf(),
    val imageList: List<CreateImageInfo> = listOf(),
    val videoList: List<CreateVideoInfo> = listOf(),
    val apkInfo: SimpleApkInfo10? = null,
    val groupInfo: PostsGroupInfo? = null,
    val postCreateAsync: Async<String> = Uninitialized,
) : MavericksState {

    // Length of the input without leading and trailing whitespace
    val inputLength: Int by lazy {
        input.trim().length
    }

    /**
     * Set at construction, which forces the lazy length. For input "  hi " the trimmed length is
     * 2, so it is true. Input that is all whitespace gives 0, so it is false.
     */
    val inputValid: Boolean = inputLength >= 1

    /**
     * Each mode pairs two flags. ShowAllBottom sets both, EndOnlyBottom is an end state without
     * showing the bottom, and HiddenBottom, the default, sets neither.
     */
    sealed class BottomType(val isEndState: Boolean, val needShowBottom: Boolean) {

        object ShowAllBottom : BottomType(true, true)

        object EndOnlyBottom : BottomType(true, false)

        object HiddenBottom : BottomType(false, false)

    }

    companion object {

    }

}
