/*
 * Exercises the Room database through DatabaseClient, its AppDatabase and the DAOs, writing rows
 * and reading them back within one test. The first test covers inserts and lookups of laws,
 * articles and search suggestions. The second covers a raw title query on an empty table, the
 * order of suggestions, a refused duplicate insert, and the latest subscription. AppTest closes
 * the database and drops the DatabaseClient singleton around each test.
 */
package com.ec.cepapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;

import androidx.sqlite.db.SimpleSQLiteQuery;

import org.robolectric.RuntimeEnvironment;

import com.ec.cepapp.model.db.sqlite.AppDatabase;
import com.ec.cepapp.model.db.sqlite.DatabaseClient;
import com.ec.cepapp.model.db.sqlite.Dex_articulos;
import com.ec.cepapp.model.db.sqlite.Dex_documentos_legis;
import com.ec.cepapp.model.db.sqlite.Dex_documentos_legisRawQuery;
import com.ec.cepapp.model.db.sqlite.Noti_subscription_premium;
import com.ec.cepapp.model.db.sqlite.Search_suggest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Room layer as the app reaches it: DatabaseClient, the checked-in AppDatabase_Impl and DAOs. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AppDatabase db = DatabaseClient.getInstance(context).getAppDatabase();

    /**
     * Inserts a law with only id, title and service set; the articles below refer to it through
     * docId.
     */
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
        // Three articles of law 2, with sort positions 0, 1 and 2 and numbers Art. 11 to Art. 13.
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
        // No article has position 3.0 among 0, 1 and 2, so the lookup gives null instead of
        // throwing.
        assertNull(db.dex_articulosDAO().getArtBySort(2, Float.toString(3f)));
        // getAll takes a LIKE pattern, so %civil% matches the lowercase suggestion stored above.
        assertEquals(1, db.search_suggestDAO().getAll("%civil%").size());
        assertEquals(0, db.search_suggestDAO().getAll("%penal%").size());
    }

    @Test
    public void queriesKeepTheirOrderAndConflictRules() {
        // An offline title search with no law stored finds nothing instead of failing.
        String title = new Dex_documentos_legisRawQuery().getRawQuerySearchTitleDoc(context, 0, 10, "");
        // The query is bound with one pattern argument and runs on an empty law table, so the
        // cursor has no rows.
        assertEquals(0, db.dexDocumentosLegisDAO().getArtOrText(new SimpleSQLiteQuery(title, new String[]{"%civil%"})).getCount());

        Search_suggest[] suggests = new Search_suggest[3];
        for (int i = 0; i < 3; i++) {
            suggests[i] = new Search_suggest();
            suggests[i].setIdSuggest(i + 1);
            suggests[i].setSuggestion("ley " + (i + 1));
        }
        // Stores ids 1 to 3 in one call, with texts ley 1 to ley 3.
        db.search_suggestDAO().insert(suggests);
        // Newest first, also when the number is limited.
        assertEquals("ley 3", db.search_suggestDAO().getAll("%ley%", 2).get(0).getSuggestion());
        assertEquals("ley 3", db.search_suggestDAO().getAll("%ley%").get(0).getSuggestion());
        suggests[0].setSuggestion("otra");
        // Inserting id 1 again through insertAllT throws a constraint error. The changed text is
        // therefore not stored, as the next line checks.
        assertThrows(SQLiteConstraintException.class, () -> db.search_suggestDAO().insertAllT(new Search_suggest[]{suggests[0]}));
        assertEquals(0, db.search_suggestDAO().getAll("otra").size());

        // Two subscriptions, of 6 and 12 months; the one with the later date must come back as the
        // last.
        String[][] subscriptions = {{"2026-01-10 09:00:00", "6"}, {"2026-06-01 09:00:00", "12"}};
        for (String[] row : subscriptions) {
            Noti_subscription_premium subscription = new Noti_subscription_premium();
            subscription.setFecha(row[0]);
            subscription.setTiempoSuscripcion(row[1]);
            db.noti_subscription_premiumDAO().insert(subscription);
        }
        assertEquals("12", db.noti_subscription_premiumDAO().getLastSubscription());
    }
}
