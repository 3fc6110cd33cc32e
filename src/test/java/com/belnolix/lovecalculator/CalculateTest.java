/*
 * Drives the calculation from the input screen: calculate() opens it, sets both names and taps
 * textView4, and each test then checks what follows. The first test follows a pair through the
 * waiting ResultFragment to ResultFragment2, the saved LoveRecord, the shown texts and the share
 * intent. The others check the validation errors, how an existing record for the same pair is kept
 * or refreshed, and the bands of LoveUtils.getLoveMessage.
 */
package com.belnolix.lovecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CalculateTest extends AppTest {

    private void calculate(String name, String partner) {
        openInput();
        ((EditText) activity.findViewById(R.id.editTextName)).setText(name);
        ((EditText) activity.findViewById(R.id.editTextName2)).setText(partner);
        click(R.id.textView4);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String today() {
        // Locale.US makes the comparison with the stored date independent of the default locale.
        return new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(Calendar.getInstance().getTime());
    }

    @Test
    public void twoNamesEndOnResultScreenAndShare() throws InterruptedException {
        // A one-element array, because the anonymous callback may capture only effectively final
        // locals but must still count.
        final int[] shown = {0};
        activity.getFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(FragmentManager manager, Fragment fragment, Context context) {
                // Counting attaches of ResultFragment2 shows that the pause and restart did not
                // lead to a second switch.
                if (fragment instanceof ResultFragment2)
                    shown[0]++;
            }
        }, false);
        Set<Thread> before = threads();
        // The spaces around the names are expected to be trimmed: the record is found and shown
        // under the bare names.
        calculate(" Anna ", "Ben ");
        assertTrue(screen() instanceof ResultFragment);
        // Leaving before the result shows stops the screen's threads, and returning starts it over.
        controller.pause().stop();
        assertNoneLeft(before);
        controller.start().resume();
        // Past the longest wait (8000 ms), then past the 700 ms before navigating. The main looper
        // runs only after each, so every task still scheduled has its turn.
        Thread.sleep(8500);
        idle();
        Thread.sleep(1000);
        idle();
        assertTrue(screen() instanceof ResultFragment2);
        assertEquals(1, shown[0]);
        LoveRecord record = new LoveDatabaseHelper(activity).findRecord("Anna", "Ben");
        // Any percent from 25 to 99 inclusive passes; the exact value is then read back from the
        // database and compared with the screen.
        assertTrue(record.getPercent() >= 25 && record.getPercent() <= 99);
        assertEquals(today(), record.getDate());
        assertEquals("Anna", text(R.id.textView143_1));
        assertEquals("Ben", text(R.id.textView143_2));
        // The percent view holds the bare number, without a percent sign.
        assertEquals(String.valueOf(record.getPercent()), text(R.id.textView143_3));
        assertEquals(record.getQuote(), text(R.id.textView143_7));

        click(R.id.action_share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        // The app must start the ACTION_SEND intent itself; a chooser wrapping it would fail these
        // checks.
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String sent = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(sent, sent.contains("Anna") && sent.contains("Ben") && sent.contains(record.getPercent() + "%"));

        click(R.id.action_1);
        assertTrue(screen() instanceof InputFragment);
    }

    @Test
    public void closingAfterTheResultIsPostedEndsQuietly() throws InterruptedException {
        calculate("Anna", "Ben");
        // Past the longest wait, so the result is posted but runs only after the close.
        Thread.sleep(8500);
        controller.pause().stop().destroy();
        // This idle runs the posted result after destroy; the test passes if that throws nothing,
        // and AppTest's close then skips its teardown.
        idle();
    }

    @Test
    public void emptyNamesSetErrorsOneAtATime() {
        calculate("", "");
        EditText name = activity.findViewById(R.id.editTextName);
        EditText partner = activity.findViewById(R.id.editTextName2);
        // With both fields empty, only the first gets an error and the focus; the second is
        // checked only once the first has text.
        assertEquals(activity.getString(R.string.enter_name_error), name.getError().toString());
        assertTrue(name.hasFocus());
        assertNull(partner.getError());

        name.setText("Anna");
        click(R.id.textView4);
        assertEquals(activity.getString(R.string.enter_partner_name_error), partner.getError().toString());
        assertTrue(screen() instanceof InputFragment);
    }

    @Test
    public void samePairKeepsItsRecordOnTheSameDay() {
        LoveDatabaseHelper helper = new LoveDatabaseHelper(activity);
        // The record is seeded with percent 10, below the 25 a calculation can give, so a
        // recomputed percent could not go unnoticed.
        helper.saveRecord(new LoveRecord("Anna", "Ben", 10, "Kept", today()));
        calculate("Anna", "Ben");
        LoveRecord record = helper.findRecord("Anna", "Ben");
        assertEquals(10, record.getPercent());
        assertEquals("Kept", record.getQuote());
        assertEquals(1, helper.getAllRecords().size());
    }

    @Test
    public void samePairOnAnotherDayGetsNewPercentAndDateButKeepsQuote() {
        LoveDatabaseHelper helper = new LoveDatabaseHelper(activity);
        // The record is seeded with a date other than today, so it counts as from another day.
        helper.saveRecord(new LoveRecord("Anna", "Ben", 10, "Kept", "2000/01/01"));
        calculate("Anna", "Ben");
        LoveRecord record = helper.findRecord("Anna", "Ben");
        assertTrue(record.getPercent() >= 25 && record.getPercent() <= 99);
        assertEquals(today(), record.getDate());
        assertEquals("Kept", record.getQuote());
        assertEquals(1, helper.getAllRecords().size());
    }

    @Test
    public void loveMessageComesFromThePercentsBand() {
        List<List<String>> bands = Arrays.asList(
                Arrays.asList("Unpleasant Love", "End of Love", "No Love", "Mismatch Love"),
                Arrays.asList("Bad, Keep hard work", "It's very hard, But possible",
                        "There was love, Not any more!", "Difficult, Need hard work"),
                Arrays.asList("Good, But not dreaming love", "Good Start", "Beginning of love",
                        "Good, Keep working", "You are on the right way"),
                Arrays.asList("Good, God bless you", "Very good beginning", "Good, Keep working"),
                Arrays.asList("Very Good, God bless you", "Very good, Dream love", "Good, Keep working",
                        "Beautiful, Old time story"),
                Arrays.asList("Hot Love!", "Beautiful Love!", "Loyal Love!"),
                Arrays.asList("Incredible Love!", "Great Love!", "Unique Love!", "Awesome..! Great Love!",
                        "Outstanding Love!", "Spectacular Love!"));
        // Inclusive upper ends of the seven bands: 0 to 10, 11 to 35, 36 to 49, 50 to 70, 71 to
        // 80, 81 to 90 and 91 to 100.
        int[] bandEnds = {10, 35, 49, 70, 80, 90, 100};
        int band = 0;
        for (int perc = 0; perc <= 100; perc++) {
            // The percent rises by one, so the band moves on at most one step: at 11, 11 > 10
            // moves band 0 to band 1.
            if (perc > bandEnds[band])
                band++;
            // Repeated calls check that every answer for this percent falls in the band, not only
            // the first.
            for (int i = 0; i < 10; i++) {
                String message = LoveUtils.getLoveMessage(perc);
                assertTrue(perc + ": " + message, bands.get(band).contains(message));
            }
        }
        // Outside 0 to 100 the message is the plain word Good.
        assertEquals("Good", LoveUtils.getLoveMessage(-1));
        assertEquals("Good", LoveUtils.getLoveMessage(101));
    }
}
