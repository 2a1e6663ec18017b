package app.post.wrapper

/**
 * One entry of a user's post lists (posts, collected posts); the members come with the mappers
 * that read them.
 */
class ItemWrapper
