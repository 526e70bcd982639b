/*
 * Stand-in for the app's server: a small working replacement on the JDK's com.sun.net.httpserver,
 * bound to 127.0.0.1. It keeps accounts, profiles, backups, statistics, feedback, messages and
 * uploaded images in memory, or in a data folder when one is given, and answers the endpoints the
 * app calls with the {"code":"40000","resobj":"<json text>"} replies its callers parse
 * (40004 account exists, 40005 wrong password, 40007 no such user). Help text, messages and the
 * web pages come from the files beside this source (stubs/server).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    static final String OK = "40000", EXISTS = "40004", WRONG_PASSWORD = "40005", NO_USER = "40007";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Gson GSON = new Gson();

    /** Everything the server keeps; written to state.json when there is a data folder. */
    static class State {
        int nextUid = 10001;
        int nextId = 1;
        Map<String, JsonObject> persons = new LinkedHashMap<>();
        Map<String, JsonObject> backups = new HashMap<>();
        List<JsonObject> statistics = new ArrayList<>();
        List<JsonObject> feedback = new ArrayList<>();
        List<JsonObject> commitments = new ArrayList<>();
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final File files = new File("stubs/server");
    private final File dataDir;
    private final Map<String, byte[]> uploads = new HashMap<>();
    private State state = new State();

    private StubServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        if (dataDir != null) {
            new File(dataDir, "upload").mkdirs();
            File saved = new File(dataDir, "state.json");
            if (saved.exists())
                state = GSON.fromJson(Files.readString(saved.toPath()), State.class);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port, null);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Arguments: [port (default 8080)] [data folder]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = new StubServer(port, args.length > 1 ? new File(args[1]) : null);
        System.out.println("stub server on http://127.0.0.1:" + server.getPort() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            // The path as written: with or without a leading slash (a doubled one too).
            String path = ex.getRequestURI().toString().replaceFirst("[?#].*", "").replaceFirst("^/+", "");
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> params = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded"))
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            if (path.startsWith("static/")) {
                File page = new File(files, path);
                if (page.isFile() && page.getCanonicalPath().startsWith(files.getCanonicalPath()))
                    send(ex, 200, "text/html; charset=UTF-8", Files.readAllBytes(page.toPath()));
                else
                    send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            if (path.startsWith("upload/")) {
                byte[] image = readUpload(path.substring("upload/".length()));
                send(ex, image == null ? 404 : 200, "image/jpeg", image == null ? new byte[0] : image);
                return;
            }
            JsonObject reply;
            synchronized (this) {
                reply = answer(path, params, body, ex.getRequestHeaders().getFirst("Host"));
                if (reply != null && dataDir != null)
                    Files.writeString(new File(dataDir, "state.json").toPath(), GSON.toJson(state));
            }
            if (reply == null)
                send(ex, 404, "text/plain", new byte[0]);
            else
                send(ex, 200, "application/json; charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The reply to one API call, or null for an unknown path. */
    private JsonObject answer(String path, Map<String, String> p, byte[] body, String host) throws IOException {
        switch (path) {
            case "apppersoninfo/regist.ph": {
                if (findByAccount(p.get("account")) != null)
                    return reply(EXISTS, null);
                JsonObject person = new JsonObject();
                person.addProperty("uid", String.valueOf(state.nextUid++));
                person.addProperty("account", p.get("account"));
                person.addProperty("password", p.get("password"));
                person.addProperty("shoujihaoma", p.get("account"));
                person.addProperty("ispass", "4");
                person.addProperty("createtime", now());
                state.persons.put(person.get("uid").getAsString(), person);
                return reply(OK, person);
            }
            case "apppersoninfo/selectByAccount.ph": {
                JsonObject person = findByAccount(p.get("account"));
                return person == null ? reply(NO_USER, null) : reply(OK, person);
            }
            case "apppersoninfo/login.ph": {
                JsonObject person = findByAccount(p.get("account"));
                if (person == null)
                    return reply(NO_USER, null);
                if (!person.get("password").getAsString().equals(p.get("password")))
                    return reply(WRONG_PASSWORD, null);
                return reply(OK, person);
            }
            case "apppersoninfo/findbackpassword.ph": {
                JsonObject person = findByAccount(p.get("shoujihaoma"));
                if (person == null)
                    return reply(NO_USER, null);
                person.addProperty("password", p.get("password"));
                return reply(OK, null);
            }
            case "apppersoninfo/selectByUid.ph": {
                JsonObject person = state.persons.get(p.get("uid"));
                return person == null ? reply(NO_USER, null) : reply(OK, person);
            }
            case "apppersoninfo/addData.ph":
                return addData(JsonParser.parseString(p.get("data")).getAsJsonObject());
            case "apppersoninfo/getData.ph": {
                if (!state.persons.containsKey(p.get("uId")))
                    return reply(NO_USER, null);
                JsonObject backup = state.backups.get(p.get("uId"));
                return reply(OK, backup == null ? new JsonObject() : backup);
            }
            case "apppersoninfo/selectIspassByUid": {
                JsonObject person = state.persons.get(p.get("uid"));
                if (person == null)
                    return reply(NO_USER, null);
                JsonObject ispass = new JsonObject();
                ispass.add("ispass", person.get("ispass"));
                return reply(OK, ispass);
            }
            case "apppersoninfo/updateIspass4.ph": {
                JsonObject person = state.persons.get(p.get("uid"));
                if (person == null)
                    return reply(NO_USER, null);
                person.addProperty("ispass", "4");
                person.addProperty("mingpianurl", "");
                return reply(OK, null);
            }
            case "apppersoninfo/selectAtiveday.ph": {
                String uid = p.get("uid");
                if (!state.persons.containsKey(uid))
                    return reply(NO_USER, null);
                Set<String> days = new HashSet<>();
                for (JsonObject s : state.statistics)
                    if (uid.equals(s.get("uid").getAsString()))
                        days.add(s.get("createtime").getAsString().substring(0, 10));
                JsonObject active = new JsonObject();
                active.addProperty("uid", uid);
                active.addProperty("activeday", String.valueOf(days.size()));
                return reply(OK, active);
            }
            case "appstatistics/addByType4":
                p.put("type", "4");
                // fall through: the same record with type 4
            case "appstatistics/add.ph": {
                if (!state.persons.containsKey(p.get("uid")))
                    return reply(NO_USER, null);
                state.statistics.add(record(p, "uid", "type", "number"));
                return reply(OK, null);
            }
            case "appCommitment/getId.ph": {
                if (!state.persons.containsKey(p.get("uid")))
                    return reply(NO_USER, null);
                JsonObject commitment = record(p, "uid");
                commitment.addProperty("id", String.valueOf(state.nextId++));
                state.commitments.add(commitment);
                return reply(OK, commitment);
            }
            case "appQuestion/select.ph": {
                JsonObject question = new JsonObject();
                question.addProperty("content", Files.readString(new File(files, "help.html").toPath()));
                return reply(OK, question);
            }
            case "appnewsmessages/listByRegist.ph":
                if (!state.persons.containsKey(p.get("uid")))
                    return reply(NO_USER, null);
                return reply(OK, JsonParser.parseString(
                        Files.readString(new File(files, "messages.json").toPath())).getAsJsonArray());
            case "apptousu/insert.ph":
                if (!state.persons.containsKey(p.get("uid")))
                    return reply(NO_USER, null);
                state.feedback.add(record(p, "uid", "tousuname", "activepagenick", "activetitle", "tsinfo"));
                return reply(OK, null);
            case "apppersoninfo/uploadImage.ph":
                return upload(p.get("uid"), p.get("type"), filePart(body), host);
            default:
                return null;
        }
    }

    /** Keeps the backup per uid; each table sent replaces the one kept under its key. */
    private JsonObject addData(JsonObject data) {
        String uid = data.get("uId").getAsString();
        JsonObject person = state.persons.get(uid);
        if (person == null)
            return reply(NO_USER, null);
        JsonObject tables = data.getAsJsonObject("backup");
        JsonObject kept = state.backups.computeIfAbsent(uid, k -> new JsonObject());
        for (Map.Entry<String, JsonElement> table : tables.entrySet())
            kept.add(table.getKey(), table.getValue());
        // The profile rows of this account update its profile; account, password and check
        // state stay the server's.
        if (tables.has("personinfo"))
            for (JsonElement row : tables.getAsJsonArray("personinfo")) {
                JsonObject r = row.getAsJsonObject();
                if (r.has("uid") && uid.equals(r.get("uid").getAsString()))
                    for (Map.Entry<String, JsonElement> field : r.entrySet())
                        if (!Set.of("uid", "account", "password", "ispass").contains(field.getKey()))
                            person.add(field.getKey(), field.getValue());
            }
        return reply(OK, null);
    }

    /**
     * Image upload: POST apppersoninfo/uploadImage.ph?uid=...&type=... with the image as the
     * multipart part "file". Type "1" is the identity card (check state becomes pending), "2"
     * the avatar. Replies {"code":"40000","type":...,"fileUrl":...}.
     */
    private JsonObject upload(String uid, String type, byte[] image, String host) throws IOException {
        JsonObject person = state.persons.get(uid);
        if (person == null)
            return reply(NO_USER, null);
        String name = uid + "-" + type + "-" + (state.nextId++) + ".jpg";
        if (dataDir != null)
            Files.write(new File(dataDir, "upload/" + name).toPath(), image);
        else
            uploads.put(name, image);
        String fileUrl = "http://" + host + "/upload/" + name;
        if ("1".equals(type)) {
            person.addProperty("mingpianurl", fileUrl);
            person.addProperty("ispass", "1");
        } else if ("2".equals(type)) {
            person.addProperty("touxiangurl", fileUrl);
        }
        JsonObject reply = reply(OK, null);
        reply.remove("resobj");
        reply.addProperty("type", type);
        reply.addProperty("fileUrl", fileUrl);
        return reply;
    }

    /** The bytes of the part named "file" of a multipart/form-data body. */
    private static byte[] filePart(byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = text.substring(0, text.indexOf("\r\n"));
        int part = text.indexOf("name=\"file\"");
        int start = text.indexOf("\r\n\r\n", part) + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        return Arrays.copyOfRange(body, start, end);
    }

    private synchronized byte[] readUpload(String name) throws IOException {
        if (dataDir == null)
            return uploads.get(name);
        File f = new File(dataDir, "upload/" + name);
        return f.isFile() && !name.contains("/") ? Files.readAllBytes(f.toPath()) : null;
    }

    private JsonObject findByAccount(String account) {
        for (JsonObject person : state.persons.values())
            if (person.get("account").getAsString().equals(account))
                return person;
        return null;
    }

    private static JsonObject record(Map<String, String> p, String... names) {
        JsonObject r = new JsonObject();
        for (String name : names)
            r.addProperty(name, p.get(name));
        r.addProperty("createtime", now());
        return r;
    }

    private static JsonObject reply(String code, JsonElement resobj) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("resobj", resobj == null ? null : resobj.toString());
        return r;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty())
            return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
