package healthcareservice;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the HealthCareService web service, which cannot be had: a small working
 * replacement on 127.0.0.1 with only the calls that CYP makes (login, register,
 * UpdateAccountInfo, ChangePassword, ForgetPassword, SaveUserHistory). Users and history live in
 * memory. A refusal is a business error: StatusCode 2 and an ErrorMessage. ForgetPassword sends
 * no mail.
 *
 * Start: java healthcareservice.HealthCareServiceStub [port], port 8088 unless given.
 */
public class HealthCareServiceStub {

    public static final String PATH = "/HealthCareService.svc/";

    private final ObjectMapper objectMapper = new ObjectMapper();
    private final Map<Integer, ObjectNode> users = new LinkedHashMap<>();
    private final Map<Integer, String> passwords = new HashMap<>();
    private final Map<Integer, Boolean> detailsGiven = new HashMap<>();
    private final List<JsonNode> savedHistory = new ArrayList<>();
    private JsonNode lastAccountInfo;
    private final HttpServer httpServer;
    private int lastUserId = 0;

    public HealthCareServiceStub(int port) throws IOException {
        httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        httpServer.createContext(PATH, this::handle);
        httpServer.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
        HealthCareServiceStub stub = new HealthCareServiceStub(port);
        System.out.println("HealthCareService stand-in at " + stub.getDomain());
    }

    /** The address that the app's cyp.service.domain setting takes. */
    public String getDomain() {
        return "http://127.0.0.1:" + httpServer.getAddress().getPort() + PATH;
    }

    public void stop() {
        httpServer.stop(0);
    }

    /** Every history entry that SaveUserHistory took, in the order received. */
    public synchronized List<JsonNode> getSavedHistory() {
        return new ArrayList<>(savedHistory);
    }

    /** The body of the last UpdateAccountInfo call that was taken. */
    public synchronized JsonNode getLastAccountInfo() {
        return lastAccountInfo;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String call = exchange.getRequestURI().getPath().substring(PATH.length());
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        ObjectNode reply;
        try {
            JsonNode body = readBody(exchange.getRequestBody());
            switch (call) {
                case "login":
                    reply = login(body);
                    break;
                case "register":
                    reply = register(body);
                    break;
                case "UpdateAccountInfo":
                    reply = updateAccountInfo(query.get("userid"), body);
                    break;
                case "ChangePassword":
                    reply = changePassword(query.get("userid"), query.get("oldpassword"), query.get("newpassword"));
                    break;
                case "ForgetPassword":
                    reply = findUserByEmail(query.get("emailid")) == null
                            ? refusal("E-mail id is not registered.") : success();
                    break;
                case "SaveUserHistory":
                    reply = saveUserHistory(body);
                    break;
                default:
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
            }
        } catch (IOException exception) {
            reply = refusal("Request body is not JSON.");
        }
        byte[] bytes = objectMapper.writeValueAsBytes(reply);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream outputStream = exchange.getResponseBody();
        outputStream.write(bytes);
        outputStream.close();
    }

    private ObjectNode login(JsonNode body) {
        Integer userId = findUserByEmail(text(body, "EmailId"));
        if (userId == null || !passwords.get(userId).equals(text(body, "Password"))) {
            return refusal("Invalid e-mail id or password.");
        }
        ObjectNode reply = success();
        reply.put("UserId", userId);
        reply.set("UserInfo", users.get(userId));
        reply.put("IsUserDetailExist", detailsGiven.get(userId));
        return reply;
    }

    private ObjectNode register(JsonNode body) {
        String email = text(body, "EmailId");
        String password = text(body, "Password");
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            return refusal("E-mail id and password are required.");
        }
        if (findUserByEmail(email) != null) {
            return refusal("E-mail id is already registered.");
        }
        int userId = ++lastUserId;
        ObjectNode userInfo = objectMapper.createObjectNode();
        userInfo.put("UserId", userId);
        userInfo.put("UserName", text(body, "UserName"));
        userInfo.put("EmailId", email);
        userInfo.put("MobileNumber", text(body, "MobileNumber"));
        users.put(userId, userInfo);
        passwords.put(userId, password);
        detailsGiven.put(userId, false);
        ObjectNode reply = success();
        reply.put("UserId", String.valueOf(userId));
        return reply;
    }

    private ObjectNode updateAccountInfo(String userIdText, JsonNode body) {
        Integer userId = parseUserId(userIdText);
        if (userId == null) {
            return refusal("Unknown user.");
        }
        Integer owner = findUserByEmail(text(body, "EmailId"));
        if (owner != null && !owner.equals(userId)) {
            return refusal("E-mail id is already registered.");
        }
        ObjectNode userInfo = users.get(userId);
        for (String field : new String[]{"UserName", "EmailId", "MobileNumber", "Gender"}) {
            userInfo.put(field, text(body, field));
        }
        userInfo.put("Age", body.path("Age").asInt());
        for (String field : new String[]{"Height", "Weight"}) {
            userInfo.put(field, body.path(field).floatValue());
        }
        lastAccountInfo = body;
        detailsGiven.put(userId, true);
        return success();
    }

    private ObjectNode changePassword(String userIdText, String oldPassword, String newPassword) {
        Integer userId = parseUserId(userIdText);
        if (userId == null) {
            return refusal("Unknown user.");
        }
        if (!passwords.get(userId).equals(oldPassword)) {
            return refusal("Old password is not correct.");
        }
        passwords.put(userId, newPassword);
        return success();
    }

    private ObjectNode saveUserHistory(JsonNode body) {
        JsonNode entries = body.path("response");
        for (JsonNode entry : entries) {
            String workoutName = text(entry, "WorkoutName");
            long startTime = entry.path("StartTime").asLong(-1);
            long endTime = entry.path("EndTime").asLong(-1);
            if (workoutName == null || workoutName.isEmpty() || startTime < 0 || endTime < startTime) {
                return refusal("Invalid history entry.");
            }
        }
        for (JsonNode entry : entries) {
            savedHistory.add(entry);
        }
        return success();
    }

    private Integer findUserByEmail(String email) {
        for (Map.Entry<Integer, ObjectNode> user : users.entrySet()) {
            if (user.getValue().path("EmailId").asText().equalsIgnoreCase(email)) {
                return user.getKey();
            }
        }
        return null;
    }

    private Integer parseUserId(String userIdText) {
        try {
            Integer userId = Integer.valueOf(userIdText);
            return users.containsKey(userId) ? userId : null;
        } catch (NumberFormatException exception) {
            return null;
        }
    }

    private ObjectNode success() {
        ObjectNode reply = objectMapper.createObjectNode();
        reply.put("Status", "Success");
        reply.put("StatusCode", 0);
        return reply;
    }

    private ObjectNode refusal(String errorMessage) {
        ObjectNode reply = objectMapper.createObjectNode();
        reply.put("Status", "Failure");
        reply.put("StatusCode", 2);
        reply.put("ErrorMessage", errorMessage);
        return reply;
    }

    private JsonNode readBody(InputStream inputStream) throws IOException {
        byte[] bytes = inputStream.readAllBytes();
        return bytes.length == 0 ? objectMapper.createObjectNode() : objectMapper.readTree(bytes);
    }

    private static String text(JsonNode node, String field) {
        JsonNode value = node.get(field);
        return value == null || value.isNull() ? null : value.asText();
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(pair.substring(0, equals),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }
}
