/*
 * Draws the current user's QR code in a title screen whose back and confirm buttons both close it.
 * The code holds the server main URL followed by /invite/?useridx= and the user's index, encoded
 * by ZXing at a 240 dp square and centred in the body. If encoding fails, a toast is shown and the
 * empty image view is still added.
 */
package com.soldeno.lysn.qrcode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.ServerUrls;
import com.soldeno.lysn.userobject.UserInfoManager;

/**
 * My QR code: a web link on the app's server that names my user. A friend's scanner (the Friends
 * tab's scan result) opens the scanned text as a link.
 */
public class MyQRCodeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.root_title_screen);
        findViewById(R.id.root_title_back).setOnClickListener(v -> finish());
        findViewById(R.id.root_title_confirm).setOnClickListener(v -> finish());
        String myIdx = UserInfoManager.inst().getMyUserIdx();
        ((TextView) findViewById(R.id.root_title_text)).setText(UserInfoManager.inst().getMyUserInfo().getUserName(this));

        ImageView qrView = new ImageView(this);
        // Converted to pixels once so the encoded bitmap and the view share one size and the code
        // is not scaled.
        int size = AppUtils.dpToPx(this, 240);
        try {
            // encode builds the bit matrix, and createBitmap turns that matrix into pixels.
            Bitmap qr = new BarcodeEncoder().createBitmap(new BarcodeEncoder()
                    .encode(ServerUrls.getServerMainUrl() + "/invite/?useridx=" + myIdx, BarcodeFormat.QR_CODE, size, size));
            qrView.setImageBitmap(qr);
        } catch (WriterException e) {
            AppUtils.showToast(this, getString(R.string.dontalk_exception_notice), 0);
        }
        ((FrameLayout) findViewById(R.id.root_screen_body)).addView(qrView, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
    }
}
