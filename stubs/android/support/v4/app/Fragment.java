/*
 * Unlike the support library's Fragment, this is a platform Fragment; its empty f, p, r and w run
 * after each lifecycle step.
 */
package android.support.v4.app;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the support library's Fragment under the member names of the app's shrunk build,
 * carried by the platform's android.app.Fragment.
 */
public class Fragment extends android.app.Fragment {

    /** The activity the fragment is attached to. */
    public Activity h() {
        return getActivity();
    }

    /** The arguments. */
    public Bundle d() {
        return getArguments();
    }

    public void b(Bundle args) {
        setArguments(args);
    }

    public void b(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    /** The create step, run from onCreate. */
    public void f(Bundle savedInstanceState) {
    }

    /** The resume step, run from onResume. */
    public void p() {
    }

    /** The pause step, run from onPause. */
    public void r() {
    }

    /** The detach step, run from onDetach. */
    public void w() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        f(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        p();
    }

    @Override
    public void onPause() {
        super.onPause();
        r();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        w();
    }
}
