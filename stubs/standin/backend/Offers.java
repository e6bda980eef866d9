// Part of the backend stand-in (see Backend): the offer wall, offer progress and rewarded videos.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.backend.Backend.abs;
import static standin.backend.Backend.data;
import static standin.backend.Backend.fail;
import static standin.backend.Backend.keep;
import static standin.backend.Backend.money;
import static standin.backend.Backend.num;
import static standin.backend.Backend.obj;
import static standin.backend.Backend.ok;
import static standin.backend.Backend.str;
import static standin.backend.Backend.store;

final class Offers {

    static JsonObject offer(String ep) {
        for (JsonElement offer : data.getAsJsonArray("offers")) {
            if (ep.equals(str(offer.getAsJsonObject(), "ep"))) {
                return offer.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray tasks(JsonObject offer) {
        return offer.getAsJsonArray("tasks");
    }

    private static double value(JsonObject offer) {
        double value = 0;
        for (JsonElement task : tasks(offer)) {
            value += task.getAsJsonObject().get("task_value").getAsDouble();
        }
        return value;
    }

    static long completed(User user) {
        return user.offers.entrySet().stream().filter(e -> e.getValue().size() == tasks(offer(e.getKey())).size()).count();
    }

    /** The offer's own fields the app's offer models share. */
    private static Map<String, Object> fields(JsonObject offer) {
        Map<String, Object> fields = obj("item_image", abs(str(offer, "item_image")), "offer_value", value(offer));
        for (String key : new String[]{"ep", "offer_name", "category", "offer_type", "pkg_name", "avg_data_usage", "ret_active", "is_adnetwork"}) {
            fields.put(key, offer.get(key));
        }
        return fields;
    }

    /** Offers not started and not installed make the wall; started ones their status list. */
    static Object offerWall(Backend.Req r) {
        User user = r.user;
        List<Object> wall = new ArrayList<>();
        List<Object> adNetwork = new ArrayList<>();
        List<Object> status = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("offers")) {
            JsonObject offer = element.getAsJsonObject();
            Map<String, Object> row = fields(offer);
            Set<Integer> done = user.offers.get(str(offer, "ep"));
            if (done != null) {
                boolean all = done.size() == tasks(offer).size();
                row.put("status_flag", all ? "1" : done.isEmpty() ? "2" : "3");
                row.put("status", all ? "Completed" : done.isEmpty() ? "Pending" : "In progress");
                row.put("offer_description", str(offer, "offer_description"));
                status.add(row);
            } else if (!user.installedApps.contains(str(offer, "pkg_name"))) {
                row.put("offer_instructions", str(offer, "offer_instructions"));
                (offer.get("is_adnetwork").getAsBoolean() ? adNetwork : wall).add(row);
            }
        }
        List<Object> games = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("gaming_strip")) {
            JsonObject tile = element.getAsJsonObject().deepCopy();
            tile.addProperty("image", abs(str(tile, "image")));
            games.add(tile);
        }
        double main = user.balance(User.MAIN);
        double referral = user.balance(User.REFERRAL);
        String email = user.profile.get("email_id");
        return ok(obj("offer_wall", wall, "adnetwork_offers", adNetwork, "offer_status", status, "gaming_strip", games,
                "wallet_amount", money(main + referral), "main_wallet_amount", money(main), "referral_wallet_amount", money(referral),
                "is_not_claimed", !LocalDate.now(Backend.clock).equals(user.lastCheckIn), "checkin_strip", Wallet.nextCheckIn(user),
                "rewarded_video_list", data.getAsJsonObject("video").get("providers"), "user_key", user.id,
                "app_package_name", data.get("app_package_name"), "ad_mob_data", data.get("ad_mob_data"), "install_through_wall_flag", 1,
                "offer_wall_banner", user.mobileVerified ? obj("disp_flag", 0, "disp_list", List.of())
                        : obj("disp_flag", 1, "disp_list", List.of(obj("click", 1, "disp_msg", "Verify your mobile number", "page_flag", 8))),
                "refer_earn_strip", Social.referStrip(user),
                "verify_email_strip", obj("disp_flag", user.emailVerified ? 0 : 1, "disp_pos", 3, "title", "Verify your e-mail",
                        "refer_text", "and earn", "amount", num("verify_email_reward"), "email_id", email)));
    }

    static Object offerDetails(Backend.Req r) {
        JsonObject offer = offer(r.s("ep"));
        if (offer == null) {
            return fail(203, "Offer not found");
        }
        Set<Integer> done = r.user.offers.get(r.s("ep"));
        List<Object> steps = new ArrayList<>();
        for (int i = 0; i < tasks(offer).size(); i++) {
            JsonObject task = tasks(offer).get(i).getAsJsonObject();
            boolean locked = i > 0 && (done == null || !done.contains(0));
            steps.add(obj("task_name", task.get("task_name"), "task_description", task.get("task_description"),
                    "task_value", task.get("task_value"), "task_status", done != null && done.contains(i) ? 1 : 0, "ret_blurr", locked ? 2 : 0));
        }
        Map<String, Object> output = fields(offer);
        output.put("package_name", output.remove("pkg_name"));
        output.put("total_value", money(value(offer)));
        output.put("offer_status", done == null ? 0 : 1);
        for (String key : new String[]{"offer_description", "app_rating", "app_size"}) {
            output.put(key, str(offer, key));
        }
        output.put("data", steps);
        output.put("ad_mob_data", data.get("ad_mob_data"));
        return ok(output);
    }

    /** Starts the offer; a direct install goes to the store page, the rest to the offer's link. */
    static Object installLink(Backend.Req r) {
        JsonObject offer = offer(r.s("ep"));
        if (offer == null) {
            return fail(203, "Offer not found");
        }
        r.user.offers.putIfAbsent(r.s("ep"), new HashSet<>());
        boolean direct = Boolean.parseBoolean(r.s("direct_install"));
        return ok(obj("link", direct ? "market://details?id=" + str(offer, "pkg_name") : abs(str(offer, "link"))));
    }

    /** Opening the installed app completes the offer's first task. */
    static Object browse(Backend.Req r) {
        JsonObject offer = offer(r.s("ep"));
        if (offer == null || !r.user.offers.containsKey(r.s("ep"))) {
            return fail(203, "Install the app from the offer first");
        }
        credit(r.user, offer, 0);
        return ok(obj("msg", "Opened " + str(offer, "offer_name")));
    }

    /** Usage of a started offer's app completes its usage tasks it is long enough for; the app reports seconds. */
    static Object usage(Backend.Req r) {
        for (Map.Entry<String, Set<Integer>> started : r.user.offers.entrySet()) {
            JsonObject offer = offer(started.getKey());
            if (r.s("package_name").equals(str(offer, "pkg_name")) && started.getValue().contains(0)) {
                for (int i = 1; i < tasks(offer).size(); i++) {
                    JsonElement minutes = tasks(offer).get(i).getAsJsonObject().get("usage_minutes");
                    if (minutes != null && r.d("duration") >= minutes.getAsDouble() * 60) {
                        credit(r.user, offer, i);
                    }
                }
                keep("app_usage", r);
                return ok(obj("msg", "Usage recorded"));
            }
        }
        return fail(203, "No offer opened for this app");
    }

    private static void credit(User user, JsonObject offer, int task) {
        if (user.offers.get(str(offer, "ep")).add(task)) {
            JsonObject done = tasks(offer).get(task).getAsJsonObject();
            user.add(str(offer, "offer_name") + ": " + str(done, "task_name"), done.get("task_value").getAsDouble(), User.MAIN, str(offer, "item_image"));
        }
    }

    /** Videos unlock once the user has completed as many offers as the cap's range holds. */
    static Object videoInfo(Backend.Req r) {
        JsonObject video = data.getAsJsonObject("video");
        int lower = video.get("lower_limit").getAsInt();
        int upper = video.get("upper_limit").getAsInt();
        long completed = completed(r.user);
        return ok(obj("show_video", completed >= upper - lower + 1, "offer_count", completed, "msg", video.get("msg"),
                "offer_limit_cap", obj("lower_limit", lower, "upper_limit", upper)));
    }

    /** Counts the videos each provider served; answers in plain text. */
    static Object videoSwitch(Backend.Req r) {
        keep("video_switch", r);
        return r.s("source") + " " + store.videoSwitches.merge(r.s("source"), 1, Integer::sum);
    }
}
