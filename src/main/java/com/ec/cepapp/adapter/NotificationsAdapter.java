/*
 * Shows a mixed list of notifications in a RecyclerView: promotional codes, updated laws, book
 * purchases and subscription notices. Each list element is an AdapterObject whose view type picks
 * the row layout and holder in onCreateViewHolder and the cast of its data in onBindViewHolder.
 * onBindViewHolder also stores that data as the card's tag, so click handlers can read it back.
 * Button handlers run Room queries in AsyncTasks and then open dialogs, start downloads or send
 * e-mails through helper classes, some of which are handed the adapter itself. The public
 * removeCard, removeCardLaw and incrementarDiasExpiracion methods update the database off the main
 * thread and then drop the matching card.
 */
package com.ec.cepapp.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ec.cepapp.R;
import com.ec.cepapp.fragment.NotificationsFragment;
import com.ec.cepapp.model.db.sqlite.DatabaseClient;
import com.ec.cepapp.model.db.sqlite.Noti_book;
import com.ec.cepapp.model.db.sqlite.Noti_book_details_comprador;
import com.ec.cepapp.model.db.sqlite.Noti_doclegis_details_comprador;
import com.ec.cepapp.model.db.sqlite.Noti_update_laws;
import com.ec.cepapp.model.entity.AdapterObject;
import com.ec.cepapp.model.entity.BookNotification;
import com.ec.cepapp.model.entity.CodPromocional;
import com.ec.cepapp.model.entity.DownloadArticulos;
import com.ec.cepapp.model.entity.DownloadBook;
import com.ec.cepapp.model.entity.DownloadNotifications;
import com.ec.cepapp.model.entity.ItemLawSearch;
import com.ec.cepapp.model.entity.LawNotification;
import com.ec.cepapp.model.entity.SubscriptionTicketInfo;
import com.ec.cepapp.model.entity.User;
import com.ec.cepapp.utils.MessageResponse;
import com.ec.cepapp.utils.NetworkConnection;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jsoup.Jsoup;

import static com.ec.cepapp.fragment.NotificationsFragment.alertDialog;

/**
 * mDataset is the only source of rows: getItemCount, getItemViewType and onBindViewHolder all
 * index into it, so every change must go with a notify call for the view to stay in step.
 */
