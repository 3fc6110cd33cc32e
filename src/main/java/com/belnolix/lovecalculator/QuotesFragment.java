/*
 * Shows a scrolling list of the strings in Quotes.quotes, where tapping one shares its text, and a
 * header that alternates between two strings every five seconds. p() wires the list, the header
 * and a navigation button, using views it finds on the object h() returns. It also starts a Timer
 * whose task posts each text change to the UI thread, and r() cancels that timer. The host must
 * implement FragmentListener or onAttach throws, and w() clears the listener so later clicks do
 * nothing.
 */
package com.belnolix.lovecalculator;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnolix.lovecalculator.common.Quotes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class QuotesFragment extends Fragment {

    /**
     * Set in onAttach and cleared in w(). Click handlers check it for null.
     */
    private FragmentListener listener;
    private RecyclerView recyclerView;
    /**
     * A cancelled Timer cannot be scheduled again, so p() creates a new one each time it runs.
     */
    private Timer timer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_msg, container, false);
        // Kept so that p() can attach the adapter once the view exists.
        recyclerView = view.findViewById(R.id.recycleView);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(!(context instanceof FragmentListener)){
            throw new RuntimeException(context.toString() + " must implement Fragment Listener");
        }else{
            listener = (FragmentListener)context;
        }
    }

    @Override
    public void p() {
        super.p();
        // Everything below is skipped while h() returns null.
        if(h() != null){

            h().findViewById(R.id.action_1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        // 144 is the id handed to onNavigate. The host decides where it leads.
                        listener.onNavigate(144);
                    }
                }
            });

            // The array is copied into a list so that the adapter and the click handler index the
            // same items.
            final ArrayList<String> quoteList = new ArrayList<>(Arrays.asList(Quotes.quotes));
            QuoteAdapter adapter = new QuoteAdapter(h(), quoteList, new QuoteClickListener() {
                @Override
                public void onQuoteClick(int position) {
                    if(h() != null){
                        // position indexes quoteList directly because the adapter holds this same
                        // list.
                        LoveUtils.shareText(h(), quoteList.get(position));
                    }
                }
            });

            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(h(), LinearLayoutManager.VERTICAL, false));

            // The header starts on the quotes string, so the first tick switches it to the
            // tap-to-share text.
            final TextView statusView = h().findViewById(R.id.textView8);
            statusView.setText(h().getResources().getString(R.string.love_status_quotes_and_messages));
            try {
                // Alternates the header text every five seconds until r() cancels the timer
                timer = new Timer();
                // The first change waits 5000 ms, the same as the period.
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the timer thread, so the text change is posted to the UI thread.
                        // Nothing is posted while h() returns null. The activity is read once, as
                        // h() turns null when the fragment detaches.
                        final Activity activity = h();
                        if (activity != null)
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // The check compares against whatever text is showing, so each
                                    // tick swaps it for the other string. equalsIgnoreCase matches
                                    // the resource text even if its case differs.
                                    if(statusView.getText().toString().equalsIgnoreCase(activity.getResources().getString(R.string.love_status_quotes_and_messages))){
                                        statusView.setText(activity.getResources().getString(R.string.tap_to_share));
                                    }else{
                                        statusView.setText(activity.getResources().getString(R.string.love_status_quotes_and_messages));
                                    }
                                }
                            });
                    }
                }, 5000, 5000);
            }catch (Exception e){}

            // The animation starts once for each p() call and runs apart from the timer.
            statusView.startAnimation(AnimationUtils.loadAnimation(h(), R.anim.anim_2));
        }
    }

    /**
     * Uses only the quote text of each row: the title is hidden, and the quote's margins are
     * zeroed. The cast needs the quote's layout params to be LinearLayout.LayoutParams.
     */
    private class QuoteViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView quoteView;

        QuoteViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textView5);
            quoteView = itemView.findViewById(R.id.textView6);
            ((LinearLayout.LayoutParams)quoteView.getLayoutParams()).setMargins(0,0,0,0);
            titleView.setVisibility(View.GONE);
        }
    }

    interface QuoteClickListener{
        void onQuoteClick(int position);
    }

    /**
     * Binds one string per row from quotes and passes the int from holder.d() to the listener when
     * a row's text is tapped.
     */
    private class QuoteAdapter extends RecyclerView.Adapter {

        private ArrayList<String> quotes = new ArrayList<>();
        private Activity activity;
        private QuoteClickListener listener;

        QuoteAdapter(Activity activity, ArrayList<String> quotes, QuoteClickListener listener) {
            this.activity = activity;
            this.quotes = quotes;
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return quotes.size();
        }

        /**
         * Returning the position gives each row its own view type, so a holder is only reused for
         * the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return buildViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindQuote((QuoteViewHolder)holder, position);
        }

        public  void bindQuote(QuoteViewHolder holder, int position){
            holder.quoteView.setText(quotes.get(position));
        }

        public QuoteViewHolder buildViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.rc_a_row, parent, false);
            final QuoteViewHolder holder = new QuoteViewHolder(view);

            // Only the quote text view takes clicks. holder.d() is read at click time, not when
            // the holder is built.
            view.findViewById(R.id.textView6).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onQuoteClick(holder.d());
                    }
                }
            });

            return holder;
        }
    }

    /**
     * Stops the header's timer, which p() starts again on resume.
     */
    @Override
    public void r() {
        super.r();
        if (timer != null)
            timer.cancel();
    }

    /**
     * Dropping the host reference makes the action_1 click do nothing afterward.
     */
    @Override
    public void w() {
        super.w();
        listener = null;
    }

    /**
     * The host implements this and receives id 144 from the action_1 button.
     */
    public interface FragmentListener{
        void onNavigate(int id);
    }

}
