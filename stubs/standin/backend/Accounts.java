// Part of the backend stand-in (see Backend): sign-up, OTP, profile and e-mail, device reports.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;

import static standin.backend.Backend.data;
import static standin.backend.Backend.fail;
import static standin.backend.Backend.keep;
import static standin.backend.Backend.num;
import static standin.backend.Backend.obj;
import static standin.backend.Backend.ok;
import static standin.backend.Backend.reply;
import static standin.backend.Backend.store;

final class Accounts {

    /**
     * Signs a number in: 200 when no OTP is needed (a verified user on the same device, or a number
     * Truecaller vouched for), else 201 with a new OTP. New users get the welcome bonus.
     */
    static Object signUp(Backend.Req r) {
        String mobile = r.s("mobile_number");
        String device = r.s("device_id");
        if (!mobile.matches("[6-9][0-9]{9}")) {
            return fail(203, "Please enter a valid mobile number");
        }
        User user = store.byMobile(mobile);
        User onDevice = device.isEmpty() ? null : store.find(u -> u.deviceId.equals(device));
        if (onDevice != null && onDevice != user) {
            return fail(219, "This device is already registered with another number");
        }
        String code = r.s("referral_code").isEmpty() ? installReferrer(device) : r.s("referral_code");
        User referrer = store.find(u -> u.referralCode.equalsIgnoreCase(code));
        if (!r.s("referral_code").isEmpty()) {
            if (referrer == null) {
                return fail(205, "Invalid referral code");
            }
            if (user != null) {
                return fail(227, "Referral codes are only for new users");
            }
        }
        boolean created = user == null;
        if (created) {
            user = store.create(mobile);
            user.usedCode = referrer == null ? null : referrer.referralCode;
            user.add("Welcome bonus", num("welcome_bonus"), User.MAIN, null);
            JsonArray emails = JsonParser.parseString(r.s("emails").isEmpty() ? "[]" : r.s("emails")).getAsJsonArray();
            if (emails.size() > 0 && !emails.get(0).getAsString().isEmpty()) {
                user.profile.put("email_id", emails.get(0).getAsString());
            }
        }
        boolean sameDevice = device.equals(user.deviceId);
        user.deviceId = device;
        user.session = store.token();
        store.sessions.put(user.session, user);
        r.setCookie = "session=" + user.session + "; Path=/; HttpOnly";
        if ("truecaller".equals(r.s("medium"))) {
            verified(user);
        }
        boolean otpNeeded = !user.mobileVerified || !sameDevice && !"truecaller".equals(r.s("medium"));
        if (otpNeeded) {
            user.resends.clear();
            store.sendOtp(user);
        }
        Map<String, Object> output = obj("user_key", user.id, "mail_status", mailStatus(user),
                "isProfileDetailNotShow", profileComplete(user), "first_name", user.profile.get("first_name"),
                "last_name", user.profile.get("last_name"), "gender", user.profile.get("gender"), "age", user.profile.get("age"),
                "date_of_birth", user.profile.get("date_of_birth"), "email_verified", user.emailVerified,
                "referral_code", user.referralCode, "used_code", user.usedCode,
                "referral_status", obj("msg", referrer != null && created ? "Referral code applied" : null, "pop_up_show", referrer != null && created),
                "resend_data", obj("text", data.get("resend_text").getAsString(), "mrc", num("resend_limit")));
        return otpNeeded ? reply(201, "OTP sent", output) : ok(output);
    }

    /** The parent referral code the install referrer reported for this device, if any. */
    private static String installReferrer(String device) {
        String code = "";
        for (Map<String, String> source : store.records.getOrDefault("install_source", List.of())) {
            if (device.equals(source.get("android_id")) && !source.getOrDefault("parent_referrer", "").isEmpty()) {
                code = source.get("parent_referrer");
            }
        }
        return code;
    }

    static Object verify(Backend.Req r) {
        User user = r.user;
        if (user.otp == null) {
            return fail(203, "No OTP pending, please request a new one");
        }
        if (!user.otp.equals(r.s("code"))) {
            return fail(203, "Incorrect OTP");
        }
        user.otp = null;
        verified(user);
        return ok(obj("msg", "Mobile number verified", "user_key", user.id));
    }

