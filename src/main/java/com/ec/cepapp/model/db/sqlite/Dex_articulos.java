/*
 * Maps one row of the dex_articulos table to an object that Room reads and writes through the
 * accessors. Each row holds an article's number, title and text in both HTML and plain form, its
 * change history as HTML and plain text, a float sort position and the owning document's doc_id.
 * DAO queries filter on doc_id and art_num and order by the sort position. Implementing
 * Serializable lets instances be written with Java serialization.
 */
package com.ec.cepapp.model.db.sqlite;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * The index on art_sort_position serves the ORDER BY clauses and the range test in
 * getArtBySortBetween; doc_id has no index of its own.
 */
@Entity(tableName = "dex_articulos", indices = {@Index("art_sort_position")})
public class Dex_articulos implements Serializable {

    // With autoGenerate, an id of 0 is stored as NULL so SQLite assigns the next rowid, while a
    // nonzero id combined with the DAO's REPLACE inserts overwrites the row holding that id.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id_articulos")
    private int idArticulos;
    // Joined to dex_documentos_legis.doc_id in the search queries; no foreign key is declared, so
    // Room does not check that the document exists.
    @ColumnInfo(name = "doc_id")
    private int docId;
    @ColumnInfo(name = "art_status")
    private String artStatus;
    @ColumnInfo(name = "art_num")
    private String artNum;
    @ColumnInfo(name = "art_titulo")
    private String artTitulo;
    @ColumnInfo(name = "art_desc")
    private String artDesc;
    // Plain-text copy of artDesc that the search SQL matches and counts against; rows where it is
    // NULL are left out of getCountItems.
    @ColumnInfo(name = "art_desc_no_html")
    private String artDescNoHtml;
    @ColumnInfo(name = "art_evolucion")
    private String artEvolucion;
    @ColumnInfo(name = "art_evolucion_no_html")
    private String artEvolucionNoHtml;
    // A float, so fractional values sort between whole ones, e.g. 2.5 falls between 2 and 3 in
    // ascending order.
    @ColumnInfo(name = "art_sort_position")
    private float artSortPosition;
    // Dates are kept as text, so any comparison on them follows string order rather than calendar
    // order.
    @ColumnInfo(name = "fecha_modificacion")
    private String fechaModificacion;
    @ColumnInfo(name = "idinterno")
    private String idInterno;
    @ColumnInfo(name = "num_dct")
    private String numDct;
    @ColumnInfo(name = "num_dct_ro")
    private String numDctRo;
    @ColumnInfo(name = "fecha_dct")
    private String fechaDct;

    // Room fills and reads the private fields through these accessors, so every column needs a
    // getter and setter named after its field.
    public int getIdArticulos() {
        return idArticulos;
    }

    public void setIdArticulos(int idArticulos) {
        this.idArticulos = idArticulos;
    }

    public int getDocId() {
        return docId;
    }

    public void setDocId(int docId) {
        this.docId = docId;
    }

    public String getArtStatus() {
        return artStatus;
    }

    public void setArtStatus(String artStatus) {
        this.artStatus = artStatus;
    }

    public String getArtNum() {
        return artNum;
    }

    public void setArtNum(String artNum) {
        this.artNum = artNum;
    }

    public String getArtTitulo() {
        return artTitulo;
    }

    public void setArtTitulo(String artTitulo) {
        this.artTitulo = artTitulo;
    }

    public String getArtDesc() {
        return artDesc;
    }

    public void setArtDesc(String artDesc) {
        this.artDesc = artDesc;
    }

    public String getArtDescNoHtml() {
        return artDescNoHtml;
    }

    public void setArtDescNoHtml(String artDescNoHtml) {
        this.artDescNoHtml = artDescNoHtml;
    }

    public String getArtEvolucion() {
        return artEvolucion;
    }

    public void setArtEvolucion(String artEvolucion) {
        this.artEvolucion = artEvolucion;
    }

    public String getArtEvolucionNoHtml() {
        return artEvolucionNoHtml;
    }

    public void setArtEvolucionNoHtml(String artEvolucionNoHtml) {
        this.artEvolucionNoHtml = artEvolucionNoHtml;
    }

    public float getArtSortPosition() {
        return artSortPosition;
    }

    public void setArtSortPosition(float artSortPosition) {
        this.artSortPosition = artSortPosition;
    }

    public String getFechaModificacion() {
        return fechaModificacion;
    }

    public void setFechaModificacion(String fechaModificacion) {
        this.fechaModificacion = fechaModificacion;
    }

    public String getIdInterno() {
        return idInterno;
    }

    public void setIdInterno(String idInterno) {
        this.idInterno = idInterno;
    }

    public String getNumDct() {
        return numDct;
    }

    public void setNumDct(String numDct) {
        this.numDct = numDct;
    }

    public String getNumDctRo() {
        return numDctRo;
    }

    public void setNumDctRo(String numDctRo) {
        this.numDctRo = numDctRo;
    }

    public String getFechaDct() {
        return fechaDct;
    }

    public void setFechaDct(String fechaDct) {
        this.fechaDct = fechaDct;
    }
}
