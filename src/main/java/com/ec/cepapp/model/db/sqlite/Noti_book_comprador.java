/*
 * Maps one row of the noti_book_comprador table to a mutable, Serializable object with one field
 * per column. The ColumnInfo names, not the field names, are what the SQL in the DAO uses. Rows
 * are keyed only by idUsuarioComprador, so two rows with the same buyer id cannot coexist, and the
 * DAO's REPLACE insert overwrites the earlier one. Strings stay null until set and are then stored
 * as SQL NULL; the int and float fields default to 0.
 */
package com.ec.cepapp.model.db.sqlite;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "noti_book_comprador")
public class Noti_book_comprador implements Serializable {
    /**
     * Plain int key without autoGenerate, so callers must set it before inserting; an object whose
     * key was never set is stored with key 0, and getAll leaves such rows out.
     */
    @PrimaryKey
    @ColumnInfo(name = "id_usuario_comprador")
    private int idUsuarioComprador;
    @ColumnInfo(name = "tipo_compra")
    private String tipoCompra;
    @ColumnInfo(name = "direccion_envio")
    private String direccionEnvio;
    @ColumnInfo(name = "nombres_envio")
    private String nombresEnvio;
    @ColumnInfo(name = "apellidos_envio")
    private String apellidosEnvio;
    @ColumnInfo(name = "cedula_envio")
    private String cedulaEnvio;
    @ColumnInfo(name = "telefono_envio")
    private String telefonoEnvio;
    @ColumnInfo(name = "ciudad_envio")
    private String ciudadEnvio;
    @ColumnInfo(name = "pais_envio")
    private String paisEnvio;
    @ColumnInfo(name = "email_envio")
    private String emailEnvio;
    /**
     * Written through bindDouble and read back with getFloat, so only float precision survives the
     * round trip.
     */
    @ColumnInfo(name = "precio_compra")
    private float precioCompra;
    @ColumnInfo(name = "numero_referencia")
    private String numeroReferencia;
    /**
     * Held as free-form text; no format is checked here, so any comparison on this column in SQL
     * is textual.
     */
    @ColumnInfo(name = "fecha_compra")
    private String fechaCompra;

    /**
     * Together with tipoCompra this forms the lookup pair used by getNotiBookComprador; it is not
     * part of the key and not unique, so several rows may share it.
     */
    @ColumnInfo(name = "id_libro_premium")
    private int idLibroPremium;

    public int getIdUsuarioComprador() {
        return idUsuarioComprador;
    }

    public void setIdUsuarioComprador(int idUsuarioComprador) {
        this.idUsuarioComprador = idUsuarioComprador;
    }

    public String getTipoCompra() {
        return tipoCompra;
    }

    public void setTipoCompra(String tipoCompra) {
        this.tipoCompra = tipoCompra;
    }

    public String getDireccionEnvio() {
        return direccionEnvio;
    }

    public void setDireccionEnvio(String direccionEnvio) {
        this.direccionEnvio = direccionEnvio;
    }

    public String getNombresEnvio() {
        return nombresEnvio;
    }

    public void setNombresEnvio(String nombresEnvio) {
        this.nombresEnvio = nombresEnvio;
    }

    public String getApellidosEnvio() {
        return apellidosEnvio;
    }

    public void setApellidosEnvio(String apellidosEnvio) {
        this.apellidosEnvio = apellidosEnvio;
    }

    public String getCedulaEnvio() {
        return cedulaEnvio;
    }

    public void setCedulaEnvio(String cedulaEnvio) {
        this.cedulaEnvio = cedulaEnvio;
    }

    public String getTelefonoEnvio() {
        return telefonoEnvio;
    }

    public void setTelefonoEnvio(String telefonoEnvio) {
        this.telefonoEnvio = telefonoEnvio;
    }

    public String getCiudadEnvio() {
        return ciudadEnvio;
    }

    public void setCiudadEnvio(String ciudadEnvio) {
        this.ciudadEnvio = ciudadEnvio;
    }

    public String getPaisEnvio() {
        return paisEnvio;
    }

    public void setPaisEnvio(String paisEnvio) {
        this.paisEnvio = paisEnvio;
    }

    public String getEmailEnvio() {
        return emailEnvio;
    }

    public void setEmailEnvio(String emailEnvio) {
        this.emailEnvio = emailEnvio;
    }

    public float getPrecioCompra() {
        return precioCompra;
    }

    public void setPrecioCompra(float precioCompra) {
        this.precioCompra = precioCompra;
    }

    public String getNumeroReferencia() {
        return numeroReferencia;
    }

    public void setNumeroReferencia(String numeroReferencia) {
        this.numeroReferencia = numeroReferencia;
    }

    public int getIdLibroPremium() {
        return idLibroPremium;
    }

    public void setIdLibroPremium(int idLibroPremium) {
        this.idLibroPremium = idLibroPremium;
    }

    public String getFechaCompra() {
        return fechaCompra;
    }

    public void setFechaCompra(String fechaCompra) {
        this.fechaCompra = fechaCompra;
    }

    @Override
    public String toString() {
        // Every column is included, the shipping name, id number, phone and e-mail too, so logging
        // this object prints them all.
        return "Noti_book_comprador{" +
                "idUsuarioComprador=" + idUsuarioComprador +
                ", tipoCompra='" + tipoCompra + '\'' +
                ", direccionEnvio='" + direccionEnvio + '\'' +
                ", nombresEnvio='" + nombresEnvio + '\'' +
                ", apellidosEnvio='" + apellidosEnvio + '\'' +
                ", cedulaEnvio='" + cedulaEnvio + '\'' +
                ", telefonoEnvio='" + telefonoEnvio + '\'' +
                ", ciudadEnvio='" + ciudadEnvio + '\'' +
                ", paisEnvio='" + paisEnvio + '\'' +
                ", emailEnvio='" + emailEnvio + '\'' +
                ", precioCompra=" + precioCompra +
                ", numeroReferencia='" + numeroReferencia + '\'' +
                ", fechaCompra='" + fechaCompra + '\'' +
                ", idLibroPremium=" + idLibroPremium +
                '}';
    }
}
