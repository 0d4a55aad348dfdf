package migration;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Schema version 1 to 2: the teleport table (MultiLocationEntity) gains its loop mode;
 * rows already stored take the default that the entity declares.
 */
public final class FirstAutoMigration extends Migration {
  public FirstAutoMigration() {
    super(1, 2);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `MultiLocationEntity` ADD COLUMN `loopMode` TEXT NOT NULL DEFAULT 'ONE_WAY_MODE'");
  }
}
