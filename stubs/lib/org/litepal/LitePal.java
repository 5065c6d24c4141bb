/*
 * Stand-in for LitePal's org.litepal.LitePal (not served by any registry): initialize(Context)
 * keeps the context, and the database "litepal.db" in the app's databases dir is opened from it
 * on first use by the DataSupport stand-in.
 */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class LitePal {

    private static Context sContext;
    private static SQLiteDatabase sDatabase;

    public static void initialize(Context context) {
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
    }

    /** The shared database, opened (and created) on first call; initialize must have run. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (sContext == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        if (sDatabase == null || !sDatabase.isOpen()) {
            // This stub always opens a database named litepal.db, whereas LitePal takes the name
            // from litepal.xml.
            sDatabase = sContext.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return sDatabase;
    }
}
