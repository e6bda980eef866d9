// Part of the backend stand-in (see Backend): what the server holds, in memory.
package standin.backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Store {
    final List<User> users = new ArrayList<>();
    final Map<String, User> sessions = new HashMap<>();
    /** Reports kept as received, by kind. */
    final Map<String, List<Map<String, String>>> records = new HashMap<>();
    final Map<String, Integer> videoSwitches = new HashMap<>();
    final Map<Long, Integer> gamePlays = new HashMap<>();
    final SecureRandom random = new SecureRandom();

    User find(Predicate<User> test) {
        return users.stream().filter(test).findFirst().orElse(null);
    }

    User byMobile(String mobile) {
        return find(u -> u.mobile.equals(mobile));
    }

    User create(String mobile) {
        User user = new User(users.size() + 1, mobile, token().substring(0, 6).toUpperCase());
        users.add(user);
        return user;
    }

    String token() {
        return Long.toString(random.nextLong() & Long.MAX_VALUE, 36) + Long.toString(random.nextLong() & Long.MAX_VALUE, 36);
    }

    /** Issues a new OTP and "texts" it (printed, as an SMS gateway would deliver it). */
    void sendOtp(User user) {
        user.otp = String.format("%06d", random.nextInt(1_000_000));
        System.out.println("SMS to " + user.mobile + ": " + user.otp + " is your OTP");
    }
}
