/*
 * Declares the Room operations on search_suggest: inserts, a row count, entity edits, and
 * substring lookups of suggestions.
 */
package com.ec.cepapp.model.db.sqlite;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface Search_suggestDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Search_suggest... search_suggest);

    @Query("SELECT COUNT(*) FROM search_suggest")
    int getCountItems();

    @Delete
    void delete(Search_suggest search_suggest);

    @Update
    void update(Search_suggest search_suggest);

    /**
     * Matches the filter anywhere in suggestion, newest id first, capped at limitNumber rows; an
     * empty filter yields '%%', which matches every non-null suggestion.
     */
    @Query("SELECT * FROM search_suggest WHERE suggestion LIKE " + " '%' || :filterValue || '%' ORDER BY id_suggest DESC LIMIT :limitNumber")
    List<Search_suggest> getAll(String filterValue, int limitNumber);

    @Query("SELECT * FROM search_suggest WHERE suggestion LIKE " + " '%' || :filterValue || '%' ORDER BY id_suggest DESC")
    List<Search_suggest> getAll(String filterValue);

    /**
     * Unlike insert, a clash on an existing id_suggest throws instead of replacing the row.
     */
    @Insert(onConflict = OnConflictStrategy.FAIL)
    void insertAllT(Search_suggest[] search_suggest);

}
