/*
 * Reads and writes attach rows for AttachDao. Two Room adapters hold the insert and update
 * statements, and both use bindAttach to map an Attach onto parameters 1 to 7 in column order.
 * insert and update each run in their own transaction. queryByIds builds an IN list sized to its
 * argument and maps each row back into an Attach.
 */
package io.agora.avc.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.agora.avc.entity.Attach;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the `attach` table, in the style of ProblemDaoImpl: each method in its own
 * transaction, every value bound as a parameter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AttachDaoImpl implements AttachDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<Attach> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<Attach> updateAdapter;

    public AttachDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Attach>(database) {
            @Override
            public String createQuery() {
                // With OR ABORT, an id that already exists makes the statement fail with a
                // constraint error instead of replacing the row. A null id binds NULL, and
                // AUTOINCREMENT then assigns the id.
                return "INSERT OR ABORT INTO `attach` (`id`,`name`,`path`,`mime_type`,`size`,"
                        + "`problem_id`,`opts`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Attach value) {
                bindAttach(stmt, value);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Attach>(database) {
            @Override
            public String createQuery() {
                // All seven columns are set from the entity, the id included. Parameter 8 selects
                // the row by the entity's id.
                return "UPDATE OR ABORT `attach` SET `id` = ?,`name` = ?,`path` = ?,`mime_type` = ?,"
                        + "`size` = ?,`problem_id` = ?,`opts` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Attach value) {
                bindAttach(stmt, value);
                // With a null id the clause becomes id = NULL, which matches no row, so the update
                // changes nothing for that entity.
                if (value.getId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getId());
                }
            }
        };
    }

    private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    // Parameters 1 to 7 follow the column order of both statements. size and problem_id are bound
    // without a null check, in line with their NOT NULL columns.
    private static void bindAttach(SupportSQLiteStatement stmt, Attach value) {
        if (value.getId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindLong(1, value.getId());
        }
        bindString(stmt, 2, value.getName());
        bindString(stmt, 3, value.getPath());
        bindString(stmt, 4, value.getMimeType());
        stmt.bindLong(5, value.getSize());
        stmt.bindLong(6, value.getProblemId());
        bindString(stmt, 7, value.getOpts());
    }

    @Override
    public long insert(final Attach attach) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the row id SQLite assigned. If the insert throws, setTransactionSuccessful
            // is skipped and endTransaction rolls the transaction back.
            long _result = insertionAdapter.insertAndReturnId(attach);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<Attach> queryByIds(final long[] ids) {
        StringBuilder _sql = StringUtil.newStringBuilder();
        _sql.append("SELECT `id`,`name`,`path`,`mime_type`,`size`,`problem_id`,`opts` FROM `attach`"
                + " WHERE `id` IN (");
        // Adds one placeholder per id. For example, ids {3, 7} give IN (?,?), which are then bound
        // to 3 and 7. An empty array gives IN (), which matches no row.
        StringUtil.appendPlaceholders(_sql, ids.length);
        _sql.append(")");
        // acquire is given the parameter count so that a pooled query with enough slots can be
        // reused. The release in the finally block returns the query to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql.toString(), ids.length);
        for (int i = 0; i < ids.length; i++) {
            _statement.bindLong(i + 1, ids[i]);
        }
        // This read runs as a single query, outside any transaction.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column indexes are looked up by name, and the lookup throws if a column is missing.
            final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _path = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _mimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
            final int _size = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _problemId = CursorUtil.getColumnIndexOrThrow(_cursor, "problem_id");
            final int _opts = CursorUtil.getColumnIndexOrThrow(_cursor, "opts");
            // Rows come back in SQLite's order, not the order of ids. An id that has no row is
            // simply left out, and an id repeated in the array still yields that row only once.
            final List<Attach> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new Attach(
                        _cursor.isNull(_id) ? null : _cursor.getLong(_id),
                        _cursor.getString(_name),
                        _cursor.getString(_path),
                        _cursor.getString(_mimeType),
                        _cursor.getLong(_size),
                        _cursor.getLong(_problemId),
                        _cursor.getString(_opts)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void update(final List<Attach> attaches) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handleMultiple runs the update once for each entity inside this one transaction. If
            // any update throws, none of them is committed.
            updateAdapter.handleMultiple(attaches);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
