/*
 * Receives the result of a share made through the IWXAPI and tells the user how it ended. onCreate
 * and onNewIntent both pass the incoming intent to handleIntent, which calls back onReq or onResp
 * on this activity. onResp picks a toast by error code and always closes the activity. Only on
 * success does it also send a statistics request carrying the current person's uid, provided
 * someone is logged in. Both on-screen buttons simply close the activity.
 */
package com.jaltelio.qdjournal.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.jaltelio.QiDianApplication;
import com.jaltelio.qdjournal.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements View.OnClickListener, IWXAPIEventHandler
{
    private IWXAPI wxApi;
    private Button shareButton;
    private ImageButton backButton;

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wx_share_result);
        // The API object must exist before handleIntent on the next line, because handleIntent is
        // what delivers the callbacks to this activity.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
        this.shareButton = ((Button) findViewById(R.id.bt_wx_share));
        this.backButton = ((ImageButton) findViewById(R.id.share_back_image));
        this.shareButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
    }

    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest intent rather than the one that
        // first started the activity.
        setIntent(intent);
        this.wxApi.handleIntent(intent, this);
    }

    public void onReq(BaseReq req)
    {
        Log.d("WXEntryActivity", "<<<<<<<<<<<<<<<req" + req.toString());

        // No request type has its own case, so every incoming request is only logged.
        switch (req.getType())
        {
        default:
            break;
        }
    }

    public void onResp(BaseResp resp)
    {
        // Codes follow BaseResp.ErrCode: 0 success, -2 user cancel, -4 auth denied, and anything
        // else is treated as failure.
        switch (resp.errCode)
        {
        case 0:
            Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
            // finish is called before the statistics request is built; the activity is still
            // passed both as owner and as context.
            finish();
            ShareStatsRequest request = new ShareStatsRequest(this, this,
                    "/appstatistics/add.ph");
            request.setShowDialog(false);
            // With no current person the statistics call is skipped, although the success toast
            // has already been shown.
            if (QiDianApplication.currentPerson != null)
            {
                request.addParam("uid", QiDianApplication.currentPerson.getUid());
                request.addParam("type", "5");
                request.addParam("number", "1");
                request.send();
            }
            break;
        case -2:
            Toast.makeText(this, "取消分享", Toast.LENGTH_LONG).show();
            finish();
            break;

        // -4 gets the same message and handling as any other failure code in default.
        case -4:
            Toast.makeText(this, "分享失败", Toast.LENGTH_LONG).show();
            finish();
            break;
        default:
            Toast.makeText(this, "分享失败", Toast.LENGTH_LONG).show();
            finish();
            break;
        }
    }

    /**
     * The back image and the share button do the same thing and just close the activity.
     */
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.share_back_image:
            finish();
            break;
        case R.id.bt_wx_share:
            finish();
            break;
        }
    }
}
