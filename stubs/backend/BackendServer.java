// Stands for the app's backend: a local HTTP server on 127.0.0.1 that answers every endpoint of
// the app's API interface (and the content host's processes and videos) with the JSON shapes the
// app reads. It keeps its state in memory for as long as it runs.
//
// Addresses, with base = start()'s return value ("http://127.0.0.1:<port>/"):
//   API calls        base + API_PREFIX + "/..."        (the app's pathWithVersion() = API_PREFIX)
//   resource files   base + RESOURCES_PREFIX + "/..."  (the app's pathResources() = RESOURCES_PREFIX)
//   content host     contentUrl() = base without the trailing slash:
//                    /processes/<any>/<any> (a path containing "lite" gives the demo scenario),
//                    /video/<file> (course videos), /video (their list), /media/<file> (message pictures)
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static backend.Json.arr;
import static backend.Json.obj;

public final class BackendServer {

    /** The value for the app's pathWithVersion(). */
    public static final String API_PREFIX = "api/v1";
    /** The value for the app's pathResources(). */
    public static final String RESOURCES_PREFIX = "resources";

    private final int requestedPort;
    private final Accounts accounts = new Accounts();
    private final Flights flights = new Flights();
    private final Map<String, byte[]> videos = new LinkedHashMap<>();
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;
    private volatile Long clock;
    private volatile String environmentName = "local";
    private volatile int minimumBuild;

    /** A server on an ephemeral port. */
    public BackendServer() {
        this(0);
    }

    /** A server on the given port (0 = ephemeral). */
    public BackendServer(int port) {
        this.requestedPort = port;
        for (String[] v : DataSet.COURSE_VIDEOS) videos.put(v[0], Media.mp4(Integer.parseInt(v[1])));
    }

    /** Starts listening on 127.0.0.1 and returns the base URL, ending in "/". */
    public synchronized String start() {
        if (server != null) return baseUrl;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + requestedPort, e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        executor = null;
    }

    /** The base URL ("http://127.0.0.1:<port>/"), or null before start(). */
    public synchronized String baseUrl() {
        return baseUrl;
    }

    /** The content host URL (the base without its trailing slash), or null before start(). */
    public synchronized String contentUrl() {
        return baseUrl == null ? null : baseUrl.substring(0, baseUrl.length() - 1);
    }

    // ---------------------------------------------------------------------------- test hooks

    /** Adds a confirmed user who can log in with this e-mail and password. */
    public void addUser(String email, String password, String firstName, String lastName) {
        accounts.addUser(email, password, firstName, lastName);
    }

    /** The last code the server would have e-mailed to this address (registration or restore). */
    public String lastMailedCode(String email) {
        return accounts.lastCode(email);
    }

    /** Sets how many flights the user has left. */
    public void setBalance(String email, int flights) {
        accounts.setBalance(email, flights);
    }

    public int balance(String email) {
        synchronized (accounts) {
            return accounts.userByEmail(email).balance;
        }
    }

    /** Gives the user a lifetime subscription, or one ending at endEpochSeconds (0 = none). */
    public void setSubscription(String email, boolean lifetime, long endEpochSeconds) {
        accounts.setSubscription(email, lifetime, endEpochSeconds);
    }

    /**
     * Records a purchase the store made: the exact signed purchase data (the JSON the store hands
     * the app, with productId and orderId) and its signature. Only purchases recorded here pass
     * verification; each can be credited once.
     */
    public void addStorePurchase(String purchaseData, String signature) {
        accounts.addStorePurchase(purchaseData, signature);
    }

    /** Quiz submissions received so far (copies, each with the sender's "user_id" added). */
    public List<JsonObject> quizUploads() {
        return accounts.quizUploads();
    }

    /** Foreground session ranges received so far (copies, each with "user_id" added). */
    public List<JsonObject> sessionUploads() {
        return accounts.sessionUploads();
    }

    /** Builds below this number get the "outdated" answer from the version check. */
    public void setMinimumBuild(int build) {
        minimumBuild = build;
    }

    /** The name the environment file reports ("local" unless set). */
    public void setEnvironmentName(String name) {
        environmentName = name;
    }

