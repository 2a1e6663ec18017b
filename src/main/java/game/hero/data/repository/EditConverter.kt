/*
 * Stores AlbumEditMapper.convert as a file-private function reference value.
 */
package game.hero.data.repository

import game.hero.data.repository.mapper.AlbumEditMapper

private val editConverter = AlbumEditMapper::convert
