/*
 * Exposes a property reference reading checkUpdateState from a HomeUiState.
 */
package game.hero.ui.element.traditional.page.home

import app.home.state.HomeUiState

internal val CheckUpdateStateProperty = HomeUiState::checkUpdateState
