/*
 * Shows the user's pending notifications as one scrolling list. When the view is built it calls
 * the host activity's notificationRev and starts a background task. The task reads six kinds of
 * rows from the local Room database: law updates, promotional codes, physical books, ebooks, legal
 * documents and premium subscriptions. It calls updateNotificar with false for every row it read,
 * then wraps each row in an AdapterObject with a numeric view type. Back on the main thread, the
 * result either shows the empty-state text or goes to NotificationsAdapter, which can call back
 * into onShowLawHome.
 */
package com.ec.cepapp.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.ec.cepapp.R;
import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.adapter.NotificationsAdapter;
import com.ec.cepapp.model.db.sqlite.DatabaseClient;
import com.ec.cepapp.model.db.sqlite.Noti_book_RawQuery;
import com.ec.cepapp.model.db.sqlite.Noti_doclegis_RawQuery;
import com.ec.cepapp.model.db.sqlite.Noti_promotional;
import com.ec.cepapp.model.db.sqlite.Noti_subscription_premium;
import com.ec.cepapp.model.db.sqlite.Noti_update_laws;
import com.ec.cepapp.model.entity.AdapterObject;
import com.ec.cepapp.model.entity.BookNotification;
import com.ec.cepapp.model.entity.CodPromocional;
import com.ec.cepapp.model.entity.ItemLawSearch;
import com.ec.cepapp.model.entity.LawNotification;
import com.ec.cepapp.model.entity.SubscriptionTicketInfo;

import java.util.ArrayList;
import java.util.List;

public class NotificationsFragment extends Fragment {

    private RecyclerView rvNotification;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.Adapter mAdapter;
    private TextView textNotItems;
    /**
     * Static, so one dialog reference is shared by every instance of this fragment; it is only
     * dismissed here, and onDetach checks it for null because it may never have been assigned.
     */
    public static AlertDialog alertDialog;

    /**
     * The arguments bundle is empty and nothing in this fragment reads it back.
     */
    public static NotificationsFragment newInstance() {
        NotificationsFragment fragment = new NotificationsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public NotificationsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_notifications, container, false);

        rvNotification = rootView.findViewById(R.id.rvNotification);
        // Fixed size lets the list skip re-measuring itself when items change, since its own size
        // does not depend on its contents.
        rvNotification.setHasFixedSize(true);
        rvNotification.setItemAnimator( new DefaultItemAnimator() );
        textNotItems = rootView.findViewById(R.id.textNotItems);

        mLayoutManager = new LinearLayoutManager( getActivity() );
        rvNotification.setLayoutManager( mLayoutManager );

        // The cast assumes the host is MainActivity; any other host would throw
        // ClassCastException. notificationRev runs before the load starts, and with no context
        // neither runs, leaving the list with no adapter.
        if (getContext() != null) {
            MainActivity mainActivity = (MainActivity) getContext();
            mainActivity.notificationRev();
            showNotifications();
        }

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach( context );

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dismissing on detach keeps a dialog from outliving the screen that opened it.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * Raw ArrayList of AdapterObject items. doInBackground does every database read and write off
     * the main thread, and onPostExecute touches the views on the main thread.
     */
    private class AsyncNotification extends AsyncTask<Void, Void, ArrayList> {

        // Read while the fragment is attached; the task may end after the screen has been left.
        private final String winCode = getString( R.string.text_win_code );

        private List<Noti_subscription_premium> getNewStorageSubscriptionPremium() {
            return DatabaseClient
                    .getInstance( getContext() )
                    .getAppDatabase()
                    .noti_subscription_premiumDAO()
                    .getAllT(true);
        }

        private List<Noti_promotional> getNewStoragePromotional() {
            return DatabaseClient
                    .getInstance( getContext() )
                    .getAppDatabase()
                    .noti_promotionalDAO()
                    .getAllT(true);
        }

