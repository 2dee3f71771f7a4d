/*
 * Implements the Noti_setting_app DAO on a Room database. The constructor builds three adapters,
 * one each for insert, delete and update, and every write method wraps its adapter call in a
 * transaction that commits only when setTransactionSuccessful is reached. The two readers run a
 * fixed SELECT, look up each column index by name, copy every row into a new Noti_setting_app
 * through its setters, and then close the cursor and release the pooled query in a finally block.
 * Insert and update bind the same eight values in the same column order, so adding a field means
 * changing both binders and both readers.
 */
package com.ec.cepapp.model.db.sqlite;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class Noti_setting_appDAO_Impl implements Noti_setting_appDAO {
  /**
   * Database that every statement and transaction in this class runs against; it is supplied once
   * by the caller and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Binds a whole object into the INSERT OR REPLACE statement below; only insert uses it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfNoti_setting_app;

  /**
   * Binds just the id into the DELETE statement; both delete and deleteAll use it.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNoti_setting_app;

  /**
   * Binds all eight columns, plus the id used in the WHERE clause of the UPDATE statement.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNoti_setting_app;

  public Noti_setting_appDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Because of OR REPLACE, inserting an object whose id matches an existing row, say 7, removes
    // that row and writes the new values in its place instead of failing on the duplicate key.
    this.__insertionAdapterOfNoti_setting_app = new EntityInsertionAdapter<Noti_setting_app>(__db) {
      @Override
      public String createQuery() {
        // an id of 0 is stored as NULL so SQLite assigns a new row id
        return "INSERT OR REPLACE INTO `noti_setting_app`(`id_setting_app`,`law_price`,`law_row_quantity`,`domestic_shipping_price`,`america_shipping_price`,`international_shipping_price`,`monthly_subscription_price`,`anual_subscription_price`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      // Positions 1 to 8 follow the column list of the INSERT. The id goes in as a long, and each
      // string that is null is bound as SQL NULL rather than passed to bindString.
      @Override
      public void bind(SupportSQLiteStatement stmt, Noti_setting_app value) {
        stmt.bindLong(1, value.getIdSettingApp());
        if (value.getLawPrice() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLawPrice());
        }
        if (value.getLawRowQuantity() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLawRowQuantity());
        }
        if (value.getDomesticShippingPrice() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDomesticShippingPrice());
        }
        if (value.getAmericaShippingPrice() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAmericaShippingPrice());
        }
        if (value.getInternationalShippingPrice() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getInternationalShippingPrice());
        }
        if (value.getMonthlySubscriptionPrice() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMonthlySubscriptionPrice());
        }
        if (value.getAnualSubscriptionPrice() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAnualSubscriptionPrice());
        }
      }
    };
    // Only the id is used to find the row, so the other fields of the object passed in do not
    // matter; an id with no matching row deletes nothing.
    this.__deletionAdapterOfNoti_setting_app = new EntityDeletionOrUpdateAdapter<Noti_setting_app>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `noti_setting_app` WHERE `id_setting_app` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Noti_setting_app value) {
        stmt.bindLong(1, value.getIdSettingApp());
      }
    };
    // OR ABORT means a constraint conflict fails this statement and undoes its changes, rather
    // than replacing or skipping rows.
    this.__updateAdapterOfNoti_setting_app = new EntityDeletionOrUpdateAdapter<Noti_setting_app>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `noti_setting_app` SET `id_setting_app` = ?,`law_price` = ?,`law_row_quantity` = ?,`domestic_shipping_price` = ?,`america_shipping_price` = ?,`international_shipping_price` = ?,`monthly_subscription_price` = ?,`anual_subscription_price` = ? WHERE `id_setting_app` = ?";
      }

      // Positions 1 to 8 are the new values in column order and position 9 is the WHERE key. Both
      // come from the same getter, so the id itself never changes through this update.
      @Override
      public void bind(SupportSQLiteStatement stmt, Noti_setting_app value) {
        stmt.bindLong(1, value.getIdSettingApp());
        if (value.getLawPrice() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLawPrice());
        }
        if (value.getLawRowQuantity() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLawRowQuantity());
        }
        if (value.getDomesticShippingPrice() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDomesticShippingPrice());
        }
        if (value.getAmericaShippingPrice() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAmericaShippingPrice());
        }
        if (value.getInternationalShippingPrice() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getInternationalShippingPrice());
        }
        if (value.getMonthlySubscriptionPrice() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMonthlySubscriptionPrice());
        }
        if (value.getAnualSubscriptionPrice() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAnualSubscriptionPrice());
        }
        stmt.bindLong(9, value.getIdSettingApp());
      }
    };
  }

  /**
   * All the given objects are written inside one transaction. If the adapter throws part way,
   * setTransactionSuccessful is skipped and endTransaction rolls back the rows already written, so
   * none of the batch is kept. The id field of the passed objects is not updated with any id the
   * database assigns.
   */
  @Override
  public void insert(Noti_setting_app... setting_apps) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfNoti_setting_app.insert(setting_apps);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path, so the transaction is always ended, and it commits only when it was
      // marked successful.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Noti_setting_app setting_app) {
    __db.beginTransaction();
    try {
      // handle runs the DELETE once for this object; the affected row count it returns is ignored.
      __deletionAdapterOfNoti_setting_app.handle(setting_app);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(Noti_setting_app[] setting_app) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per array element inside the same transaction, so a
      // failure on any element undoes the earlier deletions.
      __deletionAdapterOfNoti_setting_app.handleMultiple(setting_app);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Noti_setting_app setting_app) {
    __db.beginTransaction();
    try {
      // An object whose id matches no row leaves the table unchanged and raises no error here.
      __updateAdapterOfNoti_setting_app.handle(setting_app);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row with the highest id, or null when the table is empty; with ids 3 and 5 stored,
   * it returns the row with id 5.
   */
  @Override
  public Noti_setting_app get() {
    final String _sql = "SELECT * FROM noti_setting_app ORDER BY id_setting_app DESC LIMIT 1";
    // The query takes no bind arguments, hence 0. The statement comes from a shared pool and is
    // handed back by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each index is looked up by name before reading, so a missing column throws
      // IllegalArgumentException even when the result has no rows.
      final int _cursorIndexOfIdSettingApp = _cursor.getColumnIndexOrThrow("id_setting_app");
      final int _cursorIndexOfLawPrice = _cursor.getColumnIndexOrThrow("law_price");
      final int _cursorIndexOfLawRowQuantity = _cursor.getColumnIndexOrThrow("law_row_quantity");
      final int _cursorIndexOfDomesticShippingPrice = _cursor.getColumnIndexOrThrow("domestic_shipping_price");
      final int _cursorIndexOfAmericaShippingPrice = _cursor.getColumnIndexOrThrow("america_shipping_price");
      final int _cursorIndexOfInternationalShippingPrice = _cursor.getColumnIndexOrThrow("international_shipping_price");
      final int _cursorIndexOfMonthlySubscriptionPrice = _cursor.getColumnIndexOrThrow("monthly_subscription_price");
      final int _cursorIndexOfAnualSubscriptionPrice = _cursor.getColumnIndexOrThrow("anual_subscription_price");
      final Noti_setting_app _result;
      // moveToFirst is false only when no row came back, which is the empty-table case handled by
      // returning null.
      if(_cursor.moveToFirst()) {
        _result = new Noti_setting_app();
        final int _tmpIdSettingApp;
        _tmpIdSettingApp = _cursor.getInt(_cursorIndexOfIdSettingApp);
        _result.setIdSettingApp(_tmpIdSettingApp);
        final String _tmpLawPrice;
        // getString yields null for a NULL column, so nulls written by the insert binder come back
        // as null fields.
        _tmpLawPrice = _cursor.getString(_cursorIndexOfLawPrice);
        _result.setLawPrice(_tmpLawPrice);
        final String _tmpLawRowQuantity;
        _tmpLawRowQuantity = _cursor.getString(_cursorIndexOfLawRowQuantity);
        _result.setLawRowQuantity(_tmpLawRowQuantity);
        final String _tmpDomesticShippingPrice;
        _tmpDomesticShippingPrice = _cursor.getString(_cursorIndexOfDomesticShippingPrice);
        _result.setDomesticShippingPrice(_tmpDomesticShippingPrice);
        final String _tmpAmericaShippingPrice;
        _tmpAmericaShippingPrice = _cursor.getString(_cursorIndexOfAmericaShippingPrice);
        _result.setAmericaShippingPrice(_tmpAmericaShippingPrice);
        final String _tmpInternationalShippingPrice;
        _tmpInternationalShippingPrice = _cursor.getString(_cursorIndexOfInternationalShippingPrice);
        _result.setInternationalShippingPrice(_tmpInternationalShippingPrice);
        final String _tmpMonthlySubscriptionPrice;
        _tmpMonthlySubscriptionPrice = _cursor.getString(_cursorIndexOfMonthlySubscriptionPrice);
        _result.setMonthlySubscriptionPrice(_tmpMonthlySubscriptionPrice);
        final String _tmpAnualSubscriptionPrice;
        _tmpAnualSubscriptionPrice = _cursor.getString(_cursorIndexOfAnualSubscriptionPrice);
        _result.setAnualSubscriptionPrice(_tmpAnualSubscriptionPrice);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both happen whether the row was
      // read or an exception was thrown.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row in a new list, which is empty when the table is empty. The query has no
   * ORDER BY, so the list follows whatever order the database returns the rows in.
   */
  @Override
  public List<Noti_setting_app> getAll() {
    final String _sql = "SELECT * FROM noti_setting_app";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfIdSettingApp = _cursor.getColumnIndexOrThrow("id_setting_app");
      final int _cursorIndexOfLawPrice = _cursor.getColumnIndexOrThrow("law_price");
      final int _cursorIndexOfLawRowQuantity = _cursor.getColumnIndexOrThrow("law_row_quantity");
      final int _cursorIndexOfDomesticShippingPrice = _cursor.getColumnIndexOrThrow("domestic_shipping_price");
      final int _cursorIndexOfAmericaShippingPrice = _cursor.getColumnIndexOrThrow("america_shipping_price");
      final int _cursorIndexOfInternationalShippingPrice = _cursor.getColumnIndexOrThrow("international_shipping_price");
      final int _cursorIndexOfMonthlySubscriptionPrice = _cursor.getColumnIndexOrThrow("monthly_subscription_price");
      final int _cursorIndexOfAnualSubscriptionPrice = _cursor.getColumnIndexOrThrow("anual_subscription_price");
      // The list is presized to the cursor's row count, since each row adds exactly one item.
      final List<Noti_setting_app> _result = new ArrayList<Noti_setting_app>(_cursor.getCount());
      // moveToNext starts from before the first row, so the loop visits every row once, including
      // the first.
      while(_cursor.moveToNext()) {
        final Noti_setting_app _item;
        _item = new Noti_setting_app();
        final int _tmpIdSettingApp;
        _tmpIdSettingApp = _cursor.getInt(_cursorIndexOfIdSettingApp);
        _item.setIdSettingApp(_tmpIdSettingApp);
        final String _tmpLawPrice;
        _tmpLawPrice = _cursor.getString(_cursorIndexOfLawPrice);
        _item.setLawPrice(_tmpLawPrice);
        final String _tmpLawRowQuantity;
        _tmpLawRowQuantity = _cursor.getString(_cursorIndexOfLawRowQuantity);
        _item.setLawRowQuantity(_tmpLawRowQuantity);
        final String _tmpDomesticShippingPrice;
        _tmpDomesticShippingPrice = _cursor.getString(_cursorIndexOfDomesticShippingPrice);
        _item.setDomesticShippingPrice(_tmpDomesticShippingPrice);
        final String _tmpAmericaShippingPrice;
        _tmpAmericaShippingPrice = _cursor.getString(_cursorIndexOfAmericaShippingPrice);
        _item.setAmericaShippingPrice(_tmpAmericaShippingPrice);
        final String _tmpInternationalShippingPrice;
        _tmpInternationalShippingPrice = _cursor.getString(_cursorIndexOfInternationalShippingPrice);
        _item.setInternationalShippingPrice(_tmpInternationalShippingPrice);
        final String _tmpMonthlySubscriptionPrice;
        _tmpMonthlySubscriptionPrice = _cursor.getString(_cursorIndexOfMonthlySubscriptionPrice);
        _item.setMonthlySubscriptionPrice(_tmpMonthlySubscriptionPrice);
        final String _tmpAnualSubscriptionPrice;
        _tmpAnualSubscriptionPrice = _cursor.getString(_cursorIndexOfAnualSubscriptionPrice);
        _item.setAnualSubscriptionPrice(_tmpAnualSubscriptionPrice);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