    /** Makes the server's clock read this unix time in seconds (null = the real clock). */
    public void setClock(Long epochSeconds) {
        clock = epochSeconds;
    }

    /** Adds or replaces a course video. */
    public void putVideo(String fileName, byte[] content) {
        synchronized (videos) {
            videos.put(fileName, content.clone());
        }
    }

    long now() {
        Long c = clock;
        return c != null ? c : System.currentTimeMillis() / 1000;
    }

    // ---------------------------------------------------------------------------------- HTTP

    /** One answer: status, content type and body. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** Thrown to answer with an HTTP error status. */
    static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request as the handlers see it. */
    static final class Request {
        final String method;
        final String path;
        final Map<String, String> query;
        final HttpExchange exchange;
        private final byte[] body;

        Request(String method, String path, Map<String, String> query, HttpExchange exchange, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.exchange = exchange;
            this.body = body;
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // answered below
            }
            throw new HttpError(400, "The body is not a JSON object");
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            byte[] body = readAll(exchange.getRequestBody());
            String path = exchange.getRequestURI().getRawPath();
            Request request = new Request(exchange.getRequestMethod(), decode(path),
                    query(exchange.getRequestURI().getRawQuery()), exchange, body);
            reply = route(request);
        } catch (HttpError e) {
            reply = json(e.status, obj("errorCode", e.status, "errorMessage", e.getMessage()));
        } catch (Accounts.ApiError e) {
            reply = json(200, obj("errorCode", e.code, "errorMessage", e.getMessage()));
        } catch (RuntimeException e) {
            reply = json(500, obj("errorCode", 500, "errorMessage", String.valueOf(e)));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                out.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return out;
    }

    private static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A successful answer in the app's envelope. */
    private static Reply ok(JsonElement result) {
        return json(200, obj("errorCode", 0, "errorMessage", "", "result", result));
    }

    /** An answer without the envelope (the few calls the app reads bare). */
    private static Reply bare(JsonElement body) {
        return json(200, body);
    }

    private static HttpError methodNotAllowed() {
        return new HttpError(405, "Method not allowed");
    }

    private Reply route(Request r) {
        String api = "/" + API_PREFIX + "/";
        String res = "/" + RESOURCES_PREFIX + "/";
        if (r.path.startsWith(api)) return api(r, r.path.substring(api.length()));
        if (r.path.startsWith(res)) return resources(r, r.path.substring(res.length()));
        if (r.path.startsWith("/processes/")) {
            if (!r.method.equals("GET")) throw methodNotAllowed();
            return ok(r.path.contains("lite") ? Scenario.lite() : Scenario.full());
        }
        if (r.path.equals("/video") || r.path.equals("/video/")) return videoList(r);
        if (r.path.startsWith("/video/")) return video(r, r.path.substring("/video/".length()));
        if (r.path.startsWith("/media/")) return picture(r, r.path.substring("/media/".length()));
        throw new HttpError(404, "Not found");
    }

    private Reply resources(Request r, String rest) {
        if (!r.method.equals("GET")) throw methodNotAllowed();
        switch (rest) {
            case "environment/environment_7_sprint.json":
                return bare(obj("environment", environmentName));
            case "message/resources/resources.json": {
                JsonArray items = new JsonArray();
                for (String code : DataSet.MESSAGE_RESOURCE_CODES) {
                    items.add(obj("url", "media/" + code + ".png", "modified_date", DataSet.MESSAGE_RESOURCES_MODIFIED,
                            "message_code", code));
                }
                return bare(obj("resources", items));
            }
            default:
                throw new HttpError(404, "Not found");
        }
    }

    private Reply picture(Request r, String file) {
        if (!r.method.equals("GET")) throw methodNotAllowed();
        for (String code : DataSet.MESSAGE_RESOURCE_CODES) {
            if (file.equals(code + ".png")) {
                int rgb = (int) (Weather.mix(code.hashCode()) & 0x7f7f7f) | 0x303030;
                return new Reply(200, "image/png", Media.png(64, 64, rgb));
            }
        }
        throw new HttpError(404, "Not found");
    }