        private List<Noti_update_laws> getNewStorageUpdateLaws() {
            return DatabaseClient
                    .getInstance( getContext() )
                    .getAppDatabase()
                    .noti_update_lawsDAO()
                    .getAllT(true);
        }

        /**
         * The query text is built for the "FISICO" variant. Columns 0 and 2 are read as ints and
         * 1, 3, 4 and 5 as strings, in the order the BookNotification constructor expects, and
         * each item is tagged "BOOK".
         */
        private List<BookNotification> getNewStorageBookFisico() {

            Noti_book_RawQuery noti_book_rawQuery = new Noti_book_RawQuery();
            SimpleSQLiteQuery sql = new SimpleSQLiteQuery(noti_book_rawQuery.getSqlDataBookBuyer("FISICO"));
            BookNotification mPostDataBook;
            List<BookNotification> bookNotificationList = new ArrayList<>();

            Cursor cursor = DatabaseClient
                    .getInstance( getContext() )
                    .getAppDatabase()
                    .noti_book_compradorDAO()
                    .getDataBuyBook(sql);
            // An empty cursor skips the loop and yields an empty list, but the cursor is still
            // closed below.
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    mPostDataBook = new BookNotification(
                            cursor.getInt(0),
                            cursor.getInt(2),
                            cursor.getString(3),
                            cursor.getString(1),
                            cursor.getString(4),
                            cursor.getString(5),
                            "BOOK"
                    );
                    bookNotificationList.add(mPostDataBook);
                }
            }
            cursor.close();
            return bookNotificationList;
        }

        /**
         * Unlike the book readers, the third constructor argument is the fixed text "FISICO"
         * rather than a column, so only columns 0 to 4 are read. Each item is tagged "LAW".
         */
        private List<BookNotification> getNewStorageDocLegisFisico() {

            Noti_doclegis_RawQuery noti_doclegis_rawQuery = new Noti_doclegis_RawQuery();
            SimpleSQLiteQuery sql = new SimpleSQLiteQuery(noti_doclegis_rawQuery.getSqlDataDocLegisBuyer());
            BookNotification mPostDataDocLegis;
            List<BookNotification> bookNotificationList = new ArrayList<>();

            Cursor cursor = DatabaseClient
                    .getInstance( getContext() )
                    .getAppDatabase()
                    .noti_doclegis_compradorDAO()
                    .getDataBuyDocLegis(sql);

            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    mPostDataDocLegis = new BookNotification(
                            cursor.getInt(0),
                            cursor.getInt(2),
                            "FISICO",
                            cursor.getString(1),
                            cursor.getString(3),
                            cursor.getString(4),
                            "LAW"
                    );
                    bookNotificationList.add(mPostDataDocLegis);
                }
            }
            cursor.close();
            return bookNotificationList;
        }

        /**
         * Same column mapping as getNewStorageBookFisico, but the query is built for "EBOOK" and
         * items are tagged "EBOOK".
         */
        private List<BookNotification> getNewStorageEbook() {

            Noti_book_RawQuery noti_book_rawQuery = new Noti_book_RawQuery();
            SimpleSQLiteQuery sql = new SimpleSQLiteQuery(noti_book_rawQuery.getSqlDataBookBuyer("EBOOK"));
            BookNotification mPostDataBook;
            List<BookNotification> bookNotificationList = new ArrayList<>();

            Cursor cursor = DatabaseClient
                    .getInstance( getContext() )
                    .getAppDatabase()
                    .noti_book_compradorDAO()
                    .getDataBuyBook(sql);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    mPostDataBook = new BookNotification(
                            cursor.getInt(0),
                            cursor.getInt(2),
                            cursor.getString(3),
                            cursor.getString(1),
                            cursor.getString(4),
                            cursor.getString(5),
                            "EBOOK"
                    );
                    bookNotificationList.add(mPostDataBook);
                }
            }
            cursor.close();
            return bookNotificationList;
        }

        /**
         * One database update per row, keyed by document id; an empty list does nothing.
         */
        private void removeNotificationUpdateLawsNumber(List<Noti_update_laws> notiUpdateLawsList) {
            for (Noti_update_laws object: notiUpdateLawsList) {
                DatabaseClient
                        .getInstance( getContext() )
                        .getAppDatabase()
                        .noti_update_lawsDAO()
                        .updateNotificar(object.getDocId(), false);
            }
        }

        private void removeNotificationPromotionalNumber(List<Noti_promotional> notiPromotionalList) {
            for (Noti_promotional object: notiPromotionalList) {
                DatabaseClient
                        .getInstance( getContext() )
                        .getAppDatabase()
                        .noti_promotionalDAO()
                        .updateNotificar(object.getIdDexCodPromocional(), false);
            }
        }

        /**
         * Subscription rows are matched on both id and tipo, so two rows sharing an id but
         * differing in tipo are updated separately.
         */
        private void removeNotificationSubscriptionPremiumNumber(List<Noti_subscription_premium> notiSubscriptionPremiumList) {
            for (Noti_subscription_premium object: notiSubscriptionPremiumList) {
                DatabaseClient
                        .getInstance( getContext() )
                        .getAppDatabase()
                        .noti_subscription_premiumDAO()
                        .updateNotificar(object.getId(), object.getTipo(), false);
            }
        }

        /**
         * Serves both the physical book and ebook lists. It writes through noti_bookDAO, while
         * those lists were read through noti_book_compradorDAO, and it matches rows by
         * getId_libro.
         */
        private void removeNotificationBookNumber(List<BookNotification> bookNotificationList) {
            for (BookNotification object: bookNotificationList) {
                DatabaseClient
                        .getInstance( getContext() )
                        .getAppDatabase()
                        .noti_bookDAO()
                        .updateNotificar(object.getId_libro(), false);
            }
        }

        /**
         * Document rows reuse BookNotification, so getId_libro here carries column 0 of the
         * document query.
         */
        private void removeNotificationDocLegisNumber(List<BookNotification> bookNotificationList) {
            for (BookNotification object: bookNotificationList) {
                DatabaseClient
                        .getInstance( getContext() )
                        .getAppDatabase()
                        .noti_doclegis_compradorDAO()
                        .updateNotificar(object.getId_libro(), false);
            }
        }

        /**
         * Fixes the display order: physical books (type 2), ebooks (4), promotional codes (0),
         * subscriptions (6), law updates (1), then legal documents (5). The counter i always
         * equals result.size(), so add(i, ...) appends. With two books and one promo, the books
         * land at 0 and 1 and the promo at 2.
         */
        private ArrayList getPostData( List<Noti_update_laws> notiUpdateLawsList,
                                       List<Noti_promotional> notiPromotionalList,
                                       List<BookNotification> bookNotificationList,
                                       List<BookNotification> ebookNotificationList,
                                       List<BookNotification> doclegisNotificationList,
                                       List<Noti_subscription_premium> notiSubscriptionPremiumList ) {

            ArrayList result = new ArrayList<>();
            int i = 0;

            for (BookNotification noti_book: bookNotificationList) {
                result.add( i, new AdapterObject(2, noti_book) );
                i++;
            }

            for (BookNotification noti_book: ebookNotificationList) {
                result.add( i, new AdapterObject(4, noti_book) );
                i++;
            }

            for (Noti_promotional noti_promotional: notiPromotionalList) {
                // Card title is the localized winCode text, a space, then the duration in months.
                // For example, 3 months gives winCode + " 3", and the code itself is the second
                // field.
                result.add(i, new AdapterObject(0, new CodPromocional.CardDetails(winCode + " " + noti_promotional.getDuracionMeses(), noti_promotional.getCodigo() ) ) );
                i++;
            }

            for (Noti_subscription_premium noti_subscription_premium: notiSubscriptionPremiumList) {
                // Subscription cards carry only the subscription time; the row's id and tipo are
                // not passed on.
                result.add(i, new AdapterObject(6, new SubscriptionTicketInfo(noti_subscription_premium.getTiempoSuscripcion()) ) );
                i++;
            }

            for (Noti_update_laws noti_update_laws: notiUpdateLawsList) {
                // Law cards carry id, title, reformed-by and description, in that constructor
                // order.
                result.add(i, new AdapterObject(1, new LawNotification(noti_update_laws.getDocId(), noti_update_laws.getDocTitulo(), noti_update_laws.getDocReformadoPor(), noti_update_laws.getDocDescripcion()) ) );
                i++;
            }


            for (BookNotification noti_docLegis: doclegisNotificationList) {
                result.add( i, new AdapterObject(5, noti_docLegis) );
                i++;
            }

            return result;
        }

        /**
         * All six reads finish before any flag is cleared, so the lists returned still hold every
         * row found. The flags are reset before the user sees the list, so these rows are marked
         * even if the fragment is gone when the task ends.
         */
        @Override
        protected ArrayList doInBackground(Void... voids) {
            List<Noti_update_laws> notiUpdateLawsList = getNewStorageUpdateLaws();
            List<Noti_promotional> notiPromotionalList = getNewStoragePromotional();
            List<BookNotification> bookNotificationList = getNewStorageBookFisico();
            List<BookNotification> ebookNotificationList = getNewStorageEbook();
            List<BookNotification> doclegisNotificationList = getNewStorageDocLegisFisico();
            List<Noti_subscription_premium> notiSubscriptionPremiumList = getNewStorageSubscriptionPremium();

            removeNotificationUpdateLawsNumber(notiUpdateLawsList);
            removeNotificationPromotionalNumber(notiPromotionalList);
            removeNotificationBookNumber(bookNotificationList);
            removeNotificationBookNumber(ebookNotificationList);
            removeNotificationDocLegisNumber(doclegisNotificationList);
            removeNotificationSubscriptionPremiumNumber(notiSubscriptionPremiumList);

            return getPostData( notiUpdateLawsList,
                    notiPromotionalList,
                    bookNotificationList,
                    ebookNotificationList,
                    doclegisNotificationList,
                    notiSubscriptionPremiumList);
        }

        /**
         * Runs on the main thread with the task's list; it uses the fragment's view fields even if
         * the view has since been destroyed.
         */
        @Override
        protected void onPostExecute(ArrayList arrayList) {
            super.onPostExecute(arrayList);
            System.out.println("arrayList: "+ arrayList.size());
            // An empty result hides the list and shows the no-items text. The non-empty branch
            // only hides the text and does not set the list visible, so it relies on the layout's
            // initial visibility.
            if (arrayList.size() == 0) {
                rvNotification.setVisibility( View.GONE);
                textNotItems.setVisibility(View.VISIBLE);
            } else {
                textNotItems.setVisibility(View.GONE);
                // The adapter gets the fragment itself so item clicks can reach onShowLawHome.
                mAdapter = new NotificationsAdapter(arrayList, NotificationsFragment.this);

                rvNotification.setAdapter( mAdapter );
            }
        }
    }

    /**
     * An AsyncTask instance can run only once, so every call builds a new task.
     */
    private void showNotifications() {
        AsyncNotification asyncNotification = new AsyncNotification();
        asyncNotification.execute();
    }

    /**
     * Without a context the request is dropped silently; otherwise navigation is left to
     * MainActivity.
     */
    public void onShowLawHome(ItemLawSearch itemLawSearch) {
        if (getContext() != null) {
            MainActivity mainActivity = (MainActivity) getContext();
            mainActivity.onFragmentItemLawHome(itemLawSearch);
        }
    }

    /**
     * Null until onCreateView has run.
     */
    public RecyclerView getRvNotification() {
        return this.rvNotification;
    }

}
