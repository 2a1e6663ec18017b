package game.hero.ui.element.traditional.page.create.album

import an.CreateAlbumState

/** Reference to the [CreateAlbumState.saveAsync] property. */
val SaveAsyncProperty2 = CreateAlbumState::saveAsync
