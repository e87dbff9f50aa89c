/*
 * Click handler shared by the About and Agreement screens; it finishes whichever activity it was
 * given.
 */
package com.zenbevio.secure.activity;

import android.app.Activity;
import android.view.View;

/**
 * Closes the About or Agreement page.
 */
class AboutCloseListener implements View.OnClickListener {
    final Activity page;

    AboutCloseListener(Activity page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        this.page.finish();
    }
}
