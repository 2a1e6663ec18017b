/*
 * Builds the chat home screen in Compose: a top bar, the message list, an input row and a bottom
 * panel, stacked inside a full-screen page. The screen reads only the bottom panel type from the
 * view model's state and the title from its args. Every user gesture becomes an Intent passed to
 * the caller's action callback; nothing here changes view model state directly. The input row
 * keeps its own text state. While the field is empty it shows panel toggle buttons, and once it
 * has text it shows a send button. Each toggle button compares the current panel type with its own
 * target to decide which Intent to emit.
 */
package chat.home.items

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity.Intent
import game.hero.ui.element.traditional.R
import game.hero.ui.holder.impl.chat.home.ChatHomeUiState
import game.hero.ui.holder.impl.chat.home.ChatHomeVM

import ui.clickable.modifier.clickableCustom
import com.airbnb.mvrx.compose.collectAsState
import fullscreen.FullScreenPage
import state.rememberTextState
import theme.LocalAppColors
import theme.LocalAppDimens
import widget.commonTextField
import widget.commonTopBar

@Composable
fun ChatHomePage(viewModel: ChatHomeVM, action: (Intent) -> Unit){
    // Collects only bottomPanelType, so this composable recomposes when that property changes, not
    // on other state updates.
    val panelType by viewModel.collectAsState(ChatHomeUiState::bottomPanelType)
    FullScreenPage {
        commonTopBar(
            title = viewModel.args.title,
            rightBtn = { TopBarRightBtn { action(Intent.OpenManage) } },
            onClickTitle = { action(Intent.OpenUserProfile) },
            onBack = { action(Intent.BackPress) }
        )
        ChatHomeItemList(viewModel, action)
        // Passing a lambda instead of the value means panelType is read inside BottomInput's
        // button row, where the buttons are built, rather than here.
        BottomInput({ panelType }, action)
        ChatHomeBottomPanel(viewModel, action)
    }
}

@Composable
private fun TopBarRightBtn(onClick: () -> Unit){
    val appColor = LocalAppColors.current
    // fillMaxHeight with aspectRatio 1 makes a square tap target as tall as the slot the top bar
    // gives it.
    Box(
        modifier = Modifier.fillMaxHeight().aspectRatio(1f).clickableCustom(onClick = onClick),
        contentAlignment = Alignment.Center
    ){
        Icon(
            painter = painterResource(id = R.drawable.ic_personal_more),
            contentDescription = null,
            tint = appColor.textPrimary
        )
    }
}
@Composable
private fun BottomInput(
    panelType: () -> ChatHomeUiState.BottomPanelType,
    onAction: (Intent) -> Unit
){
    val appColorSet = LocalAppColors.current
    val appDimenSet = LocalAppDimens.current
    Row(
        modifier = Modifier.fillMaxWidth()
            .background(appColorSet.surface)
            .padding(appDimenSet.horizontalPadding, 20.dp)
        ,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ){
        // The typed text is held locally rather than in the view model, and only the send button
        // clears it.
        val textFieldState = rememberTextState()
        val textFieldModifier = Modifier.weight(1f)
            .clip(RoundedCornerShape(12.dp))
            .background(appColorSet.inputBackground)
            .padding(horizontal = 36.dp, vertical = 26.dp)
        val textStyle = TextStyle(color = appColorSet.textPrimary, fontSize = 42.sp)
        commonTextField(
            state = textFieldState,
            modifier = textFieldModifier,
            textStyle = textStyle
        ){ inner ->
            if (textFieldState.value.isEmpty()) Text(
                text = stringResource(R.string.string_chat_home_msg_hint),
                color = appColorSet.textHint,
                fontSize = textStyle.fontSize
            )
            // inner draws the actual editable text, so leaving it out would hide what the user
            // types.
            inner()
        }

        Spacer(Modifier.width(28.dp))

        // This group and the send button use opposite empty checks, so only one of them is shown
        // at a time, apart from during their enter and exit animations.
        AnimatedVisibility(textFieldState.value.isEmpty()){
            Row(
                modifier = Modifier.height(110.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Each button gets the panel type read now plus the type it opens, and
                // BottomIconBtn turns those two into the toggle.
                BottomIconBtn(R.mipmap.ic_chat_home_emoticon, panelType(), ChatHomeUiState.BottomPanelType.HiddenPanel, onAction)
                BottomIconBtn(R.mipmap.ic_chat_home_more, panelType(), ChatHomeUiState.BottomPanelType.PlusPanel, onAction)
            }
        }
        AnimatedVisibility(textFieldState.value.isNotEmpty()){
            Box(
                modifier = Modifier.height(80.dp).width(160.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Brush.linearGradient(0f to appColorSet.gradientStart, 1f to appColorSet.gradientEnd))
                    .clickableCustom(disableIndication = true) {
                        // The Intent takes the current text before the field is reset; with these
                        // lines swapped, an empty string would be sent.
                        onAction(Intent.SendInput(textFieldState.value))
                        textFieldState.value = ""
                    },
                contentAlignment = Alignment.Center
            ){
                Text(
                    text = stringResource(R.string.string_chat_send),
                    color = appColorSet.surface,
                    fontSize = 39.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
@Composable
private fun BottomIconBtn(iconRes: Int, panelType: ChatHomeUiState.BottomPanelType, targetType: ChatHomeUiState.BottomPanelType, onAction: (Intent) -> Unit){
    // For example, if panelType is PlusPanel, tapping the PlusPanel button sends
    // ChangeBottomType(KeyboardPanel), while tapping the other button sends its own target type.
    Box(
        modifier = Modifier.fillMaxHeight().aspectRatio(1f).clickableCustom {
            // Tapping the button of the panel already shown switches back to the keyboard
            val targetPanelType = if (panelType == targetType) ChatHomeUiState.BottomPanelType.KeyboardPanel else targetType
            onAction(Intent.ChangeBottomType(targetPanelType))
        },
        contentAlignment = Alignment.Center
    ){
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.fillMaxHeight(0.736f)
        )
    }
}
