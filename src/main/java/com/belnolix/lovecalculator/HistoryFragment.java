/*
 * Shows the saved love-calculation records in a vertical list and lets the user clear them all.
 * onCreateView inflates frag_history and keeps the list and the empty-state text, and p() then
 * relies on those views. p() sets the click handlers, loads every record through
 * LoveDatabaseHelper and gives them to the inner HistoryAdapter. Clearing goes through a
 * confirmation dialog that deletes the LOVE table and then empties the adapter. The host context
 * must implement HistoryListener, and w() drops that reference.
 */
package com.belnolix.lovecalculator;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class HistoryFragment extends Fragment {

    /**
     * Set in onAttach from the host context and cleared in w(); every click handler checks it for
     * null, so a tap after w() does nothing.
     */
    private HistoryListener listener;
    private RecyclerView recyclerView;
    /**
     * Empty-state text, made visible when there are no records; it is null-checked before each
     * use.
     */
    private TextView emptyView;

    /**
     * Builds and shows the dialog only when h() is non-null, with its title and message taken from
     * string resources. The positive button does the deletion and the negative button's handler is
     * empty.
     */
    private void confirmClear() {
        if (h() != null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(h());
            builder.a(h().getResources().getString(R.string.clear_history));
            builder.b(h().getResources().getString(R.string.clear_history_msg));

            DialogInterface.OnClickListener dialogClick = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // A new LoveDatabaseHelper is built on every confirm rather than kept as a
                    // field.
                    LoveDatabaseHelper helper = new LoveDatabaseHelper(h());
                    // The boolean from deleteTable chooses between updating the screen and showing
                    // the failure toast.
                    if (helper.deleteTable("LOVE")) {
                        // The screen is updated only when an adapter is set; with none, a
                        // successful delete leaves the view as it was.
                        if (recyclerView.getAdapter() != null) {
                            ((HistoryAdapter) recyclerView.getAdapter()).replaceItems(new ArrayList<LoveRecord>());
                            if (h() != null)
                                h().findViewById(R.id.action_detele).setVisibility(View.GONE);
                            if (emptyView != null)
                                emptyView.setVisibility(View.VISIBLE);
                        }
                    } else if (h() != null)
                        Toast.makeText(h(), h().getResources().getString(R.string.operation_failed), Toast.LENGTH_SHORT).show();
                }
            };

            builder.a(h().getResources().getString(R.string.clear), dialogClick);
            DialogInterface.OnClickListener cancelClick = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            };
            builder.b(h().getResources().getString(R.string.cancel), cancelClick);
            builder.c();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_history, container, false);
        recyclerView = view.findViewById(R.id.recycleView);
        emptyView = view.findViewById(R.id.textView11);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any context that does not implement HistoryListener makes attaching fail with a
        // RuntimeException.
        if (context instanceof HistoryListener)
            listener = (HistoryListener) context;
        else
            throw new RuntimeException(context.toString() + " must implement Fragment Listener");
    }

    @Override
    public void p() {
        super.p();

        if (h() != null) {
            // The action_1 button and the empty-state text both ask the host to navigate with
            // index 144.
            h().findViewById(R.id.action_1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onNavigate(144);
                }
            });
            // The delete action only opens the confirmation; nothing is removed until the dialog's
            // positive button is pressed.
            h().findViewById(R.id.action_detele).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmClear();
                }
            });
        }
        if (emptyView != null) {
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onNavigate(144);
                }
            });
        }

        // Records are loaded afresh each time p() runs, so the list matches the database at that
        // moment.
        ArrayList<LoveRecord> data = new LoveDatabaseHelper(h()).getAllRecords();
        // With zero records the delete action is hidden and the empty text shown; with one or more
        // records neither visibility is touched here.
        if (data.size() == 0) {
            h().findViewById(R.id.action_detele).setVisibility(View.GONE);
            if (emptyView != null)
                emptyView.setVisibility(View.VISIBLE);
        }
        // The item listener given here has an empty body, so a row tap reaches it and does nothing
        // more.
        HistoryAdapter adapter = new HistoryAdapter(h(), data, new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        recyclerView.setAdapter(adapter);
        // false keeps the order unreversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(h(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void w() {
        super.w();
        listener = null;
    }

    public interface HistoryListener {
        void onNavigate(int index);
    }

    /**
     * Holds the two text views of one row: the combined names line and the quote.
     */
    private class HistoryViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView titleText;
        private AppCompatTextView quoteText;

        HistoryViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.textView5);
            quoteText = view.findViewById(R.id.textView6);
        }
    }

    interface ItemClickListener {
        void onItemClick(int position);
    }

    private class HistoryAdapter extends RecyclerView.Adapter {
        private Activity activity;
        /**
         * The constructor replaces this initial list with the caller's list object itself, so
         * replaceItems later clears and refills the same list that p() loaded.
         */
        private ArrayList<LoveRecord> items = new ArrayList<>();
        private ItemClickListener itemClickListener;

        HistoryAdapter(Activity activity, ArrayList<LoveRecord> records, ItemClickListener listener) {
            this.activity = activity;
            this.items = records;
            this.itemClickListener = listener;
        }

        /**
         * Returning the position gives every row its own view type number; buildViewHolder
         * receives it but does not read it.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return buildViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((HistoryViewHolder) holder, position);
        }

        /**
         * Builds the title from the record, e.g. name "Ann", partner "Ben" and percent 80 give
         * "Ann + Ben = 80%", and puts the quote in the second view.
         */
        public void bindItem(HistoryViewHolder holder, int position) {
            LoveRecord record = items.get(position);
            String combined = record.getName() + " + " + record.getPartnerName() + " = " + record.getPercent() + "%";
            holder.titleText.setText(combined);
            holder.quoteText.setText(record.getQuote());
        }

        /**
         * Acts only when the current list is non-empty: it then refills the list in place from
         * records and calls c(). When the list is already empty, the given records are not added.
         */
        void replaceItems(ArrayList<LoveRecord> records) {
            if (items != null && items.size() != 0) {
                items.clear();
                items.addAll(records);
                c();
            }
        }

        /**
         * Inflates rc_a_row without attaching it and forwards a row click as holder.d() only while
         * itemClickListener is non-null; holder.d() is read at click time, not when the row is
         * built.
         */
        public HistoryViewHolder buildViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.rc_a_row, parent, false);
            final HistoryViewHolder holder = new HistoryViewHolder(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(holder.d());
                }
            });
            return holder;
        }
    }
}
