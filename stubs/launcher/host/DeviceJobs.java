package host;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.JobIntentService;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowJobScheduler;

/**
 * Stand-in for the device's JobScheduler (host side, not app code): Robolectric's only records
 * jobs. Work enqueued for a JobIntentService runs as on a device: the service is created on the
 * main thread, each work item's Intent is handled in order on one background thread, and the
 * service is destroyed and the job ends once its queue is empty.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class DeviceJobs extends ShadowJobScheduler.ShadowJobSchedulerImpl {

    private static final Map<String, ExecutorService> queues = new HashMap<>();
    private static final Map<String, ServiceController<?>> running = new HashMap<>();
    private static final Map<String, Integer> pending = new HashMap<>();

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem work) {
        int result = super.enqueue(job, work);
        String name = job.getService().getClassName();
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Class<? extends JobIntentService> type = Class.forName(name).asSubclass(JobIntentService.class);
                if (!running.containsKey(name)) {
                    running.put(name, Robolectric.buildService(type).create());
                }
                pending.merge(name, 1, Integer::sum);
                JobIntentService service = (JobIntentService) running.get(name).get();
                Method onHandleWork = JobIntentService.class.getDeclaredMethod("onHandleWork", android.content.Intent.class);
                onHandleWork.setAccessible(true);
                queues.computeIfAbsent(name, n -> Executors.newSingleThreadExecutor()).execute(() -> {
                    try {
                        // the Intent crosses to the system and back, as on a device: a copy
                        android.os.Parcel parcel = android.os.Parcel.obtain();
                        work.getIntent().writeToParcel(parcel, 0);
                        parcel.setDataPosition(0);
                        onHandleWork.invoke(service, android.content.Intent.CREATOR.createFromParcel(parcel));
                        parcel.recycle();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (pending.merge(name, -1, Integer::sum) == 0) {
                            running.remove(name).destroy();
                            cancel(job.getId());
                        }
                    });
                });
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        return result;
    }

    @Resetter
    public static void reset() {
        running.clear();
        pending.clear();
    }
}
