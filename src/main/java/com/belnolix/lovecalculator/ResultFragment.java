/*
 * Shows a changing random number, then the stored percentage for two names, and then asks the host
 * to move on. newInstance stores the names under "param1" and "param2", and p() reads them from
 * d(). p() saves a random result, starts a fixed-rate task that writes random numbers, and
 * schedules a one-shot task after 5 to 8 seconds. That task stops the number task and calls
 * displayResult, which shows the stored percent and, 700 ms later, calls onCalculate(147, ...) on
 * the listener. r() stops both executors and w() drops the listener.
 */
package com.belnolix.lovecalculator;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ResultFragment extends Fragment {

    /**
     * One delay is drawn on each p() run: 5, 6, 7 or 8 seconds.
     */
    private static final long[] resultDelays = {5000, 6000, 7000, 8000};
    /**
     * The period of the random-number task, drawn once per p(); for example, index 6 gives 200 ms.
     */
    private static final long[] blinkIntervals = {25, 50, 75, 100, 125, 150, 200, 225, 250};
    private ResultListener listener;
    private AppCompatTextView resultText;
    private ScheduledThreadPoolExecutor blinkExecutor;
    private ScheduledThreadPoolExecutor delayExecutor;

    public static ResultFragment newInstance(String name, String partnerName) {
        ResultFragment fragment = new ResultFragment();
        Bundle args = new Bundle();
        args.putString("param1", name);
        args.putString("param2", partnerName);
        fragment.b(args);
        return fragment;
    }

    /**
     * Percent is nextInt(75) + 25, so 25 to 99. An empty table gets a new row. If the pair exists
     * and matchesDate holds for today's date, saved is true and the new percent is not written; if
     * the pair exists with another date, the row is updated. Otherwise a new row is saved. A
     * return of -1 from saveRecord or updateRecord counts as failure.
     */
    private void saveCalculation(String name, String partnerName) {
        LoveDatabaseHelper helper = new LoveDatabaseHelper(h());
        String date = new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(Calendar.getInstance().getTime());
        int percent = new Random().nextInt(75) + 25;
        String quote = LoveUtils.getLoveMessage(percent);
        LoveRecord record = new LoveRecord(name, partnerName, percent, quote, date);

        boolean saved;
        if (helper.isEmpty()) {
            saved = helper.saveRecord(record) != -1;
        } else if (helper.exists(name, partnerName)) {
            if (helper.matchesDate(name, partnerName, date))
                saved = true;
            else
                saved = helper.updateRecord(record) != -1;
        } else {
            saved = helper.saveRecord(record) != -1;
        }
        if (saved)
            onResultReady();
    }

    /**
     * Runs inside the UI-thread task posted by the delayed task in p(), and shows whatever percent
     * findRecord returns for the pair.
     */
    private void displayResult(String name, String partnerName) {
        LoveDatabaseHelper helper = new LoveDatabaseHelper(h());
        LoveRecord record = helper.findRecord(name, partnerName);
        resultText.setText(String.valueOf(record.getPercent()));

        ScheduledThreadPoolExecutor navExecutor = new ScheduledThreadPoolExecutor(1);
        navExecutor.schedule(new Runnable() {
            @Override
            public void run() {
                // The listener and d() are checked when the task runs, 700 ms later, not when it
                // is scheduled.
                if (listener != null && d() != null)
                    listener.onCalculate(147, d().getString("param1"), d().getString("param2"));
            }
        }, 700, TimeUnit.MILLISECONDS);
        // The scheduled task still runs, then the thread ends.
        navExecutor.shutdown();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_cal, container, false);
        resultText = view.findViewById(R.id.textView143_1);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ResultListener)
            listener = (ResultListener) context;
        else
            throw new RuntimeException(context.toString() + " must implement Fragment Listener");
    }

    @Override
    public void p() {
        super.p();

        if (d() != null) {
            resultText.startAnimation(AnimationUtils.loadAnimation(h(), R.anim.cal_anim));

            // Shows random numbers until the delayed task replaces them with the stored result
            if (blinkExecutor != null) {
                // The old executor is shut down before a new one is made, so only one number task
                // writes to resultText at a time.
                blinkExecutor.shutdown();
                blinkExecutor = null;
            }
            blinkExecutor = new ScheduledThreadPoolExecutor(1);
            // The first run starts with no delay, and then it repeats at the chosen period until
            // the executor is shut down.
            blinkExecutor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    if (h() != null) {
                        h().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Each tick shows a random number from 0 to 99.
                                resultText.setText(String.valueOf(new Random().nextInt(100)));
                            }
                        });
                    }
                }
            }, 0, blinkIntervals[new Random().nextInt(blinkIntervals.length)], TimeUnit.MILLISECONDS);

            if (delayExecutor != null) {
                // shutdownNow, as shutdown would still run the task already scheduled.
                delayExecutor.shutdownNow();
                delayExecutor = null;
            }
            delayExecutor = new ScheduledThreadPoolExecutor(1);
            delayExecutor.schedule(new Runnable() {
                @Override
                public void run() {
                    // Checked on the executor thread, and h() is checked again inside the posted
                    // task.
                    if (h() != null && d() != null) {
                        h().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The fragment may have detached since this was posted.
                                if (h() == null)
                                    return;
                                // A ScheduledThreadPoolExecutor by default drops its periodic
                                // tasks on shutdown, so this stops the random numbers before the
                                // real result is shown.
                                if (blinkExecutor != null) {
                                    blinkExecutor.shutdown();
                                    blinkExecutor = null;
                                }
                                resultText.clearAnimation();
                                displayResult(d().getString("param1"), d().getString("param2"));
                            }
                        });
                    }
                }
            }, resultDelays[new Random().nextInt(resultDelays.length)], TimeUnit.MILLISECONDS);

            // The record is written now, synchronously, so it is already in the database when
            // displayResult reads it 5 to 8 seconds later.
            saveCalculation(d().getString("param1"), d().getString("param2"));
        } else if (h() != null) {
            // Without arguments no executors are started; only the toast is shown.
            Toast.makeText(h(), h().getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    private void onResultReady() {
    }

    /**
     * Stops the random numbers and the wait for the result, which p() starts again on resume.
     */
    @Override
    public void r() {
        super.r();
        if (blinkExecutor != null) {
            blinkExecutor.shutdownNow();
            blinkExecutor = null;
        }
        if (delayExecutor != null) {
            delayExecutor.shutdownNow();
            delayExecutor = null;
        }
    }

    @Override
    public void w() {
        super.w();
        // After this, the 700 ms task in displayResult skips onCalculate.
        listener = null;
    }

    public interface ResultListener {
        void onCalculate(int index, String name, String partnerName);
    }
}