    /** A verified number pays its referrer the referral bonus, once. */
    private static void verified(User user) {
        user.mobileVerified = true;
        User referrer = user.usedCode == null ? null : store.find(u -> u.referralCode.equals(user.usedCode));
        if (referrer != null && !user.referralPaid) {
            user.referralPaid = true;
            referrer.add("Referral: " + user.name(), num("referral_amount"), User.REFERRAL, null);
        }
    }

    static Object resendOtp(Backend.Req r) {
        String source = r.s("source");
        if (r.user.resends.getOrDefault(source, 0) >= num("resend_limit")) {
            return fail(501, "You have reached the OTP limit, please try later");
        }
        r.user.resends.merge(source, 1, Integer::sum);
        store.sendOtp(r.user);
        return ok(obj("msg", "OTP sent"));
    }

    /** Allowed once the login's resends are used up; the number stays unverified. */
    static Object skipVerification(Backend.Req r) {
        if (r.user.resends.getOrDefault("", 0) < num("resend_limit")) {
            return fail(219, "Please verify your number with the OTP");
        }
        return keep("skip_verification", r);
    }

    /** Installed apps hide their offers from the wall. */
    static Object installedApps(Backend.Req r) {
        r.user.installedApps.clear();
        JsonParser.parseString(r.s("installed_apps")).getAsJsonArray().forEach(app -> r.user.installedApps.add(app.getAsString()));
        return ok(null);
    }

    static Object profile(Backend.Req r) {
        return ok(obj("personal_details", details(r.user), "city_update", Integer.parseInt(r.user.profile.getOrDefault("city_update", "0")),
                "ad_mob_data", data.get("ad_mob_data")));
    }

    private static Map<String, Object> details(User user) {
        Map<String, Object> details = obj("email_verified", user.emailVerified ? 1 : 0);
        for (String key : new String[]{"first_name", "last_name", "email_id", "gender", "age", "address", "date_of_birth"}) {
            details.put(key, ""); // fields not filled in yet come as empty text
        }
        details.putAll(user.profile);
        details.remove("city_update");
        return details;
    }

    static Object setProfile(Backend.Req r) {
        String email = r.s("email");
        if (!email.isEmpty() && !email.equals(r.user.profile.get("email_id"))) {
            r.user.profile.put("email_id", email);
            r.user.emailVerified = false;
        }
        for (String key : new String[]{"age", "date_of_birth", "gender", "address", "first_name", "last_name", "city_update"}) {
            if (!r.s(key).isEmpty()) {
                r.user.profile.put(key, r.s(key));
            }
        }
        return reply(330, "Profile updated", null);
    }

    /** Mails a confirmation link (printed, as a mail gateway would deliver it). */
    static Object verifyEmail(Backend.Req r) {
        String email = r.s("email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return fail(203, "Please enter a valid e-mail address");
        }
        if (r.user.emailVerified && email.equals(r.user.profile.get("email_id"))) {
            return fail(203, "This e-mail is already verified");
        }
        r.user.profile.put("email_id", email);
        r.user.emailVerified = false;
        r.user.emailToken = store.token();
        System.out.println("Mail to " + email + ": confirm at " + Backend.url() + "pcuser/ConfirmEmail?token=" + r.user.emailToken);
        return ok(obj("msg", "A verification link has been sent to " + email));
    }

    /** The link of the mail: verifies the e-mail and credits its reward once. */
    static Object confirmEmail(Backend.Req r) {
        User user = store.find(u -> r.s("token").equals(u.emailToken));
        if (user == null) {
            return "This link has expired";
        }
        user.emailToken = null;
        user.emailVerified = true;
        if (!user.emailRewarded) {
            user.emailRewarded = true;
            user.add("E-mail verified", num("verify_email_reward"), User.MAIN, null);
        }
        return "E-mail verified";
    }

    static Object appUpdate(Backend.Req r) {
        keep("app_update", r);
        return ok(obj("data", obj("profile", details(r.user))));
    }

    static Object nps(Backend.Req r) {
        r.user.npsGiven = true;
        return keep("nps", r);
    }

    static String mailStatus(User user) {
        String email = user.profile.get("email_id");
        return email == null || user.emailVerified ? "" : "Verify " + email + " to earn Rs " + num("verify_email_reward");
    }

    static boolean profileComplete(User user) {
        return user.profile.containsKey("age") && user.profile.containsKey("address") && user.profile.containsKey("gender");
    }
}