    private Reply videoList(Request r) {
        if (!r.method.equals("GET")) throw methodNotAllowed();
        JsonArray list = new JsonArray();
        synchronized (videos) {
            for (Map.Entry<String, byte[]> e : videos.entrySet()) {
                list.add(obj("filename", e.getKey(), "size", e.getValue().length));
            }
        }
        return bare(obj("videos", list));
    }

    private Reply video(Request r, String file) {
        if (!r.method.equals("GET")) throw methodNotAllowed();
        byte[] content;
        synchronized (videos) {
            content = videos.get(file);
        }
        if (content == null) throw new HttpError(404, "No such video");
        return new Reply(200, "video/mp4", content);
    }

    // --------------------------------------------------------------------------- API calls

    private Accounts.User user(Request r) {
        Accounts.User u = accounts.userBySession(r.header("App-Session"));
        if (u == null) throw new HttpError(401, "No valid App-Session");
        return u;
    }

    private static String required(JsonObject body, String key) {
        String v = Json.str(body, key);
        if (v == null || v.trim().isEmpty()) throw new HttpError(400, "Missing " + key);
        return v;
    }

    private static long requiredLong(JsonObject body, String key) {
        Long v = Json.lng(body, key);
        if (v == null) throw new HttpError(400, "Missing " + key);
        return v;
    }

    private static JsonObject details(JsonObject body) {
        JsonElement d = body.get("details");
        return d != null && d.isJsonObject() ? d.getAsJsonObject() : null;
    }

