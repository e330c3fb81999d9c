/*
 * Shows one server-provided page picked by the webview_key extra. The toolbar title comes from
 * mTitles by key. fetchWeb asks the server for that key and loads either inline HTML or a URL into
 * the web view. Errors appear as short toasts: a missing body or a transport failure gives a fixed
 * network message, and a server error code shows the server's msg.
 */
package com.fenrenix.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrenix.R;
import com.fenrenix.api.ServiceGenerator;
import com.fenrenix.api.WebClient;
import com.fenrenix.commen.Const;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 网页：webview_key 1 服务协议，2 帮助，3 计费规则，4 银行卡说明，5 提现规则
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.web_view)
    WebView mWebView;

    /**
     * Title resource for each key, indexed by key minus one; the array length sets the highest key
     * that gets a title.
     */
    private final int[] mTitles = {R.string.web_protocol, R.string.web_help, R.string.web_fee_rule,
            R.string.web_card_explain, R.string.web_withdraw_explain};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);

        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing extra falls back to key 1.
        int type = getIntent().getIntExtra("webview_key", 1);
        // Example: key 3 shows mTitles[2]; key 0 or 6 leaves the title blank, and the page is
        // still fetched with that key.
        if (type >= 1 && type <= mTitles.length) {
            mToolbarTitle.setText(getResources().getString(mTitles[type - 1]));
        }
        fetchWeb(type);
    }

    private void fetchWeb(int type) {
        // A new client is built on each call, so it uses the server address current at that
        // moment.
        WebClient webClient = ServiceGenerator.createService(this, WebClient.class);
        webClient.fetchWeb(type).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Retrofit gives a null body for a non-2xx status, which is reported like a
                // network failure.
                JsonObject body = response.body();
                if (body == null) {
                    showMessage("网络异常！");
                    return;
                }
                // The server reports its own failures through code, with msg as the text to show.
                if (body.get("code").getAsInt() != Const.RESPONSE_SUCCESS) {
                    showMessage(body.get("msg").getAsString());
                    return;
                }
                JsonObject data = body.get("data").getAsJsonObject();
                JsonElement content = data.get("content");
                JsonElement url = data.get("url");
                // Inline HTML in content wins over url; if both are absent or JSON null, the web
                // view is left unchanged.
                if (content != null && !content.isJsonNull()) {
                    // With a null base URL the HTML loads as about:blank.
                    mWebView.loadDataWithBaseURL(null, content.getAsString(), "text/html", "utf-8", null);
                } else if (url != null && !url.isJsonNull()) {
                    mWebView.loadUrl(url.getAsString());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Reached on transport errors such as no connection, or when the body cannot be
                // parsed.
                showMessage("网络异常！");
            }
        });
    }

    private void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
