package com.ec.cepapp.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.ec.cepapp.R;
import com.ec.cepapp.adapter.BooksAdapter;
import com.ec.cepapp.model.db.sqlite.DatabaseClient;
import com.ec.cepapp.model.db.sqlite.Noti_bookDAO;
import com.ec.cepapp.model.db.sqlite.Noti_book_RawQuery;
import com.ec.cepapp.model.entity.AdapterObject;
import com.ec.cepapp.model.entity.BookActualiadJuridica;
import com.ec.cepapp.model.entity.BookUserCount;

import java.util.ArrayList;

/**
 * The e-book list: the e-books the user bought (noti_book joined with its EBOOK rows of
 * noti_book_comprador), a page at a time under a count row. BooksAdapter opens a book that is
 * on the device and downloads one that is not.
 */
public class BookFragment extends Fragment {

    private static final String URL_COVER = "https://www.books.example";
    private RecyclerView rvBooks;
    private TextView textNotItems;
    private BooksAdapter mAdapter;
    private Noti_bookDAO noti_bookDAO;
    private final Noti_book_RawQuery rawQuery = new Noti_book_RawQuery();
    /**
     * START_LIMIT is the offset of the next page; END_LIMIT the page size.
     */
    private int START_LIMIT = 0;
    private int END_LIMIT = 6;
    private int countBooks = 0;
    /**
     * Keeps a second page from being queued while a posted addPage has not run yet.
     */
    private boolean isLoading = false;

    public static BookFragment newInstance() {
        BookFragment fragment = new BookFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book, container, false);
        rvBooks = view.findViewById(R.id.rvBooks);
        textNotItems = view.findViewById(R.id.textNotItems);
        rvBooks.setLayoutManager(new LinearLayoutManager(getActivity()));
        noti_bookDAO = DatabaseClient.getInstance(getContext()).getAppDatabase().noti_bookDAO();
        initData();
        initScrollListener();
        return view;
    }

    private void initData() {
        // Only the row count is used here. It sizes the list and is where paging stops, and it is
        // not refreshed afterwards.
        Cursor cursor = noti_bookDAO.getBookFrom(new SimpleSQLiteQuery(rawQuery.getSqlAllDataEBookStorage()));
        countBooks = cursor.getCount();
        cursor.close();

        mAdapter = new BooksAdapter(new ArrayList<Object>(), this);
        rvBooks.setAdapter(mAdapter);
        textNotItems.setVisibility(countBooks == 0 ? View.VISIBLE : View.GONE);
        if (countBooks > 0) {
            // The count row goes first, and only when there are books. An empty list shows
            // textNotItems and reads no page.
            mAdapter.addItem(new AdapterObject(98, new BookUserCount(getResources().getQuantityString(R.plurals.reader_count_ebooks, countBooks, countBooks), countBooks)));
            addPage();
        }
    }

    /**
     * Appends the next page of books at the end of the list.
     */
    private void addPage() {
        // Each page holds up to END_LIMIT rows starting at START_LIMIT, and the cover path is
        // appended to the books host.
        Cursor cursor = noti_bookDAO.getBookFrom(new SimpleSQLiteQuery(rawQuery.getSqlDataEBookStorage(START_LIMIT, END_LIMIT)));
        while (cursor.moveToNext()) {
            mAdapter.addItem(new AdapterObject(0, new BookActualiadJuridica(
                    cursor.getInt(cursor.getColumnIndex("id_libro_premium")),
                    URL_COVER + cursor.getString(cursor.getColumnIndex("ruta_portada")),
                    cursor.getString(cursor.getColumnIndex("titulo_libro")),
                    cursor.getString(cursor.getColumnIndex("resumen")))));
        }
        cursor.close();
        // The offset moves by a full page even when fewer rows came back, and scrolling stops once
        // it reaches countBooks. With 14 books the offsets are 0, 6 and 12, then 18 ends it.
        START_LIMIT = START_LIMIT + END_LIMIT;
        mAdapter.notifyDataSetChanged();
    }

    private void initScrollListener() {
        rvBooks.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The next page is read once the last row is fully on screen and books are left.
                if (!isLoading && START_LIMIT < countBooks && layoutManager != null
                        && layoutManager.findLastCompletelyVisibleItemPosition() == mAdapter.getItemCount() - 1) {
                    isLoading = true;
                    // Not inside onScrolled, which RecyclerView calls during its layout pass.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            addPage();
                            isLoading = false;
                        }
                    });
                }
            }
        });
    }
}