    private Reply api(Request r, String rest) {
        String m = r.method;
        String[] seg = rest.split("/");
        switch (rest) {
            case "registration": {
                expect(m, "POST");
                JsonObject b = r.json();
                String email = Json.str(b, "email");
                String password = Json.str(b, "password");
                if (!Accounts.validEmail(email)) throw new HttpError(400, "Invalid e-mail");
                if (!Accounts.validPassword(password)) throw new HttpError(400, "Password too short");
                return ok(obj("reg_session", accounts.register(email, password)));
            }
            case "registration/confirm": {
                expect(m, "POST");
                String reg = regSession(r);
                return ok(accounts.confirmRegistration(reg, Json.str(r.json(), "code"), now()));
            }
            case "registration/notReceived": {
                expect(m, "GET");
                return ok(obj("reg_session", accounts.resendRegistration(regSession(r))));
            }
            case "authorization": {
                expect(m, "POST");
                JsonObject b = r.json();
                return ok(accounts.authorize(Json.str(b, "email"), Json.str(b, "password"), details(b), now()));
            }
            case "authorization/vk":
            case "authorization/google":
            case "authorization/facebook":
            case "authorization/twitter": {
                expect(m, "POST");
                JsonObject b = r.json();
                String network = seg[1];
                String token = required(b, "access_token");
                String key = token;
                if (network.equals("vk")) key = required(b, "user_id");
                if (network.equals("twitter")) required(b, "secret_token");
                return ok(accounts.authorizeSocial(network, key, details(b), now()));
            }
            case "authentication": {
                expect(m, "GET");
                JsonObject auth = accounts.authentication(r.header("App-Session"));
                if (auth == null) throw new HttpError(401, "No valid App-Session");
                return ok(auth);
            }
            case "logout": {
                expect(m, "DELETE");
                user(r);
                accounts.logout(r.header("App-Session"));
                return ok(obj());
            }
            case "user/password/personalCode": {
                if (m.equals("GET")) {
                    String email = r.query.get("email");
                    if (email == null || email.isEmpty()) throw new HttpError(400, "Missing email");
                    return ok(obj("confirm_session", accounts.forgotPassword(email)));
                }
                expect(m, "POST");
                String session = confirmSession(r);
                JsonObject b = r.json();
                return ok(obj("confirm_session", accounts.confirmCode(session, Json.str(b, "code"), Json.str(b, "email"))));
            }
            case "user/password/notReceived": {
                expect(m, "GET");
                return ok(obj("confirm_session", accounts.resendRestore(confirmSession(r))));
            }
            case "user/password/confirm": {
                expect(m, "POST");
                String session = confirmSession(r);
                JsonObject b = r.json();
                String password = Json.str(b, "new_password");
                if (!Accounts.validPassword(password)) throw new HttpError(400, "Password too short");
                return ok(accounts.newPassword(session, password, details(b), now()));
            }
            case "user/password": {
                expect(m, "PUT");
                user(r);
                return ok(obj());
            }
            case "user/locale": {
                expect(m, "PUT");
                user(r);
                return ok(obj());
            }
            case "version/compatible": {
                expect(m, "GET");
                int build;
                try {
                    build = Integer.parseInt(r.query.get("build"));
                } catch (RuntimeException e) {
                    throw new HttpError(400, "Missing build");
                }
                if (!"ANDROID".equals(r.query.get("platform"))) throw new HttpError(400, "Unknown platform");
                JsonArray texts = build < minimumBuild
                        ? Json.english("Update the app", "This version is out of date. Please install the latest one from the store.")
                        : new JsonArray();
                return ok(obj("localizations", texts));
            }
            case "user/balance": {
                expect(m, "GET");
                Accounts.User u = user(r);
                synchronized (accounts) {
                    return ok(Accounts.balance(u, now()));
                }
            }
            case "purchase": {
                expect(m, "POST");
                Accounts.User u = user(r);
                JsonObject b = r.json();
                return ok(accounts.purchase(u, required(b, "data"), required(b, "signature"),
                        Json.str(b, "external_product_id"), now()));
            }
            case "account/transactions": {
                expect(m, "GET");
                Accounts.User u = user(r);
                synchronized (accounts) {
                    return ok(Accounts.transactions(u));
                }
            }
            case "account/past":
                expect(m, "GET");
                return ok(pastFlights(user(r)));
            case "authorized/sessions": {
                expect(m, "GET");
                return ok(accounts.activeSessions(user(r)));
            }
            case "authorized/payable/flight":
                expect(m, "POST");
                return flightByNumber(r);
            case "authorized/payable/charter":
                expect(m, "POST");
                return charter(r);
            case "authorized/payable/flight/weather": {
                expect(m, "POST");
                JsonObject b = r.json();
                Flights.Flight f = ownFlight(user(r), required(b, "flight_id"));
                Long delay = Json.lng(b, "delay");
                synchronized (flights) {
                    if (delay != null) f.delay = Math.max(-1800, Math.min(86400, delay));
                    return ok(Flights.weather(f, now()));
                }
            }
            case "authorized/payable/flight/details": {
                expect(m, "POST");
                Flights.Flight f = ownFlight(user(r), required(r.json(), "flight_id"));
                synchronized (flights) {
                    return ok(Flights.details(f, now()));
                }
            }
            case "authorized/payable/flight/data": {
                expect(m, "POST");
                Flights.Flight f = ownFlight(user(r), required(r.json(), "flight_id"));
                synchronized (flights) {
                    return ok(Flights.status(f, now()));
                }
            }
            case "authorized/sights/cities": {
                expect(m, "GET");
                Flights.Flight f = ownFlight(user(r), r.query.get("flightID"));
                return bare(Flights.cities(f));
            }
            case "messages":
                expect(m, "GET");
                return ok(Flights.generalMessages());
            case "messages/custom": {
                expect(m, "GET");
                Flights.Flight f = ownFlight(user(r), r.query.get("flightID"));
                synchronized (flights) {
                    return ok(Flights.customMessages(f, now()));
                }
            }
            case "flight/demo":
                expect(m, "POST");
                return demo(r);
            case "airports":
                expect(m, "POST");
                return ok(searchAirports(Json.str(r.json(), "search_part")));
            case "airports/nearest":
                expect(m, "POST");
                return ok(nearestAirports(r.json()));
            case "analytics/sessions": {
                expect(m, "POST");
                Accounts.User u = user(r);
                JsonElement sessions = r.json().get("sessions");
                if (sessions == null || !sessions.isJsonArray()) throw new HttpError(400, "Missing sessions");
                for (JsonElement e : sessions.getAsJsonArray()) {
                    if (!e.isJsonObject()) throw new HttpError(400, "A session range is not an object");
                }
                accounts.storeSessions(u, sessions.getAsJsonArray());
                return ok(obj());
            }
            case "authorized/quiz": {
                expect(m, "POST");
                Accounts.User u = user(r);
                JsonObject b = r.json();
                required(b, "flight_id");
                JsonElement results = b.get("quiz_results");
                if (results == null || !results.isJsonArray()) throw new HttpError(400, "Missing quiz_results");
                accounts.storeQuiz(u, b);
                return ok(obj());
            }
            default:
                break;
        }
        if (seg.length == 3 && seg[0].equals("products") && seg[1].equals("android")) {
            expect(m, "GET");
            return ok(obj("regular_products", products(DataSet.REGULAR_PRODUCTS),
                    "subscription_products", products(DataSet.SUBSCRIPTION_PRODUCTS)));
        }
        if (seg.length == 4 && rest.startsWith("authorized/sessions/kill/")) {
            expect(m, "DELETE");
            if (!accounts.kill(user(r), seg[3])) throw new HttpError(404, "No such session");
            return ok(obj());
        }
        throw new HttpError(404, "Not found");
    }

