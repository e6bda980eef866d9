// Part of the backend stand-in (see Backend): wallet history, payouts, daily check-in, notices.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static standin.backend.Backend.abs;
import static standin.backend.Backend.clock;
import static standin.backend.Backend.data;
import static standin.backend.Backend.fail;
import static standin.backend.Backend.keep;
import static standin.backend.Backend.money;
import static standin.backend.Backend.num;
import static standin.backend.Backend.obj;
import static standin.backend.Backend.ok;

final class Wallet {

    static Object history(Backend.Req r) {
        User user = r.user;
        double main = user.balance(User.MAIN);
        double referral = user.balance(User.REFERRAL);
        int min = num("min_redeem");
        User.Entry pending = user.pendingPayout();
        JsonArray queue = data.getAsJsonArray("queue_steps");
        List<Object> steps = new ArrayList<>();
        for (int i = 0; i < queue.size(); i++) {
            long due = num("payout_minutes") * 60_000L * i / queue.size();
            JsonObject step = queue.get(i).getAsJsonObject();
            steps.add(obj("title", step.get("title"), "desc", step.get("desc"), "step", i + 1,
                    "isActive", pending != null && clock.millis() - pending.time >= due));
        }
        List<Object> rows = new ArrayList<>();
        for (User.Entry entry : user.entries) {
            rows.add(0, obj("name", entry.name + (entry.refunded() ? " (failed, refunded)" : ""),
                    "amount", (entry.amount > 0 ? "+" : "") + money(entry.amount), "completion_date", date(entry.time), "image", abs(entry.image)));
        }
        String lock = user.mobileVerified ? "You need Rs " + min + " in this wallet to redeem" : "Verify your mobile number to redeem";
        return ok(obj("wallet_amount", main + referral, "my_wallet_amount", main, "referral_wallet_amount", referral,
                "my_wallet_tile_options", data.get("my_wallet_tile_options"), "referral_wallet_tile_options", data.get("referral_wallet_tile_options"),
                "button_lock_flag", user.mobileVerified && main >= min ? 1 : 0, "button_lock_msg", lock,
                "referral_button_lock_flag", user.mobileVerified && referral >= min ? 0 : 1, "referral_button_lock_msg", lock,
                "is_queue_active", pending != null, "steps", steps,
                "raise_ticket", pending != null && !pending.ticket ? data.get("raise_ticket") : null,
                "wallet_history_details", rows, "ad_mob_data", data.get("ad_mob_data")));
    }

    /** Why a redeem of this amount from what is available is refused, or null. */
    private static Map<String, Object> refusal(User user, String mobile, double amount, double available) {
        if (!user.mobileVerified) {
            return fail(201, "Please verify your mobile number first");
        }
        if (!mobile.matches("[6-9][0-9]{9}")) {
            return fail(203, "Please enter a valid mobile number");
        }
        if (amount < num("min_redeem")) {
            return fail(203, "The minimum amount is Rs " + num("min_redeem"));
        }
        if (amount > available) {
            return fail(203, "You don't have enough balance");
        }
        return null;
    }

    /** Queues a transfer; it settles after payout_minutes and fails (refunded) to a number not the user's own. */
    static Object paytm(Backend.Req r) {
        String wallet = r.i("type") == 1 ? User.REFERRAL : User.MAIN;
        Map<String, Object> refusal = refusal(r.user, r.s("mobile_number"), r.d("amount"), r.user.balance(wallet));
        if (refusal == null && r.user.pendingPayout() != null) {
            refusal = fail(203, "Your previous transfer is still in process");
        }
        if (refusal != null) {
            return refusal;
        }
        User.Entry payout = r.user.add("Paytm transfer to " + r.s("mobile_number"), -r.d("amount"), wallet, null);
        payout.payout = true;
        payout.failed = !r.s("mobile_number").equals(r.user.mobile);
        return ok(result(r.user, "Your transfer request is received", "PENDING"));
    }

