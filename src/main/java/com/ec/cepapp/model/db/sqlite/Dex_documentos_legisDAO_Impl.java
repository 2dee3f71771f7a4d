/*
 * Stores and reads Dex_documentos_legis objects as rows of the SQLite table dex_documentos_legis,
 * implementing Dex_documentos_legisDAO on top of a Room database. Whole-entity writes go through
 * insertion, deletion and update adapters, which bind the 37 columns by placeholder position,
 * while narrower updates reuse shared prepared statements to set a favourite flag, a counter or a
 * few text columns for one doc_id. Every write runs inside its own transaction on __db and is
 * committed only if its statement completes. Typed reads bind arguments into pooled queries and
 * copy every column into new entities. Caller-built queries either go through a lenient converter
 * that fills only the columns present, or return the open cursor, which the caller must then
 * close.
 */
package com.ec.cepapp.model.db.sqlite;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter fields below are declared with raw types, so the generic insert and handle calls on
 * them are unchecked; this annotation silences those warnings without changing behaviour.
 */
@SuppressWarnings("unchecked")
public final class Dex_documentos_legisDAO_Impl implements Dex_documentos_legisDAO {
  /**
   * The single database every adapter, shared statement and query in this class runs against; the
   * transactions opened by the write methods are opened on this object too.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities with INSERT OR REPLACE; it is built once in the constructor and reused
   * by each insert call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDex_documentos_legis;

  /**
   * Deletes whole entities by doc_id; only the id of the passed object is read, so the other field
   * values do not matter for matching.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDex_documentos_legis;

  /**
   * Rewrites all 37 columns of the row whose doc_id matches the entity, using UPDATE OR ABORT so
   * that a constraint failure stops the statement.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDex_documentos_legis;

  /**
   * Shared statement that sets the favourite flag and stamps the favourite time for one doc_id;
   * acquired and released around each updateNormaFavorita call.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateNormaFavorita;

  /**
   * The next three statements each overwrite a single integer counter column for one doc_id with
   * the value supplied by the caller; none of them adds to the stored value.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMoreResults;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRecentlyCount;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMoreUsedCount;

  /**
   * Shared statement behind updateLaw, which replaces the title, modification date,
   * doc_reformado_por and description of one doc_id in a single UPDATE.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateLaw;

  /**
   * Builds every adapter and shared statement up front and keeps them for the life of the DAO.
   * Nothing here runs SQL; each helper only receives __db and the SQL text it will compile when
   * first used, so construction works even before any table data exists.
   */
  public Dex_documentos_legisDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds an entity to the 37 placeholders of the INSERT below; placeholder n must match the
    // n-th column in the column list, so adding, removing or reordering a column means renumbering
    // every bind after it.
    this.__insertionAdapterOfDex_documentos_legis = new EntityInsertionAdapter<Dex_documentos_legis>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that when the new row conflicts with an existing row on any uniqueness
        // constraint, SQLite deletes the old row and inserts this one instead of failing.
        // Inserting an entity a second time therefore overwrites the stored copy in full,
        // including the counters and the favourite flag.
        return "INSERT OR REPLACE INTO `dex_documentos_legis`(`doc_id`,`mat_id`,`tema`,`grup_id`,`grup_nombre`,`num_ley`,`tipoley_id`,`id_corres`,`doc_titulo`,`doc_descripcion`,`doc_portada`,`doc_xml`,`doc_fecha`,`doc_autoridad`,`doc_ro`,`doc_status`,`doc_fecha_ro`,`doc_reformado_por`,`doc_derogado_por`,`doc_reformatorio_de`,`doc_derogatorio_de`,`evolucion_htmlCode`,`evolucion_xml`,`jurisprudencia_htmlCode`,`jurisprudencia_doc_xml`,`head_htmlCode`,`foot_HTMLcode`,`htmlCode`,`fecha_modificacion`,`idinterno`,`id_grupo`,`norma_favorita`,`fecha_norma_favorita`,`doc_recently_count`,`doc_more_used_count`,`doc_more_results_count`,`doc_servicio`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Dex_documentos_legis value) {
        // doc_id comes from a primitive int getter, so it is always bound as a number and can
        // never be NULL here; zero is stored as zero.
        stmt.bindLong(1, value.getDocId());
        // Android's bindString does not accept a null value, so each nullable String field is
        // checked first and bound as SQL NULL when absent. The same pattern repeats for every text
        // column below.
        if (value.getMatId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMatId());
        }
        if (value.getTema() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTema());
        }
        if (value.getGrupId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGrupId());
        }
        if (value.getGrupNombre() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGrupNombre());
        }
        if (value.getNumLey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNumLey());
        }
        // tipoley_id and id_corres come from int getters and are widened to long for bindLong; an
        // unset value arrives as whatever the entity holds, typically 0, never NULL.
        stmt.bindLong(7, value.getTipoLeyId());
        stmt.bindLong(8, value.getIdCorres());
        if (value.getDocTitulo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDocTitulo());
        }
        if (value.getDocDescripcion() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDocDescripcion());
        }
        if (value.getDocPortada() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDocPortada());
        }
        if (value.getDocXml() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDocXml());
        }
        if (value.getDocFecha() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDocFecha());
        }
        if (value.getDocAutoridad() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDocAutoridad());
        }
        if (value.getDocRo() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDocRo());
        }
        // doc_status is an int field and is bound directly as a number, sitting between the text
        // columns doc_ro and doc_fecha_ro in placeholder order.
        stmt.bindLong(16, value.getDocStatus());
        if (value.getDocFechaRo() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDocFechaRo());
        }
        if (value.getDocReformadoPor() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDocReformadoPor());
        }
        if (value.getDocDerogadoPor() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDocDerogadoPor());
        }
        if (value.getDocReformatorioDe() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDocReformatorioDe());
        }
        if (value.getDocDerogatorioDe() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDocDerogatorioDe());
        }
        if (value.getEvolucionHtmlCode() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getEvolucionHtmlCode());
        }
        if (value.getEvolucionXml() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getEvolucionXml());
        }
        if (value.getJurisprudenciaHtmlCode() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getJurisprudenciaHtmlCode());
        }
        if (value.getJurisprudenciaDocXml() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getJurisprudenciaDocXml());
        }
        if (value.getHeadHtmlCode() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getHeadHtmlCode());
        }
        if (value.getFootHTMLCode() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getFootHTMLCode());
        }
        if (value.getHtmlCode() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getHtmlCode());
        }
        if (value.getFechaModificacion() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getFechaModificacion());
        }
        if (value.getIdInterno() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getIdInterno());
        }
        // id_grupo and norma_favorita are int fields; norma_favorita is written here as part of
        // the full row, separately from the narrower updateNormaFavorita path that also stamps the
        // favourite time.
        stmt.bindLong(31, value.getIdGrupo());
        stmt.bindLong(32, value.getNormaFavorita());
        if (value.getFechaNormaFavorita() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getFechaNormaFavorita());
        }
        // The three counters are copied from the entity as they stand, so inserting a freshly
        // built object with zero counters resets any counts held by a row it replaces.
        stmt.bindLong(34, value.getDocRecentlyCount());
        stmt.bindLong(35, value.getDocMoreUsedCount());
        stmt.bindLong(36, value.getDocMoreResultsCount());
        // doc_servicio is the 37th and last placeholder; the column list and the VALUES list both
        // end here, so a new column must be appended to both and bound at 38.
        if (value.getDocServicio() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getDocServicio());
        }
      }
    };
    // Deletion needs only the key column, so this adapter's statement has a single placeholder and
    // ignores every other field of the entity.
    this.__deletionAdapterOfDex_documentos_legis = new EntityDeletionOrUpdateAdapter<Dex_documentos_legis>(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose doc_id equals the entity's id; if no row has that id the
        // statement simply affects zero rows and no error is raised.
        return "DELETE FROM `dex_documentos_legis` WHERE `doc_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Dex_documentos_legis value) {
        // Only getDocId is read, so a stale or partly filled entity still deletes the right row as
        // long as its doc_id is correct.
        stmt.bindLong(1, value.getDocId());
      }
    };
    // The update adapter binds the same 37 values as the insert adapter plus a 38th value for the
    // WHERE clause, so the two bind bodies must be kept in step when columns change.
    this.__updateAdapterOfDex_documentos_legis = new EntityDeletionOrUpdateAdapter<Dex_documentos_legis>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop the statement and undo its own changes, with
        // the error surfacing as an exception; the surrounding transaction in update then ends
        // without being marked successful and is rolled back.
        return "UPDATE OR ABORT `dex_documentos_legis` SET `doc_id` = ?,`mat_id` = ?,`tema` = ?,`grup_id` = ?,`grup_nombre` = ?,`num_ley` = ?,`tipoley_id` = ?,`id_corres` = ?,`doc_titulo` = ?,`doc_descripcion` = ?,`doc_portada` = ?,`doc_xml` = ?,`doc_fecha` = ?,`doc_autoridad` = ?,`doc_ro` = ?,`doc_status` = ?,`doc_fecha_ro` = ?,`doc_reformado_por` = ?,`doc_derogado_por` = ?,`doc_reformatorio_de` = ?,`doc_derogatorio_de` = ?,`evolucion_htmlCode` = ?,`evolucion_xml` = ?,`jurisprudencia_htmlCode` = ?,`jurisprudencia_doc_xml` = ?,`head_htmlCode` = ?,`foot_HTMLcode` = ?,`htmlCode` = ?,`fecha_modificacion` = ?,`idinterno` = ?,`id_grupo` = ?,`norma_favorita` = ?,`fecha_norma_favorita` = ?,`doc_recently_count` = ?,`doc_more_used_count` = ?,`doc_more_results_count` = ?,`doc_servicio` = ? WHERE `doc_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Dex_documentos_legis value) {
        // Slot 1 sets doc_id to the entity's own id, which is the same value used in the WHERE
        // clause at slot 38, so the key of the matched row is left unchanged.
        stmt.bindLong(1, value.getDocId());
        if (value.getMatId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMatId());
        }
        if (value.getTema() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTema());
        }
        if (value.getGrupId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGrupId());
        }
        if (value.getGrupNombre() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGrupNombre());
        }
        if (value.getNumLey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNumLey());
        }
        stmt.bindLong(7, value.getTipoLeyId());
        stmt.bindLong(8, value.getIdCorres());
        if (value.getDocTitulo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDocTitulo());
        }
        if (value.getDocDescripcion() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDocDescripcion());
        }
        if (value.getDocPortada() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDocPortada());
        }
        if (value.getDocXml() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDocXml());
        }
        if (value.getDocFecha() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDocFecha());
        }
        if (value.getDocAutoridad() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDocAutoridad());
        }
        if (value.getDocRo() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDocRo());
        }
        stmt.bindLong(16, value.getDocStatus());
        if (value.getDocFechaRo() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDocFechaRo());
        }
        if (value.getDocReformadoPor() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDocReformadoPor());
        }
        if (value.getDocDerogadoPor() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDocDerogadoPor());
        }
        if (value.getDocReformatorioDe() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDocReformatorioDe());
        }
        if (value.getDocDerogatorioDe() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDocDerogatorioDe());
        }
        if (value.getEvolucionHtmlCode() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getEvolucionHtmlCode());
        }
        if (value.getEvolucionXml() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getEvolucionXml());
        }
        if (value.getJurisprudenciaHtmlCode() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getJurisprudenciaHtmlCode());
        }
        if (value.getJurisprudenciaDocXml() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getJurisprudenciaDocXml());
        }
        if (value.getHeadHtmlCode() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getHeadHtmlCode());
        }
        if (value.getFootHTMLCode() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getFootHTMLCode());
        }
        if (value.getHtmlCode() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getHtmlCode());
        }
        if (value.getFechaModificacion() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getFechaModificacion());
        }
        if (value.getIdInterno() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getIdInterno());
        }
        stmt.bindLong(31, value.getIdGrupo());
        stmt.bindLong(32, value.getNormaFavorita());
        if (value.getFechaNormaFavorita() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getFechaNormaFavorita());
        }
        stmt.bindLong(34, value.getDocRecentlyCount());
        stmt.bindLong(35, value.getDocMoreUsedCount());
        stmt.bindLong(36, value.getDocMoreResultsCount());
        if (value.getDocServicio() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getDocServicio());
        }
        // The 38th placeholder is the WHERE doc_id; for an id with no matching row nothing is
        // changed and update returns normally.
        stmt.bindLong(38, value.getDocId());
      }
    };
    // Sets two columns at once: the flag passed in and a timestamp computed by SQLite, so callers
    // never supply the favourite date themselves.
    this.__preparedStmtOfUpdateNormaFavorita = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // datetime('now','localtime') yields text of the form YYYY-MM-DD HH:MM:SS in the device's
        // local time, which is what later reads of fecha_norma_favorita return; the stamp is
        // refreshed on every call, whether the flag is being set or cleared.
        final String _query = "UPDATE dex_documentos_legis SET norma_favorita= ?, fecha_norma_favorita = datetime('now','localtime') WHERE doc_id= ?";
        return _query;
      }
    };
    // Placeholder 1 is the new count and placeholder 2 the doc_id; the matching update methods
    // bind them in that order, the reverse of their own parameter order.
    this.__preparedStmtOfUpdateMoreResults = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE dex_documentos_legis SET doc_more_results_count= ? WHERE doc_id= ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRecentlyCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE dex_documentos_legis SET doc_recently_count= ? WHERE doc_id= ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMoreUsedCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE dex_documentos_legis SET doc_more_used_count= ? WHERE doc_id= ?";
        return _query;
      }
    };
    // Statement for updateLaw with five placeholders: four text values in SET order, then the
    // doc_id of the row to change.
    this.__preparedStmtOfUpdateLaw = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The third parameter fills doc_reformado_por. updateLaw passes its doc_reformado_por argument
        // into it.
        final String _query = "UPDATE dex_documentos_legis SET doc_titulo= ?, fecha_modificacion = ?, doc_reformado_por = ?, doc_descripcion = ? WHERE doc_id= ?";
        return _query;
      }
    };
  }

  /**
   * Inserts any number of entities in one transaction, so either all of them are written or, if
   * one fails, none are. Passing an empty array opens and commits a transaction that writes
   * nothing.
   */
  @Override
  public void insert(final Dex_documentos_legis... dex_documentos_legis) {
    // If a caller already holds a transaction on __db this one nests inside it, and the outer
    // transaction decides whether the rows are finally committed.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDex_documentos_legis.insert(dex_documentos_legis);
      // Marking success only after the insert returns means an exception from any row skips this
      // line, and endTransaction then rolls back every row written so far in this call.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike, so the transaction is always closed; it commits only
      // if setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  /**
   * Deletes the single row matching the entity's doc_id inside its own transaction; the outcome is
   * not reported to the caller.
   */
  @Override
  public void delete(final Dex_documentos_legis dex_documentos_legis) {
    __db.beginTransaction();
    try {
      // handle returns the number of affected rows, but the value is discarded here, so deleting
      // an id that is not stored is indistinguishable from a real deletion.
      __deletionAdapterOfDex_documentos_legis.handle(dex_documentos_legis);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites every column of the stored row that has the entity's doc_id; like delete it reports
   * nothing, so an unknown id silently changes no rows.
   */
  @Override
  public void update(final Dex_documentos_legis dex_documentos_legis) {
    __db.beginTransaction();
    try {
      __updateAdapterOfDex_documentos_legis.handle(dex_documentos_legis);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets norma_favorita to normafav and refreshes fecha_norma_favorita for the given doc_id,
   * returning the number of rows changed: 1 when the id exists, 0 when it does not.
   */
  @Override
  public int updateNormaFavorita(final int docid, final int normafav) {
    // The shared statement is taken before the transaction starts and given back in the finally
    // block, so it is never left checked out even if binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNormaFavorita.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The SQL names the flag first and the id second, so normafav goes to index 1 and docid to
      // index 2 even though the method declares docid first; swapping them would update the wrong
      // row.
      _stmt.bindLong(_argIndex, normafav);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, docid);
      // executeUpdateDelete returns the count of rows the UPDATE touched, which becomes the
      // method's result once the transaction is marked successful.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is released only after endTransaction, so the next caller gets it with the
      // transaction already finished; release also lets a later acquire reuse the compiled
      // statement.
      __preparedStmtOfUpdateNormaFavorita.release(_stmt);
    }
  }

  /**
   * Stores more_results into doc_more_results_count for docid and returns the rows changed, 0 for
   * an unknown id. The value replaces the stored one, so an increment has to be computed by the
   * caller before this call.
   */
  @Override
  public int updateMoreResults(final int docid, final int more_results) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMoreResults.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, more_results);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, docid);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMoreResults.release(_stmt);
    }
  }

  /**
   * Stores recently_count into doc_recently_count for docid; paired with getMaxRecentlyCount a
   * caller can give a row a count above all others, for example writing 8 when the current maximum
   * is 7.
   */
  @Override
  public int updateRecentlyCount(final int docid, final int recently_count) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRecentlyCount.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, recently_count);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, docid);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRecentlyCount.release(_stmt);
    }
  }

  /**
   * Overwrites doc_more_used_count for docid with the given value. To add one, read the current
   * count with getMoreUsedCount, say 4, then call this with 5; the two calls are separate and not
   * joined in one transaction.
   */
  @Override
  public int updateMoreUsedCount(final int docid, final int more_used_count) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMoreUsedCount.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, more_used_count);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, docid);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMoreUsedCount.release(_stmt);
    }
  }

  /**
   * Replaces the title, modification date (fecha), doc_reformado_por and description of one row in
   * a single transaction and returns the number of rows changed.
   */
  @Override
  public int updateLaw(final int docid, final String doc_titulo, final String fecha,
      final String doc_reformado_por, final String doc_descripcion) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLaw.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Each text argument that is null is bound as SQL NULL, which clears that column rather than
      // leaving its old value, so callers must pass every value they want to keep.
      if (doc_titulo == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, doc_titulo);
      }
      _argIndex = 2;
      if (fecha == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, fecha);
      }
      _argIndex = 3;
      // doc_reformado_por is the third placeholder of the statement.
      if (doc_reformado_por == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, doc_reformado_por);
      }
      _argIndex = 4;
      if (doc_descripcion == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, doc_descripcion);
      }
      _argIndex = 5;
      // docid fills the fifth placeholder, the WHERE clause; the four text values before it follow
      // the SET order of the statement.
      _stmt.bindLong(_argIndex, docid);
      // Returns 1 when a row with docid exists and 0 otherwise; a return of 0 still commits the
      // transaction, which simply held no changes.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLaw.release(_stmt);
    }
  }

  /**
   * Reads at most limitIni rows with every column copied into a new entity each; no ORDER BY is
   * given, so which rows come back is whatever order SQLite scans them in.
   */
  @Override
  public List<Dex_documentos_legis> getAllT(final int limitIni) {
    // SQLite treats a negative LIMIT as no limit, so getAllT(-1) returns every row like getAllT(),
    // while getAllT(0) returns an empty list.
    final String _sql = "SELECT * FROM dex_documentos_legis LIMIT ?";
    // The pooled query is acquired for exactly one argument, matching the single placeholder; it
    // must be released once the cursor is done, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limitIni);
    // The read runs outside any explicit transaction, so it sees whatever is committed at the time
    // and is not atomic with a following update call.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow raises
      // IllegalArgumentException if the table lacks a column the entity expects, so a schema
      // change fails here rather than yielding silent defaults.
      final int _cursorIndexOfDocId = _cursor.getColumnIndexOrThrow("doc_id");
      final int _cursorIndexOfMatId = _cursor.getColumnIndexOrThrow("mat_id");
      final int _cursorIndexOfTema = _cursor.getColumnIndexOrThrow("tema");
      final int _cursorIndexOfGrupId = _cursor.getColumnIndexOrThrow("grup_id");
      final int _cursorIndexOfGrupNombre = _cursor.getColumnIndexOrThrow("grup_nombre");
      final int _cursorIndexOfNumLey = _cursor.getColumnIndexOrThrow("num_ley");
      final int _cursorIndexOfTipoLeyId = _cursor.getColumnIndexOrThrow("tipoley_id");
      final int _cursorIndexOfIdCorres = _cursor.getColumnIndexOrThrow("id_corres");
      final int _cursorIndexOfDocTitulo = _cursor.getColumnIndexOrThrow("doc_titulo");
      final int _cursorIndexOfDocDescripcion = _cursor.getColumnIndexOrThrow("doc_descripcion");
      final int _cursorIndexOfDocPortada = _cursor.getColumnIndexOrThrow("doc_portada");
      final int _cursorIndexOfDocXml = _cursor.getColumnIndexOrThrow("doc_xml");
      final int _cursorIndexOfDocFecha = _cursor.getColumnIndexOrThrow("doc_fecha");
      final int _cursorIndexOfDocAutoridad = _cursor.getColumnIndexOrThrow("doc_autoridad");
      final int _cursorIndexOfDocRo = _cursor.getColumnIndexOrThrow("doc_ro");
      final int _cursorIndexOfDocStatus = _cursor.getColumnIndexOrThrow("doc_status");
      final int _cursorIndexOfDocFechaRo = _cursor.getColumnIndexOrThrow("doc_fecha_ro");
      final int _cursorIndexOfDocReformadoPor = _cursor.getColumnIndexOrThrow("doc_reformado_por");
      final int _cursorIndexOfDocDerogadoPor = _cursor.getColumnIndexOrThrow("doc_derogado_por");
      final int _cursorIndexOfDocReformatorioDe = _cursor.getColumnIndexOrThrow("doc_reformatorio_de");
      final int _cursorIndexOfDocDerogatorioDe = _cursor.getColumnIndexOrThrow("doc_derogatorio_de");
      final int _cursorIndexOfEvolucionHtmlCode = _cursor.getColumnIndexOrThrow("evolucion_htmlCode");
      final int _cursorIndexOfEvolucionXml = _cursor.getColumnIndexOrThrow("evolucion_xml");
      final int _cursorIndexOfJurisprudenciaHtmlCode = _cursor.getColumnIndexOrThrow("jurisprudencia_htmlCode");
      final int _cursorIndexOfJurisprudenciaDocXml = _cursor.getColumnIndexOrThrow("jurisprudencia_doc_xml");
      final int _cursorIndexOfHeadHtmlCode = _cursor.getColumnIndexOrThrow("head_htmlCode");
      final int _cursorIndexOfFootHTMLCode = _cursor.getColumnIndexOrThrow("foot_HTMLcode");
      final int _cursorIndexOfHtmlCode = _cursor.getColumnIndexOrThrow("htmlCode");
      final int _cursorIndexOfFechaModificacion = _cursor.getColumnIndexOrThrow("fecha_modificacion");
      final int _cursorIndexOfIdInterno = _cursor.getColumnIndexOrThrow("idinterno");
      final int _cursorIndexOfIdGrupo = _cursor.getColumnIndexOrThrow("id_grupo");
      final int _cursorIndexOfNormaFavorita = _cursor.getColumnIndexOrThrow("norma_favorita");
      final int _cursorIndexOfFechaNormaFavorita = _cursor.getColumnIndexOrThrow("fecha_norma_favorita");
      final int _cursorIndexOfDocRecentlyCount = _cursor.getColumnIndexOrThrow("doc_recently_count");
      final int _cursorIndexOfDocMoreUsedCount = _cursor.getColumnIndexOrThrow("doc_more_used_count");
      final int _cursorIndexOfDocMoreResultsCount = _cursor.getColumnIndexOrThrow("doc_more_results_count");
      final int _cursorIndexOfDocServicio = _cursor.getColumnIndexOrThrow("doc_servicio");
      // The list is sized to the cursor's row count up front; getCount makes the cursor count the
      // result, so an empty result produces an empty list, never null.
      final List<Dex_documentos_legis> _result = new ArrayList<Dex_documentos_legis>(_cursor.getCount());
      // Each step builds a fresh entity and copies all 37 columns through its setters; the loop
      // ends when moveToNext returns false after the last row.
      while(_cursor.moveToNext()) {
        final Dex_documentos_legis _item;
        _item = new Dex_documentos_legis();
        final int _tmpDocId;
        // getInt on a NULL column yields 0 in Android's SQLite cursors, so integer fields read
        // from NULL come back as 0 instead of failing.
        _tmpDocId = _cursor.getInt(_cursorIndexOfDocId);
        _item.setDocId(_tmpDocId);
        final String _tmpMatId;
        // getString returns null for a NULL column, so text fields keep the distinction between an
        // empty value and a missing one.
        _tmpMatId = _cursor.getString(_cursorIndexOfMatId);
        _item.setMatId(_tmpMatId);
        final String _tmpTema;
        _tmpTema = _cursor.getString(_cursorIndexOfTema);
        _item.setTema(_tmpTema);
        final String _tmpGrupId;
        _tmpGrupId = _cursor.getString(_cursorIndexOfGrupId);
        _item.setGrupId(_tmpGrupId);
        final String _tmpGrupNombre;
        _tmpGrupNombre = _cursor.getString(_cursorIndexOfGrupNombre);
        _item.setGrupNombre(_tmpGrupNombre);
        final String _tmpNumLey;
        _tmpNumLey = _cursor.getString(_cursorIndexOfNumLey);
        _item.setNumLey(_tmpNumLey);
        final int _tmpTipoLeyId;
        _tmpTipoLeyId = _cursor.getInt(_cursorIndexOfTipoLeyId);
        _item.setTipoLeyId(_tmpTipoLeyId);
        final int _tmpIdCorres;
        _tmpIdCorres = _cursor.getInt(_cursorIndexOfIdCorres);
        _item.setIdCorres(_tmpIdCorres);
        final String _tmpDocTitulo;
        _tmpDocTitulo = _cursor.getString(_cursorIndexOfDocTitulo);
        _item.setDocTitulo(_tmpDocTitulo);
        final String _tmpDocDescripcion;
        _tmpDocDescripcion = _cursor.getString(_cursorIndexOfDocDescripcion);
        _item.setDocDescripcion(_tmpDocDescripcion);
        final String _tmpDocPortada;
        _tmpDocPortada = _cursor.getString(_cursorIndexOfDocPortada);
        _item.setDocPortada(_tmpDocPortada);
        final String _tmpDocXml;
        _tmpDocXml = _cursor.getString(_cursorIndexOfDocXml);
        _item.setDocXml(_tmpDocXml);
        final String _tmpDocFecha;
        _tmpDocFecha = _cursor.getString(_cursorIndexOfDocFecha);
        _item.setDocFecha(_tmpDocFecha);
        final String _tmpDocAutoridad;
        _tmpDocAutoridad = _cursor.getString(_cursorIndexOfDocAutoridad);
        _item.setDocAutoridad(_tmpDocAutoridad);
        final String _tmpDocRo;
        _tmpDocRo = _cursor.getString(_cursorIndexOfDocRo);
        _item.setDocRo(_tmpDocRo);
        final int _tmpDocStatus;
        _tmpDocStatus = _cursor.getInt(_cursorIndexOfDocStatus);
        _item.setDocStatus(_tmpDocStatus);
        final String _tmpDocFechaRo;
        _tmpDocFechaRo = _cursor.getString(_cursorIndexOfDocFechaRo);
        _item.setDocFechaRo(_tmpDocFechaRo);
        final String _tmpDocReformadoPor;
        _tmpDocReformadoPor = _cursor.getString(_cursorIndexOfDocReformadoPor);
        _item.setDocReformadoPor(_tmpDocReformadoPor);
        final String _tmpDocDerogadoPor;
        _tmpDocDerogadoPor = _cursor.getString(_cursorIndexOfDocDerogadoPor);
        _item.setDocDerogadoPor(_tmpDocDerogadoPor);
        final String _tmpDocReformatorioDe;
        _tmpDocReformatorioDe = _cursor.getString(_cursorIndexOfDocReformatorioDe);
        _item.setDocReformatorioDe(_tmpDocReformatorioDe);
        final String _tmpDocDerogatorioDe;
        _tmpDocDerogatorioDe = _cursor.getString(_cursorIndexOfDocDerogatorioDe);
        _item.setDocDerogatorioDe(_tmpDocDerogatorioDe);
        final String _tmpEvolucionHtmlCode;
        _tmpEvolucionHtmlCode = _cursor.getString(_cursorIndexOfEvolucionHtmlCode);
        _item.setEvolucionHtmlCode(_tmpEvolucionHtmlCode);
        final String _tmpEvolucionXml;
        _tmpEvolucionXml = _cursor.getString(_cursorIndexOfEvolucionXml);
        _item.setEvolucionXml(_tmpEvolucionXml);
        final String _tmpJurisprudenciaHtmlCode;
        _tmpJurisprudenciaHtmlCode = _cursor.getString(_cursorIndexOfJurisprudenciaHtmlCode);
        _item.setJurisprudenciaHtmlCode(_tmpJurisprudenciaHtmlCode);
        final String _tmpJurisprudenciaDocXml;
        _tmpJurisprudenciaDocXml = _cursor.getString(_cursorIndexOfJurisprudenciaDocXml);
        _item.setJurisprudenciaDocXml(_tmpJurisprudenciaDocXml);
        final String _tmpHeadHtmlCode;
        _tmpHeadHtmlCode = _cursor.getString(_cursorIndexOfHeadHtmlCode);
        _item.setHeadHtmlCode(_tmpHeadHtmlCode);
        final String _tmpFootHTMLCode;
        _tmpFootHTMLCode = _cursor.getString(_cursorIndexOfFootHTMLCode);
        _item.setFootHTMLCode(_tmpFootHTMLCode);
        final String _tmpHtmlCode;
        _tmpHtmlCode = _cursor.getString(_cursorIndexOfHtmlCode);
        _item.setHtmlCode(_tmpHtmlCode);
        final String _tmpFechaModificacion;
        _tmpFechaModificacion = _cursor.getString(_cursorIndexOfFechaModificacion);
        _item.setFechaModificacion(_tmpFechaModificacion);
        final String _tmpIdInterno;
        _tmpIdInterno = _cursor.getString(_cursorIndexOfIdInterno);
        _item.setIdInterno(_tmpIdInterno);
        final int _tmpIdGrupo;
        _tmpIdGrupo = _cursor.getInt(_cursorIndexOfIdGrupo);
        _item.setIdGrupo(_tmpIdGrupo);
        final int _tmpNormaFavorita;
        _tmpNormaFavorita = _cursor.getInt(_cursorIndexOfNormaFavorita);
        _item.setNormaFavorita(_tmpNormaFavorita);
        final String _tmpFechaNormaFavorita;
        _tmpFechaNormaFavorita = _cursor.getString(_cursorIndexOfFechaNormaFavorita);
        _item.setFechaNormaFavorita(_tmpFechaNormaFavorita);
        final int _tmpDocRecentlyCount;
        _tmpDocRecentlyCount = _cursor.getInt(_cursorIndexOfDocRecentlyCount);
        _item.setDocRecentlyCount(_tmpDocRecentlyCount);
        final int _tmpDocMoreUsedCount;
        _tmpDocMoreUsedCount = _cursor.getInt(_cursorIndexOfDocMoreUsedCount);
        _item.setDocMoreUsedCount(_tmpDocMoreUsedCount);
        final int _tmpDocMoreResultsCount;
        _tmpDocMoreResultsCount = _cursor.getInt(_cursorIndexOfDocMoreResultsCount);
        _item.setDocMoreResultsCount(_tmpDocMoreResultsCount);
        final String _tmpDocServicio;
        _tmpDocServicio = _cursor.getString(_cursorIndexOfDocServicio);
        _item.setDocServicio(_tmpDocServicio);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when reading a column throws, so
      // neither is leaked; the query must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same row mapping as getAllT(int) but with no LIMIT, so the whole table is loaded into memory
   * including every HTML and XML text column of every row.
   */
  @Override
  public List<Dex_documentos_legis> getAllT() {
    final String _sql = "SELECT * FROM dex_documentos_legis";
    // Acquired with zero arguments since the SQL has no placeholders; the query object still goes
    // back to the pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDocId = _cursor.getColumnIndexOrThrow("doc_id");
      final int _cursorIndexOfMatId = _cursor.getColumnIndexOrThrow("mat_id");
      final int _cursorIndexOfTema = _cursor.getColumnIndexOrThrow("tema");
      final int _cursorIndexOfGrupId = _cursor.getColumnIndexOrThrow("grup_id");
      final int _cursorIndexOfGrupNombre = _cursor.getColumnIndexOrThrow("grup_nombre");
      final int _cursorIndexOfNumLey = _cursor.getColumnIndexOrThrow("num_ley");
      final int _cursorIndexOfTipoLeyId = _cursor.getColumnIndexOrThrow("tipoley_id");
      final int _cursorIndexOfIdCorres = _cursor.getColumnIndexOrThrow("id_corres");
      final int _cursorIndexOfDocTitulo = _cursor.getColumnIndexOrThrow("doc_titulo");
      final int _cursorIndexOfDocDescripcion = _cursor.getColumnIndexOrThrow("doc_descripcion");
      final int _cursorIndexOfDocPortada = _cursor.getColumnIndexOrThrow("doc_portada");
      final int _cursorIndexOfDocXml = _cursor.getColumnIndexOrThrow("doc_xml");
      final int _cursorIndexOfDocFecha = _cursor.getColumnIndexOrThrow("doc_fecha");
      final int _cursorIndexOfDocAutoridad = _cursor.getColumnIndexOrThrow("doc_autoridad");
      final int _cursorIndexOfDocRo = _cursor.getColumnIndexOrThrow("doc_ro");
      final int _cursorIndexOfDocStatus = _cursor.getColumnIndexOrThrow("doc_status");
      final int _cursorIndexOfDocFechaRo = _cursor.getColumnIndexOrThrow("doc_fecha_ro");
      final int _cursorIndexOfDocReformadoPor = _cursor.getColumnIndexOrThrow("doc_reformado_por");
      final int _cursorIndexOfDocDerogadoPor = _cursor.getColumnIndexOrThrow("doc_derogado_por");
      final int _cursorIndexOfDocReformatorioDe = _cursor.getColumnIndexOrThrow("doc_reformatorio_de");
      final int _cursorIndexOfDocDerogatorioDe = _cursor.getColumnIndexOrThrow("doc_derogatorio_de");
      final int _cursorIndexOfEvolucionHtmlCode = _cursor.getColumnIndexOrThrow("evolucion_htmlCode");
      final int _cursorIndexOfEvolucionXml = _cursor.getColumnIndexOrThrow("evolucion_xml");
      final int _cursorIndexOfJurisprudenciaHtmlCode = _cursor.getColumnIndexOrThrow("jurisprudencia_htmlCode");
      final int _cursorIndexOfJurisprudenciaDocXml = _cursor.getColumnIndexOrThrow("jurisprudencia_doc_xml");
      final int _cursorIndexOfHeadHtmlCode = _cursor.getColumnIndexOrThrow("head_htmlCode");
      final int _cursorIndexOfFootHTMLCode = _cursor.getColumnIndexOrThrow("foot_HTMLcode");
      final int _cursorIndexOfHtmlCode = _cursor.getColumnIndexOrThrow("htmlCode");
      final int _cursorIndexOfFechaModificacion = _cursor.getColumnIndexOrThrow("fecha_modificacion");
      final int _cursorIndexOfIdInterno = _cursor.getColumnIndexOrThrow("idinterno");
      final int _cursorIndexOfIdGrupo = _cursor.getColumnIndexOrThrow("id_grupo");
      final int _cursorIndexOfNormaFavorita = _cursor.getColumnIndexOrThrow("norma_favorita");
      final int _cursorIndexOfFechaNormaFavorita = _cursor.getColumnIndexOrThrow("fecha_norma_favorita");
      final int _cursorIndexOfDocRecentlyCount = _cursor.getColumnIndexOrThrow("doc_recently_count");
      final int _cursorIndexOfDocMoreUsedCount = _cursor.getColumnIndexOrThrow("doc_more_used_count");
      final int _cursorIndexOfDocMoreResultsCount = _cursor.getColumnIndexOrThrow("doc_more_results_count");
      final int _cursorIndexOfDocServicio = _cursor.getColumnIndexOrThrow("doc_servicio");
      final List<Dex_documentos_legis> _result = new ArrayList<Dex_documentos_legis>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Dex_documentos_legis _item;
        _item = new Dex_documentos_legis();
        final int _tmpDocId;
        _tmpDocId = _cursor.getInt(_cursorIndexOfDocId);
        _item.setDocId(_tmpDocId);
        final String _tmpMatId;
        _tmpMatId = _cursor.getString(_cursorIndexOfMatId);
        _item.setMatId(_tmpMatId);
        final String _tmpTema;
        _tmpTema = _cursor.getString(_cursorIndexOfTema);
        _item.setTema(_tmpTema);
        final String _tmpGrupId;
        _tmpGrupId = _cursor.getString(_cursorIndexOfGrupId);
        _item.setGrupId(_tmpGrupId);
        final String _tmpGrupNombre;
        _tmpGrupNombre = _cursor.getString(_cursorIndexOfGrupNombre);
        _item.setGrupNombre(_tmpGrupNombre);
        final String _tmpNumLey;
        _tmpNumLey = _cursor.getString(_cursorIndexOfNumLey);
        _item.setNumLey(_tmpNumLey);
        final int _tmpTipoLeyId;
        _tmpTipoLeyId = _cursor.getInt(_cursorIndexOfTipoLeyId);
        _item.setTipoLeyId(_tmpTipoLeyId);
        final int _tmpIdCorres;
        _tmpIdCorres = _cursor.getInt(_cursorIndexOfIdCorres);
        _item.setIdCorres(_tmpIdCorres);
        final String _tmpDocTitulo;
        _tmpDocTitulo = _cursor.getString(_cursorIndexOfDocTitulo);
        _item.setDocTitulo(_tmpDocTitulo);
        final String _tmpDocDescripcion;
        _tmpDocDescripcion = _cursor.getString(_cursorIndexOfDocDescripcion);
        _item.setDocDescripcion(_tmpDocDescripcion);
        final String _tmpDocPortada;
        _tmpDocPortada = _cursor.getString(_cursorIndexOfDocPortada);
        _item.setDocPortada(_tmpDocPortada);
        final String _tmpDocXml;
        _tmpDocXml = _cursor.getString(_cursorIndexOfDocXml);
        _item.setDocXml(_tmpDocXml);
        final String _tmpDocFecha;
        _tmpDocFecha = _cursor.getString(_cursorIndexOfDocFecha);
        _item.setDocFecha(_tmpDocFecha);
        final String _tmpDocAutoridad;
        _tmpDocAutoridad = _cursor.getString(_cursorIndexOfDocAutoridad);
        _item.setDocAutoridad(_tmpDocAutoridad);
        final String _tmpDocRo;
        _tmpDocRo = _cursor.getString(_cursorIndexOfDocRo);
        _item.setDocRo(_tmpDocRo);
        final int _tmpDocStatus;
        _tmpDocStatus = _cursor.getInt(_cursorIndexOfDocStatus);
        _item.setDocStatus(_tmpDocStatus);
        final String _tmpDocFechaRo;
        _tmpDocFechaRo = _cursor.getString(_cursorIndexOfDocFechaRo);
        _item.setDocFechaRo(_tmpDocFechaRo);
        final String _tmpDocReformadoPor;
        _tmpDocReformadoPor = _cursor.getString(_cursorIndexOfDocReformadoPor);
        _item.setDocReformadoPor(_tmpDocReformadoPor);
        final String _tmpDocDerogadoPor;
        _tmpDocDerogadoPor = _cursor.getString(_cursorIndexOfDocDerogadoPor);
        _item.setDocDerogadoPor(_tmpDocDerogadoPor);
        final String _tmpDocReformatorioDe;
        _tmpDocReformatorioDe = _cursor.getString(_cursorIndexOfDocReformatorioDe);
        _item.setDocReformatorioDe(_tmpDocReformatorioDe);
        final String _tmpDocDerogatorioDe;
        _tmpDocDerogatorioDe = _cursor.getString(_cursorIndexOfDocDerogatorioDe);
        _item.setDocDerogatorioDe(_tmpDocDerogatorioDe);
        final String _tmpEvolucionHtmlCode;
        _tmpEvolucionHtmlCode = _cursor.getString(_cursorIndexOfEvolucionHtmlCode);
        _item.setEvolucionHtmlCode(_tmpEvolucionHtmlCode);
        final String _tmpEvolucionXml;
        _tmpEvolucionXml = _cursor.getString(_cursorIndexOfEvolucionXml);
        _item.setEvolucionXml(_tmpEvolucionXml);
        final String _tmpJurisprudenciaHtmlCode;
        _tmpJurisprudenciaHtmlCode = _cursor.getString(_cursorIndexOfJurisprudenciaHtmlCode);
        _item.setJurisprudenciaHtmlCode(_tmpJurisprudenciaHtmlCode);
        final String _tmpJurisprudenciaDocXml;
        _tmpJurisprudenciaDocXml = _cursor.getString(_cursorIndexOfJurisprudenciaDocXml);
        _item.setJurisprudenciaDocXml(_tmpJurisprudenciaDocXml);
        final String _tmpHeadHtmlCode;
        _tmpHeadHtmlCode = _cursor.getString(_cursorIndexOfHeadHtmlCode);
        _item.setHeadHtmlCode(_tmpHeadHtmlCode);
        final String _tmpFootHTMLCode;
        _tmpFootHTMLCode = _cursor.getString(_cursorIndexOfFootHTMLCode);
        _item.setFootHTMLCode(_tmpFootHTMLCode);
        final String _tmpHtmlCode;
        _tmpHtmlCode = _cursor.getString(_cursorIndexOfHtmlCode);
        _item.setHtmlCode(_tmpHtmlCode);
        final String _tmpFechaModificacion;
        _tmpFechaModificacion = _cursor.getString(_cursorIndexOfFechaModificacion);
        _item.setFechaModificacion(_tmpFechaModificacion);
        final String _tmpIdInterno;
        _tmpIdInterno = _cursor.getString(_cursorIndexOfIdInterno);
        _item.setIdInterno(_tmpIdInterno);
        final int _tmpIdGrupo;
        _tmpIdGrupo = _cursor.getInt(_cursorIndexOfIdGrupo);
        _item.setIdGrupo(_tmpIdGrupo);
        final int _tmpNormaFavorita;
        _tmpNormaFavorita = _cursor.getInt(_cursorIndexOfNormaFavorita);
        _item.setNormaFavorita(_tmpNormaFavorita);
        final String _tmpFechaNormaFavorita;
        _tmpFechaNormaFavorita = _cursor.getString(_cursorIndexOfFechaNormaFavorita);
        _item.setFechaNormaFavorita(_tmpFechaNormaFavorita);
        final int _tmpDocRecentlyCount;
        _tmpDocRecentlyCount = _cursor.getInt(_cursorIndexOfDocRecentlyCount);
        _item.setDocRecentlyCount(_tmpDocRecentlyCount);
        final int _tmpDocMoreUsedCount;
        _tmpDocMoreUsedCount = _cursor.getInt(_cursorIndexOfDocMoreUsedCount);
        _item.setDocMoreUsedCount(_tmpDocMoreUsedCount);
        final int _tmpDocMoreResultsCount;
        _tmpDocMoreResultsCount = _cursor.getInt(_cursorIndexOfDocMoreResultsCount);
        _item.setDocMoreResultsCount(_tmpDocMoreResultsCount);
        final String _tmpDocServicio;
        _tmpDocServicio = _cursor.getString(_cursorIndexOfDocServicio);
        _item.setDocServicio(_tmpDocServicio);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns up to limitIni entities whose doc_titulo matches the pattern in laws; the same
   * negative-limit rule as getAllT(int) applies, so -1 returns every match.
   */
  @Override
  public List<Dex_documentos_legis> getAll(final String laws, final int limitIni) {
    // laws is used as a LIKE pattern without adding wildcards, so the caller supplies them:
    // "%civil%" matches a title containing that word anywhere, while "civil" alone matches only
    // that exact title. SQLite's LIKE ignores case only for ASCII letters.
    final String _sql = "SELECT * FROM dex_documentos_legis WHERE doc_titulo LIKE ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null pattern is bound as SQL NULL; doc_titulo LIKE NULL is never true, so the result is an
    // empty list rather than all rows.
    if (laws == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, laws);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limitIni);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDocId = _cursor.getColumnIndexOrThrow("doc_id");
      final int _cursorIndexOfMatId = _cursor.getColumnIndexOrThrow("mat_id");
      final int _cursorIndexOfTema = _cursor.getColumnIndexOrThrow("tema");
      final int _cursorIndexOfGrupId = _cursor.getColumnIndexOrThrow("grup_id");
      final int _cursorIndexOfGrupNombre = _cursor.getColumnIndexOrThrow("grup_nombre");
      final int _cursorIndexOfNumLey = _cursor.getColumnIndexOrThrow("num_ley");
      final int _cursorIndexOfTipoLeyId = _cursor.getColumnIndexOrThrow("tipoley_id");
      final int _cursorIndexOfIdCorres = _cursor.getColumnIndexOrThrow("id_corres");
      final int _cursorIndexOfDocTitulo = _cursor.getColumnIndexOrThrow("doc_titulo");
      final int _cursorIndexOfDocDescripcion = _cursor.getColumnIndexOrThrow("doc_descripcion");
      final int _cursorIndexOfDocPortada = _cursor.getColumnIndexOrThrow("doc_portada");
      final int _cursorIndexOfDocXml = _cursor.getColumnIndexOrThrow("doc_xml");
      final int _cursorIndexOfDocFecha = _cursor.getColumnIndexOrThrow("doc_fecha");
      final int _cursorIndexOfDocAutoridad = _cursor.getColumnIndexOrThrow("doc_autoridad");
      final int _cursorIndexOfDocRo = _cursor.getColumnIndexOrThrow("doc_ro");
      final int _cursorIndexOfDocStatus = _cursor.getColumnIndexOrThrow("doc_status");
      final int _cursorIndexOfDocFechaRo = _cursor.getColumnIndexOrThrow("doc_fecha_ro");
      final int _cursorIndexOfDocReformadoPor = _cursor.getColumnIndexOrThrow("doc_reformado_por");
      final int _cursorIndexOfDocDerogadoPor = _cursor.getColumnIndexOrThrow("doc_derogado_por");
      final int _cursorIndexOfDocReformatorioDe = _cursor.getColumnIndexOrThrow("doc_reformatorio_de");
      final int _cursorIndexOfDocDerogatorioDe = _cursor.getColumnIndexOrThrow("doc_derogatorio_de");
      final int _cursorIndexOfEvolucionHtmlCode = _cursor.getColumnIndexOrThrow("evolucion_htmlCode");
      final int _cursorIndexOfEvolucionXml = _cursor.getColumnIndexOrThrow("evolucion_xml");
      final int _cursorIndexOfJurisprudenciaHtmlCode = _cursor.getColumnIndexOrThrow("jurisprudencia_htmlCode");
      final int _cursorIndexOfJurisprudenciaDocXml = _cursor.getColumnIndexOrThrow("jurisprudencia_doc_xml");
      final int _cursorIndexOfHeadHtmlCode = _cursor.getColumnIndexOrThrow("head_htmlCode");
      final int _cursorIndexOfFootHTMLCode = _cursor.getColumnIndexOrThrow("foot_HTMLcode");
      final int _cursorIndexOfHtmlCode = _cursor.getColumnIndexOrThrow("htmlCode");
      final int _cursorIndexOfFechaModificacion = _cursor.getColumnIndexOrThrow("fecha_modificacion");
      final int _cursorIndexOfIdInterno = _cursor.getColumnIndexOrThrow("idinterno");
      final int _cursorIndexOfIdGrupo = _cursor.getColumnIndexOrThrow("id_grupo");
      final int _cursorIndexOfNormaFavorita = _cursor.getColumnIndexOrThrow("norma_favorita");
      final int _cursorIndexOfFechaNormaFavorita = _cursor.getColumnIndexOrThrow("fecha_norma_favorita");
      final int _cursorIndexOfDocRecentlyCount = _cursor.getColumnIndexOrThrow("doc_recently_count");
      final int _cursorIndexOfDocMoreUsedCount = _cursor.getColumnIndexOrThrow("doc_more_used_count");
      final int _cursorIndexOfDocMoreResultsCount = _cursor.getColumnIndexOrThrow("doc_more_results_count");
      final int _cursorIndexOfDocServicio = _cursor.getColumnIndexOrThrow("doc_servicio");
      final List<Dex_documentos_legis> _result = new ArrayList<Dex_documentos_legis>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Dex_documentos_legis _item;
        _item = new Dex_documentos_legis();
        final int _tmpDocId;
        _tmpDocId = _cursor.getInt(_cursorIndexOfDocId);
        _item.setDocId(_tmpDocId);
        final String _tmpMatId;
        _tmpMatId = _cursor.getString(_cursorIndexOfMatId);
        _item.setMatId(_tmpMatId);
        final String _tmpTema;
        _tmpTema = _cursor.getString(_cursorIndexOfTema);
        _item.setTema(_tmpTema);
        final String _tmpGrupId;
        _tmpGrupId = _cursor.getString(_cursorIndexOfGrupId);
        _item.setGrupId(_tmpGrupId);
        final String _tmpGrupNombre;
        _tmpGrupNombre = _cursor.getString(_cursorIndexOfGrupNombre);
        _item.setGrupNombre(_tmpGrupNombre);
        final String _tmpNumLey;
        _tmpNumLey = _cursor.getString(_cursorIndexOfNumLey);
        _item.setNumLey(_tmpNumLey);
        final int _tmpTipoLeyId;
        _tmpTipoLeyId = _cursor.getInt(_cursorIndexOfTipoLeyId);
        _item.setTipoLeyId(_tmpTipoLeyId);
        final int _tmpIdCorres;
        _tmpIdCorres = _cursor.getInt(_cursorIndexOfIdCorres);
        _item.setIdCorres(_tmpIdCorres);
        final String _tmpDocTitulo;
        _tmpDocTitulo = _cursor.getString(_cursorIndexOfDocTitulo);
        _item.setDocTitulo(_tmpDocTitulo);
        final String _tmpDocDescripcion;
        _tmpDocDescripcion = _cursor.getString(_cursorIndexOfDocDescripcion);
        _item.setDocDescripcion(_tmpDocDescripcion);
        final String _tmpDocPortada;
        _tmpDocPortada = _cursor.getString(_cursorIndexOfDocPortada);
        _item.setDocPortada(_tmpDocPortada);
        final String _tmpDocXml;
        _tmpDocXml = _cursor.getString(_cursorIndexOfDocXml);
        _item.setDocXml(_tmpDocXml);
        final String _tmpDocFecha;
        _tmpDocFecha = _cursor.getString(_cursorIndexOfDocFecha);
        _item.setDocFecha(_tmpDocFecha);
        final String _tmpDocAutoridad;
        _tmpDocAutoridad = _cursor.getString(_cursorIndexOfDocAutoridad);
        _item.setDocAutoridad(_tmpDocAutoridad);
        final String _tmpDocRo;
        _tmpDocRo = _cursor.getString(_cursorIndexOfDocRo);
        _item.setDocRo(_tmpDocRo);
        final int _tmpDocStatus;
        _tmpDocStatus = _cursor.getInt(_cursorIndexOfDocStatus);
        _item.setDocStatus(_tmpDocStatus);
        final String _tmpDocFechaRo;
        _tmpDocFechaRo = _cursor.getString(_cursorIndexOfDocFechaRo);
        _item.setDocFechaRo(_tmpDocFechaRo);
        final String _tmpDocReformadoPor;
        _tmpDocReformadoPor = _cursor.getString(_cursorIndexOfDocReformadoPor);
        _item.setDocReformadoPor(_tmpDocReformadoPor);
        final String _tmpDocDerogadoPor;
        _tmpDocDerogadoPor = _cursor.getString(_cursorIndexOfDocDerogadoPor);
        _item.setDocDerogadoPor(_tmpDocDerogadoPor);
        final String _tmpDocReformatorioDe;
        _tmpDocReformatorioDe = _cursor.getString(_cursorIndexOfDocReformatorioDe);
        _item.setDocReformatorioDe(_tmpDocReformatorioDe);
        final String _tmpDocDerogatorioDe;
        _tmpDocDerogatorioDe = _cursor.getString(_cursorIndexOfDocDerogatorioDe);
        _item.setDocDerogatorioDe(_tmpDocDerogatorioDe);
        final String _tmpEvolucionHtmlCode;
        _tmpEvolucionHtmlCode = _cursor.getString(_cursorIndexOfEvolucionHtmlCode);
        _item.setEvolucionHtmlCode(_tmpEvolucionHtmlCode);
        final String _tmpEvolucionXml;
        _tmpEvolucionXml = _cursor.getString(_cursorIndexOfEvolucionXml);
        _item.setEvolucionXml(_tmpEvolucionXml);
        final String _tmpJurisprudenciaHtmlCode;
        _tmpJurisprudenciaHtmlCode = _cursor.getString(_cursorIndexOfJurisprudenciaHtmlCode);
        _item.setJurisprudenciaHtmlCode(_tmpJurisprudenciaHtmlCode);
        final String _tmpJurisprudenciaDocXml;
        _tmpJurisprudenciaDocXml = _cursor.getString(_cursorIndexOfJurisprudenciaDocXml);
        _item.setJurisprudenciaDocXml(_tmpJurisprudenciaDocXml);
        final String _tmpHeadHtmlCode;
        _tmpHeadHtmlCode = _cursor.getString(_cursorIndexOfHeadHtmlCode);
        _item.setHeadHtmlCode(_tmpHeadHtmlCode);
        final String _tmpFootHTMLCode;
        _tmpFootHTMLCode = _cursor.getString(_cursorIndexOfFootHTMLCode);
        _item.setFootHTMLCode(_tmpFootHTMLCode);
        final String _tmpHtmlCode;
        _tmpHtmlCode = _cursor.getString(_cursorIndexOfHtmlCode);
        _item.setHtmlCode(_tmpHtmlCode);
        final String _tmpFechaModificacion;
        _tmpFechaModificacion = _cursor.getString(_cursorIndexOfFechaModificacion);
        _item.setFechaModificacion(_tmpFechaModificacion);
        final String _tmpIdInterno;
        _tmpIdInterno = _cursor.getString(_cursorIndexOfIdInterno);
        _item.setIdInterno(_tmpIdInterno);
        final int _tmpIdGrupo;
        _tmpIdGrupo = _cursor.getInt(_cursorIndexOfIdGrupo);
        _item.setIdGrupo(_tmpIdGrupo);
        final int _tmpNormaFavorita;
        _tmpNormaFavorita = _cursor.getInt(_cursorIndexOfNormaFavorita);
        _item.setNormaFavorita(_tmpNormaFavorita);
        final String _tmpFechaNormaFavorita;
        _tmpFechaNormaFavorita = _cursor.getString(_cursorIndexOfFechaNormaFavorita);
        _item.setFechaNormaFavorita(_tmpFechaNormaFavorita);
        final int _tmpDocRecentlyCount;
        _tmpDocRecentlyCount = _cursor.getInt(_cursorIndexOfDocRecentlyCount);
        _item.setDocRecentlyCount(_tmpDocRecentlyCount);
        final int _tmpDocMoreUsedCount;
        _tmpDocMoreUsedCount = _cursor.getInt(_cursorIndexOfDocMoreUsedCount);
        _item.setDocMoreUsedCount(_tmpDocMoreUsedCount);
        final int _tmpDocMoreResultsCount;
        _tmpDocMoreResultsCount = _cursor.getInt(_cursorIndexOfDocMoreResultsCount);
        _item.setDocMoreResultsCount(_tmpDocMoreResultsCount);
        final String _tmpDocServicio;
        _tmpDocServicio = _cursor.getString(_cursorIndexOfDocServicio);
        _item.setDocServicio(_tmpDocServicio);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one row by doc_id and returns it fully mapped, or null when no row has that id, so
   * callers must check for null before use.
   */
  @Override
  public Dex_documentos_legis getAllBy(final int docid) {
    final String _sql = "SELECT * FROM dex_documentos_legis WHERE doc_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, docid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDocId = _cursor.getColumnIndexOrThrow("doc_id");
      final int _cursorIndexOfMatId = _cursor.getColumnIndexOrThrow("mat_id");
      final int _cursorIndexOfTema = _cursor.getColumnIndexOrThrow("tema");
      final int _cursorIndexOfGrupId = _cursor.getColumnIndexOrThrow("grup_id");
      final int _cursorIndexOfGrupNombre = _cursor.getColumnIndexOrThrow("grup_nombre");
      final int _cursorIndexOfNumLey = _cursor.getColumnIndexOrThrow("num_ley");
      final int _cursorIndexOfTipoLeyId = _cursor.getColumnIndexOrThrow("tipoley_id");
      final int _cursorIndexOfIdCorres = _cursor.getColumnIndexOrThrow("id_corres");
      final int _cursorIndexOfDocTitulo = _cursor.getColumnIndexOrThrow("doc_titulo");
      final int _cursorIndexOfDocDescripcion = _cursor.getColumnIndexOrThrow("doc_descripcion");
      final int _cursorIndexOfDocPortada = _cursor.getColumnIndexOrThrow("doc_portada");
      final int _cursorIndexOfDocXml = _cursor.getColumnIndexOrThrow("doc_xml");
      final int _cursorIndexOfDocFecha = _cursor.getColumnIndexOrThrow("doc_fecha");
      final int _cursorIndexOfDocAutoridad = _cursor.getColumnIndexOrThrow("doc_autoridad");
      final int _cursorIndexOfDocRo = _cursor.getColumnIndexOrThrow("doc_ro");
      final int _cursorIndexOfDocStatus = _cursor.getColumnIndexOrThrow("doc_status");
      final int _cursorIndexOfDocFechaRo = _cursor.getColumnIndexOrThrow("doc_fecha_ro");
      final int _cursorIndexOfDocReformadoPor = _cursor.getColumnIndexOrThrow("doc_reformado_por");
      final int _cursorIndexOfDocDerogadoPor = _cursor.getColumnIndexOrThrow("doc_derogado_por");
      final int _cursorIndexOfDocReformatorioDe = _cursor.getColumnIndexOrThrow("doc_reformatorio_de");
      final int _cursorIndexOfDocDerogatorioDe = _cursor.getColumnIndexOrThrow("doc_derogatorio_de");
      final int _cursorIndexOfEvolucionHtmlCode = _cursor.getColumnIndexOrThrow("evolucion_htmlCode");
      final int _cursorIndexOfEvolucionXml = _cursor.getColumnIndexOrThrow("evolucion_xml");
      final int _cursorIndexOfJurisprudenciaHtmlCode = _cursor.getColumnIndexOrThrow("jurisprudencia_htmlCode");
      final int _cursorIndexOfJurisprudenciaDocXml = _cursor.getColumnIndexOrThrow("jurisprudencia_doc_xml");
      final int _cursorIndexOfHeadHtmlCode = _cursor.getColumnIndexOrThrow("head_htmlCode");
      final int _cursorIndexOfFootHTMLCode = _cursor.getColumnIndexOrThrow("foot_HTMLcode");
      final int _cursorIndexOfHtmlCode = _cursor.getColumnIndexOrThrow("htmlCode");
      final int _cursorIndexOfFechaModificacion = _cursor.getColumnIndexOrThrow("fecha_modificacion");
      final int _cursorIndexOfIdInterno = _cursor.getColumnIndexOrThrow("idinterno");
      final int _cursorIndexOfIdGrupo = _cursor.getColumnIndexOrThrow("id_grupo");
      final int _cursorIndexOfNormaFavorita = _cursor.getColumnIndexOrThrow("norma_favorita");
      final int _cursorIndexOfFechaNormaFavorita = _cursor.getColumnIndexOrThrow("fecha_norma_favorita");
      final int _cursorIndexOfDocRecentlyCount = _cursor.getColumnIndexOrThrow("doc_recently_count");
      final int _cursorIndexOfDocMoreUsedCount = _cursor.getColumnIndexOrThrow("doc_more_used_count");
      final int _cursorIndexOfDocMoreResultsCount = _cursor.getColumnIndexOrThrow("doc_more_results_count");
      final int _cursorIndexOfDocServicio = _cursor.getColumnIndexOrThrow("doc_servicio");
      final Dex_documentos_legis _result;
      // Only the first row is read; should more than one row share the id, the rest are ignored.
      if(_cursor.moveToFirst()) {
        _result = new Dex_documentos_legis();
        final int _tmpDocId;
        _tmpDocId = _cursor.getInt(_cursorIndexOfDocId);
        _result.setDocId(_tmpDocId);
        final String _tmpMatId;
        _tmpMatId = _cursor.getString(_cursorIndexOfMatId);
        _result.setMatId(_tmpMatId);
        final String _tmpTema;
        _tmpTema = _cursor.getString(_cursorIndexOfTema);
        _result.setTema(_tmpTema);
        final String _tmpGrupId;
        _tmpGrupId = _cursor.getString(_cursorIndexOfGrupId);
        _result.setGrupId(_tmpGrupId);
        final String _tmpGrupNombre;
        _tmpGrupNombre = _cursor.getString(_cursorIndexOfGrupNombre);
        _result.setGrupNombre(_tmpGrupNombre);
        final String _tmpNumLey;
        _tmpNumLey = _cursor.getString(_cursorIndexOfNumLey);
        _result.setNumLey(_tmpNumLey);
        final int _tmpTipoLeyId;
        _tmpTipoLeyId = _cursor.getInt(_cursorIndexOfTipoLeyId);
        _result.setTipoLeyId(_tmpTipoLeyId);
        final int _tmpIdCorres;
        _tmpIdCorres = _cursor.getInt(_cursorIndexOfIdCorres);
        _result.setIdCorres(_tmpIdCorres);
        final String _tmpDocTitulo;
        _tmpDocTitulo = _cursor.getString(_cursorIndexOfDocTitulo);
        _result.setDocTitulo(_tmpDocTitulo);
        final String _tmpDocDescripcion;
        _tmpDocDescripcion = _cursor.getString(_cursorIndexOfDocDescripcion);
        _result.setDocDescripcion(_tmpDocDescripcion);
        final String _tmpDocPortada;
        _tmpDocPortada = _cursor.getString(_cursorIndexOfDocPortada);
        _result.setDocPortada(_tmpDocPortada);
        final String _tmpDocXml;
        _tmpDocXml = _cursor.getString(_cursorIndexOfDocXml);
        _result.setDocXml(_tmpDocXml);
        final String _tmpDocFecha;
        _tmpDocFecha = _cursor.getString(_cursorIndexOfDocFecha);
        _result.setDocFecha(_tmpDocFecha);
        final String _tmpDocAutoridad;
        _tmpDocAutoridad = _cursor.getString(_cursorIndexOfDocAutoridad);
        _result.setDocAutoridad(_tmpDocAutoridad);
        final String _tmpDocRo;
        _tmpDocRo = _cursor.getString(_cursorIndexOfDocRo);
        _result.setDocRo(_tmpDocRo);
        final int _tmpDocStatus;
        _tmpDocStatus = _cursor.getInt(_cursorIndexOfDocStatus);
        _result.setDocStatus(_tmpDocStatus);
        final String _tmpDocFechaRo;
        _tmpDocFechaRo = _cursor.getString(_cursorIndexOfDocFechaRo);
        _result.setDocFechaRo(_tmpDocFechaRo);
        final String _tmpDocReformadoPor;
        _tmpDocReformadoPor = _cursor.getString(_cursorIndexOfDocReformadoPor);
        _result.setDocReformadoPor(_tmpDocReformadoPor);
        final String _tmpDocDerogadoPor;
        _tmpDocDerogadoPor = _cursor.getString(_cursorIndexOfDocDerogadoPor);
        _result.setDocDerogadoPor(_tmpDocDerogadoPor);
        final String _tmpDocReformatorioDe;
        _tmpDocReformatorioDe = _cursor.getString(_cursorIndexOfDocReformatorioDe);
        _result.setDocReformatorioDe(_tmpDocReformatorioDe);
        final String _tmpDocDerogatorioDe;
        _tmpDocDerogatorioDe = _cursor.getString(_cursorIndexOfDocDerogatorioDe);
        _result.setDocDerogatorioDe(_tmpDocDerogatorioDe);
        final String _tmpEvolucionHtmlCode;
        _tmpEvolucionHtmlCode = _cursor.getString(_cursorIndexOfEvolucionHtmlCode);
        _result.setEvolucionHtmlCode(_tmpEvolucionHtmlCode);
        final String _tmpEvolucionXml;
        _tmpEvolucionXml = _cursor.getString(_cursorIndexOfEvolucionXml);
        _result.setEvolucionXml(_tmpEvolucionXml);
        final String _tmpJurisprudenciaHtmlCode;
        _tmpJurisprudenciaHtmlCode = _cursor.getString(_cursorIndexOfJurisprudenciaHtmlCode);
        _result.setJurisprudenciaHtmlCode(_tmpJurisprudenciaHtmlCode);
        final String _tmpJurisprudenciaDocXml;
        _tmpJurisprudenciaDocXml = _cursor.getString(_cursorIndexOfJurisprudenciaDocXml);
        _result.setJurisprudenciaDocXml(_tmpJurisprudenciaDocXml);
        final String _tmpHeadHtmlCode;
        _tmpHeadHtmlCode = _cursor.getString(_cursorIndexOfHeadHtmlCode);
        _result.setHeadHtmlCode(_tmpHeadHtmlCode);
        final String _tmpFootHTMLCode;
        _tmpFootHTMLCode = _cursor.getString(_cursorIndexOfFootHTMLCode);
        _result.setFootHTMLCode(_tmpFootHTMLCode);
        final String _tmpHtmlCode;
        _tmpHtmlCode = _cursor.getString(_cursorIndexOfHtmlCode);
        _result.setHtmlCode(_tmpHtmlCode);
        final String _tmpFechaModificacion;
        _tmpFechaModificacion = _cursor.getString(_cursorIndexOfFechaModificacion);
        _result.setFechaModificacion(_tmpFechaModificacion);
        final String _tmpIdInterno;
        _tmpIdInterno = _cursor.getString(_cursorIndexOfIdInterno);
        _result.setIdInterno(_tmpIdInterno);
        final int _tmpIdGrupo;
        _tmpIdGrupo = _cursor.getInt(_cursorIndexOfIdGrupo);
        _result.setIdGrupo(_tmpIdGrupo);
        final int _tmpNormaFavorita;
        _tmpNormaFavorita = _cursor.getInt(_cursorIndexOfNormaFavorita);
        _result.setNormaFavorita(_tmpNormaFavorita);
        final String _tmpFechaNormaFavorita;
        _tmpFechaNormaFavorita = _cursor.getString(_cursorIndexOfFechaNormaFavorita);
        _result.setFechaNormaFavorita(_tmpFechaNormaFavorita);
        final int _tmpDocRecentlyCount;
        _tmpDocRecentlyCount = _cursor.getInt(_cursorIndexOfDocRecentlyCount);
        _result.setDocRecentlyCount(_tmpDocRecentlyCount);
        final int _tmpDocMoreUsedCount;
        _tmpDocMoreUsedCount = _cursor.getInt(_cursorIndexOfDocMoreUsedCount);
        _result.setDocMoreUsedCount(_tmpDocMoreUsedCount);
        final int _tmpDocMoreResultsCount;
        _tmpDocMoreResultsCount = _cursor.getInt(_cursorIndexOfDocMoreResultsCount);
        _result.setDocMoreResultsCount(_tmpDocMoreResultsCount);
        final String _tmpDocServicio;
        _tmpDocServicio = _cursor.getString(_cursorIndexOfDocServicio);
        _result.setDocServicio(_tmpDocServicio);
      } else {
        // No row matched, so null is returned instead of an empty entity; the cursor and query are
        // still closed and released below.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the largest doc_recently_count in the table, or 0 when the table is empty or every
   * count is NULL.
   */
  @Override
  public int getMaxRecentlyCount() {
    // An aggregate without GROUP BY always yields exactly one row, and on an empty table that row
    // holds NULL; getInt then turns it into 0, which is how the empty case ends up as 0.
    final String _sql = "SELECT MAX(doc_recently_count) FROM dex_documentos_legis";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // For this query moveToFirst always succeeds, so the else branch below is only a fallback.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns doc_more_used_count for docid, or 0 when the id does not exist, so a missing document
   * and one with a zero count cannot be told apart from the result.
   */
  @Override
  public int getMoreUsedCount(final int docid) {
    final String _sql = "SELECT doc_more_used_count FROM dex_documentos_legis WHERE doc_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, docid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // A stored NULL count also reads as 0 through getInt, so the 0 returned here covers three
      // cases: no row, a NULL count and a real zero.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs a query built by the caller and maps each row with the lenient converter below, so the
   * query may select any subset of columns or aliases named like the table's columns.
   */
  @Override
  public List<Dex_documentos_legis> getAll(SupportSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    // The caller's query object is not released here; it belongs to the caller, and only the
    // cursor is closed in the finally block.
    final Cursor _cursor = __db.query(_internalQuery);
    try {
      final List<Dex_documentos_legis> _temporaryList_ = new ArrayList<Dex_documentos_legis>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Dex_documentos_legis _result;
        // The converter looks up the column indexes again for each row, so every row is mapped by
        // name using the columns the caller's query produced.
        _result = __entityCursorConverter_comEcCepappModelDbSqliteDexDocumentosLegis(_cursor);
        _temporaryList_.add(_result);
      }
      return _temporaryList_;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Runs a caller-built query and returns the open cursor without reading it; the caller owns the
   * cursor and must close it, and can read any columns the query selects, not just those of the
   * entity.
   */
  @Override
  public Cursor getArtOrText(SupportSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    final Cursor _cursor = __db.query(_internalQuery);
    // No finally block closes this cursor, so failing to close it in the caller leaves its
    // resources open.
    return _cursor;
  }

  /**
   * Same pass-through as getArtOrText: the query is executed as given and the live cursor returned
   * for the caller to read and close.
   */
  @Override
  public Cursor getDocumentsIdAndDate(SupportSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    final Cursor _cursor = __db.query(_internalQuery);
    return _cursor;
  }

  // Columns absent from a raw query result are left at the entity's defaults.
  private Dex_documentos_legis __entityCursorConverter_comEcCepappModelDbSqliteDexDocumentosLegis(
      Cursor cursor) {
    // getColumnIndex returns -1 for a name the cursor does not have, unlike getColumnIndexOrThrow
    // in the typed reads, which is what lets each setter below be skipped for a missing column.
    final int _cursorIndexOfDocId = cursor.getColumnIndex("doc_id");
    final int _cursorIndexOfMatId = cursor.getColumnIndex("mat_id");
    final int _cursorIndexOfTema = cursor.getColumnIndex("tema");
    final int _cursorIndexOfGrupId = cursor.getColumnIndex("grup_id");
    final int _cursorIndexOfGrupNombre = cursor.getColumnIndex("grup_nombre");
    final int _cursorIndexOfNumLey = cursor.getColumnIndex("num_ley");
    final int _cursorIndexOfTipoLeyId = cursor.getColumnIndex("tipoley_id");
    final int _cursorIndexOfIdCorres = cursor.getColumnIndex("id_corres");
    final int _cursorIndexOfDocTitulo = cursor.getColumnIndex("doc_titulo");
    final int _cursorIndexOfDocDescripcion = cursor.getColumnIndex("doc_descripcion");
    final int _cursorIndexOfDocPortada = cursor.getColumnIndex("doc_portada");
    final int _cursorIndexOfDocXml = cursor.getColumnIndex("doc_xml");
    final int _cursorIndexOfDocFecha = cursor.getColumnIndex("doc_fecha");
    final int _cursorIndexOfDocAutoridad = cursor.getColumnIndex("doc_autoridad");
    final int _cursorIndexOfDocRo = cursor.getColumnIndex("doc_ro");
    final int _cursorIndexOfDocStatus = cursor.getColumnIndex("doc_status");
    final int _cursorIndexOfDocFechaRo = cursor.getColumnIndex("doc_fecha_ro");
    final int _cursorIndexOfDocReformadoPor = cursor.getColumnIndex("doc_reformado_por");
    final int _cursorIndexOfDocDerogadoPor = cursor.getColumnIndex("doc_derogado_por");
    final int _cursorIndexOfDocReformatorioDe = cursor.getColumnIndex("doc_reformatorio_de");
    final int _cursorIndexOfDocDerogatorioDe = cursor.getColumnIndex("doc_derogatorio_de");
    final int _cursorIndexOfEvolucionHtmlCode = cursor.getColumnIndex("evolucion_htmlCode");
    final int _cursorIndexOfEvolucionXml = cursor.getColumnIndex("evolucion_xml");
    final int _cursorIndexOfJurisprudenciaHtmlCode = cursor.getColumnIndex("jurisprudencia_htmlCode");
    final int _cursorIndexOfJurisprudenciaDocXml = cursor.getColumnIndex("jurisprudencia_doc_xml");
    final int _cursorIndexOfHeadHtmlCode = cursor.getColumnIndex("head_htmlCode");
    final int _cursorIndexOfFootHTMLCode = cursor.getColumnIndex("foot_HTMLcode");
    final int _cursorIndexOfHtmlCode = cursor.getColumnIndex("htmlCode");
    final int _cursorIndexOfFechaModificacion = cursor.getColumnIndex("fecha_modificacion");
    final int _cursorIndexOfIdInterno = cursor.getColumnIndex("idinterno");
    final int _cursorIndexOfIdGrupo = cursor.getColumnIndex("id_grupo");
    final int _cursorIndexOfNormaFavorita = cursor.getColumnIndex("norma_favorita");
    final int _cursorIndexOfFechaNormaFavorita = cursor.getColumnIndex("fecha_norma_favorita");
    final int _cursorIndexOfDocRecentlyCount = cursor.getColumnIndex("doc_recently_count");
    final int _cursorIndexOfDocMoreUsedCount = cursor.getColumnIndex("doc_more_used_count");
    final int _cursorIndexOfDocMoreResultsCount = cursor.getColumnIndex("doc_more_results_count");
    final int _cursorIndexOfDocServicio = cursor.getColumnIndex("doc_servicio");
    final Dex_documentos_legis _entity;
    // A new entity is built for every row, so setting a field on one result never affects another.
    _entity = new Dex_documentos_legis();
    // For a query selecting only doc_id and doc_titulo, just these two checks pass and two setters
    // run; the other 35 guards see -1 and skip their setters.
    if (_cursorIndexOfDocId != -1) {
      final int _tmpDocId;
      _tmpDocId = cursor.getInt(_cursorIndexOfDocId);
      _entity.setDocId(_tmpDocId);
    }
    if (_cursorIndexOfMatId != -1) {
      final String _tmpMatId;
      _tmpMatId = cursor.getString(_cursorIndexOfMatId);
      _entity.setMatId(_tmpMatId);
    }
    if (_cursorIndexOfTema != -1) {
      final String _tmpTema;
      _tmpTema = cursor.getString(_cursorIndexOfTema);
      _entity.setTema(_tmpTema);
    }
    if (_cursorIndexOfGrupId != -1) {
      final String _tmpGrupId;
      _tmpGrupId = cursor.getString(_cursorIndexOfGrupId);
      _entity.setGrupId(_tmpGrupId);
    }
    if (_cursorIndexOfGrupNombre != -1) {
      final String _tmpGrupNombre;
      _tmpGrupNombre = cursor.getString(_cursorIndexOfGrupNombre);
      _entity.setGrupNombre(_tmpGrupNombre);
    }
    if (_cursorIndexOfNumLey != -1) {
      final String _tmpNumLey;
      _tmpNumLey = cursor.getString(_cursorIndexOfNumLey);
      _entity.setNumLey(_tmpNumLey);
    }
    if (_cursorIndexOfTipoLeyId != -1) {
      final int _tmpTipoLeyId;
      _tmpTipoLeyId = cursor.getInt(_cursorIndexOfTipoLeyId);
      _entity.setTipoLeyId(_tmpTipoLeyId);
    }
    if (_cursorIndexOfIdCorres != -1) {
      final int _tmpIdCorres;
      _tmpIdCorres = cursor.getInt(_cursorIndexOfIdCorres);
      _entity.setIdCorres(_tmpIdCorres);
    }
    if (_cursorIndexOfDocTitulo != -1) {
      final String _tmpDocTitulo;
      _tmpDocTitulo = cursor.getString(_cursorIndexOfDocTitulo);
      _entity.setDocTitulo(_tmpDocTitulo);
    }
    if (_cursorIndexOfDocDescripcion != -1) {
      final String _tmpDocDescripcion;
      _tmpDocDescripcion = cursor.getString(_cursorIndexOfDocDescripcion);
      _entity.setDocDescripcion(_tmpDocDescripcion);
    }
    if (_cursorIndexOfDocPortada != -1) {
      final String _tmpDocPortada;
      _tmpDocPortada = cursor.getString(_cursorIndexOfDocPortada);
      _entity.setDocPortada(_tmpDocPortada);
    }
    if (_cursorIndexOfDocXml != -1) {
      final String _tmpDocXml;
      _tmpDocXml = cursor.getString(_cursorIndexOfDocXml);
      _entity.setDocXml(_tmpDocXml);
    }
    if (_cursorIndexOfDocFecha != -1) {
      final String _tmpDocFecha;
      _tmpDocFecha = cursor.getString(_cursorIndexOfDocFecha);
      _entity.setDocFecha(_tmpDocFecha);
    }
    if (_cursorIndexOfDocAutoridad != -1) {
      final String _tmpDocAutoridad;
      _tmpDocAutoridad = cursor.getString(_cursorIndexOfDocAutoridad);
      _entity.setDocAutoridad(_tmpDocAutoridad);
    }
    if (_cursorIndexOfDocRo != -1) {
      final String _tmpDocRo;
      _tmpDocRo = cursor.getString(_cursorIndexOfDocRo);
      _entity.setDocRo(_tmpDocRo);
    }
    if (_cursorIndexOfDocStatus != -1) {
      final int _tmpDocStatus;
      _tmpDocStatus = cursor.getInt(_cursorIndexOfDocStatus);
      _entity.setDocStatus(_tmpDocStatus);
    }
    if (_cursorIndexOfDocFechaRo != -1) {
      final String _tmpDocFechaRo;
      _tmpDocFechaRo = cursor.getString(_cursorIndexOfDocFechaRo);
      _entity.setDocFechaRo(_tmpDocFechaRo);
    }
    if (_cursorIndexOfDocReformadoPor != -1) {
      final String _tmpDocReformadoPor;
      _tmpDocReformadoPor = cursor.getString(_cursorIndexOfDocReformadoPor);
      _entity.setDocReformadoPor(_tmpDocReformadoPor);
    }
    if (_cursorIndexOfDocDerogadoPor != -1) {
      final String _tmpDocDerogadoPor;
      _tmpDocDerogadoPor = cursor.getString(_cursorIndexOfDocDerogadoPor);
      _entity.setDocDerogadoPor(_tmpDocDerogadoPor);
    }
    if (_cursorIndexOfDocReformatorioDe != -1) {
      final String _tmpDocReformatorioDe;
      _tmpDocReformatorioDe = cursor.getString(_cursorIndexOfDocReformatorioDe);
      _entity.setDocReformatorioDe(_tmpDocReformatorioDe);
    }
    if (_cursorIndexOfDocDerogatorioDe != -1) {
      final String _tmpDocDerogatorioDe;
      _tmpDocDerogatorioDe = cursor.getString(_cursorIndexOfDocDerogatorioDe);
      _entity.setDocDerogatorioDe(_tmpDocDerogatorioDe);
    }
    if (_cursorIndexOfEvolucionHtmlCode != -1) {
      final String _tmpEvolucionHtmlCode;
      _tmpEvolucionHtmlCode = cursor.getString(_cursorIndexOfEvolucionHtmlCode);
      _entity.setEvolucionHtmlCode(_tmpEvolucionHtmlCode);
    }
    if (_cursorIndexOfEvolucionXml != -1) {
      final String _tmpEvolucionXml;
      _tmpEvolucionXml = cursor.getString(_cursorIndexOfEvolucionXml);
      _entity.setEvolucionXml(_tmpEvolucionXml);
    }
    if (_cursorIndexOfJurisprudenciaHtmlCode != -1) {
      final String _tmpJurisprudenciaHtmlCode;
      _tmpJurisprudenciaHtmlCode = cursor.getString(_cursorIndexOfJurisprudenciaHtmlCode);
      _entity.setJurisprudenciaHtmlCode(_tmpJurisprudenciaHtmlCode);
    }
    if (_cursorIndexOfJurisprudenciaDocXml != -1) {
      final String _tmpJurisprudenciaDocXml;
      _tmpJurisprudenciaDocXml = cursor.getString(_cursorIndexOfJurisprudenciaDocXml);
      _entity.setJurisprudenciaDocXml(_tmpJurisprudenciaDocXml);
    }
    if (_cursorIndexOfHeadHtmlCode != -1) {
      final String _tmpHeadHtmlCode;
      _tmpHeadHtmlCode = cursor.getString(_cursorIndexOfHeadHtmlCode);
      _entity.setHeadHtmlCode(_tmpHeadHtmlCode);
    }
    if (_cursorIndexOfFootHTMLCode != -1) {
      final String _tmpFootHTMLCode;
      _tmpFootHTMLCode = cursor.getString(_cursorIndexOfFootHTMLCode);
      _entity.setFootHTMLCode(_tmpFootHTMLCode);
    }
    if (_cursorIndexOfHtmlCode != -1) {
      final String _tmpHtmlCode;
      _tmpHtmlCode = cursor.getString(_cursorIndexOfHtmlCode);
      _entity.setHtmlCode(_tmpHtmlCode);
    }
    if (_cursorIndexOfFechaModificacion != -1) {
      final String _tmpFechaModificacion;
      _tmpFechaModificacion = cursor.getString(_cursorIndexOfFechaModificacion);
      _entity.setFechaModificacion(_tmpFechaModificacion);
    }
    if (_cursorIndexOfIdInterno != -1) {
      final String _tmpIdInterno;
      _tmpIdInterno = cursor.getString(_cursorIndexOfIdInterno);
      _entity.setIdInterno(_tmpIdInterno);
    }
    if (_cursorIndexOfIdGrupo != -1) {
      final int _tmpIdGrupo;
      _tmpIdGrupo = cursor.getInt(_cursorIndexOfIdGrupo);
      _entity.setIdGrupo(_tmpIdGrupo);
    }
    if (_cursorIndexOfNormaFavorita != -1) {
      final int _tmpNormaFavorita;
      _tmpNormaFavorita = cursor.getInt(_cursorIndexOfNormaFavorita);
      _entity.setNormaFavorita(_tmpNormaFavorita);
    }
    if (_cursorIndexOfFechaNormaFavorita != -1) {
      final String _tmpFechaNormaFavorita;
      _tmpFechaNormaFavorita = cursor.getString(_cursorIndexOfFechaNormaFavorita);
      _entity.setFechaNormaFavorita(_tmpFechaNormaFavorita);
    }
    if (_cursorIndexOfDocRecentlyCount != -1) {
      final int _tmpDocRecentlyCount;
      _tmpDocRecentlyCount = cursor.getInt(_cursorIndexOfDocRecentlyCount);
      _entity.setDocRecentlyCount(_tmpDocRecentlyCount);
    }
    if (_cursorIndexOfDocMoreUsedCount != -1) {
      final int _tmpDocMoreUsedCount;
      _tmpDocMoreUsedCount = cursor.getInt(_cursorIndexOfDocMoreUsedCount);
      _entity.setDocMoreUsedCount(_tmpDocMoreUsedCount);
    }
    if (_cursorIndexOfDocMoreResultsCount != -1) {
      final int _tmpDocMoreResultsCount;
      _tmpDocMoreResultsCount = cursor.getInt(_cursorIndexOfDocMoreResultsCount);
      _entity.setDocMoreResultsCount(_tmpDocMoreResultsCount);
    }
    if (_cursorIndexOfDocServicio != -1) {
      final String _tmpDocServicio;
      _tmpDocServicio = cursor.getString(_cursorIndexOfDocServicio);
      _entity.setDocServicio(_tmpDocServicio);
    }
    // The entity is returned even when no column matched at all, so a query with unrelated column
    // names yields entities holding only their initial values rather than an error.
    return _entity;
  }
}
