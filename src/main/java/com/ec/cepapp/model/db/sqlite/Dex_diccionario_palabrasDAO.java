package com.ec.cepapp.model.db.sqlite;

/**
 * Data access for dictionary words keyed by id_palabra.
 */
public interface Dex_diccionario_palabrasDAO {
    /**
     * Insert words in the database. If a word already exists,
     * replace it.
     *
     * @param dex_diccionario_palabras the words to be inserted
     */
    void insert(Dex_diccionario_palabras... dex_diccionario_palabras);

    /**
     * Removes the word whose id matches; any other fields are ignored.
     */
    void delete(Dex_diccionario_palabras dex_diccionario_palabras);

    /**
     * Overwrites every stored field of the word with this id.
     */
    void update(Dex_diccionario_palabras dex_diccionario_palabras);

    /**
     * Fetch a word from the database by ID.
     *
     * @param idPalabra Id of the word
     * @return the word if any - null otherwise (if the id is not
     * found or the database is empty)
     */
    Dex_diccionario_palabras getWordByID(int idPalabra);
}
