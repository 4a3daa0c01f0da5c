// Stand-in for the Pusher service (the portal sends the admin token over it): a websocket server on loopback
// (Java-WebSocket, served) speaking what pusher-java-client 2.4.4 uses: connection_established, subscribe, ping,
// and events on a channel. Point the app at it with system properties "ams.pusher.url" = url() and the keys = key().
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

public class PusherServer extends WebSocketServer {
    private final String key;
    private final Map<String, Set<WebSocket>> channels = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);

    public PusherServer(String key) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.key = key;
    }

    public PusherServer begin() throws InterruptedException {
        start();
        started.await();
        return this;
    }

    public String key() { return key; }

    public String url() { return "ws://127.0.0.1:" + getPort(); }

    /** Connections subscribed to [channel]. */
    public int subscribers(String channel) { return subs(channel).size(); }

    private Set<WebSocket> subs(String channel) { return channels.computeIfAbsent(channel, k -> ConcurrentHashMap.newKeySet()); }

    /** Sends [event] with [data] (sent as a JSON string, as Pusher does) to the channel's subscribers; returns how many. */
    public int trigger(String channel, String event, JsonObject data) {
        Set<WebSocket> to = subs(channel);
        to.forEach(c -> c.send(frame(event, channel, data.toString())));
        return to.size();
    }

    private static String frame(String event, String channel, String data) {
        JsonObject o = new JsonObject();
        o.addProperty("event", event);
        if (channel != null) o.addProperty("channel", channel);
        o.addProperty("data", data);
        return o.toString();
    }

    @Override public void onOpen(WebSocket conn, ClientHandshake handshake) {
        if (!handshake.getResourceDescriptor().startsWith("/app/" + key + "?")) {
            conn.send(frame("pusher:error", null, "{\"code\":4001,\"message\":\"App key not in this cluster.\"}"));
            conn.close(4001, "App key not in this cluster.");
            return;
        }
        conn.send(frame("pusher:connection_established", null, "{\"socket_id\":\"" + conn.hashCode() + ".1\",\"activity_timeout\":120}"));
    }

    @Override public void onMessage(WebSocket conn, String message) {
        JsonObject m = JsonParser.parseString(message).getAsJsonObject();
        String event = m.get("event").getAsString();
        String channel = m.has("data") && m.get("data").isJsonObject() && m.getAsJsonObject("data").has("channel")
                ? m.getAsJsonObject("data").get("channel").getAsString() : null;
        if (event.equals("pusher:ping")) conn.send(frame("pusher:pong", null, "{}"));
        else if (event.equals("pusher:subscribe") && channel != null) {
            // Any channel is joined at once with no auth check, unlike Pusher, which requires a
            // signed auth for private- and presence- channels.
            subs(channel).add(conn);
            conn.send(frame("pusher_internal:subscription_succeeded", channel, "{}"));
        } else if (event.equals("pusher:unsubscribe") && channel != null) subs(channel).remove(conn);
    }

    @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        channels.values().forEach(s -> s.remove(conn));
    }

    @Override public void onError(WebSocket conn, Exception ex) {
        if (conn == null) started.countDown();
    }

    @Override public void onStart() { started.countDown(); }
}
