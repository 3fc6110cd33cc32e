/*
 * Hosts every screen and handles their callbacks. onCreate stores the display size in AppConfig
 * before the first screen, SplashFragment, is added. onNavigate turns ids into InputFragment or
 * into a popup that leads to HistoryFragment or QuotesFragment, and onCalculate turns ids into the
 * two result screens. Every change goes through show, which replaces the container's fragment and
 * adds no back stack entry, so Back leaves the activity rather than returning to an earlier
 * screen.
 */
package com.belnolix.lovecalculator;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.belnolix.lovecalculator.common.AppConfig;

/**
 * Hosts the screens in R.id.container and carries out the navigation ids that they send.
 */
public class MainActivity extends Activity implements SplashFragment.SplashListener,
        InputFragment.InputListener, ResultFragment.ResultListener, ResultFragment2.ResultListener,
        HistoryFragment.HistoryListener, QuotesFragment.FragmentListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        AppConfig.scaleWidth = metrics.widthPixels;
        AppConfig.scaleHeight = metrics.heightPixels;
        show(new SplashFragment());
    }

    /**
     * Replaces the screen in the container. Without reordering, the old screen's views are gone
     * before the new screen resumes and looks its views up through the activity.
     */
    private void show(Fragment fragment) {
        // commitAllowingStateLoss lets a change that arrives after the state is saved go through
        // instead of throwing IllegalStateException.
        getFragmentManager().beginTransaction().setReorderingAllowed(false)
                .replace(R.id.container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onNavigate(int id) {
        // Both ids lead to a new InputFragment; any id other than 143, 144 and 145 is ignored.
        if (id == 143 || id == 144) {
            show(new InputFragment());
        } else if (id == 145) {
            Fragment current = getFragmentManager().findFragmentById(R.id.container);
            if (current instanceof InputFragment)
                ((InputFragment) current).clearErrors();
            // The anchor is looked up through the activity, so it is whichever view with id
            // action_1 the current screen shows.
            PopupMenu menu = new PopupMenu(this, findViewById(R.id.action_1));
            menu.getMenu().add(0, 1, 0, R.string.history);
            menu.getMenu().add(0, 2, 0, R.string.quotes);
            menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Item 1 opens history; every other item, here only item 2, opens quotes.
                    show(item.getItemId() == 1 ? new HistoryFragment() : new QuotesFragment());
                    return true;
                }
            });
            menu.show();
        }
    }

    @Override
    public void onCalculate(int index, final String name, final String partnerName) {
        if (index == 146) {
            show(ResultFragment.newInstance(name, partnerName));
        } else if (index == 147) {
            // Sent from ResultFragment's executor thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    show(ResultFragment2.newInstance(name, partnerName));
                }
            });
        }
    }
}
