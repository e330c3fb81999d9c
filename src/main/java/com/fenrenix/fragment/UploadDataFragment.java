package com.fenrenix.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrenix.R;

/**
 * 上传资料. There is no presenter or endpoint for uploading documents, so the screen only shows
 * its text.
 */
public class UploadDataFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_upload_data, container, false);
    }
}
