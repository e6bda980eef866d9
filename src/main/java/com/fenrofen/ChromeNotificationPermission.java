package com.fenrofen;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import com.fenrofen.utils.CustomTabsPackageHelper;

import im.delight.android.webview.AdvancedWebView;

public class ChromeNotificationPermission extends AppCompatActivity implements AdvancedWebView.Listener{

    private final int requestCode = 100;
    private String url = "https://notifications.example/notification.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chrome_notification_permission);

        // ANDROID_ID is sent as the identifier query parameter, so the page can tie the permission
        // to this device.
        String deviceId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        url = url+"?identifier="+deviceId;

        String tabPackageName = CustomTabsPackageHelper.getPackageNameToUse(this);
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        customTabsIntent.intent.setPackage(tabPackageName);
        customTabsIntent.intent.setData(Uri.parse(url));
        // Opens the page in a Custom Tab using the package chosen by CustomTabsPackageHelper. The
        // result arrives under request code 100.
        startActivityForResult(customTabsIntent.intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Shows the toast for any request code and result, including cancellation.
        Toast.makeText(this, "here", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

}
