/*
 * Room entity for one stored search suggestion: an auto-numbered id, the suggestion text and a
 * record string, each with a getter and setter.
 */
package com.ec.cepapp.model.db.sqlite;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class Search_suggest implements Serializable {
    /**
     * Room's autoGenerate keeps this growing with each insert, so the DAO's descending order on it
     * lists the newest suggestions first.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id_suggest")
    private int idSuggest;

    @ColumnInfo(name = "suggestion")
    private String suggestion;

    @ColumnInfo(name = "record")
    private String record;

    public int getIdSuggest() {
        return idSuggest;
    }

    public void setIdSuggest(int idSuggest) {
        this.idSuggest = idSuggest;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }
}
