package com.jalroren.cyp.activity;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.jalroren.cyp.R;

/**
 * Parent of every activity. Each layout holds a support Toolbar with id toolbar, which
 * initializeToolBar sets as the action bar.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Toolbar toolbar;

    protected abstract void initializeView();

    /**
     * Call after setContentView, because the toolbar is looked up in the current content view.
     * setSupportActionBar throws if the theme already supplies an action bar.
     */
    protected void initializeToolBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    /**
     * The title is set after the toolbar has become the action bar, so it shows on the toolbar.
     */
    protected void initializeToolBar(String title) {
        initializeToolBar();
        setTitle(title);
    }

    /**
     * Closes this screen only.
     */
    protected void closeActivity() {
        finish();
    }

    /**
     * Closes this screen and the screens below it in the task.
     */
    protected void closeAllActivity() {
        finishAffinity();
    }
}
