/*
 * Declares a Room DAO type with no query methods.
 */
package im.db

import androidx.room.Dao

@Dao
abstract class ReservedDao {
}
