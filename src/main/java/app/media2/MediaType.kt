/*
 * A closed set of two media kinds, Photo and Video, so a `when` over MediaType can cover every
 * case without an else branch.
 */
package app.media2

sealed class MediaType {
    object Photo : MediaType()
    object Video : MediaType()
}
