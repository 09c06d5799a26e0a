package com.priviBex.main.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.google.firebase.database.LocalDatabase;
import com.priviBex.main.PriviBexBaseActivity;
import com.priviBex.main.data.AppDatabase;
import com.priviBex.main.data.StickersInstalled;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import localbackend.LocalBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The background refresh and sync jobs against the local backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundTest {

    private Context app;
    private AppDatabase db;

    @Before
    public void setUp() {
        LocalBackend.start();
        LocalDatabase.reset();
        app = RuntimeEnvironment.getApplication();
        // what the sign-up flow stores once the user is signed in
        app.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit().putString("Uid", "uid-background-test").commit();
        PriviBexBaseActivity.credentialsProvider = null;
        db = AppDatabase.getDatabase(app);
    }

    @After
    public void tearDown() throws Exception {
        AppDatabase.destroyInstance();
        for (String name : new String[]{"sDefaultInstance", "sDelegatedInstance"}) {
            java.lang.reflect.Field f = WorkManagerImpl.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** Runs a Room query off the main thread, as the app does. */
    static <T> T query(Callable<T> q) throws Exception {
        return Executors.newSingleThreadExecutor().submit(q).get();
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1000 && !query(done); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        if (!query(done)) {
            for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
                String st = java.util.Arrays.toString(e.getValue());
                if (st.contains("amazonaws") || st.contains("priviBex")) System.out.println("DUMP " + e.getKey().getName() + " " + st.replace(", ", "\n   "));
            }
        }
        assertTrue(query(done));
    }

    @Test
    public void stickerPackDownloadFillsStickersInstalledAndTheFiles() throws Exception {
        System.out.println("PROC [" + android.app.Application.getProcessName() + "] [" + app.getApplicationInfo().processName + "] [" + app.getPackageName() + "]");
        WorkManager.getInstance(app).enqueue(new OneTimeWorkRequest.Builder(StickerSyncWorker.class)
                .setInputData(new Data.Builder().putString("StickerPack", "Comedy").build()).build());
        waitFor(() -> db.stickersInstalledDao().getStickersInstalled().size() == 3);
        List<String> names = new ArrayList<>();
        List<StickersInstalled> installed = query(() -> db.stickersInstalledDao().getStickersInstalled());
        for (StickersInstalled s : installed) {
            names.add(s.getName());
            assertTrue(new File(app.getFilesDir(), "stickers_asset/Comedy/" + s.getName()).length() > 0);
        }
        assertTrue(names.contains("laugh.webp"));
        assertEquals("😂", installed.get(names.indexOf("laugh.webp")).getMetadata().get("Emojis"));
    }
}
