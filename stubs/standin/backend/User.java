// Part of the backend stand-in (see Backend): one user, with the wallet as the sum of its entries.
package standin.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class User {
    static final String MAIN = "main";
    static final String REFERRAL = "referral";

    final int id;
    final String mobile;
    final String referralCode;
    String deviceId = "";
    String usedCode;
    String otp;
    String session;
    String emailToken;
    boolean mobileVerified;
    boolean emailVerified;
    boolean emailRewarded;
    boolean referralPaid;
    boolean welcomeNotified;
    boolean npsGiven;
    int streak;
    java.time.LocalDate lastCheckIn;
    /** OTPs resent, by source ("" for the login). */
    final Map<String, Integer> resends = new HashMap<>();
    /** personal_details: first_name, last_name, email_id, gender, age, address, date_of_birth. */
    final Map<String, String> profile = new LinkedHashMap<>();
    final Set<String> installedApps = new HashSet<>();
    /** Offers started (ep) with the indexes of their tasks done. */
    final Map<String, Set<Integer>> offers = new LinkedHashMap<>();
    /** Game ids, last played last. */
    final Set<Long> recentGames = new java.util.LinkedHashSet<>();
    final List<Entry> entries = new ArrayList<>();

    User(int id, String mobile, String referralCode) {
        this.id = id;
        this.mobile = mobile;
        this.referralCode = referralCode;
    }

    Entry add(String name, double amount, String wallet, String image) {
        Entry entry = new Entry(name, amount, wallet, image);
        entries.add(entry);
        return entry;
    }

    double balance(String wallet) {
        return entries.stream().filter(e -> e.wallet.equals(wallet) && !e.refunded()).mapToDouble(e -> e.amount).sum();
    }

    /** The payout still in process, if any. */
    Entry pendingPayout() {
        return entries.stream().filter(e -> e.payout && !e.settled()).findFirst().orElse(null);
    }

    String name() {
        String first = profile.get("first_name");
        return first != null ? first : mobile.substring(0, 2) + "******" + mobile.substring(8);
    }

    /** A credit (+) or debit (-) of a wallet; a payout settles after payout_minutes. */
    static final class Entry {
        final String name;
        final double amount;
        final String wallet;
        final String image;
        final long time = Backend.clock.millis();
        boolean payout;
        boolean failed;
        boolean notified;
        boolean ticket;

        Entry(String name, double amount, String wallet, String image) {
            this.name = name;
            this.amount = amount;
            this.wallet = wallet;
            this.image = image;
        }

        boolean settled() {
            return Backend.clock.millis() >= time + Backend.num("payout_minutes") * 60_000L;
        }

        /** A failed payout is given back once it settles. */
        boolean refunded() {
            return payout && failed && settled();
        }
    }
}
