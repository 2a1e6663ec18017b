/*
 * Reducer that sets the album title and tracks unsaved edits against the saved title.
 */
package game.hero.ui.holder.impl.create.album

/** Updates [CreateAlbumState.title] and dirty flag. */
internal class SetAlbumTitle(private val title: String) : (CreateAlbumState) -> CreateAlbumState {
  /**
   * Dirty is sticky: reverting to savedTitle keeps it true.
   */
  override fun invoke(state: CreateAlbumState): CreateAlbumState =
    state.copy(
      title = title,
      dirty = state.dirty || title != state.savedTitle,
    )
}
