// Stands for the app's backend: its account service. The local replacement server keeps users,
// login sessions, the codes it would e-mail, flight balances and subscriptions, verified store
// purchases and the uploads the app sends, all in memory.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Json.arr;
import static backend.Json.obj;

final class Accounts {

    /** Error codes the app reacts to. */
    static final int USER_NOT_FOUND = 50001;
    static final int USER_EXISTS = 50002;
    static final int WRONG_PASSWORD = 50004;
    static final int SAME_PASSWORD = 50007;
    static final int WRONG_CODE = 50018;
    static final int PURCHASE_NOT_VERIFIED = 60000;
    static final int PURCHASE_ALREADY_USED = 60001;

    static final class User {
        final String id;
        final String email;
        String passwordHash;
        final String salt;
        String firstName = "";
        String lastName = "";
        /** "vk", "google", "facebook" or "twitter" for users who came through a network. */
        final String network;
        int balance;
        boolean lifetime;
        /** Subscription end, unix seconds; 0 = none. */
        long subscriptionEnd;
        final List<JsonObject> transactions = new ArrayList<>();

        User(String id, String email, String salt, String network) {
            this.id = id;
            this.email = email;
            this.salt = salt;
            this.network = network;
        }
    }

    static final class Session {
        final String token;
        final String userId;
        final long created;
        final String device;

        Session(String token, String userId, long created, String device) {
            this.token = token;
            this.userId = userId;
            this.created = created;
            this.device = device;
        }
    }

    /** A registration waiting for its e-mailed code. */
    static final class PendingRegistration {
        final String email;
        final String passwordHash;
        final String salt;
        String code;

        PendingRegistration(String email, String passwordHash, String salt, String code) {
            this.email = email;
            this.passwordHash = passwordHash;
            this.salt = salt;
            this.code = code;
        }
    }

    /** A password restore: the code was e-mailed; verified once the code came back. */
    static final class Restore {
        final String email;
        String code;
        boolean verified;

        Restore(String email, String code) {
            this.email = email;
            this.code = code;
        }
    }

    /** A purchase as the store recorded it: the signed data and its signature. */
    static final class StorePurchase {
        final String data;
        final String signature;
        String redeemedBy;

        StorePurchase(String data, String signature) {
            this.data = data;
            this.signature = signature;
        }
    }

    /** Thrown to answer a request with an error code in the envelope. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> usersById = new LinkedHashMap<>();
    private final Map<String, User> usersByEmail = new HashMap<>();
    private final Map<String, User> usersBySocialKey = new HashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Map<String, PendingRegistration> registrations = new HashMap<>();
    private final Map<String, Restore> restores = new HashMap<>();
    private final Map<String, String> mailedCodes = new HashMap<>();
    private final List<StorePurchase> storePurchases = new ArrayList<>();
    private final List<JsonObject> quizUploads = new ArrayList<>();
    private final List<JsonObject> sessionUploads = new ArrayList<>();
    private int nextUserId = 1;

    private String token() {
        byte[] b = new byte[18];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private String code(String email) {
        String c = String.format("%04d", random.nextInt(10000));
        mailedCodes.put(email.toLowerCase(), c);
        return c;
    }

    private static String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] d = md.digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean validEmail(String email) {
        return email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    static boolean validPassword(String password) {
        return password != null && password.length() >= 6;
    }

    private User newUser(String email, String network) {
        User u = new User(String.valueOf(nextUserId++), email, token(), network);
        usersById.put(u.id, u);
        if (email != null) usersByEmail.put(email.toLowerCase(), u);
        return u;
    }

    private static String device(JsonObject details) {
        JsonObject device = details != null && details.has("device") && details.get("device").isJsonObject()
                ? details.getAsJsonObject("device") : null;
        return device == null ? "" : (Json.str(device, "manufacturer") + " " + Json.str(device, "model")).trim();
    }

    private JsonObject login(User u, JsonObject details, long now) {
        Session s = new Session(token(), u.id, now, device(details));
        sessions.put(s.token, s);
        return authData(u, s.token);
    }

    /** What the app stores after a login: the session and the user's names. */
    static JsonObject authData(User u, String session) {
        return obj("app_session", session, "first_name", u.firstName, "last_name", u.lastName,
                "email", u.email == null ? "" : u.email, "social", u.network != null);
    }

    // ------------------------------------------------------------------------------ sessions

    synchronized User userBySession(String token) {
        Session s = token == null ? null : sessions.get(token);
        return s == null ? null : usersById.get(s.userId);
    }

    synchronized JsonObject authentication(String token) {
        User u = userBySession(token);
        return u == null ? null : authData(u, token);
    }