    private static void expect(String method, String wanted) {
        if (!method.equals(wanted)) throw methodNotAllowed();
    }

    private String regSession(Request r) {
        String s = r.header("Reg-Session");
        if (!accounts.hasRegistration(s)) throw new HttpError(401, "No valid Reg-Session");
        return s;
    }

    private String confirmSession(Request r) {
        String s = r.header("Confirm-Session");
        if (!accounts.hasRestore(s)) throw new HttpError(401, "No valid Confirm-Session");
        return s;
    }

    private static JsonArray products(List<DataSet.Product> products) {
        JsonArray out = new JsonArray();
        for (DataSet.Product p : products) out.add(obj("id", p.id));
        return out;
    }

    /**
     * A flight the user has paid for; 404 when there is no such flight, 402 when it is not theirs.
     * A flight the user was only asked about is paid for now, on first use.
     */
    private Flights.Flight ownFlight(Accounts.User u, String flightId) {
        Flights.Flight f = flights.get(flightId);
        if (f == null) throw new HttpError(404, "No such flight");
        synchronized (flights) {
            if (f.pending.contains(u.id)) {
                if (!accounts.charge(u, now())) throw new HttpError(402, "No flights left");
                f.pending.remove(u.id);
                f.owners.add(u.id);
            }
            if (!f.owners.contains(u.id)) throw new HttpError(402, "This flight is not paid for");
        }
        return f;
    }

    /**
     * Gives the user a flight: an already started one again (unless it is over), else a new one
     * if it has not left yet and the balance or a subscription pays for it. When the server only
     * asks whether this is the user's flight (confirm = true), the flight is paid on first use.
     */
    private String takeFlight(Accounts.User u, Flights.Flight f, boolean confirm) {
        long now = now();
        synchronized (flights) {
            if (f.owners.contains(u.id)) {
                if (now > f.arrival() + f.delay + Flights.OVER_AFTER_ARRIVAL) {
                    throw new Accounts.ApiError(Flights.FLIGHT_OVER, "The flight is over");
                }
                return f.id;
            }
            if (now > f.departure) throw new Accounts.ApiError(Flights.ALREADY_DEPARTED, "The flight has already departed");
            if (confirm) {
                if (!accounts.canCharge(u, now)) throw new HttpError(402, "No flights left");
                f.pending.add(u.id);
                return f.id;
            }
            if (!accounts.charge(u, now)) throw new HttpError(402, "No flights left");
            f.pending.remove(u.id);
            f.owners.add(u.id);
            return f.id;
        }
    }

    private Reply flightByNumber(Request r) {
        Accounts.User u = user(r);
        JsonObject b = r.json();
        String number = required(b, "flight_number").replace(" ", "");
        long date = requiredLong(b, "flight_date");
        Long zone = Json.lng(b, "time_zone");
        Flights.Lookup l = Flights.lookup(number, date, zone == null ? 0 : zone.intValue());
        if (l.error == Flights.NO_SUCH_FLIGHT) throw new Accounts.ApiError(l.error, "No such flight on that date");
        if (l.error == Flights.CLARIFY_TIME) throw new Accounts.ApiError(l.error, "Several departures that day; give the time");
        Flights.Flight f = flights.scheduled(l.scheduled, l.departure);
        return ok(obj("flight_id", takeFlight(u, f, l.clarify != null), "clarify_message", l.clarify));
    }

