package com.ux.iot.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.websocket.CloseReason;
import javax.websocket.Endpoint;
import javax.websocket.EndpointConfig;
import javax.websocket.Session;
import javax.websocket.server.ServerContainer;
import javax.websocket.server.ServerEndpointConfig;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.apache.tomcat.util.descriptor.web.FilterDef;
import org.apache.tomcat.util.descriptor.web.FilterMap;
import org.apache.tomcat.websocket.server.WsSci;

/**
 * Stand-in for the JetLinks platform, which cannot be had here; it is not the platform's code. An
 * embedded Tomcat on localhost that logs in one username/password pair, serves the messaging
 * websocket with the unexpired tokens it issued, records subscriptions and keep-alives, and plays
 * device messages to the subscriptions that match them. Run: main [port] [username] [password].
 */
public class JetlinksPlatformStub {

    public volatile String username;
    public volatile String password;
    /** the tokens it issued: token -> the time it expires, login time + the posted expires */
    public final Map<String, Long> tokens = new ConcurrentHashMap<>();
    /** subscriptions of each open session: id -> topic */
    public final Map<Session, Map<String, String>> subscriptions = new ConcurrentHashMap<>();
    /** keep-alives (empty texts) of each session, open or closed */
    public final Map<Session, AtomicInteger> keepAlives = new ConcurrentHashMap<>();
    public final AtomicInteger logins = new AtomicInteger();
    public final AtomicInteger connects = new AtomicInteger();
    public final AtomicInteger subs = new AtomicInteger();
    public final AtomicInteger unsubs = new AtomicInteger();
    private Tomcat tomcat;

    public JetlinksPlatformStub(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public static void main(String[] args) throws Exception {
        JetlinksPlatformStub stub = new JetlinksPlatformStub(args.length > 1 ? args[1] : "admin", args.length > 2 ? args[2] : "admin");
        stub.start(args.length > 0 ? Integer.parseInt(args[0]) : 8848);
        stub.tomcat.getServer().await();
    }

    public JetlinksPlatformStub start(int port) throws Exception {
        tomcat = new Tomcat();
        tomcat.setBaseDir(Files.createTempDirectory("jetlinks-stub").toString());
        tomcat.setPort(port);
        tomcat.getConnector();
        Context context = tomcat.addContext("", null);
        Tomcat.addServlet(context, "http", new HttpServlet() {
            @Override
            protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
                String body = new String(req.getInputStream().readAllBytes(), "UTF-8");
                System.out.println("stub: POST " + req.getRequestURI() + " " + body);
                resp.setContentType("application/json;charset=UTF-8");
                resp.getWriter().write(post(req.getRequestURI(), body, resp));
            }
        });
        context.addServletMappingDecoded("/", "http");
        // a token it did not issue, or that has expired, is refused before the websocket handshake
        FilterDef tokenFilter = new FilterDef();
        tokenFilter.setFilterName("token");
        tokenFilter.setFilter((req, resp, chain) -> {
            String uri = ((HttpServletRequest) req).getRequestURI();
            System.out.println("stub: GET " + uri);
            if (tokens.getOrDefault(uri.substring(uri.lastIndexOf('/') + 1), 0L) > System.currentTimeMillis()) {
                chain.doFilter(req, resp);
            } else {
                ((HttpServletResponse) resp).sendError(401, "unknown or expired token");
            }
        });
        context.addFilterDef(tokenFilter);
        FilterMap tokenMap = new FilterMap();
        tokenMap.setFilterName("token");
        tokenMap.addURLPattern("/messaging/*");
        context.addFilterMap(tokenMap);
        context.addServletContainerInitializer(new WsSci(), null);
        tomcat.start();
        ServerContainer container = (ServerContainer) context.getServletContext().getAttribute(ServerContainer.class.getName());
        container.addEndpoint(ServerEndpointConfig.Builder.create(Messaging.class, "/messaging/{token}")
            .configurator(new ServerEndpointConfig.Configurator() {
                @Override
                public <T> T getEndpointInstance(Class<T> endpointClass) {
                    return endpointClass.cast(new Messaging());
                }
            }).build());
        System.out.println("stub: JetLinks platform stand-in on http://localhost:" + port + ", user " + username);
        return this;
    }

    public void stop() throws Exception {
        tomcat.stop();
        tomcat.destroy();
    }

    private String post(String path, String body, HttpServletResponse resp) throws IOException {
        JSONObject json = JSON.parseObject(body);
        switch (path) {
            case "/authorize/login":
                logins.incrementAndGet();
                if (username.equals(json.getString("username")) && password.equals(json.getString("password"))) {
                    String token = UUID.randomUUID().toString().replace("-", "");
                    Long expires = json.getLong("expires");
                    tokens.put(token, expires == null ? Long.MAX_VALUE : System.currentTimeMillis() + expires);
                    return "{\"status\":200,\"result\":{\"token\":\"" + token + "\"}}";
                }
                resp.setStatus(400);
                return "{\"status\":400,\"message\":\"密码错误\"}";
            case "/device-message":
                return String.valueOf(play(json.getString("topic"), json.getJSONObject("payload")));
            case "/close":
                for (Session session : subscriptions.keySet()) {
                    session.close(new CloseReason(CloseReason.CloseCodes.GOING_AWAY, "closed by stand-in"));
                }
                return "{\"status\":200}";
            default:
                resp.setStatus(404);
                return "{\"status\":404}";
        }
    }

    /** sends the message to each subscription whose topic matches it, and tells how many it sent */
    private int play(String topic, JSONObject payload) throws IOException {
        int sent = 0;
        for (Map.Entry<Session, Map<String, String>> client : subscriptions.entrySet()) {
            for (Map.Entry<String, String> sub : client.getValue().entrySet()) {
                if (matches(sub.getValue(), topic)) {
                    JSONObject message = new JSONObject();
                    message.put("requestId", sub.getKey());
                    message.put("topic", topic);
                    message.put("payload", payload);
                    message.put("type", "result");
                    synchronized (client.getKey()) {
                        client.getKey().getBasicRemote().sendText(message.toJSONString());
                    }
                    sent++;
                }
            }
        }
        return sent;
    }

    /** "*" matches one path segment */
    static boolean matches(String pattern, String topic) {
        String[] p = pattern.split("/");
        String[] t = topic.split("/");
        if (p.length != t.length) {
            return false;
        }
        for (int i = 0; i < p.length; i++) {
            if (!p[i].equals("*") && !p[i].equals(t[i])) {
                return false;
            }
        }
        return true;
    }

    class Messaging extends Endpoint {
        @Override
        public void onOpen(Session session, EndpointConfig config) {
            connects.incrementAndGet();
            subscriptions.put(session, new ConcurrentHashMap<>());
            keepAlives.put(session, new AtomicInteger());
            session.addMessageHandler(String.class, text -> onText(session, text));
        }

        private void onText(Session session, String text) {
            System.out.println("stub: websocket " + session.getId() + " <- " + text);
            if (text.isEmpty()) {
                keepAlives.get(session).incrementAndGet();
                return;
            }
            JSONObject json = JSON.parseObject(text);
            if ("sub".equals(json.getString("type"))) {
                subs.incrementAndGet();
                subscriptions.get(session).put(json.getString("id"), json.getString("topic"));
            } else if ("unsub".equals(json.getString("type"))) {
                unsubs.incrementAndGet();
                subscriptions.get(session).remove(json.getString("id"));
            }
        }

        @Override
        public void onClose(Session session, CloseReason closeReason) {
            subscriptions.remove(session);
        }
    }
}