    synchronized void logout(String token) {
        sessions.remove(token);
    }

    synchronized JsonObject activeSessions(User u) {
        JsonArray out = new JsonArray();
        for (Session s : sessions.values()) {
            if (s.userId.equals(u.id)) {
                out.add(obj("session_id", s.token, "start_session", String.valueOf(s.created), "end_session", "",
                        "device", s.device));
            }
        }
        return obj("sessions", out);
    }

    /** Ends one of the user's own sessions; false when there is no such session of theirs. */
    synchronized boolean kill(User u, String token) {
        Session s = sessions.get(token);
        if (s == null || !s.userId.equals(u.id)) return false;
        sessions.remove(token);
        return true;
    }

    // -------------------------------------------------------------------------- registration

    synchronized String register(String email, String password) {
        User existing = usersByEmail.get(email.toLowerCase());
        if (existing != null) throw new ApiError(USER_EXISTS, "User already exists");
        String salt = token();
        String reg = token();
        registrations.put(reg, new PendingRegistration(email, hash(salt, password), salt, code(email)));
        return reg;
    }

    synchronized boolean hasRegistration(String regSession) {
        return regSession != null && registrations.containsKey(regSession);
    }

    /** Sends a new code and rotates the registration session. */
    synchronized String resendRegistration(String regSession) {
        PendingRegistration p = registrations.remove(regSession);
        p.code = code(p.email);
        String next = token();
        registrations.put(next, p);
        return next;
    }

    synchronized JsonObject confirmRegistration(String regSession, String code, long now) {
        PendingRegistration p = registrations.get(regSession);
        if (code == null || !code.trim().equals(p.code)) throw new ApiError(WRONG_CODE, "Wrong code");
        if (usersByEmail.containsKey(p.email.toLowerCase())) throw new ApiError(USER_EXISTS, "User already exists");
        registrations.remove(regSession);
        User u = new User(String.valueOf(nextUserId++), p.email, p.salt, null);
        u.passwordHash = p.passwordHash;
        usersById.put(u.id, u);
        usersByEmail.put(p.email.toLowerCase(), u);
        return login(u, null, now);
    }

    // --------------------------------------------------------------------------------- login

    synchronized JsonObject authorize(String email, String password, JsonObject details, long now) {
        User u = email == null ? null : usersByEmail.get(email.toLowerCase());
        if (u == null || u.passwordHash == null) throw new ApiError(USER_NOT_FOUND, "User not found");
        if (!hash(u.salt, password == null ? "" : password).equals(u.passwordHash)) {
            throw new ApiError(WRONG_PASSWORD, "Wrong e-mail or password");
        }
        return login(u, details, now);
    }

    /**
     * Login through a social network. The network is not reachable from here, so the account is
     * keyed by what the app sends: the network's user id where it sends one, else the token.
     */
    synchronized JsonObject authorizeSocial(String network, String accountKey, JsonObject details, long now) {
        String key = network + ":" + accountKey;
        User u = usersBySocialKey.get(key);
        if (u == null) {
            u = newUser(null, network);
            usersBySocialKey.put(key, u);
        }
        return login(u, details, now);
    }

    // ------------------------------------------------------------------------ password restore

    synchronized String forgotPassword(String email) {
        User u = email == null ? null : usersByEmail.get(email.toLowerCase());
        if (u == null || u.passwordHash == null) throw new ApiError(USER_NOT_FOUND, "User not found");
        String s = token();
        restores.put(s, new Restore(u.email, code(u.email)));
        return s;
    }

    synchronized boolean hasRestore(String confirmSession) {
        return confirmSession != null && restores.containsKey(confirmSession);
    }

    /** Checks the e-mailed code; on success the restore moves to a new session. */
    synchronized String confirmCode(String confirmSession, String code, String email) {
        Restore r = restores.get(confirmSession);
        if (code == null || !code.trim().equals(r.code) || (email != null && !email.equalsIgnoreCase(r.email))) {
            throw new ApiError(WRONG_CODE, "Wrong code");
        }
        restores.remove(confirmSession);
        r.verified = true;
        String next = token();
        restores.put(next, r);
        return next;
    }

    synchronized String resendRestore(String confirmSession) {
        Restore r = restores.remove(confirmSession);
        r.code = code(r.email);
        r.verified = false;
        String next = token();
        restores.put(next, r);
        return next;
    }

    synchronized JsonObject newPassword(String confirmSession, String password, JsonObject details, long now) {
        Restore r = restores.get(confirmSession);
        if (!r.verified) throw new ApiError(WRONG_CODE, "The code was not confirmed");
        User u = usersByEmail.get(r.email.toLowerCase());
        if (hash(u.salt, password).equals(u.passwordHash)) throw new ApiError(SAME_PASSWORD, "This is the current password");
        u.passwordHash = hash(u.salt, password);
        restores.remove(confirmSession);
        return login(u, details, now);
    }

