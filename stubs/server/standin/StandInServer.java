/*
 * Stand-in for the offer feeds (Ixtarel, OfferToro), the price feed (Messari) and the app's own
 * backend (api.freeroll.example), for this machine only. One HTTPS server on 127.0.0.1 answers
 * every host the app calls (the JVM's hosts file and trust store point them here), routed by the
 * Host header. Keys, port and cooldown come from the settings file named by STANDIN_SETTINGS (by
 * default the file the native library reads, APP_SETTINGS); offers, their one placeholder image, prices and starting
 * accounts from stubs/data next to it;
 * the certificate from the key store the build made (APP_KEYSTORE, APP_KEYSTORE_PASSWORD).
 * Accounts live in memory. It runs in the Robolectric sandbox, and the roll's cooldown follows the
 * app's clock there (SystemClock, moved by ShadowLooper.idleFor): this class is not instrumented,
 * so System.currentTimeMillis() here is the wall clock, which only dates the transactions.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import android.os.SystemClock;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StandInServer {

    private static final Properties settings = new Properties();
    private static File data;
    private static JSONObject accounts;
    private static final Map<String, Long> nextRoll = new HashMap<>();
    private static int withdrawals;

    /** Starts the server once per JVM; later calls do nothing. */
    public static synchronized void start() {
        if (System.getProperty("standin.started") != null) return;
        try {
            serve();
        } catch (Exception e) {
            throw new IllegalStateException("The stand-in server did not start", e);
        }
        System.setProperty("standin.started", "true");
    }

    private static void serve() throws Exception {
        File file = new File(System.getenv("STANDIN_SETTINGS"));
        try (FileReader reader = new FileReader(file)) { settings.load(reader); }
        data = new File(file.getAbsoluteFile().getParentFile(), "data");
        accounts = new JSONObject(read("backend.json"));
        char[] password = System.getenv("APP_KEYSTORE_PASSWORD").toCharArray();
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(KeyStore.getInstance(new File(System.getenv("APP_KEYSTORE")), password), password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(setting("port"))), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", StandInServer::handle);
        server.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        int status = 200;
        String type = "application/json", body;
        byte[] image = null;
        try {
            synchronized (StandInServer.class) {
                switch (host + path.replaceFirst("^/img/\\d+\\.png$", "/img/")) {
                    case "api.ixtarel.com/img/":
                    case "www.offertoro.com/img/":
                        type = "image/png";
                        body = "";
                        image = Files.readAllBytes(new File(data, "offer.png").toPath());
                        break;
                    case "api.ixtarel.com/v2/offers":
                        if (!setting("ixtarel_api_key").equals(query.get("api_key")) || !setting("ixtarel_api_secret").equals(query.get("api_secret"))) {
                            status = 401;
                            body = "{\"error\":\"Invalid api_key or api_secret\"}";
                        } else body = ixtarelOffers(query).toString();
                        break;
                    case "www.offertoro.com/api/":
                        if (!setting("offertoro_secret_key").equals(query.get("secretkey"))) {
                            status = 401;
                            body = "{\"error\":\"Invalid secretkey\"}";
                        } else body = read("offertoro_offers.json");
                        break;
                    case "data.messari.io/api/v1/assets":
                        body = read("assets.json");
                        break;
                    case "api.freeroll.example/transactions.php":
                        body = empty(query.get("userId")) ? "{\"error\":\"Unable to get data\"}" : account(query.get("userId")).toString();
                        break;
                    case "api.freeroll.example/roll-available.php":
                    case "api.freeroll.example/roll.php":
                    case "api.freeroll.example/withdraw.php":
                        type = "text/plain";
                        body = path.equals("/withdraw.php") ? withdraw(query) : path.equals("/roll.php") ? roll(query) : rollAvailable(query.get("userId"));
                        break;
                    default:
                        status = 404;
                        type = "text/plain";
                        body = "Not found";
                }
            }
        } catch (Exception e) {
            status = 500;
            type = "text/plain";
            body = "Server error: " + e;
        }
        byte[] bytes = image != null ? image : body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", image != null ? type : type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
    }

    /** The offers for the device and country asked for (an offer without such a list is for all), sub_id filled in. */
    private static JSONArray ixtarelOffers(Map<String, String> query) throws Exception {
        JSONArray all = new JSONArray(read("ixtarel_offers.json")), offers = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject offer = all.getJSONObject(i);
            if (!listed(offer.remove("devices"), query.get("device")) || !listed(offer.remove("countries"), query.get("country"))) continue;
            String subId = URLEncoder.encode(String.valueOf(query.get("sub_id")), StandardCharsets.UTF_8);
            offers.put(offer.put("offer_url", offer.getString("offer_url").replace("{sub_id}", subId)));
        }
        return offers;
    }

    private static boolean listed(Object list, String value) throws Exception {
        if (list == null) return true;
        for (int i = 0; i < ((JSONArray) list).length(); i++)
            if (((JSONArray) list).getString(i).equalsIgnoreCase(value)) return true;
        return false;
    }

    private static String rollAvailable(String userId) {
        if (empty(userId)) return "Unable to get data";
        long left = secondsLeft(userId);
        return left > 0 ? "Next roll in : " + left : "Roll Available";
    }

    private static String roll(Map<String, String> q) throws Exception {
        String userId = q.get("userId"), transactionId = q.get("transactionId"), points = q.get("points"), signature = q.get("signature");
        if (empty(userId) || empty(transactionId) || empty(signature) || points == null || !points.matches("\\d{1,9}")) return "Unable to get data";
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(setting("roll_secret_key").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal((points + userId + transactionId).getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
        if (!hex.toString().equals(signature)) return "Invalid signature";
        long left = secondsLeft(userId);
        if (left > 0) return "Roll not available : " + left;
        nextRoll.put(userId, SystemClock.uptimeMillis() + 1000L * Long.parseLong(setting("roll_cooldown_seconds")));
        record(userId, transactionId, "Roll", Integer.parseInt(points), "Completed");
        return "Success";
    }

    private static String withdraw(Map<String, String> q) throws Exception {
        if (!setting("withdraw_api_key").equals(q.get("apiKey"))) return "Invalid API key";
        String userId = q.get("userId"), amount = q.get("amount");
        if (empty(userId) || empty(q.get("address")) || empty(q.get("network")) || amount == null || !amount.matches("0*[1-9]\\d{0,8}"))
            return "Missing parameters";
        if (account(userId).getInt("balance") < Integer.parseInt(amount)) return "Insufficient balance";
        record(userId, "W" + (2000 + ++withdrawals), "Withdraw", Integer.parseInt(amount), "Pending");
        return "Withdrawal request received";
    }

    /** Adds a transaction (newest first) and moves the balance: a roll credits, a withdrawal debits. */
    private static void record(String userId, String id, String type, int amount, String status) throws Exception {
        JSONObject account = account(userId);
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(System.currentTimeMillis());
        JSONArray old = account.getJSONArray("transactions"), list = new JSONArray();
        list.put(new JSONObject().put("id", id).put("type", type).put("amount", amount).put("date", date).put("status", status));
        for (int i = 0; i < old.length(); i++) list.put(old.get(i));
        account.put("transactions", list).put("balance", account.getInt("balance") + (type.equals("Roll") ? amount : -amount));
    }

    private static JSONObject account(String userId) throws Exception {
        if (!accounts.has(userId)) accounts.put(userId, new JSONObject().put("balance", 0).put("transactions", new JSONArray()));
        return accounts.getJSONObject(userId);
    }

    private static long secondsLeft(String userId) {
        long millis = nextRoll.getOrDefault(userId, 0L) - SystemClock.uptimeMillis();
        return millis > 0 ? (millis + 999) / 1000 : 0;
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    private static String setting(String key) {
        return settings.getProperty(key, "");
    }

    private static String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(data, name).toPath()), StandardCharsets.UTF_8);
    }
}
