/*
 * Room entity for the booktexto_ce table, describing one book: bibliographic data, physical and
 * ebook prices and stock, cover and link paths, an update date, a publish value and a notification
 * flag. Each column is a private field with a plain getter and setter, which Room uses to read and
 * write rows. Noti_bookDAO toggles and counts rows by the notificar flag.
 */
package com.ec.cepapp.model.db.sqlite;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "booktexto_ce")
public class Noti_book implements Serializable {

    public int getIdLibroPremium() {
        return idLibroPremium;
    }

    public void setIdLibroPremium(int idLibroPremium) {
        this.idLibroPremium = idLibroPremium;
    }

    @PrimaryKey
    @ColumnInfo(name = "id_libro_premium")
    private int idLibroPremium;

    public String getTituloLibro() {
        return tituloLibro;
    }

    public void setTituloLibro(String tituloLibro) {
        this.tituloLibro = tituloLibro;
    }

    @ColumnInfo(name = "titulo_libro")
    private String tituloLibro;


    public String getResumen() {
        return resumen;
    }

    public void setResumen(String resumen) {
        this.resumen = resumen;
    }

    @ColumnInfo(name = "resumen")
    private String resumen;

    public String getAutor() {
        return autor;
    }

    public void setAutor(String autor) {
        this.autor = autor;
    }

    @ColumnInfo(name = "autor")
    private String autor;

    public String getEdicion() {
        return edicion;
    }

    public void setEdicion(String edicion) {
        this.edicion = edicion;
    }

    @ColumnInfo(name = "edicion")
    private String edicion;

    public String getEditorial() {
        return editorial;
    }

    public void setEditorial(String editorial) {
        this.editorial = editorial;
    }

    @ColumnInfo(name = "editorial")
    private String editorial;


    public int getAnnioEdicion() {
        return annioEdicion;
    }

    public void setAnnioEdicion(int annioEdicion) {
        this.annioEdicion = annioEdicion;
    }

    /**
     * Stored as an integer column; a book with no value set holds 0.
     */
    @ColumnInfo(name = "annio_edicion")
    private int annioEdicion;

    public float getPrecioFisico() {
        return precioFisico;
    }

    public void setPrecioFisico(float precioFisico) {
        this.precioFisico = precioFisico;
    }

    /**
     * Prices are float, so a value such as 19.99 is held only approximately.
     */
    @ColumnInfo(name = "precio_fisico")
    private float precioFisico;

    public float getPrecioEbook() {
        return precioEbook;
    }

    public void setPrecioEbook(float precioEbook) {
        this.precioEbook = precioEbook;
    }

    @ColumnInfo(name = "precio_ebook")
    private float precioEbook;


    public String getRutaEnlace() {
        return rutaEnlace;
    }

    public void setRutaEnlace(String rutaEnlace) {
        this.rutaEnlace = rutaEnlace;
    }

    /**
     * Paths and links are stored exactly as given; nothing here checks their format.
     */
    @ColumnInfo(name = "ruta_enlace")
    private String rutaEnlace;


    public String getFechaActualizacion() {
        return fechaActualizacion;
    }

    public void setFechaActualizacion(String fechaActualizacion) {
        this.fechaActualizacion = fechaActualizacion;
    }

    /**
     * Kept as text with no date conversion, so comparisons on this column are string comparisons.
     */
    @ColumnInfo(name = "fecha_actualizacion")
    private String fechaActualizacion;



    public String getRutaPortada() {
        return rutaPortada;
    }

    public void setRutaPortada(String rutaPortada) {
        this.rutaPortada = rutaPortada;
    }

    @ColumnInfo(name = "ruta_portada")
    private String rutaPortada;


    public String getExistenciaFisica() {
        return existenciaFisica;
    }

    public void setExistenciaFisica(String existenciaFisica) {
        this.existenciaFisica = existenciaFisica;
    }

    /**
     * Stock availability is text, not a number or boolean, so callers must compare it as a string.
     */
    @ColumnInfo(name = "existencia_fisica")
    private String existenciaFisica;

    public String getExistenciaEbook() {
        return existenciaEbook;
    }

    public void setExistenciaEbook(String existenciaEbook) {
        this.existenciaEbook = existenciaEbook;
    }

    @ColumnInfo(name = "existencia_ebook")
    private String existenciaEbook;


    public boolean isNotificar() {
        return notificar;
    }

    public void setNotificar(boolean notificar) {
        this.notificar = notificar;
    }

    /**
     * Room stores this boolean as 0 or 1; getNotificationsHeader counts rows where it is 1, and
     * updateNotificar writes it.
     */
    @ColumnInfo(name = "notificar")
    private boolean notificar;


    public String getPublicar() {
        return publicar;
    }

    public void setPublicar(String publicar) {
        this.publicar = publicar;
    }

    /**
     * A text column, unlike notificar; its values are not constrained here.
     */
    @ColumnInfo(name = "publicar")
    private String publicar;

}
