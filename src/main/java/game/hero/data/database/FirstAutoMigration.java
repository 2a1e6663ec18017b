package game.hero.data.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The auto migration from version 1 to 2 that HeroDb_Impl lists first. Room derives it from the
 * exported schemas of both versions; version 1's schema is not in the tree, and no table that
 * version 2 adds is known, so the step runs no statement and only moves the version on.
 */
class FirstAutoMigration extends Migration {

    public FirstAutoMigration() {
        super(1, 2);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
    }
}
