package standin.moengage;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the MoEngage server, on a free local port; point the SDK at it with the system
 * property moengage.server = url(). It serves, for one app id (MOE-APPKEY header):
 * <ul>
 * <li>POST /v3/sdkconfig/android/{appId}: the config set with setConfig;</li>
 * <li>POST /v2/report/{appId}: a batch of data points (viewsInfo), kept once per batch id;</li>
 * <li>POST /v2/device/{appId}: push token and opt-out preferences (dev_pref) of a device;</li>
 * <li>POST /v1/getAndroidInboxMessages: the push-amp campaigns this device has not had yet;</li>
 * <li>POST /v1/sdk-trigger/sync: the device-trigger campaigns that have not expired;</li>
 * <li>POST /v1/sdk-trigger/user-in-segment: whether a campaign may show to this device, and its
 * payload. A campaign with "segment_event" is only for devices that sent that event.</li>
 * </ul>
 * Devices are told apart by query_params.unique_id.
 */
public class MoEngageServer implements Closeable {
    private final String appId;
    private final HttpServer server;
    private JSONObject config = new JSONObject();
    private final List<JSONObject> dataPoints = new ArrayList<>();
    private final Map<String, Set<String>> eventsByDevice = new HashMap<>();
    private final Set<String> batchIds = new HashSet<>();
    private final Map<String, JSONObject> devices = new HashMap<>();
    private final List<JSONObject> pushAmpCampaigns = new ArrayList<>();
    private final Map<String, Set<Integer>> pushAmpDelivered = new HashMap<>();
    private final Map<String, JSONObject> triggerCampaigns = new HashMap<>();

    public MoEngageServer(String appId) throws IOException {
        this.appId = appId;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized void setConfig(JSONObject config) {
        this.config = config;
    }

    /**
     * @param data the push payload, e.g. push_from, gcm_campaign_id, gcm_title, gcm_alert
     */
    public synchronized void addPushAmpCampaign(JSONObject data) {
        pushAmpCampaigns.add(data);
    }

    /**
     * @param campaign as the SDK reads it (DTParser): campaign_id, status, type, trigger_event_name,
     *                 payload, expiry, last_updated, ...
     */
    public synchronized void addDeviceTriggerCampaign(JSONObject campaign) throws JSONException {
        triggerCampaigns.put(campaign.getString("campaign_id"), campaign);
    }

    /**
     * Every data point received, in order.
     */
    public synchronized List<JSONObject> dataPoints() {
        return new ArrayList<>(dataPoints);
    }

    /**
     * The last registration of a device, or null.
     */
    public synchronized JSONObject device(String uniqueId) {
        return devices.get(uniqueId);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        String answer;
        try {
            String path = exchange.getRequestURI().getPath();
            JSONObject body = new JSONObject(read(exchange.getRequestBody()));
            if (!"POST".equals(exchange.getRequestMethod()) || !appId.equals(exchange.getRequestHeaders().getFirst("MOE-APPKEY"))) {
                code = 401;
                answer = "{\"error\":\"unknown app\"}";
            } else {
                String device = body.getJSONObject("query_params").getString("unique_id");
                synchronized (this) {
                    answer = answer(path, device, body);
                }
                if (answer == null) {
                    code = 404;
                    answer = "{\"error\":\"no such endpoint\"}";
                }
            }
        } catch (JSONException e) {
            code = 400;
            answer = "{\"error\":\"bad request\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(String path, String device, JSONObject body) throws JSONException {
        if (path.equals("/v3/sdkconfig/android/" + appId)) {
            return config.toString();
        } else if (path.equals("/v2/report/" + appId)) {
            if (batchIds.add(body.getJSONObject("meta").getString("bid"))) {
                JSONArray views = body.getJSONArray("viewsInfo");
                for (int i = 0; i < views.length(); i++) {
                    dataPoints.add(views.getJSONObject(i));
                    events(device).add(views.getJSONObject(i).getString("EVENT_ACTION"));
                }
            }
            return "{\"status\":\"success\"}";
        } else if (path.equals("/v2/device/" + appId)) {
            devices.put(device, body);
            return "{\"status\":\"success\"}";
        } else if (path.equals("/v1/getAndroidInboxMessages")) {
            JSONArray messages = new JSONArray();
            Set<Integer> delivered = pushAmpDelivered.computeIfAbsent(device, d -> new HashSet<>());
            for (int i = 0; i < pushAmpCampaigns.size(); i++) {
                if (delivered.add(i)) messages.put(new JSONObject().put("data", pushAmpCampaigns.get(i)));
            }
            return new JSONObject().put("messagesInfo", messages)
                    .put("on_app_open", body.getJSONObject("query_params").optBoolean("on_app_open")).toString();
        } else if (path.equals("/v1/sdk-trigger/sync")) {
            JSONArray campaigns = new JSONArray();
            for (JSONObject campaign : triggerCampaigns.values()) {
                if (campaign.optLong("expiry") > System.currentTimeMillis()) campaigns.put(campaign);
            }
            return new JSONObject().put("campaigns", campaigns)
                    .put("user_not_found", !devices.containsKey(device) && !eventsByDevice.containsKey(device)).toString();
        } else if (path.equals("/v1/sdk-trigger/user-in-segment")) {
            JSONObject campaign = triggerCampaigns.get(body.getString("campaign_id"));
            boolean inSegment = campaign != null && campaign.optLong("expiry") > System.currentTimeMillis()
                    && (!campaign.has("segment_event") || events(device).contains(campaign.getString("segment_event")));
            JSONObject reply = new JSONObject().put("user_in_segment", inSegment).put("show_notification", inSegment);
            if (inSegment) reply.put("payload", campaign.getJSONObject("payload"));
            return reply.toString();
        }
        return null;
    }

    private Set<String> events(String device) {
        return eventsByDevice.computeIfAbsent(device, d -> new HashSet<>());
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) bytes.write(buffer, 0, n);
        return bytes.toString("UTF-8");
    }
}
