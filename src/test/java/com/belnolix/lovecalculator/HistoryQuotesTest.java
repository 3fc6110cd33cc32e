/*
 * Covers the two screens behind the input screen's menu. The history tests seed
 * LoveDatabaseHelper, open entry 0 and check the rows, the delete dialog's two answers and the
 * empty state. The quotes test opens entry 1, compares the rows with Quotes.quotes, shares a
 * tapped quote and then leaves while a header switch is pending, to check that no thread survives.
 */
package com.belnolix.lovecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Set;

import com.belnolix.lovecalculator.common.Quotes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HistoryQuotesTest extends AppTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void answerDelete(int button) {
        // Taps action_detele and presses a button of the newest dialog; the idle lets the posted
        // work finish before the caller checks the rows.
        click(R.id.action_detele);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void historyListsSavedPairsAndClearEmptiesIt() {
        LoveDatabaseHelper helper = new LoveDatabaseHelper(activity);
        helper.saveRecord(new LoveRecord("Anna", "Ben", 87, "Hot Love!", "2026/12/01"));
        helper.saveRecord(new LoveRecord("Cleo", "Dan", 42, "Good Start", "2026/12/02"));
        openMenu(0);
        assertTrue(screen() instanceof HistoryFragment);
        View[] rows = rows();
        assertEquals(2, rows.length);
        // Rows follow the save order, each showing name + partner = percent% with the quote in
        // textView6.
        assertEquals("Anna + Ben = 87%", text(rows[0], R.id.textView5));
        assertEquals("Hot Love!", text(rows[0], R.id.textView6));
        assertEquals("Cleo + Dan = 42%", text(rows[1], R.id.textView5));

        // The negative answer changes neither the list nor the database.
        answerDelete(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, rows().length);
        assertEquals(2, helper.getAllRecords().size());

        answerDelete(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, rows().length);
        assertEquals(0, helper.getAllRecords().size());
        // With no records, the delete action hides and textView11 shows instead.
        assertEquals(View.GONE, activity.findViewById(R.id.action_detele).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textView11).getVisibility());
    }

    @Test
    public void emptyHistoryShowsEmptyTextWhichLeadsBack() {
        openMenu(0);
        assertEquals(View.GONE, activity.findViewById(R.id.action_detele).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textView11).getVisibility());
        click(R.id.textView11);
        assertTrue(screen() instanceof InputFragment);
    }

    @Test
    public void quotesListsEveryQuoteAndTapSharesIt() throws InterruptedException {
        Set<Thread> before = threads();
        openMenu(1);
        assertTrue(screen() instanceof QuotesFragment);
        assertEquals(activity.getString(R.string.love_status_quotes_and_messages),
                ((TextView) activity.findViewById(R.id.textView8)).getText().toString());
        // getCount counts every adapter item, while rows() gives only laid-out rows, so the text
        // loop covers only the visible ones.
        assertEquals(Quotes.quotes.length, ((ListView) activity.findViewById(R.id.recycleView)).getCount());
        View[] rows = rows();
        for (int i = 0; i < rows.length; i++)
            assertEquals(Quotes.quotes[i], text(rows[i], R.id.textView6));

        // The tap on row 1's text shares exactly entry 1, as plain text.
        rows[1].findViewById(R.id.textView6).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(Quotes.quotes[1], share.getStringExtra(Intent.EXTRA_TEXT));

        // Leaving just as the header's first switch is posted, so the switch runs after the detach.
        activity.findViewById(R.id.action_1).performClick();
        Thread.sleep(5200);
        idle();
        assertTrue(screen() instanceof InputFragment);
        // No non-daemon thread started since the snapshot taken before opening the quotes screen
        // may outlive leaving it.
        assertNoneLeft(before);
    }
}
