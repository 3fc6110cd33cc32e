/*
 * c() returns the platform android.app.AlertDialog, where the support Builder's show gives the
 * support library's own AlertDialog.
 */
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the support library's AlertDialog under the member names of the app's shrunk
 * build; its Builder is the platform's android.app.AlertDialog.Builder.
 */
public class AlertDialog {

    public static class Builder extends android.app.AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        /** The title. */
        public Builder a(CharSequence title) {
            setTitle(title);
            return this;
        }

        /** The message. */
        public Builder b(CharSequence message) {
            setMessage(message);
            return this;
        }

        /** The positive button. */
        public Builder a(CharSequence text, DialogInterface.OnClickListener listener) {
            setPositiveButton(text, listener);
            return this;
        }

        /** The negative button. */
        public Builder b(CharSequence text, DialogInterface.OnClickListener listener) {
            setNegativeButton(text, listener);
            return this;
        }

        /** Shows the dialog. */
        public android.app.AlertDialog c() {
            return show();
        }
    }
}
