// Stand-in for AppUpdater (com.king.app.updater): downloads an APK in the background and hands it to the package installer.
package com.king.app.updater;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Shows a progress notification if asked, downloads the URL into the external cache, or the
 * internal one when that is missing, and posts the install intent to the main thread. The
 * notification is refreshed on each whole-percent change. On failure the partial file is deleted
 * and nothing is installed.
 */
public class AppUpdater {

    private static final String CHANNEL_ID = "app_updater";
    private static final int NOTIFICATION_ID = 0x6170;

    private final Context context;
    private final Builder config;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notification;

    private AppUpdater(Context context, Builder config) {
        this.context = context;
        this.config = config;
    }

    public void start() {
        if (config.showNotification) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= 26) {
                notificationManager.createNotificationChannel(
                        new NotificationChannel(CHANNEL_ID, "应用更新", NotificationManager.IMPORTANCE_LOW));
            }
            notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(config.notificationIcon)
                    .setContentTitle(config.filename)
                    .setContentText("正在下载")
                    .setOnlyAlertOnce(true);
            notify(0);
        }
        // The download runs on a bare thread here, whereas the library runs it in its own download
        // service.
        new Thread(this::download, "AppUpdater").start();
    }

    private void download() {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(dir, config.filename);
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(config.url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            ResponseBody body = response.body();
            long total = body.contentLength();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int shown = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != shown) {
                        shown = percent;
                        notify(percent);
                    }
                }
            }
        } catch (IOException | IllegalArgumentException e) {
            file.delete();
            if (notification != null) {
                notificationManager.notify(NOTIFICATION_ID, notification.setContentText("下载失败")
                        .setProgress(0, 0, false).setAutoCancel(true).build());
            }
            return;
        }
        if (notification != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
        new Handler(Looper.getMainLooper()).post(() -> install(file));
    }

    private void notify(int percent) {
        if (notification != null) {
            notificationManager.notify(NOTIFICATION_ID, notification.setProgress(100, percent, false).build());
        }
    }

    private void install(File file) {
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file)
                : Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public static class Builder {
        private String url;
        private String filename;
        private boolean showNotification;
        private int notificationIcon;

        public Builder serUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setShowNotification(boolean showNotification) {
            this.showNotification = showNotification;
            return this;
        }

        public Builder setNotificationIcon(int notificationIcon) {
            this.notificationIcon = notificationIcon;
            return this;
        }

        public Builder setFilename(String filename) {
            this.filename = filename;
            return this;
        }

        public AppUpdater build(Context context) {
            return new AppUpdater(context.getApplicationContext(), this);
        }
    }
}
