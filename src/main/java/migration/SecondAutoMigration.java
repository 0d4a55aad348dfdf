package migration;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Schema version 2 to 3: the teleport table (MultiLocationEntity) gains its loop count;
 * rows already stored take the default that the entity declares.
 */
public final class SecondAutoMigration extends Migration {
  public SecondAutoMigration() {
    super(2, 3);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `MultiLocationEntity` ADD COLUMN `loopTimes` INTEGER NOT NULL DEFAULT -1");
  }
}
