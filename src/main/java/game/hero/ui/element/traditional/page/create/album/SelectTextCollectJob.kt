/*
 * Writes each received string into tvCreateAlbumSelect, replacing the previous text.
 */
package game.hero.ui.element.traditional.page.create.album

class SelectTextCollectJob(private val fragment: CreateAlbumFragment) : suspend (String) -> Unit {

  override suspend fun invoke(p1: String) {
    fragment.viewBinding.tvCreateAlbumSelect.text = p1
  }
}
