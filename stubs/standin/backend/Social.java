// Part of the backend stand-in (see Backend): referrals, the referral network and contact invites.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.backend.Backend.data;
import static standin.backend.Backend.keep;
import static standin.backend.Backend.num;
import static standin.backend.Backend.obj;
import static standin.backend.Backend.ok;
import static standin.backend.Backend.store;

final class Social {

    private static JsonObject refer() {
        return data.getAsJsonObject("refer");
    }

    /** Referring unlocks once the user has completed app_count_required offers. */
    private static boolean active(User user) {
        return Offers.completed(user) >= refer().get("app_count_required").getAsInt();
    }

    private static String link(User user) {
        return String.format(refer().get("link").getAsString(), user.referralCode);
    }

    private static String text(User user) {
        return String.format(refer().get("refer_text").getAsString(), user.referralCode, num("referral_amount"));
    }

    static Map<String, Object> referStrip(User user) {
        return obj("disp_flag", 1, "disp_pos", 2, "amount", num("referral_amount"), "title", refer().get("title"), "refer_text", text(user),
                "refer_link_refer_tile", link(user), "refer_code", user.referralCode, "is_active", active(user), "has_limit_reached", false);
    }

    static Object refer(Backend.Req r) {
        User user = r.user;
        Map<String, Object> output = obj("referral_code", user.referralCode, "referral_amount", num("referral_amount"), "refer_text", text(user),
                "is_active", active(user), "refer_link_whatsapp", link(user), "refer_link_others", link(user),
                "refer_link_telegram", link(user), "refer_link_messenger", link(user));
        for (String key : new String[]{"title", "lottie_title", "app_count_required", "video_count_required", "txt_referral_lock", "refer_screen", "how_it_works"}) {
            output.put(key, refer().get(key));
        }
        return ok(output);
    }

    /** The users who signed up with this user's code, and what each has paid so far. */
    static Object network(Backend.Req r) {
        List<Object> members = new ArrayList<>();
        for (User member : store.users) {
            if (r.user.referralCode.equals(member.usedCode)) {
                members.add(obj("user_id", member.id, "member_name", member.name(), "amount", member.referralPaid ? num("referral_amount") : 0));
            }
        }
        return ok(obj("referral_history_details", members));
    }

    /** Invites the numbers that are neither users nor invited by this user before. */
    static Object inviteContacts(Backend.Req r) {
        Set<String> invited = new HashSet<>();
        for (Map<String, String> invite : store.records.getOrDefault("invite", List.of())) {
            if (String.valueOf(r.user.id).equals(invite.get("user_key"))) {
                invited.add(invite.get("mobile"));
            }
        }
        int sent = 0;
        for (JsonElement contact : JsonParser.parseString(r.s("contacts")).getAsJsonArray()) {
            String digits = contact.getAsString().replaceAll("[^0-9]", "");
            String mobile = digits.substring(Math.max(0, digits.length() - 10));
            if (store.byMobile(mobile) == null && invited.add(mobile)) {
                Backend.Req invite = new Backend.Req(new java.util.HashMap<>(Map.of("mobile", mobile)));
                invite.user = r.user;
                keep("invite", invite);
                sent++;
            }
        }
        return ok(obj("msg", sent + " invites sent"));
    }
}
