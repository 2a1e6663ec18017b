package game.hero.data.network.entity.posts.album

/**
 * An API request body; it holds the fields that the code in the build reads or sends.
 */
class ReqCreateAlbumPostsParam
