/*
 * Stand-in for the Snacky library, which no registry here serves: only the members that this app
 * calls. Its builder makes a design Snackbar on the activity's content view, green for success and
 * red for error, that the caller shows.
 */
package de.mateware.snacky;

import android.app.Activity;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;

public class Snacky {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Activity activity;
        private CharSequence text;

        public Builder setActivty(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setText(@StringRes int text) {
            return setText(activity.getText(text));
        }

        public Snackbar success() {
            return make(0xFF2E7D32);
        }

        public Snackbar error() {
            return make(0xFFC62828);
        }

        private Snackbar make(int color) {
            Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), text, Snackbar.LENGTH_LONG);
            snackbar.getView().setBackgroundColor(color);
            return snackbar;
        }
    }
}
