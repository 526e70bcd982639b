/*
 * Identity verification screen built around a business card image. On start, it shows the card URL
 * stored in the local database for the current user, if any, and asks the server for the
 * verification status without a dialog. Tapping the image opens a bottom dialog to choose camera
 * or album; the returned image is compressed, decoded, saved to the card file and shown. Submit
 * uploads that bitmap through ImageUtils, with results going to uploadHandler. saveCardUrlToDb
 * then stores the new URL and reruns initListeners to reload the card and the status.
 */
package com.jaltelio.activity2;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.DbException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.entitys.PersonInfoEntity;
import com.jaltelio.http.ProgressHttpClient;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.ImageUtils;

import java.io.File;

/**
 * 身分认证界面
 *
 */
public class ShenFenRenZhengActivity extends BaseActivity implements
        View.OnClickListener {

    private ImageButton backButton;
    ImageView nameCardView;
    Button submitButton;
    private Bitmap cardBitmap;
    PersonInfoEntity personInfo;
    ProgressDialog progressDialog6;
    private ProgressDialog waitDialog;
    Dialog pickDialog;
    Uri photoUri;
    /**
     * Built when the activity is constructed, from external storage and the current user's uid, so
     * QiDianApplication.currentPerson must already be set. For example, uid 42 gives card-42.jpg
     * at the storage root.
     */
    String cardPath = Environment.getExternalStorageDirectory()
            + "/card-" + QiDianApplication.currentPerson.getUid() + ".jpg";
    private ImageLoader imageLoader;
    /**
     * Guards both showing and dismissing waitDialog, so the two calls stay paired.
     */
    private Boolean showProgress = true;
    TextView statusText;
    private File cardFile;

    /**
     * Handed to each ImageUtils created here, for both saving and uploading the card.
     */
    public Handler uploadHandler = new IdentityUploadHandler(this);


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shenFenRenZheng_imgbtn_back:
                finish();
                break;
            case R.id.shenFenRenZheng_imgv_nameCard:
                showPickDialog();
                break;
            case R.id.shenFenRenZheng_btn_submit:
                // Upload needs an image chosen during this session; a card shown from the stored
                // URL by ImageLoader does not set cardBitmap.
                if (cardBitmap == null) {
                    showToast("ShenFenRenZhengActivity", "请选择一张图片");
                    return;
                }
                // The wait dialog opens before the upload starts, and hideUploadProgress is its
                // matching close. The name given to ImageUtils uses the same card-uid prefix as
                // cardPath.
                showUploadProgress();
                cardFile = new File(cardPath);
                ImageUtils imageUtils = new ImageUtils(context,
                        "card-" + QiDianApplication.currentPerson.getUid(),
                        uploadHandler);
                imageUtils.uploadImage(cardBitmap, cardFile, "1");
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListeners() {
        imageLoader = ImageLoader
                .getInstance();
        // getCardUrl returns null on a database error. isEmpty treats null like an empty URL, so
        // nothing is displayed in that case.
        if (!TextUtils.isEmpty(getCardUrl()))
            imageLoader.displayImage(getCardUrl(),
                    nameCardView, new ProgressImageLoadListener(this));
        cardFile = new File(cardPath);
        loadCardStatus();
    }

    /**
     * Reads the stored card URL from the local PersonInfoEntity row keyed by the current uid.
     */
    private String getCardUrl() {
        String url = null;
        try {
            url = QiDianApplication.dbUtils.findById(
                    PersonInfoEntity.class, QiDianApplication.currentPerson.getUid())
                    .getMingpianurl();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return url;
    }

    @Override
    protected void initViews() {
        backButton = (ImageButton) findViewById(R.id.shenFenRenZheng_imgbtn_back);
        nameCardView = (ImageView) findViewById(R.id.shenFenRenZheng_imgv_nameCard);
        submitButton = (Button) findViewById(R.id.shenFenRenZheng_btn_submit);

        backButton.setOnClickListener(this);
        nameCardView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        statusText = (TextView) findViewById(R.id.shenFenRenZheng_txt_isPass);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shenfenrenzheng);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 拍照返回
            case 291:
                // The camera result is read from the fixed file namecard.jpg in external storage,
                // not from data, and only when resultCode is RESULT_OK.
                Uri uri = Uri.fromFile(new File(Environment
                        .getExternalStorageDirectory() + "/namecard.jpg"));
                if (resultCode == RESULT_OK)
                    handlePickedImage(uri);
                break;
            // 相册返回
            case 293:
                // Album results carry the image Uri in data; a null data is skipped.
                if (data != null)
                    handlePickedImage(data.getData());
                break;
            default:
                break;
        }
    }

    // -------------Dialog----------------
    private void showPickDialog() {
        try {
            View pickView = LayoutInflater.from(this).inflate(
                    R.layout.select_pic_dialog, null);
            Button pickCamera = (Button) pickView
                    .findViewById(R.id.take_picture);
            Button pickAlbum = (Button) pickView.findViewById(R.id.album);
            Button pickCancel = (Button) pickView.findViewById(R.id.cancel);

            pickCamera.setOnClickListener(new TakePictureListener(
                    ShenFenRenZhengActivity.this));
            pickAlbum.setOnClickListener(new AlbumPickListener(ShenFenRenZhengActivity.this));
            pickCancel.setOnClickListener(new CancelDialogClickListener(ShenFenRenZhengActivity.this));

            pickDialog = new Dialog(this,
                    R.style.transparentFrameWindowStyle);
            pickDialog.setContentView(pickView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            Window window = pickDialog.getWindow();
            // 设置显示动画
            window.setWindowAnimations(R.style.main_menu_animstyle);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            // y is set to the display height to push the dialog toward the bottom of the screen.
            wl.y = getWindowManager().getDefaultDisplay().getHeight();
            // 以下这两句是为了保证按钮可以水平满屏
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

            // 设置显示位置
            pickDialog.onWindowAttributesChanged(wl);
            // 设置点击外围解散
            pickDialog.setCanceledOnTouchOutside(true);
            pickDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void handlePickedImage(Uri uri) {
        String path = ImageUtils.getPathFromUri(this, uri);// 选择的图片路径
        String newPath = ImageUtils.compressImage(path, this);// 压缩图片后的图片路径
        try {
            // The previous bitmap is recycled before the new one is decoded, so only one card
            // bitmap is held at a time.
            if (cardBitmap != null && !cardBitmap.isRecycled())
                cardBitmap.recycle();
            cardBitmap = BitmapFactory.decodeFile(newPath);
            if (QiDianApplication.currentPerson != null) {
                ImageUtils imageUtils = new ImageUtils(context,
                        "card-" + QiDianApplication.currentPerson.getUid(),
                        uploadHandler);
                // Saving to the card file is skipped when there is no current user, but the image
                // is still shown and can still be submitted.
                imageUtils.saveBitmap(cardBitmap, cardFile);
            }
            nameCardView.setImageBitmap(cardBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadCardStatus() {
        ProgressHttpClient request = new IsPassCheckCallback(
                this, this, "apppersoninfo/selectIspassByUid");
        // The status check runs without a progress dialog; the reply goes to IsPassCheckCallback
        // with this activity.
        request.setShowDialog(false);
        request.addParam("uid", QiDianApplication.currentPerson.getUid());
        request.send();
    }

    private void showUploadProgress() {
        if (showProgress)
            waitDialog = ProgressDialog.show(context, "", "请稍后....",
                    true);
    }

    final void hideUploadProgress() {
        if (showProgress) {
            waitDialog.dismiss();
        }
    }

    final void saveCardUrlToDb(String url) {
        try {
            // A fresh entity holding only the uid and URL is used, and update writes just the
            // mingpianurl column, so the row's other stored fields are not overwritten.
            personInfo = new PersonInfoEntity();
            personInfo.setUid(QiDianApplication.currentPerson.getUid());
            personInfo.setMingpianurl(url);
            QiDianApplication.dbUtils.update(personInfo,
                    "mingpianurl");
            // 要重新加载一次名片
            initListeners();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