    /** A recharge takes my wallet first and the rest from the referral wallet, as the app lets it through. */
    static Object recharge(Backend.Req r) {
        double amount = r.d("amount");
        double main = r.user.balance(User.MAIN);
        Map<String, Object> refusal = refusal(r.user, r.s("mobile_number"), amount, main + r.user.balance(User.REFERRAL));
        if (refusal != null) {
            return refusal;
        }
        double fromMain = Math.min(amount, main);
        if (fromMain > 0) {
            r.user.add("Recharge of " + r.s("mobile_number"), -fromMain, User.MAIN, null);
        }
        if (amount > fromMain) {
            r.user.add("Recharge of " + r.s("mobile_number"), fromMain - amount, User.REFERRAL, null);
        }
        keep("recharge", r);
        return ok(result(r.user, "Recharge of Rs " + r.s("amount") + " for " + r.s("mobile_number") + " is successful", "SUCCESS"));
    }

    private static Map<String, Object> result(User user, String msg, String status) {
        return obj("msg", msg, "wallet_amount", user.balance(User.MAIN) + user.balance(User.REFERRAL), "nps_show", !user.npsGiven,
                "transaction_date", date(clock.millis()), "transaction_status", status);
    }

    static Object raiseTicket(Backend.Req r) {
        User.Entry pending = r.user.pendingPayout();
        if (pending == null || pending.ticket) {
            return fail(203, "There is no transfer in process to raise a ticket for");
        }
        pending.ticket = true;
        keep("ticket", r);
        return ok(obj("msg", "Ticket raised, we will get back to you within a day"));
    }

    private static double reward(int day) {
        return data.getAsJsonArray("checkin_rewards").get(day - 1).getAsDouble();
    }

    /** Credits today's check-in once; the streak runs on while no day is missed, round the week. */
    static Object checkIn(Backend.Req r) {
        User user = r.user;
        LocalDate today = LocalDate.now(clock);
        if (today.equals(user.lastCheckIn)) {
            return fail(203, "You have already checked in today");
        }
        int days = data.getAsJsonArray("checkin_rewards").size();
        user.streak = today.minusDays(1).equals(user.lastCheckIn) ? user.streak % days + 1 : 1;
        user.lastCheckIn = today;
        user.add("Daily check-in, day " + user.streak, reward(user.streak), User.MAIN, null);
        List<Object> checkins = new ArrayList<>();
        for (int day = 1; day <= days; day++) {
            checkins.add(obj("checkin_day", day, "reward", reward(day), "is_claimed", day <= user.streak));
        }
        return ok(obj("checkins", checkins));
    }

    /** Today's check-in: its streak day and reward. */
    static Map<String, Object> nextCheckIn(User user) {
        LocalDate today = LocalDate.now(clock);
        int days = data.getAsJsonArray("checkin_rewards").size();
        int day = today.equals(user.lastCheckIn) ? user.streak : today.minusDays(1).equals(user.lastCheckIn) ? user.streak % days + 1 : 1;
        return obj("today_reward", reward(day), "checkin_day", day);
    }

    /** Settled payouts and the welcome bonus, each told once. */
    static Object constants(Backend.Req r) {
        User user = r.user;
        Map<String, Object> output = obj("last_payment_success", notice(user, false), "last_payment_unsuccessful", notice(user, true));
        if (!user.welcomeNotified) {
            user.welcomeNotified = true;
            JsonObject welcome = data.getAsJsonObject("welcome");
            output.put("welcome_lottie_info", obj("text", welcome.get("text"), "below_text", "Rs " + num("welcome_bonus") + " " + welcome.get("below_text").getAsString()));
        }
        return ok(output);
    }

    private static Map<String, Object> notice(User user, boolean failed) {
        for (User.Entry entry : user.entries) {
            if (entry.payout && entry.settled() && entry.failed == failed && !entry.notified) {
                entry.notified = true;
                return obj("is_user_notified", false, "msg", "Your transfer of Rs " + money(-entry.amount)
                        + (failed ? " failed and has been refunded" : " was successful"));
            }
        }
        return null;
    }

    static String date(long millis) {
        return DateTimeFormatter.ofPattern("dd MMM yyyy, hh:mm a", Locale.US).format(Instant.ofEpochMilli(millis).atZone(clock.getZone()));
    }
}
