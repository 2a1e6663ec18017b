package game.hero.ui.holder.impl.create.album

/** Why a save did not start. */
sealed class CreateAlbumEvent {
    object TitleEmpty : CreateAlbumEvent()
    object TooFewApks : CreateAlbumEvent()
}
