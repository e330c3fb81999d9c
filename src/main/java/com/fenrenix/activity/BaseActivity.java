/*
 * Base for the app's screens; it turns the action bar's home (up) item into finishing the current
 * activity.
 */
package com.fenrenix.activity;

import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * 界面基类：工具栏返回键关闭界面
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the item as handled; any other item falls through to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
