// Small replacement for the checkupdatelibrary's UpdateDialog (com.qiangxi.checkupdatelibrary), which
// no registry here serves. Written from the app's calls: a dialog showing the newer version's text
// with a download button. The button asks for storage permission with request code 0 when it is
// missing (the activity then calls download()); download() hands the file to Android's DownloadManager.
package com.qiangxi.checkupdatelibrary.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.io.File;

/**
 * Shows the version and update text in an AlertDialog whose download button queues downloadUrl
 * into filePath/fileName through Android's DownloadManager once storage permission is granted.
 * Without that permission the button only requests it with request code 0, so the activity must
 * call download() itself after the grant.
 */
public class UpdateDialog {

    private final Activity activity;
    private String downloadUrl;
    private String title;
    private String versionName;
    private String updateDesc;
    private String fileName;
    private String filePath;
    private boolean showProgress;
    private int iconResId;
    private String appName;

    public UpdateDialog(Activity activity) {
        this.activity = activity;
    }

    public UpdateDialog setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public UpdateDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public UpdateDialog setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public UpdateDialog setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
        return this;
    }

    public UpdateDialog setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public UpdateDialog setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public UpdateDialog setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    public UpdateDialog setIconResId(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    public UpdateDialog setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setIcon(iconResId)
                .setTitle(title)
                .setMessage("v" + versionName + "\n" + updateDesc)
                .setNegativeButton("取消", null)
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {
                            download();
                        } else {
                            ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                        }
                    }
                })
                .show();
    }

    /** Downloads the new version's file to filePath/fileName through the system's DownloadManager. */
    public void download() {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl))
                .setTitle(appName)
                .setDestinationUri(Uri.fromFile(new File(filePath, fileName)))
                .setNotificationVisibility(showProgress
                        ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                        : DownloadManager.Request.VISIBILITY_VISIBLE);
        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
