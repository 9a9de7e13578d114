/*
 * Opens the SQLite database behind AppDatabase. The open helper creates the problem and attach
 * tables on first creation, and the invalidation tracker watches both tables. Each DAO is built
 * once on its first request and then reused. clearAllTables empties both tables in one transaction
 * and must not run on the main thread.
 */
package io.agora.avc.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

/**
 * What room-compiler would generate for AppDatabase (Room.databaseBuilder looks it up by this
 * name): the `problem` and `attach` tables of ProblemDaoImpl and AttachDaoImpl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // RoomOpenHelper is given this as both the identity hash and the legacy hash. Room stores it
    // in the database and checks it again on every open, so a database written with a different
    // value fails that check.
    private static final String IDENTITY_HASH = "avc_db-1-problem-attach";

    // These fields are volatile so that the double-checked creation in problemDao() and
    // attachDao() shows other threads a fully built DAO.
    private volatile ProblemDao problemDao;
    private volatile AttachDao attachDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration,
                new RoomOpenHelper.Delegate(1) {
                    @Override
                    public void createAllTables(SupportSQLiteDatabase db) {
                        // IF NOT EXISTS makes this a no-op when the table already exists. Besides
                        // the id, only issue_sid, status and create_time are NOT NULL; every other
                        // column accepts null.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `problem` (`id` INTEGER PRIMARY KEY"
                                + " AUTOINCREMENT, `issue_name` TEXT, `issue_sid` INTEGER NOT NULL,"
                                + " `opposite_sid` INTEGER, `description` TEXT, `rid` TEXT,"
                                + " `sdk_version` TEXT, `app_version` TEXT, `tags` TEXT,"
                                + " `status` INTEGER NOT NULL, `zip_file_path` TEXT,"
                                + " `reporter_sid` INTEGER, `reporter_uid` TEXT,"
                                + " `create_time` INTEGER NOT NULL, `platform` TEXT, `issue_id` TEXT)");
                        // problem_id refers to a problem row by value only. No foreign key is
                        // declared, so no deletion or insert order is enforced between the two
                        // tables.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `attach` (`id` INTEGER PRIMARY KEY"
                                + " AUTOINCREMENT, `name` TEXT, `path` TEXT, `mime_type` TEXT,"
                                + " `size` INTEGER NOT NULL, `problem_id` INTEGER NOT NULL, `opts` TEXT)");
                    }

                    @Override
                    public void dropAllTables(SupportSQLiteDatabase db) {
                        db.execSQL("DROP TABLE IF EXISTS `problem`");
                        db.execSQL("DROP TABLE IF EXISTS `attach`");
                    }

                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                    }

                    @Override
                    public void onOpen(SupportSQLiteDatabase db) {
                        // Keeps the opened database for RoomDatabase and starts invalidation
                        // tracking on it before any DAO query runs.
                        mDatabase = db;
                        internalInitInvalidationTracker(db);
                    }
                }, IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig =
                SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                        .name(configuration.name)
                        .callback(_openCallback)
                        .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views. The two names tell the tracker which tables to
        // watch for changes.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "problem", "attach");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread.
        assertNotMainThread();
        final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            // Both deletes share one transaction, so they either commit together or are rolled
            // back together.
            _db.execSQL("DELETE FROM `attach`");
            _db.execSQL("DELETE FROM `problem`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public ProblemDao problemDao() {
        // The first check avoids taking the lock once the DAO exists. The second check inside the
        // lock ensures that concurrent first calls build only one ProblemDaoImpl.
        if (problemDao == null) {
            synchronized (this) {
                if (problemDao == null) {
                    problemDao = new ProblemDaoImpl(this);
                }
            }
        }
        return problemDao;
    }

    @Override
    public AttachDao attachDao() {
        if (attachDao == null) {
            synchronized (this) {
                if (attachDao == null) {
                    attachDao = new AttachDaoImpl(this);
                }
            }
        }
        return attachDao;
    }
}
