/*
 * Builds and manages the SQLite schema behind AppDatabase through Room. Eighteen tables are
 * created, dropped, checked against an expected layout, registered with the invalidation tracker
 * and emptied here, and each of those five places lists the same table names in the same order.
 * createOpenHelper plugs a RoomOpenHelper delegate into the configured open-helper factory; the
 * delegate's onOpen stores the connection in the inherited mDatabase before starting invalidation
 * tracking and running registered callbacks. Each DAO accessor builds one implementation bound to
 * this database on first use and caches it in a volatile field, creating it under this object's
 * monitor. Adding, renaming or changing a table needs matching edits in every list, or the schema
 * check or the tracker no longer agrees with the real file.
 */
package com.ec.cepapp.model.db.sqlite;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The suppressions cover the whole class. The class is final and only fills in AppDatabase's
 * abstract hooks: the open helper, the invalidation tracker, table clearing and the DAO accessors.
 * Behavior changes therefore go into those overrides, not into subclasses.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is assigned once by its accessor. Volatile lets the accessor's
  // unlocked first read see an instance that another thread fully built inside the synchronized
  // block, rather than a reference published before construction finished.
  private volatile Dex_documentos_legisDAO _dexDocumentosLegisDAO;

  private volatile Dex_articulosDAO _dexArticulosDAO;

  private volatile Search_documentos_legisDAO _searchDocumentosLegisDAO;

  private volatile Search_articulosDAO _searchArticulosDAO;

  private volatile Dex_correspondenciasDAO _dexCorrespondenciasDAO;

  private volatile Dex_diccionario_palabrasDAO _dexDiccionarioPalabrasDAO;

  private volatile Dex_contenidos_reformasDAO _dexContenidosReformasDAO;

  private volatile Dex_notasDAO _dexNotasDAO;

  private volatile Search_suggestDAO _searchSuggestDAO;

  private volatile Noti_update_lawsDAO _notiUpdateLawsDAO;

  private volatile Noti_seminaryDAO _notiSeminaryDAO;

  private volatile Noti_promotionalDAO _notiPromotionalDAO;

  private volatile Noti_bookDAO _notiBookDAO;

  private volatile Noti_book_details_compradorDAO _notiBookDetailsCompradorDAO;

  private volatile Noti_book_compradorDAO _notiBookCompradorDAO;

  private volatile Noti_doclegis_compradorDAO _notiDoclegisCompradorDAO;

  private volatile Noti_doclegis_details_compradorDAO _notiDoclegisDetailsCompradorDAO;

  // This is the last of the cached DAO fields, one per accessor. None of them is ever reset here,
  // so a DAO obtained before clearAllTables keeps being returned afterwards and works against the
  // emptied tables.
  private volatile Noti_subscription_premiumDAO _notiSubscriptionPremiumDAO;

  // Returns the helper the base class gets connections from. Table creation, validation and
  // open-time setup happen later, inside the delegate's callbacks, when the helper actually opens
  // the file.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper receives the configuration, a delegate declaring schema version 1, and two
    // hash strings. The first string must stay identical to the one createAllTables writes into
    // room_master_table, because on opening an existing file the helper compares the stored value
    // with the expected one and refuses to continue on a mismatch.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // doc_id is the key without AUTOINCREMENT, so each row keeps the id supplied by the
        // inserting code, and a second row with the same doc_id conflicts. Of the 37 columns, the
        // nine INTEGER ones are NOT NULL and every TEXT column accepts NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dex_documentos_legis` (`doc_id` INTEGER NOT NULL, `mat_id` TEXT, `tema` TEXT, `grup_id` TEXT, `grup_nombre` TEXT, `num_ley` TEXT, `tipoley_id` INTEGER NOT NULL, `id_corres` INTEGER NOT NULL, `doc_titulo` TEXT, `doc_descripcion` TEXT, `doc_portada` TEXT, `doc_xml` TEXT, `doc_fecha` TEXT, `doc_autoridad` TEXT, `doc_ro` TEXT, `doc_status` INTEGER NOT NULL, `doc_fecha_ro` TEXT, `doc_reformado_por` TEXT, `doc_derogado_por` TEXT, `doc_reformatorio_de` TEXT, `doc_derogatorio_de` TEXT, `evolucion_htmlCode` TEXT, `evolucion_xml` TEXT, `jurisprudencia_htmlCode` TEXT, `jurisprudencia_doc_xml` TEXT, `head_htmlCode` TEXT, `foot_HTMLcode` TEXT, `htmlCode` TEXT, `fecha_modificacion` TEXT, `idinterno` TEXT, `id_grupo` INTEGER NOT NULL, `norma_favorita` INTEGER NOT NULL, `fecha_norma_favorita` TEXT, `doc_recently_count` INTEGER NOT NULL, `doc_more_used_count` INTEGER NOT NULL, `doc_more_results_count` INTEGER NOT NULL, `doc_servicio` TEXT, PRIMARY KEY(`doc_id`))");
        // doc_id here has no FOREIGN KEY clause and no index. SQLite therefore neither checks it
        // against another table nor can avoid a full table scan when filtering by it.
        // art_sort_position is the only REAL column and must be non-null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dex_articulos` (`id_articulos` INTEGER NOT NULL, `doc_id` INTEGER NOT NULL, `art_status` TEXT, `art_num` TEXT, `art_titulo` TEXT, `art_desc` TEXT, `art_desc_no_html` TEXT, `art_evolucion` TEXT, `art_evolucion_no_html` TEXT, `art_sort_position` REAL NOT NULL, `fecha_modificacion` TEXT, `idinterno` TEXT, `numdct` TEXT, `numdctro` TEXT, `fechadct` TEXT, PRIMARY KEY(`id_articulos`))");
        // With INTEGER PRIMARY KEY AUTOINCREMENT, SQLite assigns id_search_document when the key
        // is given as NULL and never reuses ids of deleted rows. doc_id is not unique, so the same
        // doc_id may appear in many rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_documentos_legis` (`id_search_document` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `doc_id` INTEGER NOT NULL, `doc_titulo` TEXT, `coincidencias_titulo` INTEGER NOT NULL, `coincidencias_desc` INTEGER NOT NULL)");
        // Every one of the four columns is INTEGER NOT NULL. id_articulo is a caller-supplied key,
        // so at most one row per id_articulo exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_articulos` (`id_articulo` INTEGER NOT NULL, `doc_id` INTEGER NOT NULL, `count_titulo` INTEGER NOT NULL, `count_content` INTEGER NOT NULL, PRIMARY KEY(`id_articulo`))");
        // id_corres is the only required column. The other three are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dex_correspondencias` (`id_corres` INTEGER NOT NULL, `correspondencia` TEXT, `detalle` TEXT, `idsigla` TEXT, PRIMARY KEY(`id_corres`))");
        // Three columns: a caller-supplied integer key and two nullable TEXT values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dex_diccionario_palabras` (`id_palabra` INTEGER NOT NULL, `nombre_palabra` TEXT, `significado_palabra` TEXT, PRIMARY KEY(`id_palabra`))");
        // dex_contenidos_id is assigned by SQLite through AUTOINCREMENT. id_reforma is required
        // but not unique, so several rows can share one id_reforma.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dex_contenidos_reformas` (`dex_contenidos_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_reforma` INTEGER NOT NULL, `titulo` TEXT, `reforma` TEXT, `fecha` TEXT, `idinterno` TEXT)");
        // Keys come from AUTOINCREMENT. id_articulo is NOT NULL but has neither a foreign-key
        // clause nor an index, so nothing ties it to dex_articulos at the database level.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dex_notas` (`dex_notas_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nota_desc` TEXT, `nota_num` TEXT, `id_articulo` INTEGER NOT NULL)");
        // The table name is tbl_search_suggest even though the entity named in the schema-check
        // message is Search_suggest. Every SQL statement in this file uses the table name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_search_suggest` (`id_suggest` INTEGER NOT NULL, `suggestion` TEXT, `record` TEXT, PRIMARY KEY(`id_suggest`))");
        // Unlike search_documentos_legis, doc_id is the primary key here, so this table holds at
        // most one row per doc_id. The two INTEGER flags mostrar_list and notificar must be
        // non-null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `noti_update_laws` (`doc_id` INTEGER NOT NULL, `doc_titulo` TEXT, `doc_descripcion` TEXT, `fecha_modificacion` TEXT, `mostrar_list` INTEGER NOT NULL, `notificar` INTEGER NOT NULL, `doc_reformado_por` TEXT, PRIMARY KEY(`doc_id`))");
        // Dates such as fecha_desde and fecha_hasta are stored as TEXT. Any ORDER BY or comparison
        // on them is therefore a string comparison, not a date comparison.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `noti_seminary` (`id_taller_sem` INTEGER NOT NULL, `tipo_taller_sem` TEXT, `titulo_taller_sem` TEXT, `fecha_desde` TEXT, `fecha_hasta` TEXT, `horario` TEXT, `inversion` TEXT, `telefono` TEXT, `extra` TEXT, `portada_path` TEXT, `publicar` TEXT, `inscripcion` TEXT, `mostrar_list` INTEGER NOT NULL, `notificar` INTEGER NOT NULL, `lugar` TEXT, PRIMARY KEY(`id_taller_sem`))");
        // duracion is a required INTEGER, while duracion_meses is separate nullable TEXT. The two
        // columns are independent, and SQLite does not keep them consistent.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `noti_promotional` (`id_dex_cod_promocional` INTEGER NOT NULL, `codigo` TEXT, `duracion` INTEGER NOT NULL, `fecha_inicial` TEXT, `fecha_expiracion` TEXT, `duracion_meses` TEXT, `mostrar_list` INTEGER NOT NULL, `notificar` INTEGER NOT NULL, PRIMARY KEY(`id_dex_cod_promocional`))");
        // precio_fisico and precio_ebook are REAL NOT NULL, so prices are stored as floating
        // point. annio_edicion is a required INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `noti_book` (`id_libro_premium` INTEGER NOT NULL, `titulo_libro` TEXT, `resumen` TEXT, `autor` TEXT, `edicion` TEXT, `editorial` TEXT, `annio_edicion` INTEGER NOT NULL, `precio_fisico` REAL NOT NULL, `precio_ebook` REAL NOT NULL, `ruta_enlace` TEXT, `fecha_actualizacion` TEXT, `ruta_portada` TEXT, `existencia_fisica` TEXT, `existencia_ebook` TEXT, `publicar` TEXT, `notificar` INTEGER NOT NULL, PRIMARY KEY(`id_libro_premium`))");
        // The key id_usuario_comprador is caller-supplied, so the table holds one row per value.
        // id_libro_premium is required but not constrained to match noti_book.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `noti_book_comprador` (`id_usuario_comprador` INTEGER NOT NULL, `tipo_compra` TEXT, `direccion_envio` TEXT, `nombres_envio` TEXT, `apellidos_envio` TEXT, `cedula_envio` TEXT, `telefono_envio` TEXT, `ciudad_envio` TEXT, `pais_envio` TEXT, `email_envio` TEXT, `precio_compra` REAL NOT NULL, `numero_referencia` TEXT, `fecha_compra` TEXT, `id_libro_premium` INTEGER NOT NULL, PRIMARY KEY(`id_usuario_comprador`))");
        // id_usuario_libro_comprador is required but has no index or foreign key. A lookup by it
        // scans the whole table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `noti_book_details_comprador` (`id_detalle_envio_speedy` INTEGER NOT NULL, `id_usuario_libro_comprador` INTEGER NOT NULL, `estado_envio` TEXT, `fecha_actualizacion` TEXT, `observacion` TEXT, PRIMARY KEY(`id_detalle_envio_speedy`))");
        // This table has 16 columns. Only the three INTEGER ids, notificar and the REAL
        // precio_compra are NOT NULL; the shipping and contact fields may all be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `noti_doclegis_comprador` (`id_dex_usuario_doclegis_comprado` INTEGER NOT NULL, `id_usuario` INTEGER NOT NULL, `doc_id` INTEGER NOT NULL, `direccion_envio` TEXT, `nombres_envio` TEXT, `apellidos_envio` TEXT, `cedula_envio` TEXT, `telefono_envio` TEXT, `ciudad_envio` TEXT, `pais_envio` TEXT, `email_envio` TEXT, `precio_compra` REAL NOT NULL, `numero_referencia` TEXT, `fecha_compra` TEXT, `notificar` INTEGER NOT NULL, `doc_titulo` TEXT, PRIMARY KEY(`id_dex_usuario_doclegis_comprado`))");
        // This table has the same column shape as noti_book_details_comprador but its own key
        // name, id_detalle_envio_speedy_ro. id_dex_usuario_doclegis_comprado is a plain required
        // INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `noti_doclegis_details_comprador` (`id_detalle_envio_speedy_ro` INTEGER NOT NULL, `id_dex_usuario_doclegis_comprado` INTEGER NOT NULL, `estado_envio` TEXT, `fecha_actualizacion` TEXT, `observacion` TEXT, PRIMARY KEY(`id_detalle_envio_speedy_ro`))");
        // id_subscription_premium is assigned by AUTOINCREMENT. The separate id column is a
        // required INTEGER with no uniqueness rule, so duplicates are allowed.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `noti_subscription_premium` (`id_subscription_premium` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `tipo` TEXT, `fecha` TEXT, `tiempo_suscripcion` TEXT, `mostrar_list` INTEGER NOT NULL, `notificar` INTEGER NOT NULL)");
        // The bookkeeping table is not among the tables that dropAllTables, clearAllTables or the
        // invalidation tracker handle, so it survives all three.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps exactly one row, overwriting any earlier value.
        // The stored string must equal the first hash passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"49fe54f12cde984a7ce6de57998c56f9\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `dex_documentos_legis`");
        _db.execSQL("DROP TABLE IF EXISTS `dex_articulos`");
        _db.execSQL("DROP TABLE IF EXISTS `search_documentos_legis`");
        _db.execSQL("DROP TABLE IF EXISTS `search_articulos`");
        _db.execSQL("DROP TABLE IF EXISTS `dex_correspondencias`");
        _db.execSQL("DROP TABLE IF EXISTS `dex_diccionario_palabras`");
        _db.execSQL("DROP TABLE IF EXISTS `dex_contenidos_reformas`");
        _db.execSQL("DROP TABLE IF EXISTS `dex_notas`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_search_suggest`");
        _db.execSQL("DROP TABLE IF EXISTS `noti_update_laws`");
        _db.execSQL("DROP TABLE IF EXISTS `noti_seminary`");
        _db.execSQL("DROP TABLE IF EXISTS `noti_promotional`");
        _db.execSQL("DROP TABLE IF EXISTS `noti_book`");
        _db.execSQL("DROP TABLE IF EXISTS `noti_book_comprador`");
        _db.execSQL("DROP TABLE IF EXISTS `noti_book_details_comprador`");
        _db.execSQL("DROP TABLE IF EXISTS `noti_doclegis_comprador`");
        _db.execSQL("DROP TABLE IF EXISTS `noti_doclegis_details_comprador`");
        _db.execSQL("DROP TABLE IF EXISTS `noti_subscription_premium`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The HashMap capacity, 37, matches the column count but is only a sizing hint. For
        // example, doc_id gets notNull true and key position 1 to mirror PRIMARY KEY(doc_id), and
        // mat_id gets false and 0 because it is plain TEXT.
        final HashMap<String, TableInfo.Column> _columnsDexDocumentosLegis = new HashMap<String, TableInfo.Column>(37);
        _columnsDexDocumentosLegis.put("doc_id", new TableInfo.Column("doc_id", "INTEGER", true, 1));
        _columnsDexDocumentosLegis.put("mat_id", new TableInfo.Column("mat_id", "TEXT", false, 0));
        _columnsDexDocumentosLegis.put("tema", new TableInfo.Column("tema", "TEXT", false, 0));
        _columnsDexDocumentosLegis.put("grup_id", new TableInfo.Column("grup_id", "TEXT", false, 0));
        _columnsDexDocumentosLegis.put("grup_nombre", new TableInfo.Column("grup_nombre", "TEXT", false, 0));
        _columnsDexDocumentosLegis.put("num_ley", new TableInfo.Column("num_ley", "TEXT", false, 0));
        _columnsDexDocumentosLegis.put("tipoley_id", new TableInfo.Column("tipoley_id", "INTEGER", true, 0));
        _columnsDexDocumentosLegis.put("id_corres", new TableInfo.Column("id_corres", "INTEGER", true, 0));
        _columnsDexDocumentosLegis.put("doc_titulo", new TableInfo.Column("doc_titulo", "TEXT", false, 0));
        _columnsDexDocumentosLegis.put("doc_descripcion", new TableInfo.Column("doc_descripcion", "TEXT", false, 0));
        _columnsDexDocumentosLegis.put("doc_portada", new TableInfo.Column("doc_portada", "TEXT", false, 0));
        _columnsDexDocumentosLegis.put("doc_xml", new TableInfo.Column("doc_xml", "TEXT", false, 0));
        _columnsDexDocumentosLegis.put("doc_fecha", new TableInfo.Column("doc_fecha", "TEXT", false, 0));
        _columnsDexDocumentosLegis.put("doc_autoridad", new TableInfo.Column("doc_autoridad", "TEXT", false, 0));
        _columnsDexDocumentosLegis.put("doc_ro", new TableInfo.Column("doc_ro", "TEXT", false, 0));
        _columnsDexDocumentosLegis.put("doc_status", new TableInfo.Column("doc_status", "INTEGER", true, 0));
        _columnsDexDocumentosLegis.put("doc_fecha_ro", new TableInfo.Column("doc_fecha_ro", "TEXT", false, 0));
        _columnsDexDocumentosLegis.put("doc_reformado_por", new TableInfo.Column("doc_reformado_por", "TEXT", false, 0));
        _columnsDexDocumentosLegis.put("doc_derogado_por", new TableInfo.Column("doc_derogado_por", "TEXT", false, 0));
        _columnsDexDocumentosLegis.put("doc_reformatorio_de", new TableInfo.Column("doc_reformatorio_de", "TEXT", false, 0));
        _columnsDexDocumentosLegis.put("doc_derogatorio_de", new TableInfo.Column("doc_derogatorio_de", "TEXT", false, 0));
        _columnsDexDocumentosLegis.put("evolucion_htmlCode", new TableInfo.Column("evolucion_htmlCode", "TEXT", false, 0));
        _columnsDexDocumentosLegis.put("evolucion_xml", new TableInfo.Column("evolucion_xml", "TEXT", false, 0));
        _columnsDexDocumentosLegis.put("jurisprudencia_htmlCode", new TableInfo.Column("jurisprudencia_htmlCode", "TEXT", false, 0));
        _columnsDexDocumentosLegis.put("jurisprudencia_doc_xml", new TableInfo.Column("jurisprudencia_doc_xml", "TEXT", false, 0));
        _columnsDexDocumentosLegis.put("head_htmlCode", new TableInfo.Column("head_htmlCode", "TEXT", false, 0));
        _columnsDexDocumentosLegis.put("foot_HTMLcode", new TableInfo.Column("foot_HTMLcode", "TEXT", false, 0));
        _columnsDexDocumentosLegis.put("htmlCode", new TableInfo.Column("htmlCode", "TEXT", false, 0));
        _columnsDexDocumentosLegis.put("fecha_modificacion", new TableInfo.Column("fecha_modificacion", "TEXT", false, 0));
        _columnsDexDocumentosLegis.put("idinterno", new TableInfo.Column("idinterno", "TEXT", false, 0));
        _columnsDexDocumentosLegis.put("id_grupo", new TableInfo.Column("id_grupo", "INTEGER", true, 0));
        _columnsDexDocumentosLegis.put("norma_favorita", new TableInfo.Column("norma_favorita", "INTEGER", true, 0));
        _columnsDexDocumentosLegis.put("fecha_norma_favorita", new TableInfo.Column("fecha_norma_favorita", "TEXT", false, 0));
        _columnsDexDocumentosLegis.put("doc_recently_count", new TableInfo.Column("doc_recently_count", "INTEGER", true, 0));
        _columnsDexDocumentosLegis.put("doc_more_used_count", new TableInfo.Column("doc_more_used_count", "INTEGER", true, 0));
        _columnsDexDocumentosLegis.put("doc_more_results_count", new TableInfo.Column("doc_more_results_count", "INTEGER", true, 0));
        _columnsDexDocumentosLegis.put("doc_servicio", new TableInfo.Column("doc_servicio", "TEXT", false, 0));
        // Empty foreign-key and index sets mean the real table must declare none. Adding a foreign
        // key or an index to the table without adding it here makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDexDocumentosLegis = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDexDocumentosLegis = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDexDocumentosLegis = new TableInfo("dex_documentos_legis", _columnsDexDocumentosLegis, _foreignKeysDexDocumentosLegis, _indicesDexDocumentosLegis);
        // Reads the table as it exists in the opened file. A renamed or missing table produces a
        // layout that cannot equal the expected one.
        final TableInfo _existingDexDocumentosLegis = TableInfo.read(_db, "dex_documentos_legis");
        // TableInfo.equals compares the table name, the columns, and the foreign keys. A single
        // changed NOT NULL flag or type string is enough to reach the throw.
        if (! _infoDexDocumentosLegis.equals(_existingDexDocumentosLegis)) {
          // The message names the table and its entity class and prints the expected layout
          // followed by the found one. A failed open can be diagnosed from this text alone.
          throw new IllegalStateException("Migration didn't properly handle dex_documentos_legis(com.ec.cepapp.model.db.sqlite.Dex_documentos_legis).\n"
                  + " Expected:\n" + _infoDexDocumentosLegis + "\n"
                  + " Found:\n" + _existingDexDocumentosLegis);
        }
        // Fifteen entries. art_sort_position is expected as REAL with notNull true, mirroring REAL
        // NOT NULL in createAllTables, so changing either side alone breaks the check.
        final HashMap<String, TableInfo.Column> _columnsDexArticulos = new HashMap<String, TableInfo.Column>(15);
        _columnsDexArticulos.put("id_articulos", new TableInfo.Column("id_articulos", "INTEGER", true, 1));
        _columnsDexArticulos.put("doc_id", new TableInfo.Column("doc_id", "INTEGER", true, 0));
        _columnsDexArticulos.put("art_status", new TableInfo.Column("art_status", "TEXT", false, 0));
        _columnsDexArticulos.put("art_num", new TableInfo.Column("art_num", "TEXT", false, 0));
        _columnsDexArticulos.put("art_titulo", new TableInfo.Column("art_titulo", "TEXT", false, 0));
        _columnsDexArticulos.put("art_desc", new TableInfo.Column("art_desc", "TEXT", false, 0));
        _columnsDexArticulos.put("art_desc_no_html", new TableInfo.Column("art_desc_no_html", "TEXT", false, 0));
        _columnsDexArticulos.put("art_evolucion", new TableInfo.Column("art_evolucion", "TEXT", false, 0));
        _columnsDexArticulos.put("art_evolucion_no_html", new TableInfo.Column("art_evolucion_no_html", "TEXT", false, 0));
        _columnsDexArticulos.put("art_sort_position", new TableInfo.Column("art_sort_position", "REAL", true, 0));
        _columnsDexArticulos.put("fecha_modificacion", new TableInfo.Column("fecha_modificacion", "TEXT", false, 0));
        _columnsDexArticulos.put("idinterno", new TableInfo.Column("idinterno", "TEXT", false, 0));
        _columnsDexArticulos.put("numdct", new TableInfo.Column("numdct", "TEXT", false, 0));
        _columnsDexArticulos.put("numdctro", new TableInfo.Column("numdctro", "TEXT", false, 0));
        _columnsDexArticulos.put("fechadct", new TableInfo.Column("fechadct", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDexArticulos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDexArticulos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDexArticulos = new TableInfo("dex_articulos", _columnsDexArticulos, _foreignKeysDexArticulos, _indicesDexArticulos);
        final TableInfo _existingDexArticulos = TableInfo.read(_db, "dex_articulos");
        if (! _infoDexArticulos.equals(_existingDexArticulos)) {
          throw new IllegalStateException("Migration didn't properly handle dex_articulos(com.ec.cepapp.model.db.sqlite.Dex_articulos).\n"
                  + " Expected:\n" + _infoDexArticulos + "\n"
                  + " Found:\n" + _existingDexArticulos);
        }
        // id_search_document has key position 1, although createAllTables declares it inline with
        // AUTOINCREMENT. The AUTOINCREMENT keyword is not one of the column properties compared
        // here.
        final HashMap<String, TableInfo.Column> _columnsSearchDocumentosLegis = new HashMap<String, TableInfo.Column>(5);
        _columnsSearchDocumentosLegis.put("id_search_document", new TableInfo.Column("id_search_document", "INTEGER", true, 1));
        _columnsSearchDocumentosLegis.put("doc_id", new TableInfo.Column("doc_id", "INTEGER", true, 0));
        _columnsSearchDocumentosLegis.put("doc_titulo", new TableInfo.Column("doc_titulo", "TEXT", false, 0));
        _columnsSearchDocumentosLegis.put("coincidencias_titulo", new TableInfo.Column("coincidencias_titulo", "INTEGER", true, 0));
        _columnsSearchDocumentosLegis.put("coincidencias_desc", new TableInfo.Column("coincidencias_desc", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchDocumentosLegis = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchDocumentosLegis = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchDocumentosLegis = new TableInfo("search_documentos_legis", _columnsSearchDocumentosLegis, _foreignKeysSearchDocumentosLegis, _indicesSearchDocumentosLegis);
        final TableInfo _existingSearchDocumentosLegis = TableInfo.read(_db, "search_documentos_legis");
        if (! _infoSearchDocumentosLegis.equals(_existingSearchDocumentosLegis)) {
          throw new IllegalStateException("Migration didn't properly handle search_documentos_legis(com.ec.cepapp.model.db.sqlite.Search_documentos_legis).\n"
                  + " Expected:\n" + _infoSearchDocumentosLegis + "\n"
                  + " Found:\n" + _existingSearchDocumentosLegis);
        }
        // All four expected columns are INTEGER with notNull true. Only id_articulo carries key
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsSearchArticulos = new HashMap<String, TableInfo.Column>(4);
        _columnsSearchArticulos.put("id_articulo", new TableInfo.Column("id_articulo", "INTEGER", true, 1));
        _columnsSearchArticulos.put("doc_id", new TableInfo.Column("doc_id", "INTEGER", true, 0));
        _columnsSearchArticulos.put("count_titulo", new TableInfo.Column("count_titulo", "INTEGER", true, 0));
        _columnsSearchArticulos.put("count_content", new TableInfo.Column("count_content", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchArticulos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchArticulos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchArticulos = new TableInfo("search_articulos", _columnsSearchArticulos, _foreignKeysSearchArticulos, _indicesSearchArticulos);
        final TableInfo _existingSearchArticulos = TableInfo.read(_db, "search_articulos");
        if (! _infoSearchArticulos.equals(_existingSearchArticulos)) {
          throw new IllegalStateException("Migration didn't properly handle search_articulos(com.ec.cepapp.model.db.sqlite.Search_articulos).\n"
                  + " Expected:\n" + _infoSearchArticulos + "\n"
                  + " Found:\n" + _existingSearchArticulos);
        }
        // Four entries, with id_corres as the sole key column at position 1. The three TEXT
        // columns are expected to be nullable.
        final HashMap<String, TableInfo.Column> _columnsDexCorrespondencias = new HashMap<String, TableInfo.Column>(4);
        _columnsDexCorrespondencias.put("id_corres", new TableInfo.Column("id_corres", "INTEGER", true, 1));
        _columnsDexCorrespondencias.put("correspondencia", new TableInfo.Column("correspondencia", "TEXT", false, 0));
        _columnsDexCorrespondencias.put("detalle", new TableInfo.Column("detalle", "TEXT", false, 0));
        _columnsDexCorrespondencias.put("idsigla", new TableInfo.Column("idsigla", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDexCorrespondencias = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDexCorrespondencias = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDexCorrespondencias = new TableInfo("dex_correspondencias", _columnsDexCorrespondencias, _foreignKeysDexCorrespondencias, _indicesDexCorrespondencias);
        final TableInfo _existingDexCorrespondencias = TableInfo.read(_db, "dex_correspondencias");
        if (! _infoDexCorrespondencias.equals(_existingDexCorrespondencias)) {
          throw new IllegalStateException("Migration didn't properly handle dex_correspondencias(com.ec.cepapp.model.db.sqlite.Dex_correspondencias).\n"
                  + " Expected:\n" + _infoDexCorrespondencias + "\n"
                  + " Found:\n" + _existingDexCorrespondencias);
        }
        // Three entries, matching the three columns created for the dictionary table.
        final HashMap<String, TableInfo.Column> _columnsDexDiccionarioPalabras = new HashMap<String, TableInfo.Column>(3);
        _columnsDexDiccionarioPalabras.put("id_palabra", new TableInfo.Column("id_palabra", "INTEGER", true, 1));
        _columnsDexDiccionarioPalabras.put("nombre_palabra", new TableInfo.Column("nombre_palabra", "TEXT", false, 0));
        _columnsDexDiccionarioPalabras.put("significado_palabra", new TableInfo.Column("significado_palabra", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDexDiccionarioPalabras = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDexDiccionarioPalabras = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDexDiccionarioPalabras = new TableInfo("dex_diccionario_palabras", _columnsDexDiccionarioPalabras, _foreignKeysDexDiccionarioPalabras, _indicesDexDiccionarioPalabras);
        final TableInfo _existingDexDiccionarioPalabras = TableInfo.read(_db, "dex_diccionario_palabras");
        if (! _infoDexDiccionarioPalabras.equals(_existingDexDiccionarioPalabras)) {
          throw new IllegalStateException("Migration didn't properly handle dex_diccionario_palabras(com.ec.cepapp.model.db.sqlite.Dex_diccionario_palabras).\n"
                  + " Expected:\n" + _infoDexDiccionarioPalabras + "\n"
                  + " Found:\n" + _existingDexDiccionarioPalabras);
        }
        // Six entries. Only dex_contenidos_id has a non-zero key position, so id_reforma must not
        // be part of the key in the real table.
        final HashMap<String, TableInfo.Column> _columnsDexContenidosReformas = new HashMap<String, TableInfo.Column>(6);
        _columnsDexContenidosReformas.put("dex_contenidos_id", new TableInfo.Column("dex_contenidos_id", "INTEGER", true, 1));
        _columnsDexContenidosReformas.put("id_reforma", new TableInfo.Column("id_reforma", "INTEGER", true, 0));
        _columnsDexContenidosReformas.put("titulo", new TableInfo.Column("titulo", "TEXT", false, 0));
        _columnsDexContenidosReformas.put("reforma", new TableInfo.Column("reforma", "TEXT", false, 0));
        _columnsDexContenidosReformas.put("fecha", new TableInfo.Column("fecha", "TEXT", false, 0));
        _columnsDexContenidosReformas.put("idinterno", new TableInfo.Column("idinterno", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDexContenidosReformas = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDexContenidosReformas = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDexContenidosReformas = new TableInfo("dex_contenidos_reformas", _columnsDexContenidosReformas, _foreignKeysDexContenidosReformas, _indicesDexContenidosReformas);
        final TableInfo _existingDexContenidosReformas = TableInfo.read(_db, "dex_contenidos_reformas");
        if (! _infoDexContenidosReformas.equals(_existingDexContenidosReformas)) {
          throw new IllegalStateException("Migration didn't properly handle dex_contenidos_reformas(com.ec.cepapp.model.db.sqlite.Dex_contenidos_reformas).\n"
                  + " Expected:\n" + _infoDexContenidosReformas + "\n"
                  + " Found:\n" + _existingDexContenidosReformas);
        }
        // id_articulo is expected as a required INTEGER with key position 0. Making it part of the
        // key would fail this check.
        final HashMap<String, TableInfo.Column> _columnsDexNotas = new HashMap<String, TableInfo.Column>(4);
        _columnsDexNotas.put("dex_notas_id", new TableInfo.Column("dex_notas_id", "INTEGER", true, 1));
        _columnsDexNotas.put("nota_desc", new TableInfo.Column("nota_desc", "TEXT", false, 0));
        _columnsDexNotas.put("nota_num", new TableInfo.Column("nota_num", "TEXT", false, 0));
        _columnsDexNotas.put("id_articulo", new TableInfo.Column("id_articulo", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDexNotas = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDexNotas = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDexNotas = new TableInfo("dex_notas", _columnsDexNotas, _foreignKeysDexNotas, _indicesDexNotas);
        final TableInfo _existingDexNotas = TableInfo.read(_db, "dex_notas");
        if (! _infoDexNotas.equals(_existingDexNotas)) {
          throw new IllegalStateException("Migration didn't properly handle dex_notas(com.ec.cepapp.model.db.sqlite.Dex_notas).\n"
                  + " Expected:\n" + _infoDexNotas + "\n"
                  + " Found:\n" + _existingDexNotas);
        }
        // The expected table name is tbl_search_suggest, the same string used in createAllTables
        // and TableInfo.read, even though the message names Search_suggest.
        final HashMap<String, TableInfo.Column> _columnsTblSearchSuggest = new HashMap<String, TableInfo.Column>(3);
        _columnsTblSearchSuggest.put("id_suggest", new TableInfo.Column("id_suggest", "INTEGER", true, 1));
        _columnsTblSearchSuggest.put("suggestion", new TableInfo.Column("suggestion", "TEXT", false, 0));
        _columnsTblSearchSuggest.put("record", new TableInfo.Column("record", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblSearchSuggest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblSearchSuggest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblSearchSuggest = new TableInfo("tbl_search_suggest", _columnsTblSearchSuggest, _foreignKeysTblSearchSuggest, _indicesTblSearchSuggest);
        final TableInfo _existingTblSearchSuggest = TableInfo.read(_db, "tbl_search_suggest");
        if (! _infoTblSearchSuggest.equals(_existingTblSearchSuggest)) {
          throw new IllegalStateException("Migration didn't properly handle tbl_search_suggest(com.ec.cepapp.model.db.sqlite.Search_suggest).\n"
                  + " Expected:\n" + _infoTblSearchSuggest + "\n"
                  + " Found:\n" + _existingTblSearchSuggest);
        }
        // Seven entries, with doc_id at key position 1. Any schema that allowed duplicate doc_id
        // rows here would fail.
        final HashMap<String, TableInfo.Column> _columnsNotiUpdateLaws = new HashMap<String, TableInfo.Column>(7);
        _columnsNotiUpdateLaws.put("doc_id", new TableInfo.Column("doc_id", "INTEGER", true, 1));
        _columnsNotiUpdateLaws.put("doc_titulo", new TableInfo.Column("doc_titulo", "TEXT", false, 0));
        _columnsNotiUpdateLaws.put("doc_descripcion", new TableInfo.Column("doc_descripcion", "TEXT", false, 0));
        _columnsNotiUpdateLaws.put("fecha_modificacion", new TableInfo.Column("fecha_modificacion", "TEXT", false, 0));
        _columnsNotiUpdateLaws.put("mostrar_list", new TableInfo.Column("mostrar_list", "INTEGER", true, 0));
        _columnsNotiUpdateLaws.put("notificar", new TableInfo.Column("notificar", "INTEGER", true, 0));
        _columnsNotiUpdateLaws.put("doc_reformado_por", new TableInfo.Column("doc_reformado_por", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotiUpdateLaws = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotiUpdateLaws = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotiUpdateLaws = new TableInfo("noti_update_laws", _columnsNotiUpdateLaws, _foreignKeysNotiUpdateLaws, _indicesNotiUpdateLaws);
        final TableInfo _existingNotiUpdateLaws = TableInfo.read(_db, "noti_update_laws");
        if (! _infoNotiUpdateLaws.equals(_existingNotiUpdateLaws)) {
          throw new IllegalStateException("Migration didn't properly handle noti_update_laws(com.ec.cepapp.model.db.sqlite.Noti_update_laws).\n"
                  + " Expected:\n" + _infoNotiUpdateLaws + "\n"
                  + " Found:\n" + _existingNotiUpdateLaws);
        }
        // Fifteen entries. Of these, only id_taller_sem, mostrar_list and notificar are expected
        // NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsNotiSeminary = new HashMap<String, TableInfo.Column>(15);
        _columnsNotiSeminary.put("id_taller_sem", new TableInfo.Column("id_taller_sem", "INTEGER", true, 1));
        _columnsNotiSeminary.put("tipo_taller_sem", new TableInfo.Column("tipo_taller_sem", "TEXT", false, 0));
        _columnsNotiSeminary.put("titulo_taller_sem", new TableInfo.Column("titulo_taller_sem", "TEXT", false, 0));
        _columnsNotiSeminary.put("fecha_desde", new TableInfo.Column("fecha_desde", "TEXT", false, 0));
        _columnsNotiSeminary.put("fecha_hasta", new TableInfo.Column("fecha_hasta", "TEXT", false, 0));
        _columnsNotiSeminary.put("horario", new TableInfo.Column("horario", "TEXT", false, 0));
        _columnsNotiSeminary.put("inversion", new TableInfo.Column("inversion", "TEXT", false, 0));
        _columnsNotiSeminary.put("telefono", new TableInfo.Column("telefono", "TEXT", false, 0));
        _columnsNotiSeminary.put("extra", new TableInfo.Column("extra", "TEXT", false, 0));
        _columnsNotiSeminary.put("portada_path", new TableInfo.Column("portada_path", "TEXT", false, 0));
        _columnsNotiSeminary.put("publicar", new TableInfo.Column("publicar", "TEXT", false, 0));
        _columnsNotiSeminary.put("inscripcion", new TableInfo.Column("inscripcion", "TEXT", false, 0));
        _columnsNotiSeminary.put("mostrar_list", new TableInfo.Column("mostrar_list", "INTEGER", true, 0));
        _columnsNotiSeminary.put("notificar", new TableInfo.Column("notificar", "INTEGER", true, 0));
        _columnsNotiSeminary.put("lugar", new TableInfo.Column("lugar", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotiSeminary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotiSeminary = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotiSeminary = new TableInfo("noti_seminary", _columnsNotiSeminary, _foreignKeysNotiSeminary, _indicesNotiSeminary);
        final TableInfo _existingNotiSeminary = TableInfo.read(_db, "noti_seminary");
        if (! _infoNotiSeminary.equals(_existingNotiSeminary)) {
          throw new IllegalStateException("Migration didn't properly handle noti_seminary(com.ec.cepapp.model.db.sqlite.Noti_seminary).\n"
                  + " Expected:\n" + _infoNotiSeminary + "\n"
                  + " Found:\n" + _existingNotiSeminary);
        }
        // Eight entries. duracion is a required INTEGER, while duracion_meses is nullable TEXT,
        // matching the created table.
        final HashMap<String, TableInfo.Column> _columnsNotiPromotional = new HashMap<String, TableInfo.Column>(8);
        _columnsNotiPromotional.put("id_dex_cod_promocional", new TableInfo.Column("id_dex_cod_promocional", "INTEGER", true, 1));
        _columnsNotiPromotional.put("codigo", new TableInfo.Column("codigo", "TEXT", false, 0));
        _columnsNotiPromotional.put("duracion", new TableInfo.Column("duracion", "INTEGER", true, 0));
        _columnsNotiPromotional.put("fecha_inicial", new TableInfo.Column("fecha_inicial", "TEXT", false, 0));
        _columnsNotiPromotional.put("fecha_expiracion", new TableInfo.Column("fecha_expiracion", "TEXT", false, 0));
        _columnsNotiPromotional.put("duracion_meses", new TableInfo.Column("duracion_meses", "TEXT", false, 0));
        _columnsNotiPromotional.put("mostrar_list", new TableInfo.Column("mostrar_list", "INTEGER", true, 0));
        _columnsNotiPromotional.put("notificar", new TableInfo.Column("notificar", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotiPromotional = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotiPromotional = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotiPromotional = new TableInfo("noti_promotional", _columnsNotiPromotional, _foreignKeysNotiPromotional, _indicesNotiPromotional);
        final TableInfo _existingNotiPromotional = TableInfo.read(_db, "noti_promotional");
        if (! _infoNotiPromotional.equals(_existingNotiPromotional)) {
          throw new IllegalStateException("Migration didn't properly handle noti_promotional(com.ec.cepapp.model.db.sqlite.Noti_promotional).\n"
                  + " Expected:\n" + _infoNotiPromotional + "\n"
                  + " Found:\n" + _existingNotiPromotional);
        }
        // Sixteen entries, including two REAL columns with notNull true for the prices and the
        // required INTEGER annio_edicion.
        final HashMap<String, TableInfo.Column> _columnsNotiBook = new HashMap<String, TableInfo.Column>(16);
        _columnsNotiBook.put("id_libro_premium", new TableInfo.Column("id_libro_premium", "INTEGER", true, 1));
        _columnsNotiBook.put("titulo_libro", new TableInfo.Column("titulo_libro", "TEXT", false, 0));
        _columnsNotiBook.put("resumen", new TableInfo.Column("resumen", "TEXT", false, 0));
        _columnsNotiBook.put("autor", new TableInfo.Column("autor", "TEXT", false, 0));
        _columnsNotiBook.put("edicion", new TableInfo.Column("edicion", "TEXT", false, 0));
        _columnsNotiBook.put("editorial", new TableInfo.Column("editorial", "TEXT", false, 0));
        _columnsNotiBook.put("annio_edicion", new TableInfo.Column("annio_edicion", "INTEGER", true, 0));
        _columnsNotiBook.put("precio_fisico", new TableInfo.Column("precio_fisico", "REAL", true, 0));
        _columnsNotiBook.put("precio_ebook", new TableInfo.Column("precio_ebook", "REAL", true, 0));
        _columnsNotiBook.put("ruta_enlace", new TableInfo.Column("ruta_enlace", "TEXT", false, 0));
        _columnsNotiBook.put("fecha_actualizacion", new TableInfo.Column("fecha_actualizacion", "TEXT", false, 0));
        _columnsNotiBook.put("ruta_portada", new TableInfo.Column("ruta_portada", "TEXT", false, 0));
        _columnsNotiBook.put("existencia_fisica", new TableInfo.Column("existencia_fisica", "TEXT", false, 0));
        _columnsNotiBook.put("existencia_ebook", new TableInfo.Column("existencia_ebook", "TEXT", false, 0));
        _columnsNotiBook.put("publicar", new TableInfo.Column("publicar", "TEXT", false, 0));
        _columnsNotiBook.put("notificar", new TableInfo.Column("notificar", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotiBook = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotiBook = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotiBook = new TableInfo("noti_book", _columnsNotiBook, _foreignKeysNotiBook, _indicesNotiBook);
        final TableInfo _existingNotiBook = TableInfo.read(_db, "noti_book");
        if (! _infoNotiBook.equals(_existingNotiBook)) {
          throw new IllegalStateException("Migration didn't properly handle noti_book(com.ec.cepapp.model.db.sqlite.Noti_book).\n"
                  + " Expected:\n" + _infoNotiBook + "\n"
                  + " Found:\n" + _existingNotiBook);
        }
        // Fourteen entries. precio_compra is REAL notNull, and id_libro_premium is a required
        // INTEGER outside the key.
        final HashMap<String, TableInfo.Column> _columnsNotiBookComprador = new HashMap<String, TableInfo.Column>(14);
        _columnsNotiBookComprador.put("id_usuario_comprador", new TableInfo.Column("id_usuario_comprador", "INTEGER", true, 1));
        _columnsNotiBookComprador.put("tipo_compra", new TableInfo.Column("tipo_compra", "TEXT", false, 0));
        _columnsNotiBookComprador.put("direccion_envio", new TableInfo.Column("direccion_envio", "TEXT", false, 0));
        _columnsNotiBookComprador.put("nombres_envio", new TableInfo.Column("nombres_envio", "TEXT", false, 0));
        _columnsNotiBookComprador.put("apellidos_envio", new TableInfo.Column("apellidos_envio", "TEXT", false, 0));
        _columnsNotiBookComprador.put("cedula_envio", new TableInfo.Column("cedula_envio", "TEXT", false, 0));
        _columnsNotiBookComprador.put("telefono_envio", new TableInfo.Column("telefono_envio", "TEXT", false, 0));
        _columnsNotiBookComprador.put("ciudad_envio", new TableInfo.Column("ciudad_envio", "TEXT", false, 0));
        _columnsNotiBookComprador.put("pais_envio", new TableInfo.Column("pais_envio", "TEXT", false, 0));
        _columnsNotiBookComprador.put("email_envio", new TableInfo.Column("email_envio", "TEXT", false, 0));
        _columnsNotiBookComprador.put("precio_compra", new TableInfo.Column("precio_compra", "REAL", true, 0));
        _columnsNotiBookComprador.put("numero_referencia", new TableInfo.Column("numero_referencia", "TEXT", false, 0));
        _columnsNotiBookComprador.put("fecha_compra", new TableInfo.Column("fecha_compra", "TEXT", false, 0));
        _columnsNotiBookComprador.put("id_libro_premium", new TableInfo.Column("id_libro_premium", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotiBookComprador = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotiBookComprador = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotiBookComprador = new TableInfo("noti_book_comprador", _columnsNotiBookComprador, _foreignKeysNotiBookComprador, _indicesNotiBookComprador);
        final TableInfo _existingNotiBookComprador = TableInfo.read(_db, "noti_book_comprador");
        if (! _infoNotiBookComprador.equals(_existingNotiBookComprador)) {
          throw new IllegalStateException("Migration didn't properly handle noti_book_comprador(com.ec.cepapp.model.db.sqlite.Noti_book_comprador).\n"
                  + " Expected:\n" + _infoNotiBookComprador + "\n"
                  + " Found:\n" + _existingNotiBookComprador);
        }
        // Five entries, with id_detalle_envio_speedy as the only key column.
        final HashMap<String, TableInfo.Column> _columnsNotiBookDetailsComprador = new HashMap<String, TableInfo.Column>(5);
        _columnsNotiBookDetailsComprador.put("id_detalle_envio_speedy", new TableInfo.Column("id_detalle_envio_speedy", "INTEGER", true, 1));
        _columnsNotiBookDetailsComprador.put("id_usuario_libro_comprador", new TableInfo.Column("id_usuario_libro_comprador", "INTEGER", true, 0));
        _columnsNotiBookDetailsComprador.put("estado_envio", new TableInfo.Column("estado_envio", "TEXT", false, 0));
        _columnsNotiBookDetailsComprador.put("fecha_actualizacion", new TableInfo.Column("fecha_actualizacion", "TEXT", false, 0));
        _columnsNotiBookDetailsComprador.put("observacion", new TableInfo.Column("observacion", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotiBookDetailsComprador = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotiBookDetailsComprador = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotiBookDetailsComprador = new TableInfo("noti_book_details_comprador", _columnsNotiBookDetailsComprador, _foreignKeysNotiBookDetailsComprador, _indicesNotiBookDetailsComprador);
        final TableInfo _existingNotiBookDetailsComprador = TableInfo.read(_db, "noti_book_details_comprador");
        if (! _infoNotiBookDetailsComprador.equals(_existingNotiBookDetailsComprador)) {
          throw new IllegalStateException("Migration didn't properly handle noti_book_details_comprador(com.ec.cepapp.model.db.sqlite.Noti_book_details_comprador).\n"
                  + " Expected:\n" + _infoNotiBookDetailsComprador + "\n"
                  + " Found:\n" + _existingNotiBookDetailsComprador);
        }
        // Sixteen entries. id_usuario, doc_id and notificar are required INTEGERs, and the contact
        // fields are nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsNotiDoclegisComprador = new HashMap<String, TableInfo.Column>(16);
        _columnsNotiDoclegisComprador.put("id_dex_usuario_doclegis_comprado", new TableInfo.Column("id_dex_usuario_doclegis_comprado", "INTEGER", true, 1));
        _columnsNotiDoclegisComprador.put("id_usuario", new TableInfo.Column("id_usuario", "INTEGER", true, 0));
        _columnsNotiDoclegisComprador.put("doc_id", new TableInfo.Column("doc_id", "INTEGER", true, 0));
        _columnsNotiDoclegisComprador.put("direccion_envio", new TableInfo.Column("direccion_envio", "TEXT", false, 0));
        _columnsNotiDoclegisComprador.put("nombres_envio", new TableInfo.Column("nombres_envio", "TEXT", false, 0));
        _columnsNotiDoclegisComprador.put("apellidos_envio", new TableInfo.Column("apellidos_envio", "TEXT", false, 0));
        _columnsNotiDoclegisComprador.put("cedula_envio", new TableInfo.Column("cedula_envio", "TEXT", false, 0));
        _columnsNotiDoclegisComprador.put("telefono_envio", new TableInfo.Column("telefono_envio", "TEXT", false, 0));
        _columnsNotiDoclegisComprador.put("ciudad_envio", new TableInfo.Column("ciudad_envio", "TEXT", false, 0));
        _columnsNotiDoclegisComprador.put("pais_envio", new TableInfo.Column("pais_envio", "TEXT", false, 0));
        _columnsNotiDoclegisComprador.put("email_envio", new TableInfo.Column("email_envio", "TEXT", false, 0));
        _columnsNotiDoclegisComprador.put("precio_compra", new TableInfo.Column("precio_compra", "REAL", true, 0));
        _columnsNotiDoclegisComprador.put("numero_referencia", new TableInfo.Column("numero_referencia", "TEXT", false, 0));
        _columnsNotiDoclegisComprador.put("fecha_compra", new TableInfo.Column("fecha_compra", "TEXT", false, 0));
        _columnsNotiDoclegisComprador.put("notificar", new TableInfo.Column("notificar", "INTEGER", true, 0));
        _columnsNotiDoclegisComprador.put("doc_titulo", new TableInfo.Column("doc_titulo", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotiDoclegisComprador = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotiDoclegisComprador = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotiDoclegisComprador = new TableInfo("noti_doclegis_comprador", _columnsNotiDoclegisComprador, _foreignKeysNotiDoclegisComprador, _indicesNotiDoclegisComprador);
        final TableInfo _existingNotiDoclegisComprador = TableInfo.read(_db, "noti_doclegis_comprador");
        if (! _infoNotiDoclegisComprador.equals(_existingNotiDoclegisComprador)) {
          throw new IllegalStateException("Migration didn't properly handle noti_doclegis_comprador(com.ec.cepapp.model.db.sqlite.Noti_doclegis_comprador).\n"
                  + " Expected:\n" + _infoNotiDoclegisComprador + "\n"
                  + " Found:\n" + _existingNotiDoclegisComprador);
        }
        // Five entries, keyed by id_detalle_envio_speedy_ro.
        final HashMap<String, TableInfo.Column> _columnsNotiDoclegisDetailsComprador = new HashMap<String, TableInfo.Column>(5);
        _columnsNotiDoclegisDetailsComprador.put("id_detalle_envio_speedy_ro", new TableInfo.Column("id_detalle_envio_speedy_ro", "INTEGER", true, 1));
        _columnsNotiDoclegisDetailsComprador.put("id_dex_usuario_doclegis_comprado", new TableInfo.Column("id_dex_usuario_doclegis_comprado", "INTEGER", true, 0));
        _columnsNotiDoclegisDetailsComprador.put("estado_envio", new TableInfo.Column("estado_envio", "TEXT", false, 0));
        _columnsNotiDoclegisDetailsComprador.put("fecha_actualizacion", new TableInfo.Column("fecha_actualizacion", "TEXT", false, 0));
        _columnsNotiDoclegisDetailsComprador.put("observacion", new TableInfo.Column("observacion", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotiDoclegisDetailsComprador = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotiDoclegisDetailsComprador = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotiDoclegisDetailsComprador = new TableInfo("noti_doclegis_details_comprador", _columnsNotiDoclegisDetailsComprador, _foreignKeysNotiDoclegisDetailsComprador, _indicesNotiDoclegisDetailsComprador);
        final TableInfo _existingNotiDoclegisDetailsComprador = TableInfo.read(_db, "noti_doclegis_details_comprador");
        if (! _infoNotiDoclegisDetailsComprador.equals(_existingNotiDoclegisDetailsComprador)) {
          throw new IllegalStateException("Migration didn't properly handle noti_doclegis_details_comprador(com.ec.cepapp.model.db.sqlite.Noti_doclegis_details_comprador).\n"
                  + " Expected:\n" + _infoNotiDoclegisDetailsComprador + "\n"
                  + " Found:\n" + _existingNotiDoclegisDetailsComprador);
        }
        // This is the final table checked. If it matches, the method returns normally and opening
        // continues.
        final HashMap<String, TableInfo.Column> _columnsNotiSubscriptionPremium = new HashMap<String, TableInfo.Column>(7);
        _columnsNotiSubscriptionPremium.put("id_subscription_premium", new TableInfo.Column("id_subscription_premium", "INTEGER", true, 1));
        _columnsNotiSubscriptionPremium.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsNotiSubscriptionPremium.put("tipo", new TableInfo.Column("tipo", "TEXT", false, 0));
        _columnsNotiSubscriptionPremium.put("fecha", new TableInfo.Column("fecha", "TEXT", false, 0));
        _columnsNotiSubscriptionPremium.put("tiempo_suscripcion", new TableInfo.Column("tiempo_suscripcion", "TEXT", false, 0));
        _columnsNotiSubscriptionPremium.put("mostrar_list", new TableInfo.Column("mostrar_list", "INTEGER", true, 0));
        _columnsNotiSubscriptionPremium.put("notificar", new TableInfo.Column("notificar", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotiSubscriptionPremium = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotiSubscriptionPremium = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotiSubscriptionPremium = new TableInfo("noti_subscription_premium", _columnsNotiSubscriptionPremium, _foreignKeysNotiSubscriptionPremium, _indicesNotiSubscriptionPremium);
        final TableInfo _existingNotiSubscriptionPremium = TableInfo.read(_db, "noti_subscription_premium");
        if (! _infoNotiSubscriptionPremium.equals(_existingNotiSubscriptionPremium)) {
          throw new IllegalStateException("Migration didn't properly handle noti_subscription_premium(com.ec.cepapp.model.db.sqlite.Noti_subscription_premium).\n"
                  + " Expected:\n" + _infoNotiSubscriptionPremium + "\n"
                  + " Found:\n" + _existingNotiSubscriptionPremium);
        }
      }
    }, "49fe54f12cde984a7ce6de57998c56f9", "076b0957c22af65353eaafaab4d7a6c9");
    // The file name comes from configuration.name; a null name gives an in-memory database. The
    // callback attached here is the RoomOpenHelper built above, so every create, upgrade and open
    // of this file goes through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the concrete helper class is chosen where the
    // database is built, not in this method.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "dex_documentos_legis","dex_articulos","search_documentos_legis","search_articulos","dex_correspondencias","dex_diccionario_palabras","dex_contenidos_reformas","dex_notas","tbl_search_suggest","noti_update_laws","noti_seminary","noti_promotional","noti_book","noti_book_comprador","noti_book_details_comprador","noti_doclegis_comprador","noti_doclegis_details_comprador","noti_subscription_premium");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the base class was configured to allow
    // main-thread queries.
    super.assertNotMainThread();
    // The writable connection is obtained before the transaction starts, because the finally block
    // needs it for the checkpoint and VACUUM even if a delete fails.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Grouping the deletes means other readers see either all tables filled or all empty, never
      // a partial clear.
      super.beginTransaction();
      // DELETE without WHERE empties the table but does not reset the AUTOINCREMENT counters kept
      // in sqlite_sequence. New rows in the AUTOINCREMENT tables continue numbering after the
      // highest id used before.
      _db.execSQL("DELETE FROM `dex_documentos_legis`");
      _db.execSQL("DELETE FROM `dex_articulos`");
      _db.execSQL("DELETE FROM `search_documentos_legis`");
      _db.execSQL("DELETE FROM `search_articulos`");
      _db.execSQL("DELETE FROM `dex_correspondencias`");
      _db.execSQL("DELETE FROM `dex_diccionario_palabras`");
      _db.execSQL("DELETE FROM `dex_contenidos_reformas`");
      _db.execSQL("DELETE FROM `dex_notas`");
      _db.execSQL("DELETE FROM `tbl_search_suggest`");
      _db.execSQL("DELETE FROM `noti_update_laws`");
      _db.execSQL("DELETE FROM `noti_seminary`");
      _db.execSQL("DELETE FROM `noti_promotional`");
      _db.execSQL("DELETE FROM `noti_book`");
      _db.execSQL("DELETE FROM `noti_book_comprador`");
      _db.execSQL("DELETE FROM `noti_book_details_comprador`");
      _db.execSQL("DELETE FROM `noti_doclegis_comprador`");
      _db.execSQL("DELETE FROM `noti_doclegis_details_comprador`");
      _db.execSQL("DELETE FROM `noti_subscription_premium`");
      // Reached only if all eighteen deletes succeed. If any of them throws, this is skipped and
      // endTransaction rolls back every delete in the batch.
      super.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure. Any exception from the deletes propagates only after the
      // checkpoint and VACUUM attempt below.
      super.endTransaction();
      // A FULL checkpoint moves the write-ahead log into the main file. The returned cursor is
      // closed at once because its rows are not used.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is not allowed inside a transaction. When this method is called inside an outer
      // transaction, the connection is still in a transaction after endTransaction, so compaction
      // is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Dex_documentos_legisDAO dexDocumentosLegisDAO() {
    if (_dexDocumentosLegisDAO != null) {
      return _dexDocumentosLegisDAO;
    } else {
      synchronized(this) {
        if(_dexDocumentosLegisDAO == null) {
          _dexDocumentosLegisDAO = new Dex_documentos_legisDAO_Impl(this);
        }
        return _dexDocumentosLegisDAO;
      }
    }
  }

  @Override
  public Dex_articulosDAO dex_articulosDAO() {
    if (_dexArticulosDAO != null) {
      return _dexArticulosDAO;
    } else {
      synchronized(this) {
        if(_dexArticulosDAO == null) {
          _dexArticulosDAO = new Dex_articulosDAO_Impl(this);
        }
        return _dexArticulosDAO;
      }
    }
  }

  @Override
  public Search_documentos_legisDAO searchDocumentosLegisDAO() {
    if (_searchDocumentosLegisDAO != null) {
      return _searchDocumentosLegisDAO;
    } else {
      synchronized(this) {
        if(_searchDocumentosLegisDAO == null) {
          _searchDocumentosLegisDAO = new Search_documentos_legisDAO_Impl(this);
        }
        return _searchDocumentosLegisDAO;
      }
    }
  }

  @Override
  public Search_articulosDAO search_articulosDAO() {
    if (_searchArticulosDAO != null) {
      return _searchArticulosDAO;
    } else {
      synchronized(this) {
        if(_searchArticulosDAO == null) {
          _searchArticulosDAO = new Search_articulosDAO_Impl(this);
        }
        return _searchArticulosDAO;
      }
    }
  }

  @Override
  public Dex_correspondenciasDAO dex_correspondenciasDAO() {
    if (_dexCorrespondenciasDAO != null) {
      return _dexCorrespondenciasDAO;
    } else {
      synchronized(this) {
        if(_dexCorrespondenciasDAO == null) {
          _dexCorrespondenciasDAO = new Dex_correspondenciasDAO_Impl(this);
        }
        return _dexCorrespondenciasDAO;
      }
    }
  }

  @Override
  public Dex_diccionario_palabrasDAO dex_diccionario_palabrasDAO() {
    if (_dexDiccionarioPalabrasDAO != null) {
      return _dexDiccionarioPalabrasDAO;
    } else {
      synchronized(this) {
        if(_dexDiccionarioPalabrasDAO == null) {
          _dexDiccionarioPalabrasDAO = new Dex_diccionario_palabrasDAO_Impl(this);
        }
        return _dexDiccionarioPalabrasDAO;
      }
    }
  }

  @Override
  public Dex_contenidos_reformasDAO dex_contenidos_reformasDAO() {
    if (_dexContenidosReformasDAO != null) {
      return _dexContenidosReformasDAO;
    } else {
      synchronized(this) {
        if(_dexContenidosReformasDAO == null) {
          _dexContenidosReformasDAO = new Dex_contenidos_reformasDAO_Impl(this);
        }
        return _dexContenidosReformasDAO;
      }
    }
  }

  @Override
  public Dex_notasDAO dex_notasDAO() {
    if (_dexNotasDAO != null) {
      return _dexNotasDAO;
    } else {
      synchronized(this) {
        if(_dexNotasDAO == null) {
          _dexNotasDAO = new Dex_notasDAO_Impl(this);
        }
        return _dexNotasDAO;
      }
    }
  }

  @Override
  public Search_suggestDAO search_suggestDAO() {
    if (_searchSuggestDAO != null) {
      return _searchSuggestDAO;
    } else {
      synchronized(this) {
        if(_searchSuggestDAO == null) {
          _searchSuggestDAO = new Search_suggestDAO_Impl(this);
        }
        return _searchSuggestDAO;
      }
    }
  }

  @Override
  public Noti_update_lawsDAO noti_update_lawsDAO() {
    if (_notiUpdateLawsDAO != null) {
      return _notiUpdateLawsDAO;
    } else {
      synchronized(this) {
        if(_notiUpdateLawsDAO == null) {
          _notiUpdateLawsDAO = new Noti_update_lawsDAO_Impl(this);
        }
        return _notiUpdateLawsDAO;
      }
    }
  }

  @Override
  public Noti_seminaryDAO noti_seminaryDAO() {
    if (_notiSeminaryDAO != null) {
      return _notiSeminaryDAO;
    } else {
      synchronized(this) {
        if(_notiSeminaryDAO == null) {
          _notiSeminaryDAO = new Noti_seminaryDAO_Impl(this);
        }
        return _notiSeminaryDAO;
      }
    }
  }

  @Override
  public Noti_promotionalDAO noti_promotionalDAO() {
    if (_notiPromotionalDAO != null) {
      return _notiPromotionalDAO;
    } else {
      synchronized(this) {
        if(_notiPromotionalDAO == null) {
          _notiPromotionalDAO = new Noti_promotionalDAO_Impl(this);
        }
        return _notiPromotionalDAO;
      }
    }
  }

  @Override
  public Noti_bookDAO noti_bookDAO() {
    if (_notiBookDAO != null) {
      return _notiBookDAO;
    } else {
      synchronized(this) {
        if(_notiBookDAO == null) {
          _notiBookDAO = new Noti_bookDAO_Impl(this);
        }
        return _notiBookDAO;
      }
    }
  }

  @Override
  public Noti_book_details_compradorDAO noti_book_details_compradorDAO() {
    if (_notiBookDetailsCompradorDAO != null) {
      return _notiBookDetailsCompradorDAO;
    } else {
      synchronized(this) {
        if(_notiBookDetailsCompradorDAO == null) {
          _notiBookDetailsCompradorDAO = new Noti_book_details_compradorDAO_Impl(this);
        }
        return _notiBookDetailsCompradorDAO;
      }
    }
  }

  @Override
  public Noti_book_compradorDAO noti_book_compradorDAO() {
    if (_notiBookCompradorDAO != null) {
      return _notiBookCompradorDAO;
    } else {
      synchronized(this) {
        if(_notiBookCompradorDAO == null) {
          _notiBookCompradorDAO = new Noti_book_compradorDAO_Impl(this);
        }
        return _notiBookCompradorDAO;
      }
    }
  }

  @Override
  public Noti_doclegis_compradorDAO noti_doclegis_compradorDAO() {
    if (_notiDoclegisCompradorDAO != null) {
      return _notiDoclegisCompradorDAO;
    } else {
      synchronized(this) {
        if(_notiDoclegisCompradorDAO == null) {
          _notiDoclegisCompradorDAO = new Noti_doclegis_compradorDAO_Impl(this);
        }
        return _notiDoclegisCompradorDAO;
      }
    }
  }

  @Override
  public Noti_doclegis_details_compradorDAO noti_doclegis_details_compradorDAO() {
    if (_notiDoclegisDetailsCompradorDAO != null) {
      return _notiDoclegisDetailsCompradorDAO;
    } else {
      synchronized(this) {
        if(_notiDoclegisDetailsCompradorDAO == null) {
          _notiDoclegisDetailsCompradorDAO = new Noti_doclegis_details_compradorDAO_Impl(this);
        }
        return _notiDoclegisDetailsCompradorDAO;
      }
    }
  }

  @Override
  public Noti_subscription_premiumDAO noti_subscription_premiumDAO() {
    if (_notiSubscriptionPremiumDAO != null) {
      return _notiSubscriptionPremiumDAO;
    } else {
      synchronized(this) {
        if(_notiSubscriptionPremiumDAO == null) {
          _notiSubscriptionPremiumDAO = new Noti_subscription_premiumDAO_Impl(this);
        }
        return _notiSubscriptionPremiumDAO;
      }
    }
  }
}