    // ------------------------------------------------------------------- balance and purchases

    static boolean subscribed(User u, long now) {
        return u.lifetime || u.subscriptionEnd > now;
    }

    static JsonObject balance(User u, long now) {
        JsonObject subscription = subscribed(u, now)
                ? obj("lifetime", u.lifetime, "left", u.lifetime ? 0 : (int) Math.min(Integer.MAX_VALUE, u.subscriptionEnd - now))
                : null;
        return obj("balance", u.balance, "subscription", subscription);
    }

    synchronized boolean canCharge(User u, long now) {
        return subscribed(u, now) || u.balance > 0;
    }

    /** Takes one flight from the balance unless a subscription covers it; false when neither. */
    synchronized boolean charge(User u, long now) {
        if (subscribed(u, now)) return true;
        if (u.balance <= 0) return false;
        u.balance--;
        return true;
    }

    /**
     * Credits a purchase after checking it against the store's record: the signed data and its
     * signature must match a purchase the store made, for the product named, not used before.
     */
    synchronized JsonObject purchase(User u, String data, String signature, String productId, long now) {
        StorePurchase match = null;
        for (StorePurchase p : storePurchases) {
            if (p.data.equals(data) && p.signature.equals(signature)) match = p;
        }
        if (match == null) throw new ApiError(PURCHASE_NOT_VERIFIED, "Purchase could not be verified");
        JsonObject parsed;
        try {
            parsed = com.google.gson.JsonParser.parseString(data).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(PURCHASE_NOT_VERIFIED, "Purchase data is unreadable");
        }
        String dataProduct = Json.str(parsed, "productId");
        DataSet.Product product = DataSet.product(dataProduct);
        if (product == null || (productId != null && !productId.equals(dataProduct))) {
            throw new ApiError(PURCHASE_NOT_VERIFIED, "Unknown product");
        }
        if (match.redeemedBy != null) throw new ApiError(PURCHASE_ALREADY_USED, "Purchase was already used");
        match.redeemedBy = u.id;
        u.balance += product.flights;
        if (product.lifetime) u.lifetime = true;
        if (product.days > 0) u.subscriptionEnd = Math.max(now, u.subscriptionEnd) + product.days * 86400L;
        u.transactions.add(obj("order_id", Json.str(parsed, "orderId"), "product_id", product.id, "date", now));
        return balance(u, now);
    }

    static JsonArray transactions(User u) {
        return arr(u.transactions);
    }

    // ------------------------------------------------------------------------------- uploads

    synchronized void storeQuiz(User u, JsonObject body) {
        JsonObject copy = body.deepCopy();
        copy.addProperty("user_id", u.id);
        quizUploads.add(copy);
    }

    synchronized void storeSessions(User u, JsonArray ranges) {
        for (int i = 0; i < ranges.size(); i++) {
            JsonObject copy = ranges.get(i).getAsJsonObject().deepCopy();
            copy.addProperty("user_id", u.id);
            sessionUploads.add(copy);
        }
    }

    // ---------------------------------------------------------------------------- test hooks

    synchronized User addUser(String email, String password, String firstName, String lastName) {
        if (usersByEmail.containsKey(email.toLowerCase())) throw new IllegalArgumentException("exists: " + email);
        User u = newUser(email, null);
        u.passwordHash = hash(u.salt, password);
        u.firstName = firstName == null ? "" : firstName;
        u.lastName = lastName == null ? "" : lastName;
        return u;
    }

    synchronized User userByEmail(String email) {
        User u = usersByEmail.get(email.toLowerCase());
        if (u == null) throw new IllegalArgumentException("no user " + email);
        return u;
    }

    synchronized String lastCode(String email) {
        return mailedCodes.get(email.toLowerCase());
    }

    synchronized void setBalance(String email, int flights) {
        userByEmail(email).balance = flights;
    }

    synchronized void setSubscription(String email, boolean lifetime, long endEpochSec) {
        User u = userByEmail(email);
        u.lifetime = lifetime;
        u.subscriptionEnd = endEpochSec;
    }

    synchronized void addStorePurchase(String data, String signature) {
        storePurchases.add(new StorePurchase(data, signature));
    }

    synchronized List<JsonObject> quizUploads() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : quizUploads) out.add(o.deepCopy());
        return out;
    }

    synchronized List<JsonObject> sessionUploads() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : sessionUploads) out.add(o.deepCopy());
        return out;
    }
}
