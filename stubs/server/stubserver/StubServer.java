/*
 * Stand-in for the app's own servers, which can't be had here (login, member info, link
 * analysis, update check, the h5 pages, and the share pages and media that links point at).
 * It serves them over HTTPS on 127.0.0.1:443 under their real names (stubs/hosts points the names
 * here) with a self-signed certificate made at start, which the JVM is given as its trust store.
 * Members and sessions live in memory. Run: java stubserver.StubServer, or StubServer.start().
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class StubServer {
    static final String PASSWORD = "changeit";
    static final String HOSTS = "api.example,xcx.appsite.example,video-service.example,update.example,share.example,"
            + "h5.appsite.example,h5.webpage.example,h5.app-service.example";
    static final File FILES = new File(System.getProperty("stub.files", "stubs/server/files"));
    static final Pattern LINK = Pattern.compile("https?://[^\\s，。]+", Pattern.CASE_INSENSITIVE);

    /** A signed-in member: what sendCode creates and getLoginInfo reports. */
    static final class Member {
        final int id;
        int freecount = 10;
        int dayCount;
        Member(int id) {
            this.id = id;
        }
    }

    static final Map<String, Member> SESSIONS = new ConcurrentHashMap<>();
    static final AtomicInteger NEXT_ID = new AtomicInteger(1000);
    private static HttpsServer server;
    /** Serves, and trusts its own certificate when it fetches a shared page or its media. */
    private static SSLContext tls;

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stub server on https://127.0.0.1:443 for " + HOSTS);
    }

    /** Starts serving unless this JVM already does; makes the certificate and sets the trust store. */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        File store = new File(System.getProperty("javax.net.ssl.trustStore", "target/stub-tls.p12"));
        if (!store.exists()) {
            store.getParentFile().mkdirs();
            StringBuilder san = new StringBuilder("SAN=dns:localhost");
            for (String host : HOSTS.split(",")) {
                san.append(",dns:").append(host);
            }
            Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                    "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=stub server", "-ext", san.toString(), "-storetype", "PKCS12",
                    "-keystore", store.getPath(), "-storepass", PASSWORD).inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
        }
        System.setProperty("javax.net.ssl.trustStore", store.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD.toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        HttpsServer https;
        try {
            https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        } catch (BindException alreadyServing) {
            // Another class loader of this JVM (or another process) serves already.
            return;
        }
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        https.createContext("/", StubServer::handle);
        https.start();
        server = https;
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestHeaders().getFirst("Host").replaceAll(":\\d+$", "");
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = form(ex.getRequestURI().getRawQuery());
            if ("POST".equals(ex.getRequestMethod())) {
                params.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            Member member = SESSIONS.get(String.valueOf(ex.getRequestHeaders().getFirst("sessionKey")));
            switch (host + path) {
                case "xcx.appsite.example/mppay/sendCode":
                    json(ex, sendCode(params.getOrDefault("code", "")));
                    return;
                case "api.example/xcx/getLoginInfo":
                    json(ex, member == null ? lapsed() : "{\"errcode\":0,\"data\":{\"member\":{\"freecount\":" + member.freecount
                            + ",\"dayCount\":" + member.dayCount + ",\"expiration\":\"\"}}}");
                    return;
                case "api.example/xcx/logout":
                case "api.example/xcx/unregister":
                    SESSIONS.remove(String.valueOf(ex.getRequestHeaders().getFirst("sessionKey")));
                    json(ex, member == null ? lapsed() : "{\"errcode\":0}");
                    return;
                case "video-service.example/api/analyzeVideo":
                    json(ex, member == null ? lapsed() : analyze(member, params.getOrDefault("origurl", "")));
                    return;
                case "update.example/app/latestVersion":
                    json(ex, latestVersion());
                    return;
                default:
                    file(ex, path);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static String sendCode(String code) {
        if (code.isEmpty()) {
            return "{\"errcode\":40029,\"errmsg\":\"invalid code\"}";
        }
        Member member = new Member(NEXT_ID.incrementAndGet());
        String sessionKey = UUID.randomUUID().toString();
        SESSIONS.put(sessionKey, member);
        return "{\"errcode\":0,\"data\":{\"sessionKey\":\"" + sessionKey + "\",\"member\":{\"id\":\"" + member.id
                + "\",\"freecount\":" + member.freecount + ",\"dayCount\":0,\"isMember\":false,\"expiration\":\"\","
                + "\"nickName\":\"微信用户" + member.id + "\",\"avatarUrl\":\"https://api.example/avatar.png\"}}}";
    }

    static String lapsed() {
        return "{\"errcode\":402,\"errmsg\":\"登录已失效\"}";
    }

    /** Fetches the first link in the text and answers the video or the images that its page holds. */
    static String analyze(Member member, String text) {
        Matcher link = LINK.matcher(text);
        if (!link.find()) {
            return error(4001, "未找到链接");
        }
        String page;
        URI base = URI.create(link.group());
        try {
            page = new String(fetch(base.toString()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return error(4002, "链接无法访问：" + e.getMessage());
        }
        String title = first(page, "<title>(.*?)</title>", "");
        String video = first(page, "<video[^>]*\\ssrc=\"([^\"]+)\"", null);
        List<String> images = new ArrayList<>();
        Matcher img = Pattern.compile("<img[^>]*\\ssrc=\"([^\"]+)\"").matcher(page);
        while (img.find()) {
            images.add(base.resolve(img.group(1)).toString());
        }
        if (video == null && images.isEmpty()) {
            return error(4003, "该链接中没有视频或图片");
        }
        String url = video != null ? base.resolve(video).toString() : String.join(",", images);
        String cover = video != null ? base.resolve(first(page, "poster=\"([^\"]+)\"", video)).toString() : images.get(0);
        long size;
        try {
            size = fetch(url.split(",")[0]).length;
        } catch (IOException e) {
            return error(4002, "素材无法访问：" + e.getMessage());
        }
        member.dayCount++;
        return "{\"errcode\":0,\"data\":{\"type\":" + (video != null ? 0 : 1) + ",\"title\":\"" + title.replace("\"", "\\\"")
                + "\",\"downloadUrl\":\"" + url + "\",\"cover\":\"" + cover + "\",\"size\":" + size
                + ",\"liked\":" + first(page, "<meta name=\"liked\" content=\"(\\d+)\"", "0") + "}}";
    }

    static String latestVersion() {
        Properties update = new Properties();
        try (InputStream in = new FileInputStream(new File(FILES, "update.properties"))) {
            update.load(in);
        } catch (IOException e) {
            return error(500, "no update information");
        }
        return "{\"errcode\":0,\"data\":{\"versionCode\":" + update.getProperty("versionCode") + ",\"apkUrl\":\"https://update.example/"
                + update.getProperty("apk") + "\"}}";
    }

    static String error(int code, String message) {
        return "{\"errcode\":" + code + ",\"errmsg\":\"" + message.replace("\"", "'") + "\"}";
    }

    static String first(String text, String regex, String otherwise) {
        Matcher m = Pattern.compile(regex, Pattern.DOTALL).matcher(text);
        return m.find() ? m.group(1).trim() : otherwise;
    }

    static byte[] fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (connection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(tls.getSocketFactory());
        }
        connection.setConnectTimeout(3000);
        connection.setReadTimeout(3000);
        if (connection.getResponseCode() != 200) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }

    /** Any other path is a file under stubs/server/files: pages, media, the update APK. */
    static void file(HttpExchange ex, String path) throws IOException {
        File file = new File(FILES, path);
        if (path.contains("..") || !file.isFile()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = file.getName();
        String type = name.endsWith(".html") ? "text/html; charset=utf-8" : name.endsWith(".png") ? "image/png"
                : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(file.toPath()));
    }

    static void json(HttpExchange ex, String body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> form(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return map;
    }
}
