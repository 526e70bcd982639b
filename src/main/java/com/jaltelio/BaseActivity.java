/*
 * Base for the app's screens. onCreate sets a no-title portrait window, stores the context, stamps
 * the shared launchDate and opens the "qidian" preferences. It then calls the subclass hooks
 * initData, initViews and initListeners in that order. It also offers a thread-safe toast, a
 * single progress dialog and helpers that persist card and avatar URLs.
 */
package com.jaltelio;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

public abstract class BaseActivity extends FragmentActivity {
    protected ProgressDialog progressDialog;
    protected android.content.SharedPreferences preferences;
    public android.content.Context context;
    Toast toast;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        // Android requires window features to be requested before content is set, so this runs
        // first, ahead of super.onCreate and the subclass's initViews.
        this.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this
                .setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        context = this;
        launchDate = new java.util.Date();
        // Same file name as QiDianApplication uses, so both read and write one shared set of
        // values.
        preferences = this.getSharedPreferences("qidian",
                android.content.Context.MODE_PRIVATE);
        // context and preferences are assigned above so these hooks can use them.
        initData(savedInstanceState);
        initViews();
        initListeners();
    }

    protected abstract void initData(android.os.Bundle savedInstanceState);

    protected abstract void initViews();

    protected abstract void initListeners();

    public void showToast(final String tag, final String msg) {
        // Posting to the UI thread lets showToast be called from any thread; a null tag skips
        // logging.
        this.runOnUiThread(new ToastRunnable(this,msg));
        if (tag != null)
            android.util.Log.e(tag, msg);
    }

    /**
     * Static and overwritten by every activity's onCreate, so it holds the most recent activity
     * creation time.
     */
    public static java.util.Date launchDate;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void saveCardUrl(String cardUrl) {
        android.content.SharedPreferences.Editor editor = preferences.edit();
        editor.putString("mingpianUrl", cardUrl);
        editor.commit();
    }

    public void saveAvatarUrl(String avatarUrl) {
        android.content.SharedPreferences.Editor editor = preferences.edit();
        editor.putString("touxiangUrl", avatarUrl);
        editor.commit();
    }

    protected void showProgress() {
        // The guard keeps a second dialog from stacking over one already showing; hideProgress
        // dismisses only a showing dialog.
        if (progressDialog == null || !progressDialog.isShowing())
            this.progressDialog = ProgressDialog.show(this, "", "加载中，请稍后...",
                    true);

    }

    protected void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            this.progressDialog.dismiss();
    }

}
