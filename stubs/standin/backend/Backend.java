// Stands in for the app's backend API (pcuser, pcextra, pcmisc, wallet, pcgame and the video webhook):
// a small working server on the JDK's HttpServer that keeps users, sessions, wallets and progress in
// memory and its offers and games in data.json beside it. start() sets "fenrofen.api.url" to it.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Clock;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class Backend {

    public static final String PROPERTY = "fenrofen.api.url";
    /** Time of all date rules (daily check-in, payouts). */
    public static Clock clock = Clock.systemDefaultZone();

    static final Gson gson = new Gson();
    static JsonObject data;
    static Store store;
    private static HttpServer server;
    private static final Map<String, Route> routes = new HashMap<>();

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final boolean needsUser;
        final Handler handler;

        Route(boolean needsUser, Handler handler) {
            this.needsUser = needsUser;
            this.handler = handler;
        }
    }

    static {
        route("pcuser/Signup", false, Accounts::signUp);
        route("pcuser/UserVerification", true, Accounts::verify);
        route("pcuser/ResendOtp", true, Accounts::resendOtp);
        route("pcuser/SkipVerification", true, Accounts::skipVerification);
        route("pcuser/InstalledApps", true, Accounts::installedApps);
        route("pcuser/ProfileOutput", true, Accounts::profile);
        route("pcuser/ProfileInput", true, Accounts::setProfile);
        route("pcuser/VerifyEmail", true, Accounts::verifyEmail);
        route("pcuser/ConfirmEmail", false, Accounts::confirmEmail);
        route("pcuser/AppUpdate", true, Accounts::appUpdate);
        route("pcuser/DeviceToken", false, r -> keep("device_token", r));
        route("pcuser/NotificationRead", false, r -> keep("notification_read", r));
        route("pcextra/AffiliateInstallData", false, r -> keep("affiliate_install", r));
        route("pcextra/FrizzaInstallLog", false, r -> keep("install_log", r));
        route("pcextra/FrizzaInstallSource", false, r -> keep("install_source", r));
        route("pcuser/AppFeedback", true, r -> keep("feedback", r));
        route("pcuser/NpsFeedback", true, Accounts::nps);
        route("pcuser/OfferList", true, Offers::offerWall);
        route("pcuser/OfferDetails", true, Offers::offerDetails);
        route("pcuser/InstallLink", true, Offers::installLink);
        route("pcuser/BrowseTracking", true, Offers::browse);
        route("pcuser/AppUsage", true, Offers::usage);
        route("pcuser/VideoInfo", true, Offers::videoInfo);
        route("webhook/VideoSwitch", false, Offers::videoSwitch);
        route("wallet/UserWalletHistory", true, Wallet::history);
        route("wallet/PaytmWallet", true, Wallet::paytm);
        route("wallet/MobikwikRecharge", true, Wallet::recharge);
        route("wallet/RaiseTicket", true, Wallet::raiseTicket);
        route("pcuser/DailyCheckIn", true, Wallet::checkIn);
        route("pcmisc/Constants", true, Wallet::constants);
        route("pcuser/Refer", true, Social::refer);
        route("pcuser/NetworkHistory", true, Social::network);
        route("pcextra/InviteContactsList", true, Social::inviteContacts);
        route("pcmisc/MoreInfo", true, r -> ok(obj("about_us", data.get("more").getAsJsonObject().get("about_us"),
                "contact_us", data.get("more").getAsJsonObject().get("contact_us"), "ad_mob_data", data.get("ad_mob_data"))));
        for (String page : new String[]{"terms", "privacy", "faq"}) {
            route(page, false, r -> data.get("pages").getAsJsonObject().get(page).getAsString());
        }
        route("pcgame/GamesListing", false, Games::listing);
        route("pcgame/CategoryGames", false, Games::category);
        route("pcgame/GameBrowse", true, Games::browse);
    }

    private static void route(String path, boolean needsUser, Handler handler) {
        routes.put("/" + path, new Route(needsUser, handler));
    }

    public static synchronized String start() throws IOException {
        return start(0);
    }

    /** Starts on the given local port (0: any free one) with a fresh store. */
    public static synchronized String start(int port) throws IOException {
        if (server == null) {
            data = loadData();
            store = new Store();
            // Each game's page, at the path of its game_url: a plain page with its name.
            data.getAsJsonArray("games").forEach(game -> route(str(game.getAsJsonObject(), "game_url").replaceAll("\\?.*", ""), false,
                    r -> str(game.getAsJsonObject(), "game_name")));
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", Backend::serve);
            server.start();
            System.setProperty(PROPERTY, url());
        }
        return url();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            System.clearProperty(PROPERTY);
        }
    }

    public static String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The OTP last texted to a mobile number (the SMS a phone would receive), or null. */
    public static String sentOtp(String mobile) {
        User user = store.byMobile(mobile);
        return user == null ? null : user.otp;
    }

    /** The reports of one kind kept as received (see keep), oldest first. */
    public static java.util.List<Map<String, String>> records(String kind) {
        return store.records.getOrDefault(kind, java.util.List.of());
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + url() + " (run the app with -D" + PROPERTY + "=" + url() + ")");
    }

    private static JsonObject loadData() throws IOException {
        InputStream in = Backend.class.getResourceAsStream("data.json");
        if (in == null) {
            in = Files.newInputStream(Paths.get("stubs/standin/backend/data.json"));
        }
        try (Reader reader = new InputStreamReader(in, UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Req r = new Req(params(exchange));
        Route route = routes.get(exchange.getRequestURI().getPath());
        Object body;
        try {
            String token = session(exchange.getRequestHeaders().getFirst("Cookie"));
            r.user = store.sessions.get(token);
            if (route == null) {
                body = "Not found";
            } else if (route.needsUser && r.user == null) {
                body = fail(499, "Session expired, please log in again");
            } else if (route.needsUser && !token.equals(r.user.session)) {
                body = fail(496, "You have logged in on another device");
            } else {
                body = route.handler.handle(r);
            }
        } catch (Exception e) {
            body = fail(500, String.valueOf(e));
        }
        boolean text = body instanceof String;
        byte[] bytes = (text ? (String) body : gson.toJson(body)).getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", text ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
        if (r.setCookie != null) {
            exchange.getResponseHeaders().set("Set-Cookie", r.setCookie);
        }
        exchange.sendResponseHeaders(route == null ? 404 : 200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** Query and form fields of a request. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
        for (String part : (exchange.getRequestURI().getRawQuery() + "&" + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    /** The session token of a Cookie header, which may carry the whole Set-Cookie line back. */
    private static String session(String cookie) {
        for (String part : String.valueOf(cookie).split(";")) {
            if (part.trim().startsWith("session=")) {
                return part.trim().substring("session=".length());
            }
        }
        return "";
    }

    /** Keeps a report as received, with the user it came from. */
    static Object keep(String kind, Req r) {
        if (r.user != null) {
            r.p.put("user_key", String.valueOf(r.user.id));
        }
        store.records.computeIfAbsent(kind, k -> new java.util.ArrayList<>()).add(r.p);
        return ok(null);
    }

    // Envelopes of the app's models: output, response_code, response_message.
    static Map<String, Object> reply(int code, String message, Map<String, Object> output) {
        return obj("output", output == null ? obj("msg", message) : output, "response_code", code, "response_message", message);
    }

    static Map<String, Object> ok(Map<String, Object> output) {
        return reply(200, "SUCCESS", output);
    }

    static Map<String, Object> fail(int code, String message) {
        return reply(code, message, null);
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static int num(String key) {
        return data.get(key).getAsInt();
    }

    static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : null;
    }

    /** Paths in data.json are served as this server's URLs. */
    static String abs(String path) {
        return path == null || path.contains(":") ? path : url() + path;
    }

    static String money(double amount) {
        return String.format(java.util.Locale.US, "%.2f", amount);
    }

    /** A request: its fields, the session's user and the cookie to set. */
    static final class Req {
        final Map<String, String> p;
        User user;
        String setCookie;

        Req(Map<String, String> p) {
            this.p = p;
        }

        String s(String key) {
            return p.getOrDefault(key, "");
        }

        int i(String key) {
            return Integer.parseInt(s(key));
        }

        double d(String key) {
            return Double.parseDouble(s(key));
        }
    }
}
