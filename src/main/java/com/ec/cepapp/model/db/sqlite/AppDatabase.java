/*
 * Declares the Room database that owns eighteen entity tables and hands out one DAO per table
 * through abstract getters whose bodies Room generates. The entity list in the annotation and the
 * DAO getters below have to stay in step, because a table's queries are reached only through its
 * getter on a built instance.
 */
package com.ec.cepapp.model.db.sqlite;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * Room stores a hash of this schema in the database file, so changing any listed entity's columns
 * while version stays 1 makes opening fail unless a migration or a destructive fallback is set
 * where the database is built; exportSchema false means no schema JSON is written for migration
 * tests.
 */
@Database(entities = {
        Dex_articulos.class,
        Dex_contenidos_reformas.class,
        Dex_correspondencias.class,
        Dex_diccionario_palabras.class,
        Dex_documentos_legis.class,
        Dex_notas.class,
        Noti_book_comprador.class,
        Noti_book_details_comprador.class,
        Noti_book.class,
        Noti_doclegis_comprador.class,
        Noti_doclegis_details_comprador.class,
        Noti_promotional.class,
        Noti_seminary.class,
        Noti_subscription_premium.class,
        Noti_update_laws.class,
        Search_articulos.class,
        Search_documentos_legis.class,
        Search_suggest.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // Each getter returns the DAO implementation bound to this database instance, so callers never
    // construct DAOs themselves.
    public abstract Dex_articulosDAO dex_articulosDAO();

    public abstract Dex_contenidos_reformasDAO dex_contenidos_reformasDAO();

    public abstract Dex_correspondenciasDAO dex_correspondenciasDAO();

    public abstract Dex_diccionario_palabrasDAO dex_diccionario_palabrasDAO();

    public abstract Dex_documentos_legisDAO dexDocumentosLegisDAO();

    public abstract Dex_notasDAO dex_notasDAO();

    public abstract Noti_book_compradorDAO noti_book_compradorDAO();

    public abstract Noti_book_details_compradorDAO noti_book_details_compradorDAO();

    public abstract Noti_bookDAO noti_bookDAO();

    public abstract Noti_doclegis_details_compradorDAO noti_doclegis_details_compradorDAO();

    public abstract Noti_doclegis_compradorDAO noti_doclegis_compradorDAO();

    public abstract Noti_promotionalDAO noti_promotionalDAO();

    public abstract Noti_seminaryDAO noti_seminaryDAO();

    public abstract Noti_subscription_premiumDAO noti_subscription_premiumDAO();

    public abstract Noti_update_lawsDAO noti_update_lawsDAO();

    public abstract Search_articulosDAO search_articulosDAO();

    public abstract Search_documentos_legisDAO searchDocumentosLegisDAO();

    public abstract Search_suggestDAO search_suggestDAO();

}
