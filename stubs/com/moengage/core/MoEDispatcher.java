package com.moengage.core;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import com.moe.pushlibrary.models.Event;
import com.moengage.core.events.MoEEventManager;
import com.moengage.core.executor.ITask;
import com.moengage.core.executor.TaskResult;
import com.moengage.core.pushamp.PushAmpManager;
import com.moengage.core.remoteconfig.ConfigApiNetworkTask;
import com.moengage.core.utils.RestUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for the MoEngage SDK's dispatcher. Tasks run one at a time, in queue order, on one
 * worker thread; a task's exception is logged and the queue goes on. It also uploads the stored
 * data points in batches and runs the app-open and background work.
 */
public class MoEDispatcher {
    private static final int BATCH_SIZE = 100;
    private static final int DATA_SYNC_JOB_ID = 77777;
    private static final long CONFIG_SYNC_INTERVAL = 60 * 60 * 1000L;
    private static MoEDispatcher instance;
    private final Context context;
    private final LinkedList<Runnable> queue = new LinkedList<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final MoECoreEvaluator coreEvaluator = new MoECoreEvaluator();
    private final DeviceAddManager deviceAddManager = new DeviceAddManager();

    private MoEDispatcher(Context context) {
        this.context = context;
    }

    public static synchronized MoEDispatcher getInstance(Context context) {
        if (instance == null) {
            instance = new MoEDispatcher(context.getApplicationContext());
        }
        return instance;
    }

    public void addTaskToQueue(ITask task) {
        enqueue(() -> run(task), false);
    }

    public void addTaskToQueueBeginning(ITask task) {
        enqueue(() -> run(task), true);
    }

    /**
     * Runs the task next, ahead of the waiting ones.
     */
    public void startTask(ITask task) {
        addTaskToQueueBeginning(task);
    }

    /**
     * Queues work of the SDK's own at the end of the queue.
     */
    public void post(Runnable work) {
        enqueue(work, false);
    }

    private void enqueue(Runnable work, boolean atHead) {
        synchronized (queue) {
            if (atHead) queue.addFirst(work);
            else queue.addLast(work);
        }
        worker.execute(() -> {
            Runnable next;
            synchronized (queue) {
                next = queue.poll();
            }
            try {
                next.run();
            } catch (Exception e) {
                Logger.f("MoEDispatcher : task failed ", e);
            }
        });
    }

    private void run(ITask task) {
        Logger.v("MoEDispatcher run() : " + task.getTaskTag());
        TaskResult result = task.execute();
        task.onPostExecute(result);
    }

    public void sendInteractionData() {
        post(this::sendData);
    }

    /**
     * Tells the job whether it must run again, i.e. whether data is left unsent.
     */
    public void sendInteractionData(OnJobComplete listener, JobParameters parameters) {
        post(() -> listener.jobCompleted(parameters, !sendData()));
    }

    /**
     * Sends the stored data points, oldest first, in batches; a batch leaves the store once the
     * server accepts it. False when something is left.
     */
    private boolean sendData() {
        MoEDAO dao = MoEDAO.getInstance(context);
        try {
            for (List<Event> batch = dao.getEvents(BATCH_SIZE); !batch.isEmpty(); batch = dao.getEvents(BATCH_SIZE)) {
                JSONArray dataPoints = new JSONArray();
                for (Event event : batch) {
                    dataPoints.put(new JSONObject(event.details));
                }
                JSONObject body = new JSONObject()
                        .put(MoEConstants.ATTR_INTERACTION_VIEWS_INFO, dataPoints)
                        .put(MoEConstants.ATTR_INTERACTION_VIEWS_COUNT, dataPoints.length())
                        .put(MoEConstants.ATTR_SDK_META, new JSONObject()
                                .put(MoEConstants.ATTR_BATCH_ID, UUID.randomUUID().toString())
                                .put(MoEConstants.REQUEST_ATTR_REQUEST_TIME, MoEUtils.currentTime()))
                        .put(MoEConstants.REQUEST_ATTR_QUERY_PARAMS, RestUtils.getDefaultParams(context).build());
                if (!ApiResponseUtility.isSuccessfulResponse(APIManager.reportAdd(context, body))) {
                    Logger.e("MoEDispatcher sendData() : batch not accepted, will retry later");
                    return false;
                }
                dao.deleteEvents(batch);
            }
            return true;
        } catch (Exception e) {
            Logger.f("MoEDispatcher sendData() : ", e);
            return false;
        }
    }

    public DeviceAddManager getDeviceAddManager() {
        return deviceAddManager;
    }

    public MoECoreEvaluator getCoreEvaluator() {
        return coreEvaluator;
    }

    /**
     * Sends what the user tracked, then drops the user's data; a forced logout is marked so.
     */
    public void handleLogout(boolean forced) {
        post(() -> {
            try {
                MoEEventManager.getInstance(context).writeDataPointToStorage(new Event("MOE_LOGOUT",
                        forced ? new JSONObject().put("type", "forced") : new JSONObject()));
            } catch (Exception e) {
                Logger.f("MoEDispatcher handleLogout() : ", e);
            }
            sendData();
            MoEDAO.getInstance(context).clearUserData();
        });
    }

    public void setDeviceAttribute(JSONObject attribute) {
        post(() -> MoEEventManager.getInstance(context).writeDataPointToStorage(
                new Event("EVENT_ACTION_DEVICE_ATTRIBUTE", attribute)));
    }

    /**
     * The app came to the foreground: the config is fetched when due, then push-amp and device
     * triggers sync under it.
     */
    public void onAppOpen() {
        ConfigurationProvider.goingBackground = false;
        post(() -> {
            if (MoEDAO.getInstance(context).getConfigApiSyncTime() + CONFIG_SYNC_INTERVAL < MoEUtils.currentTime()) {
                run(new ConfigApiNetworkTask(context));
            }
            PushAmpManager.getInstance().forceServerSync(context, true);
            MoEDTManager.getInstance().syncTriggersIfRequired(context);
        });
    }

    /**
     * The app went to the background: data is sent (or left to DataSyncJob when that fails) and
     * the background syncs are booked.
     */
    public void onAppBackground() {
        ConfigurationProvider.goingBackground = true;
        post(() -> {
            if (!sendData() && ConfigurationProvider.getInstance(context).isBackgroundSyncEnabled()) {
                JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                if (scheduler != null) {
                    scheduler.schedule(new JobInfo.Builder(DATA_SYNC_JOB_ID, new ComponentName(context, DataSyncJob.class))
                            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).build());
                }
            }
        });
        PushAmpManager.getInstance().scheduleServerSync(context);
        MoEDTManager.getInstance().scheduleBackgroundSync(context);
    }
}
