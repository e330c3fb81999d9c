/*
 * Hosts the data upload screen by placing an UploadDataFragment in the content area under its
 * class-name tag. It clears the toolbar's own title but sets no text in the title view, and it
 * creates no presenter.
 */
package com.fenrenix.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrenix.R;
import com.fenrenix.fragment.UploadDataFragment;
import com.fenrenix.utils.ActivityUtils;

public class UploadDataActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    private UploadDataFragment mUploadDataFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_data);
        ButterKnife.bind(this);
        // Clearing the toolbar's built-in title leaves the layout's title view as the only title.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Looking up the tag first reuses a fragment restored after recreation; a new one is built
        // only on a miss.
        mUploadDataFragment = (UploadDataFragment) getSupportFragmentManager().findFragmentByTag(UploadDataFragment.class.getSimpleName());
        if (mUploadDataFragment == null) {
            mUploadDataFragment = new UploadDataFragment();
        }
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mUploadDataFragment, R.id.main_content, UploadDataFragment.class.getSimpleName());
    }

    @OnClick(R.id.main_content)
    public void onViewClicked() {

    }
}
