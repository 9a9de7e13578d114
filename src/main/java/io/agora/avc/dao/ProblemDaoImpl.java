/*
 * Maps `IssueProblem` rows in the `problem` table to and from SQLite through Room, and loads each
 * problem together with its `Attach` rows from the `attach` table. Writes go through three
 * prepared adapters built once in the constructor: insert, delete by id, and full-row update by
 * id. Reads run in two passes. The first collects problem ids into a `LongSparseArray` of empty
 * lists. A helper then fills those lists with one `IN` query per batch of up to 999 ids. The
 * second pass builds the results. Every public method runs inside its own database transaction.
 */
package io.agora.avc.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.agora.avc.entity.Attach;
import io.agora.avc.entity.IssueProblem;
import io.agora.avc.entity.ProblemWithAttachments;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements `ProblemDao` against one `RoomDatabase`. The three adapter fields hold reusable
 * statements whose bind order must match the column order in their SQL text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProblemDaoImpl implements ProblemDao {
    // Shared by every method and adapter here. It supplies the transactions and cursors, so all
    // reads and writes go to the same database.
    private final RoomDatabase database;
    // Used by both `insertProblem` and `insertProblems`. The `INSERT OR ABORT` conflict mode means
    // a duplicate key raises an error instead of replacing or skipping the row.
    private final EntityInsertionAdapter<IssueProblem> insertionAdapter;
    // Deletes by primary key only. Apart from the id, none of the entity's fields take part in the
    // statement.
    private final EntityDeletionOrUpdateAdapter<IssueProblem> deletionAdapter;
    // Declared as `EntityDeletionOrUpdateAdapter` because Room uses that one base type for both
    // delete and update statements. Its SQL and bind logic perform a full-row update.
    private final EntityDeletionOrUpdateAdapter<IssueProblem> updateAdapter;

    /**
     * Constructor.
     *
     * @param database the DB
     */
    public ProblemDaoImpl(RoomDatabase database) {
        // Only the adapters are built here. Their statements are compiled when first used, so
        // constructing the DAO does not touch the database.
        this.database = database;
        this.insertionAdapter =
                new EntityInsertionAdapter<IssueProblem>(database) {
                    @Override
                    public String createQuery() {
                        // Sixteen columns and sixteen placeholders. The order of the names in this
                        // list fixes which bind index in `bind` feeds which column, so both must
                        // change together.
                        return "INSERT OR ABORT INTO `problem`"
                                + " (`id`,`issue_name`,`issue_sid`,`opposite_sid`,"
                                + "`description`,`rid`,`sdk_version`,`app_version`,"
                                + "`tags`,`status`,`zip_file_path`,`reporter_sid`,"
                                + "`reporter_uid`,`create_time`,`platform`,`issue_id`)"
                                + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                    }

                    @Override
                    public void bind(
                            SupportSQLiteStatement stmt,
                            IssueProblem value) {
                        // Each nullable property takes a `bindNull` branch, and each non-null one
                        // a typed bind at a fixed index from 1 to 16. If one index were shifted,
                        // values would land in the wrong column without any error.
                        if (value.getId() == null) {
                            stmt.bindNull(1);
                        } else {
                            stmt.bindLong(1, value.getId());
                        }
                        if (value.getIssueName() == null) {
                            stmt.bindNull(2);
                        } else {
                            stmt.bindString(2, value.getIssueName());
                        }
                        // Issue sid, status (index 10) and create time (index 14) have no null
                        // branch. They are always bound as numbers, so their getters must return a
                        // value for every entity passed in.
                        stmt.bindLong(3, value.getIssueSid());
                        if (value.getOppositeSid() == null) {
                            stmt.bindNull(4);
                        } else {
                            stmt.bindLong(4, value.getOppositeSid());
                        }
                        if (value.getDescription() == null) {
                            stmt.bindNull(5);
                        } else {
                            stmt.bindString(5, value.getDescription());
                        }
                        if (value.getRid() == null) {
                            stmt.bindNull(6);
                        } else {
                            stmt.bindString(6, value.getRid());
                        }
                        if (value.getSdkVersion() == null) {
                            stmt.bindNull(7);
                        } else {
                            stmt.bindString(7, value.getSdkVersion());
                        }
                        if (value.getAppVersion() == null) {
                            stmt.bindNull(8);
                        } else {
                            stmt.bindString(8, value.getAppVersion());
                        }
                        if (value.getTags() == null) {
                            stmt.bindNull(9);
                        } else {
                            stmt.bindString(9, value.getTags());
                        }
                        stmt.bindLong(10, value.getStatus());
                        if (value.getZipFilePath() == null) {
                            stmt.bindNull(11);
                        } else {
                            stmt.bindString(11, value.getZipFilePath());
                        }
                        if (value.getReporterSid() == null) {
                            stmt.bindNull(12);
                        } else {
                            stmt.bindLong(12, value.getReporterSid());
                        }
                        if (value.getReporterUid() == null) {
                            stmt.bindNull(13);
                        } else {
                            stmt.bindString(13, value.getReporterUid());
                        }
                        stmt.bindLong(14, value.getCreateTime());
                        if (value.getPlatform() == null) {
                            stmt.bindNull(15);
                        } else {
                            stmt.bindString(15, value.getPlatform());
                        }
                        if (value.getIssueId() == null) {
                            stmt.bindNull(16);
                        } else {
                            stmt.bindString(16, value.getIssueId());
                        }
                    }
                };
        this.deletionAdapter =
                new EntityDeletionOrUpdateAdapter<IssueProblem>(database) {
                    @Override
                    public String createQuery() {
                        // Matches a single row by primary key. No other column is checked, so a
                        // stale in-memory copy still deletes the current row with that id.
                        return "DELETE FROM `problem` WHERE `id` = ?";
                    }

                    @Override
                    public void bind(
                            SupportSQLiteStatement stmt,
                            IssueProblem value) {
                        // A null id binds NULL. Under SQL rules `id = NULL` is never true, so such
                        // an entity deletes nothing.
                        if (value.getId() == null) {
                            stmt.bindNull(1);
                        } else {
                            stmt.bindLong(1, value.getId());
                        }
                    }
                };
        this.updateAdapter =
                new EntityDeletionOrUpdateAdapter<IssueProblem>(database) {
                    @Override
                    public String createQuery() {
                        // Seventeen placeholders. The first sixteen set every column in the same
                        // order as the insert, and the last one is the `WHERE id` key. Every
                        // column is overwritten, so null properties write NULL over stored values.
                        return "UPDATE OR ABORT `problem` SET `id` = ?,"
                                + "`issue_name` = ?,`issue_sid` = ?,`opposite_sid` = ?,"
                                + "`description` = ?,`rid` = ?,`sdk_version` = ?,"
                                + "`app_version` = ?,`tags` = ?,`status` = ?,"
                                + "`zip_file_path` = ?,`reporter_sid` = ?,"
                                + "`reporter_uid` = ?,`create_time` = ?,"
                                + "`platform` = ?,`issue_id` = ? WHERE `id`" + " = ?";
                    }

                    @Override
                    public void bind(
                            SupportSQLiteStatement stmt,
                            IssueProblem value) {
                        if (value.getId() == null) {
                            stmt.bindNull(1);
                        } else {
                            stmt.bindLong(1, value.getId());
                        }
                        if (value.getIssueName() == null) {
                            stmt.bindNull(2);
                        } else {
                            stmt.bindString(2, value.getIssueName());
                        }
                        // Indices 1 to 16 repeat the insert's binding exactly. Keeping the two
                        // `bind` bodies identical keeps insert and update writing the same column
                        // layout.
                        stmt.bindLong(3, value.getIssueSid());
                        if (value.getOppositeSid() == null) {
                            stmt.bindNull(4);
                        } else {
                            stmt.bindLong(4, value.getOppositeSid());
                        }
                        if (value.getDescription() == null) {
                            stmt.bindNull(5);
                        } else {
                            stmt.bindString(5, value.getDescription());
                        }
                        if (value.getRid() == null) {
                            stmt.bindNull(6);
                        } else {
                            stmt.bindString(6, value.getRid());
                        }
                        if (value.getSdkVersion() == null) {
                            stmt.bindNull(7);
                        } else {
                            stmt.bindString(7, value.getSdkVersion());
                        }
                        if (value.getAppVersion() == null) {
                            stmt.bindNull(8);
                        } else {
                            stmt.bindString(8, value.getAppVersion());
                        }
                        if (value.getTags() == null) {
                            stmt.bindNull(9);
                        } else {
                            stmt.bindString(9, value.getTags());
                        }
                        stmt.bindLong(10, value.getStatus());
                        if (value.getZipFilePath() == null) {
                            stmt.bindNull(11);
                        } else {
                            stmt.bindString(11, value.getZipFilePath());
                        }
                        if (value.getReporterSid() == null) {
                            stmt.bindNull(12);
                        } else {
                            stmt.bindLong(12, value.getReporterSid());
                        }
                        if (value.getReporterUid() == null) {
                            stmt.bindNull(13);
                        } else {
                            stmt.bindString(13, value.getReporterUid());
                        }
                        stmt.bindLong(14, value.getCreateTime());
                        if (value.getPlatform() == null) {
                            stmt.bindNull(15);
                        } else {
                            stmt.bindString(15, value.getPlatform());
                        }
                        if (value.getIssueId() == null) {
                            stmt.bindNull(16);
                        } else {
                            stmt.bindString(16, value.getIssueId());
                        }
                        // The id is bound a second time at index 17 for the `WHERE` clause. The
                        // row is found by the entity's current id, and `SET id` writes that same
                        // value back, so this update cannot move a row to a new id.
                        if (value.getId() == null) {
                            stmt.bindNull(17);
                        } else {
                            stmt.bindLong(17, value.getId());
                        }
                    }
                };
    }

    // Fills the lists already stored in `map` with `Attach` rows whose `problem_id` equals a key
    // in the map. It adds to the caller's own list objects and returns nothing. Callers then read
    // the attachments back through the same map.
    private void __fetchRelationshipattachAsioAgoraAvcEntityAttach(
            final LongSparseArray<ArrayList<Attach>> map) {
        // With no keys there is nothing to query. Returning here also avoids building an `IN ()`
        // clause with no placeholders.
        if (map.isEmpty()) {
            return;
        }
        // Query in batches of 999 keys to stay within SQLite's bind parameter limit.
        if (map.size() > 999) {
            // Large key sets are split into chunks of at most 999 and handled by recursive calls.
            // For example, 2500 keys give calls with 999, 999 and 502 keys, each of which takes
            // the direct query path below.
            final LongSparseArray<ArrayList<Attach>> tmpMap =
                    new LongSparseArray<>(999);
            int tmpIndex = 0;
            int mapIndex = 0;
            final int limit = map.size();
            while (mapIndex < limit) {
                // The chunk map stores the same list objects as `map`. Attachments added during
                // the recursive call therefore show up in the caller's map without being copied
                // back.
                tmpMap.put(map.keyAt(mapIndex), map.valueAt(mapIndex));
                ++mapIndex;
                ++tmpIndex;
                // When a chunk reaches 999 keys it is queried at once. The counter and chunk are
                // then reset so the next key starts a new batch.
                if (tmpIndex == 999) {
                    __fetchRelationshipattachAsioAgoraAvcEntityAttach(tmpMap);
                    tmpIndex = 0;
                    // Clearing only drops the chunk's references. The lists stay owned by `map`
                    // and keep the attachments just added to them.
                    tmpMap.clear();
                }
            }
            // Flushes the final partial chunk. When the size is an exact multiple of 999 the
            // counter is 0 here, and no empty query is issued.
            if (tmpIndex > 0) {
                __fetchRelationshipattachAsioAgoraAvcEntityAttach(tmpMap);
            }
            return;
        }
        // Builds `... WHERE problem_id IN (?,?,...)` with one placeholder per key. With 3 keys the
        // clause ends in `IN (?,?,?)` and `_argCount` is 3.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append(
                "SELECT `id`,`name`,`path`,`mime_type`,`size`,`problem_id`,`opts`" +
                        " FROM `attach` WHERE `problem_id` IN (");
        final int _inputSize = map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in the map's index order, starting at parameter 1. That matches the
        // placeholders just appended one for one.
        for (int i = 0; i < map.size(); i++) {
            long _item = map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // Runs the query without copying the cursor and without a cancellation signal. The
        // `try`/`finally` below closes the cursor on every exit, including the early return.
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor,
                    "problem_id");
            // If the result has no `problem_id` column, no row can be matched to a problem. The
            // method then returns and leaves every list as it was.
            if (_itemKeyIndex == -1) {
                return;
            }
            // These lookups use `getColumnIndex`, not the throwing variant. A missing column
            // yields -1, and the reads below turn that into null or 0 instead of failing.
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndex(_cursor, "path");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndex(_cursor,
                    "mime_type");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndex(_cursor, "size");
            final int _cursorIndexOfProblemId = CursorUtil.getColumnIndex(_cursor,
                    "problem_id");
            final int _cursorIndexOfOpts = CursorUtil.getColumnIndex(_cursor,
                    "opts");
            while (_cursor.moveToNext()) {
                // Rows with a NULL `problem_id` are skipped, since they cannot be tied to any key.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                    // Looks up the list for this row's problem id. A null result means the id is
                    // not in this map, and the row is ignored.
                    final ArrayList<Attach> _tmpRelation = map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final Attach _item_1;
                        final Long _tmpId;
                        // The id is null both when the column is absent and when it is NULL. The
                        // string fields are only checked for absence, while size and problem id
                        // fall back to 0 when absent.
                        if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        final String _tmpName;
                        if (_cursorIndexOfName == -1) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpPath;
                        if (_cursorIndexOfPath == -1) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        final String _tmpMimeType;
                        if (_cursorIndexOfMimeType == -1) {
                            _tmpMimeType = null;
                        } else {
                            _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                        }
                        final long _tmpSize;
                        if (_cursorIndexOfSize == -1) {
                            _tmpSize = 0;
                        } else {
                            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                        }
                        final long _tmpProblemId;
                        if (_cursorIndexOfProblemId == -1) {
                            _tmpProblemId = 0;
                        } else {
                            _tmpProblemId = _cursor.getLong(_cursorIndexOfProblemId);
                        }
                        final String _tmpOpts;
                        if (_cursorIndexOfOpts == -1) {
                            _tmpOpts = null;
                        } else {
                            _tmpOpts = _cursor.getString(_cursorIndexOfOpts);
                        }
                        _item_1 = new Attach(_tmpId,_tmpName,_tmpPath,_tmpMimeType,
                                _tmpSize,_tmpProblemId,_tmpOpts);
                        // Appending to the shared list is the method's only output. Attachment
                        // order follows the cursor's row order, which this query does not fix
                        // because it has no `ORDER BY`.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    @Override
    public List<ProblemWithAttachments> getAllProblems() {
        // Reads every problem row, unfiltered and unordered. The statement has no arguments, so it
        // is acquired with a count of 0.
        final String _sql = "SELECT * FROM problem";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room check that this blocking call is not made from inside a suspending transaction,
        // where it could deadlock.
        database.assertNotSuspendingTransaction();
        // The problem query and the attachment queries run in one transaction. This keeps the
        // attachments consistent with the problem rows read in the same call.
        database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(database, _statement, true, null);
            try {
                // The throwing lookup makes a missing problem column fail here, before any row is
                // read. The attachment helper instead tolerates missing columns.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(
                        _cursor, "id");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(
                        _cursor, "issue_name");
                final int _cursorIndexOfSdkProblemId = CursorUtil.getColumnIndexOrThrow(
                        _cursor, "issue_sid");
                final int _cursorIndexOfOppositeId = CursorUtil.getColumnIndexOrThrow(
                        _cursor, "opposite_sid");
                final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(
                        _cursor, "description");
                final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(
                        _cursor, "rid");
                final int _cursorIndexOfSdkVersion = CursorUtil.getColumnIndexOrThrow(
                        _cursor, "sdk_version");
                final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(
                        _cursor, "app_version");
                final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(
                        _cursor, "tags");
                final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(
                        _cursor, "status");
                final int _cursorIndexOfZipFilePath = CursorUtil.getColumnIndexOrThrow(
                        _cursor, "zip_file_path");
                final int _cursorIndexOfReporterSid = CursorUtil.getColumnIndexOrThrow(
                        _cursor, "reporter_sid");
                final int _cursorIndexOfReporterUid = CursorUtil.getColumnIndexOrThrow(
                        _cursor, "reporter_uid");
                final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(
                        _cursor, "create_time");
                final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(
                        _cursor, "platform");
                final int _cursorIndexOfIssueId = CursorUtil.getColumnIndexOrThrow(
                        _cursor, "issue_id");
                // Maps each problem id to its attachment list. It is filled by the first pass,
                // populated by the helper, and read by the second pass.
                final LongSparseArray<ArrayList<Attach>> _collectionAttach =
                        new LongSparseArray<>();
                // First pass: one empty list per distinct non-null id. A duplicate id reuses its
                // existing list, and rows with a NULL id get no entry.
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                        ArrayList<Attach> _tmpAttachCollection = _collectionAttach.get(_tmpKey);
                        if (_tmpAttachCollection == null) {
                            _tmpAttachCollection = new ArrayList<>();
                            _collectionAttach.put(_tmpKey, _tmpAttachCollection);
                        }
                    }
                }
                // Rewinds to before the first row, so the `moveToNext` loop below starts again at
                // row 0.
                _cursor.moveToPosition(-1);
                // Must run between the two passes. By the time results are built, every list in
                // `_collectionAttach` holds its attachments.
                __fetchRelationshipattachAsioAgoraAvcEntityAttach(_collectionAttach);
                final List<ProblemWithAttachments> _result =
                        new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final IssueProblem _item;
                    // The entity is left null only when all sixteen columns are NULL. Any single
                    // non-null column is enough to build an `IssueProblem`.
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfSdkProblemId) && _cursor.isNull(_cursorIndexOfOppositeId) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfRid) && _cursor.isNull(_cursorIndexOfSdkVersion) && _cursor.isNull(_cursorIndexOfAppVersion) && _cursor.isNull(_cursorIndexOfTags) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfZipFilePath) && _cursor.isNull(_cursorIndexOfReporterSid) && _cursor.isNull(_cursorIndexOfReporterUid) && _cursor.isNull(_cursorIndexOfCreateTime) && _cursor.isNull(_cursorIndexOfPlatform) && _cursor.isNull(_cursorIndexOfIssueId))) {
                        final Long _tmpId;
                        // Id, opposite sid and reporter sid get explicit null checks and map to
                        // boxed types, so NULL stays null. The other columns are read directly.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final int _tmpSdkProblemId;
                        _tmpSdkProblemId = _cursor.getInt(_cursorIndexOfSdkProblemId);
                        final Integer _tmpOppositeId;
                        if (_cursor.isNull(_cursorIndexOfOppositeId)) {
                            _tmpOppositeId = null;
                        } else {
                            _tmpOppositeId = _cursor.getInt(_cursorIndexOfOppositeId);
                        }
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final String _tmpRid;
                        _tmpRid = _cursor.getString(_cursorIndexOfRid);
                        final String _tmpSdkVersion;
                        _tmpSdkVersion = _cursor.getString(_cursorIndexOfSdkVersion);
                        final String _tmpAppVersion;
                        _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
                        final String _tmpTags;
                        _tmpTags = _cursor.getString(_cursorIndexOfTags);
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final String _tmpZipFilePath;
                        _tmpZipFilePath = _cursor.getString(_cursorIndexOfZipFilePath);
                        final Integer _tmpReporterSid;
                        if (_cursor.isNull(_cursorIndexOfReporterSid)) {
                            _tmpReporterSid = null;
                        } else {
                            _tmpReporterSid = _cursor.getInt(_cursorIndexOfReporterSid);
                        }
                        final String _tmpReporterUid;
                        _tmpReporterUid = _cursor.getString(_cursorIndexOfReporterUid);
                        final long _tmpCreateTime;
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        final String _tmpPlatform;
                        _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
                        final String _tmpIssueId;
                        _tmpIssueId = _cursor.getString(_cursorIndexOfIssueId);
                        _item = new IssueProblem(_tmpId,_tmpName,_tmpSdkProblemId,
                                _tmpOppositeId,_tmpDescription,_tmpRid,_tmpSdkVersion,
                                _tmpAppVersion,_tmpTags,_tmpStatus,_tmpZipFilePath,
                                _tmpReporterSid,_tmpReporterUid,_tmpCreateTime,
                                _tmpPlatform,_tmpIssueId);
                    } else {
                        _item = null;
                    }
                    // Looks up the attachments by this row's id. When the id is NULL there is no
                    // entry, and the fallback below applies.
                    ArrayList<Attach> _tmpAttachCollection_1;
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                        _tmpAttachCollection_1 = _collectionAttach.get(_tmpKey_1);
                    } else {
                        _tmpAttachCollection_1 = null;
                    }
                    // Every result carries a non-null list, even when the problem has no
                    // attachments or no id.
                    if (_tmpAttachCollection_1 == null) {
                        _tmpAttachCollection_1 = new ArrayList<>();
                    }
                    final ProblemWithAttachments _tmpItem =
                            new ProblemWithAttachments(_item,_tmpAttachCollection_1);
                    _result.add(_tmpItem);
                }
                // Marks the transaction to commit. If any earlier step throws, this is skipped and
                // `endTransaction` rolls back.
                database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                // Hands the query object back to Room's pool after the cursor is closed. It must
                // not be used after this point.
                _statement.release();
            }
        } finally {
            // Runs whether the read succeeded or threw. It commits only if
            // `setTransactionSuccessful` was reached.
            database.endTransaction();
        }
    }

    @Override
    public ProblemWithAttachments getProblemById(final long id) {
        // Same two-pass read as `getAllProblems`, filtered by id. With `id` bound at parameter 1,
        // the cursor holds zero rows or the row(s) matching that id.
        final String _sql = "SELECT * FROM problem WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(database, _statement, true, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(
                        _cursor, "id");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(
                        _cursor, "issue_name");
                final int _cursorIndexOfSdkProblemId = CursorUtil.getColumnIndexOrThrow(
                        _cursor, "issue_sid");
                final int _cursorIndexOfOppositeId = CursorUtil.getColumnIndexOrThrow(
                        _cursor, "opposite_sid");
                final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(
                        _cursor, "description");
                final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(
                        _cursor, "rid");
                final int _cursorIndexOfSdkVersion = CursorUtil.getColumnIndexOrThrow(
                        _cursor, "sdk_version");
                final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(
                        _cursor, "app_version");
                final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(
                        _cursor, "tags");
                final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(
                        _cursor, "status");
                final int _cursorIndexOfZipFilePath = CursorUtil.getColumnIndexOrThrow(
                        _cursor, "zip_file_path");
                final int _cursorIndexOfReporterSid = CursorUtil.getColumnIndexOrThrow(
                        _cursor, "reporter_sid");
                final int _cursorIndexOfReporterUid = CursorUtil.getColumnIndexOrThrow(
                        _cursor, "reporter_uid");
                final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(
                        _cursor, "create_time");
                final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(
                        _cursor, "platform");
                final int _cursorIndexOfIssueId = CursorUtil.getColumnIndexOrThrow(
                        _cursor, "issue_id");
                final LongSparseArray<ArrayList<Attach>> _collectionAttach =
                        new LongSparseArray<>();
                // Collects the attachment key for the matched row. The helper then fills it with
                // one `IN (?)` query.
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                        ArrayList<Attach> _tmpAttachCollection = _collectionAttach.get(_tmpKey);
                        if (_tmpAttachCollection == null) {
                            _tmpAttachCollection = new ArrayList<>();
                            _collectionAttach.put(_tmpKey, _tmpAttachCollection);
                        }
                    }
                }
                _cursor.moveToPosition(-1);
                __fetchRelationshipattachAsioAgoraAvcEntityAttach(_collectionAttach);
                final ProblemWithAttachments _result;
                // Only the first row is turned into a result. Any further rows are ignored, apart
                // from having their ids included in the attachment lookup.
                if (_cursor.moveToFirst()) {
                    final IssueProblem _item;
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfSdkProblemId) && _cursor.isNull(_cursorIndexOfOppositeId) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfRid) && _cursor.isNull(_cursorIndexOfSdkVersion) && _cursor.isNull(_cursorIndexOfAppVersion) && _cursor.isNull(_cursorIndexOfTags) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfZipFilePath) && _cursor.isNull(_cursorIndexOfReporterSid) && _cursor.isNull(_cursorIndexOfReporterUid) && _cursor.isNull(_cursorIndexOfCreateTime) && _cursor.isNull(_cursorIndexOfPlatform) && _cursor.isNull(_cursorIndexOfIssueId))) {
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final int _tmpSdkProblemId;
                        _tmpSdkProblemId = _cursor.getInt(_cursorIndexOfSdkProblemId);
                        final Integer _tmpOppositeId;
                        if (_cursor.isNull(_cursorIndexOfOppositeId)) {
                            _tmpOppositeId = null;
                        } else {
                            _tmpOppositeId = _cursor.getInt(_cursorIndexOfOppositeId);
                        }
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final String _tmpRid;
                        _tmpRid = _cursor.getString(_cursorIndexOfRid);
                        final String _tmpSdkVersion;
                        _tmpSdkVersion = _cursor.getString(_cursorIndexOfSdkVersion);
                        final String _tmpAppVersion;
                        _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
                        final String _tmpTags;
                        _tmpTags = _cursor.getString(_cursorIndexOfTags);
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final String _tmpZipFilePath;
                        _tmpZipFilePath = _cursor.getString(_cursorIndexOfZipFilePath);
                        final Integer _tmpReporterSid;
                        if (_cursor.isNull(_cursorIndexOfReporterSid)) {
                            _tmpReporterSid = null;
                        } else {
                            _tmpReporterSid = _cursor.getInt(_cursorIndexOfReporterSid);
                        }
                        final String _tmpReporterUid;
                        _tmpReporterUid = _cursor.getString(_cursorIndexOfReporterUid);
                        final long _tmpCreateTime;
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        final String _tmpPlatform;
                        _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
                        final String _tmpIssueId;
                        _tmpIssueId = _cursor.getString(_cursorIndexOfIssueId);
                        _item = new IssueProblem(_tmpId,_tmpName,_tmpSdkProblemId,
                                _tmpOppositeId,_tmpDescription,_tmpRid,_tmpSdkVersion,
                                _tmpAppVersion,_tmpTags,_tmpStatus,_tmpZipFilePath,
                                _tmpReporterSid,_tmpReporterUid,_tmpCreateTime,
                                _tmpPlatform,_tmpIssueId);
                    } else {
                        _item = null;
                    }
                    ArrayList<Attach> _tmpAttachCollection_1;
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                        _tmpAttachCollection_1 = _collectionAttach.get(_tmpKey_1);
                    } else {
                        _tmpAttachCollection_1 = null;
                    }
                    if (_tmpAttachCollection_1 == null) {
                        _tmpAttachCollection_1 = new ArrayList<>();
                    }
                    _result = new ProblemWithAttachments(_item,_tmpAttachCollection_1);
                } else {
                    // An empty cursor, such as an unknown id, returns null rather than an empty
                    // wrapper.
                    _result = null;
                }
                database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteProblem(final IssueProblem problem) {
        // Even a single statement runs in an explicit transaction, so the write commits only after
        // `handle` returns without error.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Binds the entity's id and executes the `DELETE`. The number of rows affected is
            // discarded.
            deletionAdapter.handle(problem);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public long insertProblem(final IssueProblem problem) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the row id that SQLite assigns to the new row. On a key conflict, `OR ABORT`
            // raises an exception, and the transaction rolls back without committing.
            long _result = insertionAdapter.insertAndReturnId(problem);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertProblems(final IssueProblem... problem) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // All entities are inserted in one transaction. If one insert fails, none of the batch
            // is committed. An empty argument array commits nothing.
            insertionAdapter.insert(problem);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateProblem(final IssueProblem problem) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Binds all sixteen columns plus the id key and executes the `UPDATE`. If no row has
            // that id, nothing changes and no error is raised.
            updateAdapter.handle(problem);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