public class NotificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each element is read as an AdapterObject carrying a view type and a data object.
     */
    private ArrayList<Object> mDataset;
    private static MyClickListener myClickListener;
    /**
     * Handed to each LawBookHolder so its Show button can open the law in the fragment.
     */
    public NotificationsFragment notificationsFragment;

    /**
     * Row for a book purchase being processed for shipping (view types 2 and 5). Its single button
     * opens a details dialog, choosing the legal-document or book query by the notification's
     * type.
     */
    public static class BookStatusHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView cvCard;
        TextView tvTitle;
        TextView tvContent;

        TextView tvDate;
        Button btnShowDetails;

        /**
         * Looks up the row views once so binding and clicks reuse them; the button's clicks go to
         * onClick below.
         */
        BookStatusHolder(View itemView) {
            super(itemView);
            cvCard = itemView.findViewById(R.id.cvCard);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvDate = itemView.findViewById(R.id.tvDate);
            btnShowDetails = itemView.findViewById(R.id.btnShowDetails);
            cvCard.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            btnShowDetails.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btnShowDetails) {
                // The tag is the BookNotification set in onBindViewHolder, so the click acts on
                // whatever item the row is bound to at that moment.
                BookNotification bookNotification = (BookNotification) cvCard.getTag();
                // Only the exact string "LAW" routes to the legal-document details; any other type
                // goes to the book details. getType must not return null here.
                if (bookNotification.getType().equals("LAW")) {
                    // For LAW notifications the id_libro value is what the details query is
                    // filtered by.
                    openDialogDetailsLaw(v.getContext(), bookNotification.getId_libro());
                } else {
                    openDialogDetails(v.getContext(), bookNotification.getId_comprador());
                }
            }
        }
        /**
         * Loads the legal-document detail rows for the given id on a background thread, then shows
         * them in a dialog that only its Cancel button closes.
         */
        private void openDialogDetailsLaw(Context context, int id_comprador) {
            class AsyncDetails extends AsyncTask<Void, Void, List<Noti_doclegis_details_comprador>> {
                @Override
                protected List<Noti_doclegis_details_comprador> doInBackground(Void... voids) {
                    // Room queries are kept off the main thread by default, which is why the
                    // lookup runs in doInBackground.
                    return DatabaseClient.getInstance(context).getAppDatabase().noti_doclegis_details_compradorDAO().getAllT(id_comprador);
                }

                @Override
                protected void onPostExecute(List<Noti_doclegis_details_comprador> list_noti_doclegis) {
                    super.onPostExecute(list_noti_doclegis);
                    // onPostExecute runs on the main thread, so building and showing the dialog
                    // here is allowed.
                    show(list_noti_doclegis);
                }

                private void show(List<Noti_doclegis_details_comprador> list_noti_doclegis) {
                    View subView = View.inflate(context, R.layout.dialog_details_comprador_book, null);
                    AlertDialog.Builder b = new AlertDialog.Builder(context);
                    TextView tvTitleDialog = subView.findViewById(R.id.tvTitleDialog);
                    ListView listDetails = subView.findViewById(R.id.listDetails);
                    Button bCancel = subView.findViewById(R.id.bCancel);
                    DetailsCompradorLawAdapter listAdapterD = new DetailsCompradorLawAdapter(context, 0, list_noti_doclegis);
                    listDetails.setAdapter(listAdapterD);
                    bCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismisses whatever dialog the shared static field points to at the
                            // time of the click, which is this one unless another dialog has been
                            // created since.
                            alertDialog.dismiss();
                        }
                    });

                    b.setView(subView);
                    // Storing into the static field is what lets the Cancel listener above reach
                    // this dialog.
                    alertDialog = b.create();
                    if (alertDialog.getWindow() != null) {
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                    // With both cancel options off, neither Back nor a tap outside closes the
                    // dialog.
                    alertDialog.setCancelable(false);
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();
                }
            }
            // A new task object is made on each call, since an AsyncTask can be executed only
            // once.
            AsyncDetails asyncDetails = new AsyncDetails();
            asyncDetails.execute();
        }
        /**
         * Same flow as openDialogDetailsLaw, but for book detail rows shown through
         * DetailsCompradorAdapter.
         */
        private void openDialogDetails(Context context, int id_comprador) {
            class AsyncDetails extends AsyncTask<Void, Void, List<Noti_book_details_comprador>> {
                @Override
                protected List<Noti_book_details_comprador> doInBackground(Void... voids) {
                    // Filters the book detail rows by the buyer id taken from the notification.
                    return DatabaseClient.getInstance(context).getAppDatabase().noti_book_details_compradorDAO().getAllT(id_comprador);
                }

                @Override
                protected void onPostExecute(List<Noti_book_details_comprador> list_noti_book) {
                    super.onPostExecute(list_noti_book);
                    show(list_noti_book);
                }

                private void show(List<Noti_book_details_comprador> list_noti_book) {
                    View subView = View.inflate(context, R.layout.dialog_details_comprador_book, null);
                    AlertDialog.Builder b = new AlertDialog.Builder(context);
                    TextView tvTitleDialog = subView.findViewById(R.id.tvTitleDialog);
                    ListView listDetails = subView.findViewById(R.id.listDetails);
                    Button bCancel = subView.findViewById(R.id.bCancel);
                    DetailsCompradorAdapter listAdapterD = new DetailsCompradorAdapter(context, 0, list_noti_book);
                    listDetails.setAdapter(listAdapterD);
                    bCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });

                    b.setView(subView);
                    alertDialog = b.create();
                    if (alertDialog.getWindow() != null) {
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                    alertDialog.setCancelable(false);
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();
                }
            }
            AsyncDetails asyncDetails = new AsyncDetails();
            asyncDetails.execute();
        }
    }

    /**
     * Row for a digital book purchase (view type 4, and any type not listed in
     * onCreateViewHolder). One button asks for the book to be e-mailed; the other looks the book
     * up locally and downloads it to the device.
     */
    public static class EBookStatusHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView cvCard;
        TextView tvTitle;
        TextView tvContent;
        TextView tvDate;
        Button btnDownloadToEmail;
        Button btnDownloadInDevice;
        EBookStatusHolder(View itemView) {
            super(itemView);
            cvCard = itemView.findViewById(R.id.cvCard);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvContent = itemView.findViewById(R.id.tvContent);

            tvDate = itemView.findViewById(R.id.tvDate);
            btnDownloadToEmail = itemView.findViewById(R.id.btnDownloadToEmail);
            btnDownloadInDevice = itemView.findViewById(R.id.btnDownloadInDevice);
            cvCard.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            btnDownloadToEmail.setOnClickListener(this);
            btnDownloadInDevice.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Both network checks must pass before either button does anything; otherwise an alert
            // asks the user to turn on internet.
            if (NetworkConnection.isOnline(v.getContext()) && NetworkConnection.updateConnectedFlags(v.getContext())) {
                if (v.getId() == R.id.btnDownloadToEmail) {
                    BookNotification bookNotification = (BookNotification) cvCard.getTag();
                    // DownloadBook is built from the card's context; the book id comes from the
                    // BookNotification bound to this row.
                    DownloadBook downloadBook = new DownloadBook(cvCard.getContext());
                    downloadBook.sendToEmail(bookNotification.getId_libro());
                } else if (v.getId() == R.id.btnDownloadInDevice) {
                    BookNotification bookNotification = (BookNotification) cvCard.getTag();

                    // The stored Noti_book row is read first because the download needs its
                    // premium id, title and a file name taken from the cover path.
                    GetInfoBook getInfoBook = new GetInfoBook(v.getContext(), bookNotification.getId_libro());
                    getInfoBook.execute();
                }
            } else {
                MessageResponse.showAlert(v.getContext(), v.getContext().getString(R.string.txtActiveInternet));
            }
        }

        /**
         * Reads the stored book by id in the background and starts the device download on the main
         * thread. getBook must return a row, since onPostExecute uses it without a check.
         */
        public class GetInfoBook extends AsyncTask<Void, Void, Noti_book> {
            Context context;
            int id_libro;
            public GetInfoBook(Context context, int id_libro) {
                this.context = context;
                this.id_libro = id_libro;
            }

            @Override
            protected Noti_book doInBackground(Void... voids) {
                return DatabaseClient.getInstance(context).getAppDatabase().noti_bookDAO().getBook(id_libro);
            }

            @Override
            protected void onPostExecute(Noti_book book_s) {
                super.onPostExecute(book_s);
                DownloadBook downloadBook = new DownloadBook(context);
                // Keeps the text after the last slash; with no slash lastIndexOf gives -1 and the
                // whole path is kept. For "covers/libro1.jpg" this is "libro1.jpg".
                String namePath = book_s.getRutaPortada().substring(book_s.getRutaPortada().lastIndexOf("/") + 1);
                // Drops the extension, so "libro1.jpg" becomes "libro1". The name must contain a
                // dot, or substring gets an end of -1 and throws.
                String namePathWithotPoint = namePath.substring(0, namePath.lastIndexOf("."));
                // Downloads by the book's premium id, passing its title and the derived file name.
                downloadBook.downloadContentEbook(book_s.getIdLibroPremium(), book_s.getTituloLibro(), namePathWithotPoint);
            }
        }
    }

    /**
     * Row for a subscription notice (view type 6); it shows only a title and has no buttons.
     */
    public static class SubscriptionPremiumInfoHolder extends RecyclerView.ViewHolder {
        CardView cvCard;
        TextView tvTitle;
        SubscriptionPremiumInfoHolder(View itemView) {
            super(itemView);
            cvCard = itemView.findViewById(R.id.cvCard);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            cvCard.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Row for an updated law. This is a non-static inner class so it can pass the enclosing
     * adapter to DownloadArticulos.
     */
    public class LawBookHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView cvCard;
        TextView tvTitle;
        TextView tvRefBook;
        TextView tvResume;
        Button btnShowLaw;
        Button btnUpdateLaw;
        Button btnSendLaw;
        NotificationsFragment notificationsFragment;
        /**
         * The fragment is kept so showLaw can hand the law to it.
         */
        LawBookHolder(View itemView, NotificationsFragment notificationsFragment) {
            super(itemView);
            cvCard = itemView.findViewById(R.id.cvCard);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvRefBook = itemView.findViewById(R.id.tvRefBook);
            tvResume = itemView.findViewById(R.id.tvResume);
            btnShowLaw = itemView.findViewById(R.id.btnShowLaw);
            btnUpdateLaw = itemView.findViewById(R.id.btnUpdateLaw);
            btnSendLaw = itemView.findViewById(R.id.btnSendLaw);
            cvCard.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            btnShowLaw.setOnClickListener(this);
            btnUpdateLaw.setOnClickListener(this);
            btnSendLaw.setOnClickListener(this);
            this.notificationsFragment = notificationsFragment;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btnShowLaw) {
                LawNotification lawNotification = (LawNotification) cvCard.getTag();
                showLaw(lawNotification);
            } else if (v.getId() == R.id.btnUpdateLaw) {
                LawNotification lawNotification = (LawNotification) cvCard.getTag();

                // Built before the task starts so the background and main-thread steps share the
                // same id and title.
                ItemLawSearch itemLawSearch = new ItemLawSearch(lawNotification.getId(), lawNotification.getTitle());
                class AsyncDownload extends AsyncTask<Void, Void, Integer> {
                    @Override
                    protected Integer doInBackground(Void... voids) {
                        // Runs a count query on the law id off the main thread before the network
                        // step.
                        return DatabaseClient.getInstance(itemView.getContext()).getAppDatabase().dex_articulosDAO().getCountItems(lawNotification.getId());
                    }

                    @Override
                    protected void onPostExecute(Integer items) {
                        super.onPostExecute(items);
                        // If the context is gone or the device is offline nothing happens and no
                        // message is shown; if only the second check fails, a toast is shown
                        // instead.
                        if (itemView.getContext() != null && NetworkConnection.isOnline(itemView.getContext())) {
                            if (NetworkConnection.updateConnectedFlags(itemView.getContext())) {
                                // The law id is passed as a decimal string, together with the
                                // ItemLawSearch for the same law.
                                DownloadArticulos downloadArticulos = new DownloadArticulos(itemView.getContext(), NotificationsAdapter.this, Integer.toString(lawNotification.getId()), itemLawSearch);
                                downloadArticulos.getAllBy();
                            } else {
                                Toast.makeText(itemView.getContext(), itemView.getContext().getString(R.string.text_not_accept_data_usage), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
                AsyncDownload asyncDownload = new AsyncDownload();
                asyncDownload.execute();
            } else if (v.getId() == R.id.btnSendLaw) {
                // The law is sent by e-mail by its id as a decimal string; this branch makes no
                // network check of its own.
                DownloadNotifications downloadNotifications = new DownloadNotifications(v.getContext());
                LawNotification lawNotification = (LawNotification) cvCard.getTag();
                downloadNotifications.sendLawToEmail(Integer.toString(lawNotification.getId()));
            }
        }

        /**
         * Wraps the bound law's id and title in an ItemLawSearch and lets the fragment display it.
         */
        private void showLaw(LawNotification lawNotification) {
            ItemLawSearch itemLawSearch = new ItemLawSearch(lawNotification.getId(), lawNotification.getTitle());
            notificationsFragment.onShowLawHome(itemLawSearch);
        }
    }

    /**
     * Row for a promotional code (view type 0). Use Now assigns the code after a confirmation
     * dialog; Send Email asks for the code to be e-mailed.
     */
    public class CodPromocionalHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView cvCard;
        TextView tvTitle;
        TextView tvCod_promocional;
        Button btnUseNow;
        Button btnSendEmail;

        CodPromocionalHolder(View itemView) {
            super(itemView);
            cvCard = itemView.findViewById(R.id.cvCard);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvCod_promocional = itemView.findViewById(R.id.tvCod_promocional);
            btnUseNow = itemView.findViewById(R.id.btnUseNow);
            btnSendEmail = itemView.findViewById(R.id.btnSendEmail);
            cvCard.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            btnUseNow.setOnClickListener(this);
            btnSendEmail.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btnUseNow) {
                // The tag is the CardDetails bound in onBindViewHolder, read at click time.
                CodPromocional.CardDetails cardDetails = (CodPromocional.CardDetails) cvCard.getTag();
                useNow(v.getContext(), cardDetails);
            } else if (v.getId() == R.id.btnSendEmail) {
                CodPromocional.CardDetails cardDetails = (CodPromocional.CardDetails) cvCard.getTag();
                sendToEmail(v.getContext(), cardDetails);
            }
        }

        /**
         * Asks for confirmation in a modal dialog before the code is assigned; its card is removed
         * once the server has answered.
         */
        private void useNow(Context context, CodPromocional.CardDetails cardDetails){
            View subView = View.inflate(context, R.layout.dialog_use_now_promotional, null);
            AlertDialog.Builder b = new AlertDialog.Builder(context);
            TextView tvTitleDialog = subView.findViewById(R.id.tvTitleDialog);
            TextView tvContent = subView.findViewById(R.id.tvContent);
            Button bCancel = subView.findViewById(R.id.bCancel);
            Button bOk = subView.findViewById(R.id.bOk);
            bCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            bOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirmation is dismissed first; then a new CodPromocional gets the code
                    // and this adapter.
                    alertDialog.dismiss();
                    CodPromocional codPromocional = new CodPromocional(context);
                    codPromocional.assignCodPromocional(cardDetails.getCode(), NotificationsAdapter.this);
                }
            });
            b.setView(subView);
            // Replaces the shared static reference, so both buttons above dismiss this dialog.
            alertDialog = b.create();
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // Both cancel options are off, so only Cancel or OK closes the confirmation.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }

        /**
         * Only the code string is sent; the card stays in the list.
         */
        private void sendToEmail(Context context, CodPromocional.CardDetails cardDetails){
            CodPromocional codPromocional = new CodPromocional(context);
            codPromocional.sendCodeToEmail(cardDetails.getCode());
        }
    }


    /**
     * Keeps the caller's list itself, not a copy, so addItem and deleteItem change that same list.
     */
    public NotificationsAdapter(ArrayList<Object> myDataset, NotificationsFragment notificationsFragment) {
        mDataset = myDataset;
        this.notificationsFragment = notificationsFragment;
    }

    /**
     * Maps view types to layouts: 0 code, 1 law, 2 and 5 book status, 6 subscription; every other
     * value falls through to the e-book row. The types come from getItemViewType, so they must
     * agree with the cases in onBindViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notification_code, parent, false);
            return new CodPromocionalHolder(view);
        } else if (viewType == 1) {
            View viewLaw = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notification_law, parent, false);
            return new LawBookHolder(viewLaw, notificationsFragment);
        } else if (viewType == 2 || viewType == 5) {
            View viewLaw = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notification_control_book, parent, false);
            return new BookStatusHolder(viewLaw);
        } else if (viewType == 6) {
            View viewLaw = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notification_subscription_premium, parent, false);
            return new SubscriptionPremiumInfoHolder(viewLaw);
        } else {
            View viewLaw = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notification_control_ebook, parent, false);
            return new EBookStatusHolder(viewLaw);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reused as a scratch string for each text built below.
        String s = "";
        // Switches on the holder's type, which RecyclerView set from getItemViewType for this
        // position, so each cast below matches the holder created for it.
        switch(holder.getItemViewType()) {
            case 0:
                CodPromocionalHolder codPromocionalHolder = (CodPromocionalHolder) holder;
                // Each case unwraps the AdapterObject at this position and casts its data to the
                // model that its view type stands for.
                CodPromocional.CardDetails cardDetails = (CodPromocional.CardDetails)((AdapterObject) mDataset.get(position)).getData();
                codPromocionalHolder.tvTitle.setText(cardDetails.getTitle());
                // The code is shown after a fixed prefix, e.g. a code "ABC123" shows as "código:
                // ABC123".
                s = "código: " + cardDetails.getCode();
                codPromocionalHolder.tvCod_promocional.setText(s);
                // The tag is what both buttons of this row read back when clicked.
                codPromocionalHolder.cvCard.setTag(cardDetails);
                break;
            case 1:
                LawBookHolder lawBookHolder = (LawBookHolder) holder;
                LawNotification lawNotification = (LawNotification)((AdapterObject) mDataset.get(position)).getData();
                lawBookHolder.tvTitle.setText(lawNotification.getTitle());
                // Jsoup.parse(...).text() drops HTML tags and keeps the visible text, so "<p>Ley
                // <b>X</b></p>" shows as "Ley X".
                s = "Reformado por: " + (Jsoup.parse(lawNotification.getReformadoPor()).text());
                lawBookHolder.tvRefBook.setText(s);
                s = "Resumen: " + (Jsoup.parse(lawNotification.getResume()).text());
                lawBookHolder.tvResume.setText(s);
                lawBookHolder.cvCard.setTag(lawNotification);
                break;
            case 2:
            case 5:
                BookStatusHolder bookStatusHolder = (BookStatusHolder) holder;
                BookNotification bookNotification = (BookNotification)((AdapterObject) mDataset.get(position)).getData();
                // Types 2 and 5 share the holder and the same texts; only the title, reference
                // number and date come from the item.
                s = "Has comprado el libro " + "\"" + bookNotification.getTitle() + "\"";
                bookStatusHolder.tvTitle.setText(s);
                s = "El libro está siendo procesado para su envío, su número de referencia es: " + bookNotification.getReferencia();
                bookStatusHolder.tvContent.setText(s);
                s = bookNotification.getDate();
                // A date not in "yyyy-MM-dd HH:mm:ss" form is shown as it is.
                bookStatusHolder.tvDate.setText(getFormatDateWithName(s));
                bookStatusHolder.cvCard.setTag(bookNotification);
                break;
            case 6:
                SubscriptionPremiumInfoHolder subscriptionPremiumInfoHolder = (SubscriptionPremiumInfoHolder) holder;
                SubscriptionTicketInfo subscriptionTicketInfo = (SubscriptionTicketInfo)((AdapterObject) mDataset.get(position)).getData();
                // Shows only the ticket's title.
                s = subscriptionTicketInfo.getTitle();
                subscriptionPremiumInfoHolder.tvTitle.setText(s);
                subscriptionPremiumInfoHolder.cvCard.setTag(subscriptionTicketInfo);
                break;
            case 4:
                // Binds like the book case above, but with the digital-version text.
                EBookStatusHolder eBookStatusHolder = (EBookStatusHolder) holder;
                BookNotification bNotification = (BookNotification)((AdapterObject) mDataset.get(position)).getData();
                s = "Has comprado el libro " + "\"" + bNotification.getTitle() + "\"";
                eBookStatusHolder.tvTitle.setText(s);
                s = "Versión digital, su número de referencia es: " + bNotification.getReferencia();
                eBookStatusHolder.tvContent.setText(s);
                s = bNotification.getDate();
                eBookStatusHolder.tvDate.setText(getFormatDateWithName(s));
                eBookStatusHolder.cvCard.setTag(bNotification);
                break;
        }
    }

    /**
     * Reformats a "yyyy-MM-dd HH:mm:ss" string as a Spanish long date. For example, "2020-03-05
     * 10:00:00" becomes "jueves, 05 de marzo de 2020". No time zone is applied. Text in another
     * form is returned as it is.
     */
    private String getFormatDateWithName(String dateTime) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("es", "ES"));
        SimpleDateFormat myFormat = new SimpleDateFormat("EEEE, dd 'de' MMMM 'de' yyyy", new Locale("es", "ES"));
        Date date = null;
        try {
            date = inputFormat.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return dateTime;
        }
        return myFormat.format(date);
    }

    /**
     * Inserts at index, which must lie between 0 and the current size, and tells RecyclerView so
     * only that row is animated in.
     */
    public void addItem(CodPromocional.CardDetails dataObj, int index) {
        mDataset.add(index, dataObj);
        notifyItemInserted(index);
    }

    /**
     * Removes by position; the index must be valid, and rows after it shift up by one.
     */
    public void deleteItem(int index) {
        mDataset.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * Removes the card of this law id or promotional code wherever it now is in the list, since
     * other cards may have gone while its action ran; a card already gone is left alone.
     */
    private void deleteCardOf(Object key) {
        // Scans from the start and stops at the first match, so only one card is removed even if
        // several share the key.
        for (int i = 0; i < mDataset.size(); i++) {
            Object data = ((AdapterObject) mDataset.get(i)).getData();
            // Integer keys can only match laws and String keys only codes: equals compares the
            // boxed key with the boxed getId or the code string, so 5 never matches a code "5".
            if ((data instanceof LawNotification && key.equals(((LawNotification) data).getId()))
                    || (data instanceof CodPromocional.CardDetails && key.equals(((CodPromocional.CardDetails) data).getCode()))) {
                deleteItem(i);
                return;
            }
        }
    }

    /**
     * Clears the notify flags for the code in the database, then removes its card on the main
     * thread.
     */
    public void removeCard(final Context context, final String codigo_promocional) {
        class AsyncCard extends AsyncTask<Void, Void, Void> {
            @Override
            protected Void doInBackground(Void... voids) {
                // Both notify flags are set to false for this code before its card is removed.
                DatabaseClient.getInstance(context).getAppDatabase().noti_promotionalDAO().updateNotificarByCodigo(codigo_promocional, false, false);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Runs on the main thread, where RecyclerView changes must be made.
                deleteCardOf(codigo_promocional);
            }
        }
        AsyncCard asyncCard = new AsyncCard();
        asyncCard.execute();
    }

    /**
     * Copies the pending update fields into the stored law, then deletes the pending update. Its
     * card is removed afterward. If there is no pending row for docId, getDocTitulo throws.
     */
    public void removeCardLaw(final Context context, final int docId) {
        class AsyncCard extends AsyncTask<Void, Void, Void> {
            @Override
            protected Void doInBackground(Void... voids) {
                Noti_update_laws noti_update_laws = DatabaseClient.getInstance(context).getAppDatabase().noti_update_lawsDAO().get(docId);
                // Copies title, modification date, reformed-by text and description from the
                // pending row into the stored legal document.
                DatabaseClient.getInstance(context).getAppDatabase().dexDocumentosLegisDAO().updateLaw(docId, noti_update_laws.getDocTitulo(), noti_update_laws.getFechaModificacion(), noti_update_laws.getDocReformadoPor(), noti_update_laws.getDocDescripcion());
                // Deleting only after the copy means that if updateLaw throws, the pending update
                // is not deleted.
                DatabaseClient.getInstance(context).getAppDatabase().noti_update_lawsDAO().delete(docId);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // docId is boxed to Integer here, so deleteCardOf matches it only against law ids.
                deleteCardOf(docId);
            }
        }
        AsyncCard asyncCard = new AsyncCard();
        asyncCard.execute();
    }

    @Override
    public int getItemCount() {
        // Counts every element in mDataset, whatever its view type.
        return mDataset.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public interface MyClickListener {
        void onItemClick(int position, View v);
    }

    @Override
    public int getItemViewType(int position) {
        // Each element's stored view type drives both onCreateViewHolder and onBindViewHolder.
        return ((AdapterObject) mDataset.get(position)).getViewType();
    }

    /**
     * Only delegates to saveInStorage; the new expiry date is passed through unchanged.
     */
    public void incrementarDiasExpiracion(Context context, String cod_promocional, String new_date_expire) {
        saveInStorage(context, cod_promocional, new_date_expire);
    }

    private void saveInStorage(final Context context, final String cod_promocional, final String new_date_expire) {
        class AsyncPromotional extends AsyncTask<Void, Void, Void> {
            @Override
            protected Void doInBackground(Void... voids) {
                // Same flag update as removeCard, done before the user data is changed.
                DatabaseClient.getInstance(context).getAppDatabase().noti_promotionalDAO().updateNotificarByCodigo(cod_promocional, false, false);
                return null;
            }

            /**
             * The expiry date and premium flag are saved only after the database update finishes.
             * After that, the code's card is removed.
             */
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                User user = new User(context);
                // The new expiry date string is saved as given, with no parsing or check.
                user.saveJWTFechaCaducidadPremium(new_date_expire);
                user.saveJWTPremiumServicio();
                deleteCardOf(cod_promocional);
            }
        }
        AsyncPromotional asyncPromotional = new AsyncPromotional();
        asyncPromotional.execute();
    }
}
