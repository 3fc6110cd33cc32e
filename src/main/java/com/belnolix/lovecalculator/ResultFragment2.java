/*
 * Shows the stored result for one name pair. The two names come from the arguments set by
 * newInstance, and the percent and quote are read with LoveDatabaseHelper.findRecord each time p()
 * runs. A share button sends the result through LoveUtils.shareLoveResult. An action_1 button asks
 * the host, which must implement ResultListener, to navigate with id 144. Each p() call also
 * increments AppConfig.resultCount.
 */
package com.belnolix.lovecalculator;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.belnolix.lovecalculator.common.AppConfig;

public class ResultFragment2 extends Fragment {

    private ResultListener listener;

    /**
     * The keys param1 and param2 must match the reads in p() and in the share handler.
     */
    public static ResultFragment2 newInstance(String name, String partnerName) {
        ResultFragment2 fragment = new ResultFragment2();
        Bundle args = new Bundle();
        args.putString("param1", name);
        args.putString("param2", partnerName);
        fragment.b(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_result, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(!(context instanceof ResultListener)){
            throw new RuntimeException(context.toString() + " must implement Fragment Listener");
        }else{
            listener = (ResultListener)context;
        }
    }

    @Override
    public void p() {
        super.p();
        // The count rises before the h() check, so it grows on every call even when nothing is
        // shown.
        AppConfig.resultCount++;
        if(h() != null){

            if(d() != null){
                String name = d().getString("param1");
                String partnerName = d().getString("param2");

                ((AppCompatTextView)h().findViewById(R.id.textView143_1)).setText(name);

                ((AppCompatTextView)h().findViewById(R.id.textView143_2)).setText(partnerName);

                LoveDatabaseHelper helper = new LoveDatabaseHelper(h());
                // An unsaved pair shows findRecord's defaults: 100 and an empty quote.
                LoveRecord record = helper.findRecord(name, partnerName);
                ((AppCompatTextView)h().findViewById(R.id.textView143_3)).setText(String.valueOf(record.getPercent()));

                ((AppCompatTextView)h().findViewById(R.id.textView143_7)).setText(String.valueOf(record.getQuote()));
            }

            h().findViewById(R.id.action_1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onNavigate(144);
                    }
                }
            });

            h().findViewById(R.id.action_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without arguments, a toast reports the failure instead of sharing.
                    if(d() != null){
                        // The names are read again at click time, and shareLoveResult queries the
                        // database again instead of reusing the record shown.
                        LoveUtils.shareLoveResult(h(), d().getString("param1"), d().getString("param2"));
                    }else{
                        if(h() != null)
                        Toast.makeText(h(), h().getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public void w() {
        super.w();
        listener = null;
    }

    public interface ResultListener{
        void onNavigate(int id);
    }
}
