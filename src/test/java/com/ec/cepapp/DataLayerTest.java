package com.ec.cepapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.ec.cepapp.model.db.sqlite.AppDatabase;
import com.ec.cepapp.model.db.sqlite.DatabaseClient;
import com.ec.cepapp.model.db.sqlite.Dex_articulos;
import com.ec.cepapp.model.db.sqlite.Dex_documentos_legis;
import com.ec.cepapp.model.db.sqlite.Search_suggest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Room layer as the app reaches it: DatabaseClient, the checked-in AppDatabase_Impl and DAOs. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AppDatabase db = DatabaseClient.getInstance(context).getAppDatabase();

    private void law(int id, String title) {
        Dex_documentos_legis doc = new Dex_documentos_legis();
        doc.setDocId(id);
        doc.setDocTitulo(title);
        doc.setDocServicio("DEFAULT");
        db.dexDocumentosLegisDAO().insert(doc);
    }

    @Test
    public void rowsGoInAndComeBackThroughTheDaos() {
        law(2, "Código Civil");
        for (int i = 0; i < 3; i++) {
            Dex_articulos art = new Dex_articulos();
            art.setIdArticulos(200 + i);
            art.setDocId(2);
            art.setArtNum("Art. " + (11 + i));
            art.setArtSortPosition(i);
            db.dex_articulosDAO().insert(art);
        }
        Search_suggest suggest = new Search_suggest();
        suggest.setIdSuggest(1);
        suggest.setSuggestion("código civil");
        db.search_suggestDAO().insert(suggest);

        assertEquals("Código Civil", db.dexDocumentosLegisDAO().getAllBy(2).getDocTitulo());
        // The Impl looks the article up by its sort position, written as HomeFragment writes it.
        assertEquals("Art. 13", db.dex_articulosDAO().getArtBySort(2, Float.toString(2f)).getArtNum());
        assertNull(db.dex_articulosDAO().getArtBySort(2, Float.toString(3f)));
        assertEquals(1, db.search_suggestDAO().getAll("%civil%").size());
        assertEquals(0, db.search_suggestDAO().getAll("%penal%").size());
    }
}