    private Reply charter(Request r) {
        Accounts.User u = user(r);
        JsonObject b = r.json();
        DataSet.Airport from = DataSet.airportById(Json.str(b, "departure_airport_id"));
        DataSet.Airport to = DataSet.airportById(Json.str(b, "arrival_airport_id"));
        if (from == null || to == null) throw new HttpError(400, "Unknown airport");
        if (from == to) throw new HttpError(400, "Departure and arrival are the same airport");
        String number = Json.str(b, "flight_number");
        if (number == null || number.trim().isEmpty()) number = "CHARTER";
        long date = requiredLong(b, "flight_date");
        Flights.Flight f = flights.charter(number.trim(), from, to, date,
                Json.bool(b, "is_turboprop_airplane"), Json.bool(b, "is_boeing_777"));
        return ok(obj("flight_id", takeFlight(u, f, false)));
    }

    private Reply demo(Request r) {
        JsonObject b = r.json();
        DataSet.Airport from = DataSet.airportById(Json.str(b, "departure_airport_id"));
        DataSet.Airport to = DataSet.airportById(Json.str(b, "arrival_airport_id"));
        if (from == null || to == null) throw new HttpError(400, "Unknown airport");
        if (from == to) throw new HttpError(400, "Departure and arrival are the same airport");
        return ok(Flights.demo(from, to, requiredLong(b, "flight_date")));
    }

    private JsonArray pastFlights(Accounts.User u) {
        long now = now();
        JsonArray out = new JsonArray();
        synchronized (flights) {
            for (Flights.Flight f : flights.ownedBy(u.id)) {
                if (f.arrival() + f.delay > now) continue;
                out.add(obj("flight_id", f.id, "flight_number", f.number,
                        "departure_time", f.departure + f.delay, "arrival_time", f.arrival() + f.delay,
                        "departure_airport", f.from.code, "arrival_airport", f.to.code));
            }
        }
        return out;
    }

    /** Airports whose code, name or city contain the text; exact code matches first. */
    static JsonArray searchAirports(String text) {
        JsonArray out = new JsonArray();
        if (text == null || text.trim().isEmpty()) return out;
        String q = text.trim().toLowerCase();
        List<DataSet.Airport> exact = new ArrayList<>();
        List<DataSet.Airport> partial = new ArrayList<>();
        for (DataSet.Airport a : DataSet.AIRPORTS) {
            if (a.code.equalsIgnoreCase(q)) exact.add(a);
            else if (a.code.toLowerCase().contains(q) || a.name.toLowerCase().contains(q) || a.city.toLowerCase().contains(q)) {
                partial.add(a);
            }
        }
        exact.addAll(partial);
        for (DataSet.Airport a : exact.subList(0, Math.min(20, exact.size()))) {
            out.add(obj("id", a.id, "code", a.code, "name", a.name, "city", a.city));
        }
        return out;
    }

    static JsonArray nearestAirports(JsonObject b) {
        Double lat = Json.dbl(b, "latitude");
        Double lon = Json.dbl(b, "longitude");
        if (lat == null || lon == null) throw new HttpError(400, "Missing latitude or longitude");
        Long count = Json.lng(b, "airports_count");
        int n = count == null ? 7 : (int) Math.max(1, Math.min(50, count));
        List<DataSet.Airport> sorted = new ArrayList<>(DataSet.AIRPORTS);
        Collections.sort(sorted, (x, y) -> Double.compare(
                Geo.distanceKm(lat, lon, x.lat, x.lon), Geo.distanceKm(lat, lon, y.lat, y.lon)));
        JsonArray out = new JsonArray();
        for (DataSet.Airport a : sorted.subList(0, Math.min(n, sorted.size()))) {
            out.add(obj("airport_id", a.id, "latitude", a.lat, "longitude", a.lon));
        }
        return out;
    }

    /** Runs the server until the process ends: args[0] is the port (default: ephemeral). */
    public static void main(String[] args) throws InterruptedException {
        BackendServer s = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.start());
        Thread.currentThread().join();
    }
}
