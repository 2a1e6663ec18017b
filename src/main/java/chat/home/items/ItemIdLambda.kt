/*
 * Keys each emoticon by its id.
 */
package chat.home.items

import emoticon.Emoticon

internal object ItemIdLambda : (Emoticon) -> Any {
    override fun invoke(it: Emoticon): Any = it.id
}
