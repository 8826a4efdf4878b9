package com.garrevio.whitelabel.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.activities.WhitelabelActivity;
import com.garrevio.whitelabel.activities.startactivity.StartActivity;
import com.garrevio.whitelabel.core.ActivityListenerRegistry;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.deeplink.DeepLinkCampaign;
import com.garrevio.whitelabel.fragments.deeplink.DeepLinkDialog;
import com.garrevio.whitelabel.fragments.driverlocation.DriverLocationSubject;
import com.garrevio.whitelabel.fragments.storereview.StoreReviewDialog;
import com.garrevio.whitelabel.fragments.storereview.StoreReviewParams;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.user.UCUserRegisterFCM;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverDetailsStore;
import com.squareup.picasso.Picasso;

import java.util.Map;

import javax.inject.Inject;

/**
 * Receives FCM tokens and push messages. A new token is registered with the server; a message is
 * shown as a notification that opens the start screen, and an order update in its data refreshes
 * the past orders and the tracked delivery, the same state the screens show. A campaign
 * ("deepLink_campaign_id", see DeepLinkCampaign.fromMap) or a store review request ("storeReview",
 * see StoreReviewParams.fromMap) in the data is shown on the screen in front.
 *
 * Data keys read: "title", "body" (used when the message has no notification part), "image" (a
 * picture URL shown in the expanded notification), "orderId" (an order changed) and "attempt" (the
 * order to track the driver of).
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    static final String CHANNEL_ID = "orders";

    @Inject AppConfig appConfig;
    @Inject BusinessProfile businessProfile;
    @Inject UCUserRegisterFCM registerFcm;
    @Inject ActivityListenerRegistry<WhitelabelActivity> activityRegistry;
    @Inject UserSession userSession;
    @Inject UCMyOrdersGet myOrdersGet;
    @Inject DriverLocationSubject driverLocation;
    @Inject DriverDetailsStore orderUpdateNotifier;
    @Inject UCGetDriverLocationForOrder driverLocationForOrder;
    @Inject Picasso picasso;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The use case stores the id locally only once the server has accepted it.
        mainHandler.post(() -> registerFcm.run(token).subscribe(MyFirebaseMessagingService::ignore, false, null));
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        Map<String, String> data = message.getData();

        String title = data.get("title");
        String body = data.get("body");
        RemoteMessage.Notification notification = message.getNotification();
        if (notification != null) {
            if (notification.getTitle() != null) title = notification.getTitle();
            if (notification.getBody() != null) body = notification.getBody();
        }

        // Use cases and the delivery tracker belong to the main thread; this method runs on the
        // service's worker thread.
        if (data.containsKey("orderId") || data.containsKey("attempt")) {
            mainHandler.post(() -> onOrderUpdate(data));
        }

        // A campaign popup or a store review request in the data goes to the screen in front, or
        // to the next one to open (the one the notification opens when tapped). The screens that
        // show them implement DeepLinkDialog.Listener and StoreReviewDialog.ReviewHost.
        DeepLinkCampaign campaign = DeepLinkCampaign.fromMap(data);
        StoreReviewParams review = StoreReviewParams.fromMap(data);
        if (campaign != null || review != null) {
            mainHandler.post(() -> activityRegistry.observeActivity().subscribe(activity -> deliver(activity, campaign, review)));
        }

        if (title != null || body != null) {
            showNotification(title, body, data);
        }
    }

    private static void deliver(WhitelabelActivity activity, DeepLinkCampaign campaign, StoreReviewParams review) {
        if (campaign != null && activity instanceof DeepLinkDialog.Listener) {
            ((DeepLinkDialog.Listener) activity).onLocationEvent(campaign);
        }
        if (review != null && activity instanceof StoreReviewDialog.ReviewHost) {
            ((StoreReviewDialog.ReviewHost) activity).onOrderEvent(review);
        }
    }

    private void onOrderUpdate(Map<String, String> data) {
        if (userSession.isLoggedIn()) {
            myOrdersGet.run(null).subscribe(MyFirebaseMessagingService::ignore, false, null);
        }

        Integer attempt = parseInt(data.get("attempt"));
        if (attempt != null) {
            // Tracks the driver of this order; the tracker opens the map or the delivered alert
            // as the status changes.
            driverLocation.setBusinessOrderId(attempt);
            driverLocation.startPolling(driverLocationForOrder);
        }
    }

    private void showNotification(String title, String body, Map<String, String> data) {
        Context context = getApplicationContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;

        CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_DEFAULT));
        }

        Intent intent = new Intent(context, StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("fromDeepLinkNotification", true);
        for (Map.Entry<String, String> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        int requestCode = (int) (System.currentTimeMillis() & 0xFFFFFFF);
        PendingIntent contentIntent = PendingIntent.getActivity(context, requestCode, intent, flags);

        int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title != null ? title : appName)
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setAutoCancel(true)
                .setContentIntent(contentIntent);

        String imageUrl = data.get("image");
        if (imageUrl != null && !imageUrl.isEmpty()) {
            try {
                // Blocking load; this runs on the service's worker thread.
                Bitmap picture = picasso.load(imageUrl).get();
                if (picture != null) {
                    builder.setLargeIcon(picture)
                            .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(picture).setSummaryText(body));
                }
            } catch (Exception e) {
                timber.log.Timber.w(e, "notification image not loaded");
            }
        }

        manager.notify(requestCode, builder.build());
    }

    private static Integer parseInt(String value) {
        if (value == null) return null;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static void ignore(Boolean result) {}
}
