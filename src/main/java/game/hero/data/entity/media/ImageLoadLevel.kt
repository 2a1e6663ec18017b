package game.hero.data.entity.media

/**
 * How large an image is loaded: level 1 is the smallest thumbnail, level 4 the full image.
 * maxSize is the longest side in pixels, 0 for no limit.
 */
enum class ImageLoadLevel(val level: Int, val maxSize: Int) {
    Level1(1, 120),
    Level2(2, 360),
    Level3(3, 720),
    Level4(4, 0),
}
