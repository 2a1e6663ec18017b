/*
 * Room 2.6.1's generated implementation of ReservedDao (its compiler run over the DAO and the entities it
 * names), under the name HeroDb_Impl gives it.
 */
package game.hero.data.database;

import im.db.ReservedDao;
import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import java.lang.Class;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.List;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class UnreadRecordDaoImpl extends ReservedDao {
  private final RoomDatabase __db;

  public UnreadRecordDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
