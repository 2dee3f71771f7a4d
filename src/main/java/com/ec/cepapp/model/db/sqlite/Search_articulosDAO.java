/*
 * Declares the data operations on Search_articulos: lookup by article id, listing by document id,
 * insert, update and two deletes.
 */
package com.ec.cepapp.model.db.sqlite;

import java.util.List;

public interface Search_articulosDAO {

    Search_articulos getBy(int idArticulo);

    List<Search_articulos> getAll(int docId);

    void insert(Search_articulos... search_articulos);

    void delete(Search_articulos search_articulos);

    void update(Search_articulos search_articulos);

    void delete(int docId);

}
