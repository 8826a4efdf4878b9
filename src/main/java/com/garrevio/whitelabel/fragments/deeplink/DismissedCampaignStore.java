/*
 * Keeps a record of the campaign popups the user asked not to see again, as a SQLite table of
 * campaign ids with creation timestamps. Writes and pruning go through one single-thread executor,
 * so they run one at a time in submission order, and their completion callbacks run on that worker
 * thread. isDismissed and getDismissedIds read on the caller's thread. Pruning rebuilds the table,
 * keeping only entries newer than six months.
 */
package com.garrevio.whitelabel.fragments.deeplink;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.helpers.AppUtils;
import com.garrevio.whitelabel.models.appstyle.schema.AppStyleSchema;
import com.garrevio.whitelabel.models.appstyle.schema.StyleDatabaseHelper;
import com.garrevio.whitelabel.models.campaign.DismissedCampaign;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

public class DismissedCampaignStore {
    @Inject
    StyleDatabaseHelper dbHelper;

    private final ExecutorService executor;

    public DismissedCampaignStore() {
        // The single worker keeps inserts from running at the same time as the drop-and-rebuild in
        // pruneExpired.
        executor = Executors.newSingleThreadExecutor();

        AppComponentHolder.getComponent().inject(this);
    }

    void dismissAsync(int campaignId, rx.functions.Action0 onComplete) {
        executor.submit(() -> insertDismissal(campaignId, onComplete));
    }

    private void insertDismissal(int campaignId, rx.functions.Action0 onComplete) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL(AppStyleSchema.DismissedCampaignsTable.createSql);

        DismissedCampaign dismissal = new DismissedCampaign(campaignId, AppUtils.now().getMillis());
        ContentValues values = new ContentValues();
        values.put("campaignId", dismissal.getCampaignId());
        values.put("dateCreatedTimestamp", dismissal.getDateCreated());
        // On a constraint conflict, the existing row is replaced instead of the insert failing.
        db.insertWithOnConflict("dismissedCampaigns", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (onComplete != null) {
            onComplete.call();
        }
    }

    void clearAsync(rx.functions.Action0 onComplete) {
        executor.submit(() -> pruneExpired(onComplete));
    }

    private void pruneExpired(rx.functions.Action0 onComplete) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        List<DismissedCampaign> campaigns = readAll(db);
        // Only entries strictly newer than the cut-off survive, so one stamped exactly six months
        // ago is dropped.
        long cutOff = AppUtils.now().minusMonths(6).getMillis();

        List<DismissedCampaign> prunedDismissals = new ArrayList<>();
        for (DismissedCampaign dismissal : campaigns) {
            if (dismissal.getDateCreated() > cutOff) {
                prunedDismissals.add(dismissal);
            }
        }

        // The drop, recreate and reinsert commit together. An exception before
        // setTransactionSuccessful rolls all three back and leaves the old rows in place.
        db.beginTransaction();
        try {
            db.execSQL("DROP TABLE IF EXISTS dismissedCampaigns");
            db.execSQL(AppStyleSchema.DismissedCampaignsTable.createSql);

            for (DismissedCampaign dismissal : prunedDismissals) {
                ContentValues values = new ContentValues();
                values.put("campaignId", dismissal.getCampaignId());
                values.put("dateCreatedTimestamp", dismissal.getDateCreated());
                db.insert("dismissedCampaigns", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        if (onComplete != null) {
            onComplete.call();
        }
    }

    /**
     * Checks only whether a row exists, not how old it is, so expiry depends on pruneExpired
     * having run; the manager's showDeepLink prunes first.
     */
    boolean isDismissed(int campaignId) {
        String[] columns = new String[]{"campaignId", "dateCreatedTimestamp"};
        String[] selectionArgs = new String[]{String.valueOf(campaignId)};

        boolean isDismissed = false;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.query("dismissedCampaigns", columns, "campaignId=?", selectionArgs, null, null, null);
        if (cursor != null) {
            isDismissed = cursor.getCount() > 0;
            cursor.close();
        }
        return isDismissed;
    }

    private List<DismissedCampaign> readAll(SQLiteDatabase db) {
        List<DismissedCampaign> campaigns = new ArrayList<>();
        Cursor cursor = db.query("dismissedCampaigns", new String[]{"campaignId", "dateCreatedTimestamp"}, null, null, null, null, null);

        // The column indexes are looked up once. Rows are read only if the cursor has a first row,
        // so an empty table gives an empty list.
        int campaignIdIndex = cursor.getColumnIndex("campaignId");
        int dateCreatedIndex = cursor.getColumnIndex("dateCreatedTimestamp");
        if (cursor.moveToFirst()) {
            do {
                int campaignId = cursor.getInt(campaignIdIndex);
                long dateCreated = cursor.getLong(dateCreatedIndex);
                campaigns.add(new DismissedCampaign(campaignId, dateCreated));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return campaigns;
    }

    public Integer[] getDismissedIds() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        List<DismissedCampaign> dismissed = readAll(db);
        // An empty table yields null rather than an empty array.
        if (dismissed == null || dismissed.size() <= 0){
            return null;
        }

        Integer[] ids = new Integer[dismissed.size()];
        for (int i = 0; i < dismissed.size(); i++) {
            ids[i] = dismissed.get(i).getCampaignId();
        }
        return ids;
    }
}
