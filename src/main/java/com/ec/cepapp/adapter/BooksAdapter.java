/*
 * Shows a RecyclerView list that mixes ebook cards, a count label and loading rows. Each list
 * element is an AdapterObject whose view type picks the holder and whose data is cast to the
 * matching entity. onBindViewHolder stores each card's BookActualiadJuridica as the CardView tag,
 * and the card's click handler reads it back. On a click, the handler opens EbookReaderActivity if
 * the book file is already on external storage, and otherwise starts a DownloadBook download.
 */
package com.ec.cepapp.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ec.cepapp.R;
import com.ec.cepapp.activity.EbookReaderActivity;
import com.ec.cepapp.fragment.BookFragment;
import com.ec.cepapp.model.entity.AdapterObject;
import com.ec.cepapp.model.entity.BookActualiadJuridica;
import com.ec.cepapp.model.entity.BookUserCount;
import com.ec.cepapp.model.entity.DownloadBook;

import java.io.File;
import java.util.ArrayList;

public class BooksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stores the caller's list reference, not a copy, so the caller and the adapter share one
     * list. Every element must be an AdapterObject, because getItemViewType and the bind methods
     * cast each element without checking.
     */
    private ArrayList<Object> mDataset;
    private static MyClickListener myClickListener;
    public BookFragment bookFragment;

    private int SELECTED_INDEX = -1;

    public BooksAdapter(ArrayList<Object> myDataset, BookFragment bookFragment) {
        mDataset = myDataset;
        this.bookFragment = bookFragment;
    }

    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }

    /**
     * Holder for view type 0. Its click listener is set once when the holder is built, but it
     * reads the book from the card tag when the click happens. Because onBindViewHolder resets
     * that tag on every bind, a recycled holder always opens the book it currently shows.
     */
    public class EbookHolder extends RecyclerView.ViewHolder {
        CardView cvCard;
        ImageView iwBook;
        TextView tvTitle;
        TextView tvResume;

        EbookHolder(View itemView) {
            super(itemView);
            cvCard = (CardView) itemView.findViewById(R.id.cvCard);
            iwBook = (ImageView) itemView.findViewById(R.id.iwBook);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvResume = (TextView) itemView.findViewById(R.id.tvResume);

            cvCard.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    BookActualiadJuridica bookActualiadJuridica = (BookActualiadJuridica) cvCard.getTag();

                    // The file name comes from the book id, so a book with id 12 is looked up at
                    // <external storage>/speedycep/book_12.
                    File fileBook = new File(Environment.getExternalStorageDirectory().getPath() + "/speedycep/book_" + bookActualiadJuridica.getId());

                    if (fileBook.exists()) {
                        System.out.println("existe el ebook, listo para leer.");
                        Intent intent = new Intent(v.getContext(), EbookReaderActivity.class);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.putExtra("pathBook", fileBook.getPath());
                        v.getContext().startActivity(intent);
                    } else {

                        DownloadBook downloadBook = new DownloadBook(v.getContext());
                        // Builds the download name from the image path's last segment without its
                        // extension, so "covers/law_1.jpg" becomes "law_1". The segment must
                        // contain a dot: otherwise lastIndexOf returns -1 and substring(0, -1)
                        // throws StringIndexOutOfBoundsException.
                        String namePath = bookActualiadJuridica.getPathImage().substring(bookActualiadJuridica.getPathImage().lastIndexOf("/") + 1);
                        String namePathWithotPoint = namePath.substring(0, namePath.lastIndexOf("."));
                        downloadBook.downloadContentEbook(bookActualiadJuridica.getId(), bookActualiadJuridica.getTitle(), namePathWithotPoint);
                    }

                }
            });


        }


    }


    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        }
    }

    private class CountViewHolder extends RecyclerView.ViewHolder {
        public TextView tvCountEbooks;

        CountViewHolder(View itemView) {
            super(itemView);
            tvCountEbooks = (TextView) itemView.findViewById(R.id.tvCountEbooks);
        }
    }

    /**
     * Type 0 inflates an ebook card and type 98 a count label. Every other type, including 99,
     * gets the loading row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder holder = null;

        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ebook_storage, parent, false);
            holder = new EbookHolder(v);
        } else if (viewType == 98) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ebook_count, parent, false);
            holder = new CountViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_loading, parent, false);
            holder = new LoadingViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // 0: ebook row, 98: count label, 99: loading row
        switch (holder.getItemViewType()) {
            case 0:
                EbookHolder ebookHolder = (EbookHolder) holder;
                BookActualiadJuridica cardDetails = (BookActualiadJuridica) ((AdapterObject) mDataset.get(position)).getData();
                ebookHolder.tvTitle.setText(cardDetails.getTitle());

                // Always appends "..." to the summary. A 200-character summary keeps its first 150
                // characters plus "...", and a 40-character one is shown whole plus "...".
                String subResume = "";
                if (cardDetails.getResume().length() < 150) {
                    subResume = cardDetails.getResume() + "...";
                } else {
                    subResume = cardDetails.getResume().substring(0, 150) + "...";
                }

                ebookHolder.tvResume.setText(subResume);
                // Sets the placeholder before Glide starts loading, so a recycled view doesn't
                // keep showing the previous book's cover while the new one loads.
                ebookHolder.iwBook.setImageResource(R.drawable.not_available_seminary);

                // If the load fails, Glide falls back to the same placeholder.
                // DiskCacheStrategy.ALL caches both the original and the resized image on disk.
                Glide.with(ebookHolder.iwBook.getContext()).load(cardDetails.getPathImage())
                        .error(R.drawable.not_available_seminary)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ebookHolder.iwBook);

                ebookHolder.cvCard.setTag(cardDetails);


                break;
            case 98:
                showText((CountViewHolder) holder, position);
                break;
            // Only types 0, 98 and 99 are bound. Any other type still gets a loading row from
            // onCreateViewHolder but has nothing bound to it.
            case 99:
                showLoadingView((LoadingViewHolder) holder, position);
                break;

        }
    }

    /**
     * Shows the count object's message and keeps its numeric count as the TextView tag.
     */
    private void showText(CountViewHolder holderCount, int position) {
        BookUserCount cardDetails = (BookUserCount) ((AdapterObject) mDataset.get(position)).getData();
        holderCount.tvCountEbooks.setText(cardDetails.getMessage());
        holderCount.tvCountEbooks.setTag(cardDetails.getCount());
    }

    private void showLoadingView(LoadingViewHolder holderLoading, int position) {

    }


    /**
     * Inserts at the given index and notifies the RecyclerView, so only the new row is laid out
     * and animated.
     */
    public void addItem(AdapterObject dataObj, int index) {
        mDataset.add(index, dataObj);
        notifyItemInserted(index);
    }

    /**
     * Appends without notifying observers, so the new row appears only after a later notify call
     * or a full refresh.
     */
    public void addItem(AdapterObject dataObj) {
        mDataset.add(dataObj);
    }

    /**
     * Removes the element and notifies the RecyclerView, so the rows after it shift up by one
     * position.
     */
    public void deleteItem(int index) {
        mDataset.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    /**
     * The view type comes from the data object itself, which is why onCreateViewHolder and
     * onBindViewHolder can switch on it.
     */
    @Override
    public int getItemViewType(int position) {
        return ((AdapterObject) mDataset.get(position)).getViewType();
    }
}
