/*
 * Stands for the messaging servers that the messaging SDK (com.fenlelia.messaging.core) and the app's
 * messaging data layer call under the Messaging base URL (BaseUrl.Messaging: /messaging/cc_proxy/) and
 * /messaging/api/account: a user's conversations, kept in memory. A conversation opens when a user with
 * an account sends a message to an ad (POST /contacts); its partner is the ad's advertiser.
 */
package com.zalsafen.lantevex.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class MessagingApi {

    private static final Gson GSON = new Gson();
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ").withZone(ZoneOffset.UTC);
    private static final int PAGE_SIZE = 20;
    private static final Pattern CONVERSATIONS = Pattern.compile("/messaging/cc_proxy/api/hal/([^/]+)/conversations(/sync)?");
    private static final Pattern CONVERSATION = Pattern.compile("/messaging/cc_proxy/api/hal/([^/]+)/conversations/([^/]+)");
    private static final Pattern MESSAGES = Pattern.compile("/messaging/cc_proxy/api/hal/([^/]+)/conversations/([^/]+)/(messages|read)");
    private static final Pattern MESSAGE_READ = Pattern.compile("/messaging/cc_proxy/api/hal/([^/]+)/conversations/([^/]+)/messages/([^/]+)/read");
    private static final Pattern XMPP = Pattern.compile("/messaging/cc_proxy/api/hal/([^/]+)/xmpp");
    private static final Pattern CONFIGURATIONS = Pattern.compile("/messaging/cc_proxy/api/hal/([^/]+)/configurations");
    private static final Pattern UNREAD = Pattern.compile("/messaging/cc_proxy/api/hal/([^/]+)/conversations/unread");
    private static final Pattern BLOCK = Pattern.compile("/messaging/cc_proxy/api/hal/([^/]+)/block/([^/]+)");
    private static final Pattern REPORT_REASONS = Pattern.compile("/messaging/cc_proxy/api/hal/([^/]+)/report_users/reasons");
    private static final Pattern REPORTS = Pattern.compile("/messaging/cc_proxy/api/hal/([^/]+)/report_users");
    private static final Pattern TEMPLATES = Pattern.compile("/messaging/cc_proxy/api/hal/([^/]+)/templates");
    /** The questions a user may send an advertiser about an ad, by locale (language): id -> text; "deposit" is for rents, "price" for sales. */
    private static final Map<String, Map<String, String>> TEMPLATE_TEXTS = Map.of(
            "en", new LinkedHashMap<>(Map.of()),
            "es", new LinkedHashMap<>(Map.of()));
    static {
        String[][] rows = {
                {"available", "Is it still available?", "¿Sigue disponible?"},
                {"visit", "When could I visit it?", "¿Cuándo podría visitarlo?"},
                {"deposit", "How many months of deposit do you ask for?", "¿Cuántos meses de fianza piden?"},
                {"price", "Is the price negotiable?", "¿El precio es negociable?"}};
        for (String[] r : rows) { TEMPLATE_TEXTS.get("en").put(r[0], r[1]); TEMPLATE_TEXTS.get("es").put(r[0], r[2]); }
    }
    /** The reasons a user may give when reporting another, by locale (language): id -> text. */
    private static final Map<String, Map<String, String>> REASONS = Map.of(
            "en", new LinkedHashMap<>(Map.of()),
            "es", new LinkedHashMap<>(Map.of()));
    static {
        String[][] rows = {
                {"fraud", "Fraud or scam", "Fraude o estafa"},
                {"spam", "Spam or advertising", "Spam o publicidad"},
                {"offensive", "Offensive or abusive language", "Lenguaje ofensivo o abusivo"},
                {"fake_ad", "The ad is false", "El anuncio es falso"},
                {"other", "Other", "Otro motivo"}};
        for (String[] r : rows) { REASONS.get("en").put(r[0], r[1]); REASONS.get("es").put(r[0], r[2]); }
    }
    private final List<JsonObject> reports = new ArrayList<>();                    // reports sent, with their reporter (kept for review)
    private static final Pattern TRUST_SIGNALS = Pattern.compile("/messaging/cc_proxy/api/hal/users/([^/]+)/trust_signals");

    private final Function<String, JsonObject> users;        // uid or legacy id -> user
    private final Function<String, JsonObject> properties;   // property id -> ad
    private final Function<String, List<JsonObject>> adsOf;  // advertiser (client) id -> their ads
    private final Function<String, String> locationName;     // location id -> its name
    private final Map<String, Set<String>> blocked = new HashMap<>();                // user uid -> partners the user blocked
    private final Map<String, List<JsonObject>> conversations = new HashMap<>();   // user uid -> conversations
    private final Map<String, List<JsonObject>> messages = new HashMap<>();        // conversation id -> its messages, oldest first
    private long seq = 0;
    private static final String SITE = "lantevex";                                   // the site of the users' XMPP names
    private XmppServer xmpp;

    MessagingApi(Function<String, JsonObject> users, Function<String, JsonObject> properties,
                 Function<String, List<JsonObject>> adsOf, Function<String, String> locationName) {
        this.users = users;
        this.properties = properties;
        this.adsOf = adsOf;
        this.locationName = locationName;
    }

    /** A message that [user] sent to the advertiser of [ad]: the conversation about the ad gets it. */
    synchronized void contacted(JsonObject user, JsonObject ad, String text) {
        List<JsonObject> mine = conversations.computeIfAbsent(user.get("uid").getAsString(), k -> new ArrayList<>());
        String itemId = ad.get("propertyId").getAsString();
        JsonObject c = mine.stream().filter(x -> x.get("itemId").getAsString().equals(itemId)).findFirst().orElse(null);
        if (c == null) {
            c = new JsonObject();
            c.addProperty("conversationId", "c" + (++seq));
            c.addProperty("itemId", itemId);
            c.addProperty("itemType", "ad");
            c.addProperty("partnerId", "client-" + str(ad, "clientId"));
            c.addProperty("partnerName", str(ad, "agencyName"));
            c.addProperty("subject", str(ad, "title"));
            c.addProperty("unseenCounter", 0);
            c.addProperty("lastMessageAttachmentsCount", 0);
            c.add("integrations", new JsonArray());
            c.add("alerts", new JsonArray());
            mine.add(c);
        }
        // the time of the message, one second past the user's last one so the order is the sending order
        long last = mine.stream().mapToLong(x -> x.has("time") ? x.get("time").getAsLong() : 0).max().orElse(0);
        long time = Math.max(Instant.now().getEpochSecond(), last + 1);
        c.addProperty("time", time);
        c.addProperty("lastMessageDate", DATE.format(Instant.ofEpochSecond(time)));
        c.addProperty("lastMessagePreview", text);
        c.addProperty("pageHash", time + "-" + c.get("conversationId").getAsString());
        messages.computeIfAbsent(c.get("conversationId").getAsString(), k -> new ArrayList<>()).add(message(text, time, null));
    }

    /** A text message the user sent (outgoing), as the messaging API returns it. */
    private JsonObject message(String text, long time, String clientId) {
        JsonObject m = new JsonObject();
        m.addProperty("id", "m" + (++seq));
        m.addProperty("date", DATE.format(Instant.ofEpochSecond(time)));
        m.addProperty("outgoing", true);
        m.addProperty("partnerRead", false);
        m.addProperty("read", true);
        m.addProperty("text", text);
        m.addProperty("type", "ApiTextMessage");
        m.add("attachments", new JsonArray());
        m.add("typeAttributes", new JsonObject());
        if (clientId != null) m.addProperty("clientMessageId", clientId);
        return m;
    }

    /**
     * The conversation's messages, oldest first, with the conversation as their context; with pageHash (a
     * message id) and next, only those newer (next=true) or older (next=false) than that message.
     */
    private synchronized JsonObject conversationMessages(String user, String conversationId, Map<String, String> q) {
        JsonObject c = find(user, conversationId);
        if (c == null) return null;
        JsonObject dto = c.deepCopy();
        dto.remove("time");
        List<JsonObject> all = messages.getOrDefault(conversationId, List.of());
        String hash = q.get("pageHash");
        if (hash != null && q.get("next") != null) {
            int at = -1;
            for (int i = 0; i < all.size(); i++) if (hash.equals(all.get(i).get("id").getAsString())) at = i;
            all = at < 0 ? List.of() : Boolean.parseBoolean(q.get("next")) ? all.subList(at + 1, all.size()) : all.subList(0, at);
        }
        JsonArray list = new JsonArray();
        all.forEach(list::add);
        JsonObject embedded = new JsonObject();
        embedded.add("messages", list);
        JsonObject result = new JsonObject();
        result.add("conversationContext", dto);
        result.add("_embedded", embedded);
        return result;
    }

    /**
     * The user's reply in a conversation: its last message from now on. A reply of another type than
     * text (a location: its typeAttributes latitude, longitude, address and name, with an empty text)
     * keeps its type and attributes, and its name stands as the conversation's last message.
     */
    private synchronized JsonObject reply(String user, String conversationId, JsonObject body) {
        JsonObject c = find(user, conversationId);
        JsonObject attributes = body.has("typeAttributes") && body.get("typeAttributes").isJsonObject() ? body.getAsJsonObject("typeAttributes") : null;
        String given = str(body, "text");
        String text = given != null && !given.isEmpty() ? given : attributes == null ? null : str(attributes, "name");
        if (c == null || text == null) return null;
        long time = Math.max(Instant.now().getEpochSecond(), c.get("time").getAsLong() + 1);
        JsonObject m = message(str(body, "text"), time, str(body, "clientMessageId"));
        if (attributes != null) {
            m.addProperty("type", str(body, "type"));
            m.add("typeAttributes", attributes);
        }
        messages.computeIfAbsent(conversationId, k -> new ArrayList<>()).add(m);
        c.addProperty("time", time);
        c.addProperty("lastMessageDate", m.get("date").getAsString());
        c.addProperty("lastMessagePreview", text);
        c.addProperty("pageHash", time + "-" + conversationId);
        return m;
    }

    /** The reasons for reporting a user in the locale's language (its first two letters; English else). */
    private static JsonObject reportReasons(String locale) {
        String lang = locale.length() >= 2 && REASONS.containsKey(locale.substring(0, 2).toLowerCase()) ? locale.substring(0, 2).toLowerCase() : "en";
        JsonArray list = new JsonArray();
        REASONS.get(lang).forEach((id, t) -> {
            JsonObject r = new JsonObject();
            r.addProperty("id", id);
            r.addProperty("text", t);
            list.add(r);
        });
        JsonObject result = new JsonObject();
        result.add("reasons", list);
        result.addProperty("locale", locale);
        return result;
    }

    /** Keeps a report of a user; the problem with it (unknown reason, no reported user, self-report) or null. */
    private synchronized String report(String reporter, JsonObject body) {
        JsonObject reason = body.has("reason") && body.get("reason").isJsonObject() ? body.getAsJsonObject("reason") : null;
        String reported = str(body, "reported_user_id");
        if (reported == null || reported.isBlank()) return "reported_user_id is missing";
        if (reported.equals(reporter) || reported.equals(users.apply(reporter).get("uid").getAsString())) return "a user can't report themself";
        if (reason == null || str(reason, "id") == null || REASONS.values().stream().noneMatch(m -> m.containsKey(str(reason, "id"))))
            return "unknown reason";
        JsonObject r = body.deepCopy();
        r.addProperty("reporter", users.apply(reporter).get("uid").getAsString());
        reports.add(r);
        return null;
    }

    /**
     * The message templates for the user's conversation about an ad (itemId), in the locale's language
     * (English else): whether it is still available, a visit, and the deposit of a rent or the price of a
     * sale. A template the user already sent in that conversation, or the one just clicked (clickedId), is
     * not offered again. Null for an unknown ad.
     */
    private synchronized JsonObject templates(String user, Map<String, String> q) {
        JsonObject ad = properties.apply(Objects.requireNonNull(q.get("itemId"), "itemId"));
        if (ad == null) return null;
        String locale = q.getOrDefault("locale", "en");
        String lang = locale.length() >= 2 && TEMPLATE_TEXTS.containsKey(locale.substring(0, 2).toLowerCase()) ? locale.substring(0, 2).toLowerCase() : "en";
        Set<String> sent = new HashSet<>();
        mine(user).stream().filter(c -> c.get("itemId").getAsString().equals(q.get("itemId")))
                .forEach(c -> messages.getOrDefault(c.get("conversationId").getAsString(), List.of())
                        .forEach(m -> { if (m.get("outgoing").getAsBoolean()) sent.add(str(m, "text")); }));
        String skip = "RENT".equals(str(ad, "transactionType")) ? "price" : "deposit";
        JsonArray results = new JsonArray();
        TEMPLATE_TEXTS.get(lang).forEach((id, text) -> {
            if (id.equals(skip) || id.equals(q.get("clickedId")) || sent.contains(text)) return;
            JsonObject t = new JsonObject();
            t.addProperty("id", id);
            t.addProperty("text", text);
            t.addProperty("type", "message-template");
            results.add(t);
        });
        JsonObject result = new JsonObject();
        result.add("results", results);
        return result;
    }

    /** The user of a per-user path (api/hal/{userId}/xmpp, configurations, conversations/unread, block/..), else null. */
    private static String userPath(String path) {
        for (Pattern p : List.of(XMPP, CONFIGURATIONS, UNREAD, BLOCK, REPORT_REASONS, REPORTS, TEMPLATES)) {
            Matcher m = p.matcher(path);
            if (m.matches()) return m.group(1);
        }
        return null;
    }

    /**
     * The user's real-time (XMPP) login: the XMPP stand-in's address (the host the app reached this
     * server by, and its port), the user's XMPP name (id and site) and session token, valid for an
     * hour (the app keeps it that long); hasConversations says whether the user has any conversation.
     */
    private synchronized JsonObject xmppCredentials(String user, String host) {
        JsonObject u = users.apply(user);
        JsonObject c = new JsonObject();
        c.addProperty("id", u.get("uid").getAsString());
        c.addProperty("site", SITE);
        c.addProperty("password", token(u));
        c.addProperty("domain", host.replaceAll(":\\d+$", ""));
        c.addProperty("port", xmpp.port());
        c.addProperty("waitUntil", Instant.now().plusSeconds(3600).toEpochMilli());
        c.addProperty("delay", false);
        c.addProperty("hasConversations", !mine(user).isEmpty());
        return c;
    }

    private static String token(JsonObject u) {
        return Integer.toHexString(Objects.hash(u.get("uid").getAsString(), str(u, "password")));
    }

    /** Starts the XMPP stand-in on the address of this server. */
    void startXmpp(InetAddress address) throws IOException {
        xmpp = new XmppServer(address, this::xmppLogin, this::received);
    }

    void stopXmpp() { xmpp.stop(); }

    boolean xmppConnected(String user) {
        JsonObject u = users.apply(user);
        return u != null && xmpp.connected(u.get("uid").getAsString() + "_" + SITE);
    }

    /** Whether the XMPP name (user id, '_', site) and token are those of the user's XMPP login answer. */
    private synchronized boolean xmppLogin(String name, String token) {
        JsonObject u = name.endsWith("_" + SITE) ? users.apply(name.substring(0, name.length() - SITE.length() - 1)) : null;
        return u != null && token(u).equals(token);
    }

    /** A message to the user (XMPP name) in a conversation of theirs (the thread): kept as received, unread. */
    private synchronized void received(String to, String from, String thread, String text) {
        JsonObject c = to.endsWith("_" + SITE) ? find(to.substring(0, to.length() - SITE.length() - 1), thread) : null;
        if (c == null) return;
        long time = Math.max(Instant.now().getEpochSecond(), c.get("time").getAsLong() + 1);
        JsonObject m = message(text, time, null);
        m.addProperty("outgoing", false);
        m.addProperty("read", false);
        messages.computeIfAbsent(thread, k -> new ArrayList<>()).add(m);
        c.addProperty("time", time);
        c.addProperty("lastMessageDate", m.get("date").getAsString());
        c.addProperty("lastMessagePreview", text);
        c.addProperty("pageHash", time + "-" + thread);
        c.addProperty("unseenCounter", c.get("unseenCounter").getAsInt() + 1);
    }

    /**
     * The partner of the user's conversation writes to the user: the conversation keeps the message,
     * and the user's XMPP sessions get it at once. False when the user has no such conversation.
     */
    synchronized boolean partnerWrites(String user, String conversationId, String text) {
        JsonObject c = find(user, conversationId);
        if (c == null) return false;
        String to = users.apply(user).get("uid").getAsString() + "_" + SITE;
        received(to, c.get("partnerId").getAsString(), conversationId, text);
        List<JsonObject> all = messages.get(conversationId);
        xmpp.deliver(to, c.get("partnerId").getAsString(), conversationId, all.get(all.size() - 1).get("id").getAsString(), text);
        return true;
    }

    /**
     * The user's conversations as the chat (Stream) server lists them to the chat client connected as [user]:
     * channels of type messaging, newest first, whose members are the user and the partner (banned when [blocked] holds the
     * partner), with their messages (oldest first) and how many the user has not read; [hidden] ones are left out.
     */
    synchronized JsonArray channels(String user, Set<String> blocked, Set<String> hidden) {
        JsonObject me = users.apply(user);
        JsonArray out = new JsonArray();
        mine(user).stream().filter(c -> !hidden.contains(str(c, "conversationId")))
                .sorted(Comparator.comparingLong((JsonObject c) -> c.get("time").getAsLong()).reversed()).forEach(c -> {
            String id = str(c, "conversationId"), partner = str(c, "partnerId");
            JsonArray members = new JsonArray(), said = new JsonArray();
            members.add(GSON.toJsonTree(Map.of("user", Map.of("id", user, "name", str(me, "name"), "banned", false))));
            members.add(GSON.toJsonTree(Map.of("user", Map.of("id", partner, "name", Objects.toString(str(c, "partnerName"), ""), "banned", blocked.contains(partner)))));
            int unread = 0;
            for (JsonObject m : messages.getOrDefault(id, List.of())) {
                boolean outgoing = m.get("outgoing").getAsBoolean();
                if (!outgoing && !m.get("read").getAsBoolean()) unread++;
                said.add(GSON.toJsonTree(Map.of("id", str(m, "id"), "text", Objects.toString(str(m, "text"), ""), "user_id", outgoing ? user : partner,
                        "created_at", java.time.OffsetDateTime.parse(str(m, "date"), DATE).toInstant().toEpochMilli())));
            }
            JsonObject channel = GSON.toJsonTree(Map.of("id", id, "type", "messaging", "name", Objects.toString(str(c, "subject"), ""), "unread_count", unread)).getAsJsonObject();
            channel.add("members", members);
            channel.add("messages", said);
            out.add(channel);
        });
        return out;
    }

    /** The messaging configuration: no integrations, and no attachment upload service here (so no file types). */
    private static JsonObject configuration() {
        JsonObject c = new JsonObject();
        c.add("imageServiceConfiguration", null);
        c.add("integrations", new JsonArray());
        return c;
    }

    /** How many messages the user has not read, over all their conversations: those received and not marked read. */
    private synchronized JsonObject unread(String user) {
        int n = 0;
        for (JsonObject c : mine(user))
            for (JsonObject m : messages.getOrDefault(c.get("conversationId").getAsString(), List.of()))
                if (!m.get("outgoing").getAsBoolean() && !m.get("read").getAsBoolean()) n++;
        JsonObject r = new JsonObject();
        r.addProperty("unreadMessages", n);
        return r;
    }

    /** Marks the conversation's received messages read; false when the user has no such conversation. */
    private synchronized boolean markRead(String user, String conversationId) {
        JsonObject c = find(user, conversationId);
        if (c == null) return false;
        messages.getOrDefault(conversationId, List.of()).forEach(m -> m.addProperty("read", true));
        c.addProperty("unseenCounter", 0);
        return true;
    }

    /**
     * Marks one message of the user's conversation read or not (the body's "read", ReadMessage); the
     * conversation's unseen counter is what stays unread. False when the user has no such conversation or message.
     */
    private synchronized boolean markMessageRead(String user, String conversationId, String messageId, JsonObject body) {
        JsonObject c = find(user, conversationId);
        List<JsonObject> all = messages.getOrDefault(conversationId, List.of());
        JsonObject m = c == null ? null : all.stream().filter(x -> x.get("id").getAsString().equals(messageId)).findFirst().orElse(null);
        if (m == null) return false;
        m.addProperty("read", !body.has("read") || body.get("read").getAsBoolean());
        c.addProperty("unseenCounter", all.stream().filter(x -> !x.get("outgoing").getAsBoolean() && !x.get("read").getAsBoolean()).count());
        return true;
    }

    /** POST blocks the partner, DELETE unblocks, GET tells whether the user blocked them: {status, body}. */
    private synchronized Object[] block(String user, String partner, String method) {
        Set<String> mine = blocked.computeIfAbsent(users.apply(user).get("uid").getAsString(), k -> new LinkedHashSet<>());
        switch (method) {
            case "POST":
                if (partner.equals(user) || partner.equals(users.apply(user).get("uid").getAsString()))
                    return new Object[]{400, error("a user can't block themself")};
                mine.add(partner);
                return new Object[]{204, null};
            case "DELETE":
                return mine.remove(partner) ? new Object[]{204, null} : new Object[]{404, error("partner " + partner + " is not blocked")};
            case "GET":
                JsonObject r = new JsonObject();
                r.addProperty("isBlockedUser", mine.contains(partner));
                return new Object[]{200, r};
            default:
                return new Object[]{405, error("method " + method)};
        }
    }

    /**
     * What the app shows of a partner (an advertiser, "client-<id>"), from their ads: a professional
     * advertiser is verified, a member since their first ad's listing date, located where that ad is.
     * There are no reviews or reply times here: no rating and no reply time.
     */
    private JsonObject trustSignals(String partner) {
        if (!partner.startsWith("client-")) return null;
        List<JsonObject> ads = new ArrayList<>(adsOf.apply(partner.substring("client-".length())));
        if (ads.isEmpty()) return null;
        ads.sort(Comparator.comparing((JsonObject a) -> String.valueOf(str(a, "listDate"))));
        JsonObject first = ads.get(0);
        JsonObject rating = new JsonObject();
        rating.addProperty("amount", 0);
        JsonObject u = new JsonObject();
        u.addProperty("isVerified", first.has("professional") && first.get("professional").getAsBoolean());
        if (str(first, "listDate") != null) u.addProperty("memberSince", DATE.format(Instant.parse(str(first, "listDate"))));
        u.addProperty("location", str(first, "locations") == null ? null : locationName.apply(str(first, "locations")));
        JsonObject r = new JsonObject();
        r.add("rating", rating);
        r.add("replyTime", new JsonObject());
        r.add("user", u);
        return r;
    }

    private JsonObject find(String user, String conversationId) {
        return mine(user).stream().filter(x -> x.get("conversationId").getAsString().equals(conversationId)).findFirst().orElse(null);
    }

    void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object body;
        try {
            String path = ex.getRequestURI().getRawPath();
            String method = ex.getRequestMethod();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Matcher list = CONVERSATIONS.matcher(path), one = CONVERSATION.matcher(path), msgs = MESSAGES.matcher(path);
            if (path.equals("/messaging/api/account/get_ad_list") && method.equals("GET")) {
                body = adList(q.getOrDefault("ids", ""), "http://" + ex.getRequestHeaders().getFirst("Host"));
            } else if (TRUST_SIGNALS.matcher(path).matches() && method.equals("GET")) {
                Matcher m = TRUST_SIGNALS.matcher(path);
                m.matches();
                body = trustSignals(m.group(1));
                if (body == null) { status = 404; body = error("partner " + m.group(1)); }
            } else if (userPath(path) != null && users.apply(userPath(path)) == null) {
                status = 404;
                body = error("user " + userPath(path));
            } else if (REPORT_REASONS.matcher(path).matches() && method.equals("GET")) {
                body = reportReasons(q.getOrDefault("locale", "en"));
            } else if (REPORTS.matcher(path).matches() && method.equals("POST")) {
                String reporter = REPORTS.matcher(path).replaceAll("$1");
                String problem = report(reporter, JsonParser.parseString(text.isBlank() ? "{}" : text).getAsJsonObject());
                status = problem == null ? 204 : 400;
                body = problem == null ? null : error(problem);
            } else if (TEMPLATES.matcher(path).matches() && method.equals("GET")) {
                body = templates(TEMPLATES.matcher(path).replaceAll("$1"), q);
                if (body == null) { status = 404; body = error("ad " + q.get("itemId")); }
            } else if (XMPP.matcher(path).matches() && method.equals("POST")) {
                body = xmppCredentials(XMPP.matcher(path).replaceAll("$1"), ex.getRequestHeaders().getFirst("Host"));
            } else if (CONFIGURATIONS.matcher(path).matches() && method.equals("GET")) {
                body = configuration();
            } else if (UNREAD.matcher(path).matches() && method.equals("GET")) {
                body = unread(UNREAD.matcher(path).replaceAll("$1"));
            } else if (BLOCK.matcher(path).matches()) {
                Matcher m = BLOCK.matcher(path);
                m.matches();
                Object[] answer = block(m.group(1), m.group(2), method);
                status = (Integer) answer[0];
                body = answer[1];
            } else if ((list.matches() || one.matches()) && users.apply(list.matches() ? list.group(1) : one.group(1)) == null) {
                status = 404;
                body = error("user " + (list.matches() ? list.group(1) : one.group(1)));
            } else if (msgs.matches() && users.apply(msgs.group(1)) == null) {
                status = 404;
                body = error("user " + msgs.group(1));
            } else if (msgs.matches() && msgs.group(3).equals("messages") && method.equals("GET")) {
                body = conversationMessages(msgs.group(1), msgs.group(2), q);
                if (body == null) { status = 404; body = error("conversation " + msgs.group(2)); }
            } else if (msgs.matches() && msgs.group(3).equals("messages") && method.equals("POST")) {
                body = reply(msgs.group(1), msgs.group(2), JsonParser.parseString(text.isBlank() ? "{}" : text).getAsJsonObject());
                if (body == null) { status = 404; body = error("conversation " + msgs.group(2)); }
            } else if (MESSAGE_READ.matcher(path).matches() && method.equals("PUT")) {
                Matcher m = MESSAGE_READ.matcher(path);
                m.matches();
                status = users.apply(m.group(1)) != null && markMessageRead(m.group(1), m.group(2), m.group(3),
                        JsonParser.parseString(text.isBlank() ? "{}" : text).getAsJsonObject()) ? 204 : 404;
                body = status == 204 ? null : error("message " + m.group(3) + " of conversation " + m.group(2));
            } else if (msgs.matches() && method.equals("PUT")) {
                status = markRead(msgs.group(1), msgs.group(2)) ? 204 : 404;
                body = status == 204 ? null : error("conversation " + msgs.group(2));
            } else if (list.matches() && list.group(2) == null && method.equals("GET")) {
                body = page(list.group(1), q);
            } else if (list.matches() && list.group(2) != null && method.equals("POST")) {
                body = sync(list.group(1), JsonParser.parseString(text.isBlank() ? "[]" : text).getAsJsonArray());
            } else if (one.matches() && method.equals("DELETE")) {
                status = delete(one.group(1), one.group(2)) ? 204 : 404;
                body = status == 204 ? null : error("conversation " + one.group(2));
            } else {
                status = 404;
                body = error("No such endpoint: " + path);
            }
        } catch (RuntimeException e) {
            status = 400;
            body = error(String.valueOf(e));
        }
        byte[] bytes = body == null ? new byte[0] : GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
        ex.close();
    }

    /**
     * A page of the user's conversations, newest first: the first page, or (with pageHash and next)
     * those newer (next=true) or older (next=false) than the conversation of that page hash, which
     * inclusive=true keeps in the page.
     */
    private synchronized JsonObject page(String user, Map<String, String> q) {
        List<JsonObject> all = new ArrayList<>(mine(user));
        all.sort(Comparator.comparingLong((JsonObject c) -> c.get("time").getAsLong()).reversed());
        String hash = q.get("pageHash");
        boolean inclusive = Boolean.parseBoolean(q.get("inclusive"));
        List<JsonObject> out = all;
        if (hash != null && q.get("next") != null) {
            int at = -1;
            for (int i = 0; i < all.size(); i++) if (hash.equals(all.get(i).get("pageHash").getAsString())) at = i;
            if (at < 0) out = List.of();
            else if (Boolean.parseBoolean(q.get("next"))) out = all.subList(0, inclusive ? at + 1 : at);
            else out = all.subList(inclusive ? at : at + 1, all.size());
        }
        if (Boolean.parseBoolean(q.get("reverse"))) {
            out = new ArrayList<>(out);
            Collections.reverse(out);
        }
        JsonArray page = new JsonArray();
        out.stream().limit(PAGE_SIZE).forEach(c -> {
            JsonObject dto = c.deepCopy();
            dto.remove("time");
            page.add(dto);
        });
        JsonObject list = new JsonObject();
        list.add("conversations", page);
        JsonObject result = new JsonObject();
        result.add("_embedded", list);
        return result;
    }

    /** Which of the conversations asked about the user no longer has. */
    private synchronized JsonObject sync(String user, JsonArray asked) {
        Set<String> held = new HashSet<>();
        mine(user).forEach(c -> held.add(c.get("conversationId").getAsString()));
        JsonArray deleted = new JsonArray();
        asked.forEach(id -> { if (!held.contains(id.getAsString())) deleted.add(id.getAsString()); });
        JsonObject result = new JsonObject();
        result.add("deletedConversations", deleted);
        return result;
    }

    private synchronized boolean delete(String user, String conversationId) {
        return mine(user).removeIf(c -> c.get("conversationId").getAsString().equals(conversationId));
    }

    /** The ads of the conversations, as the inbox shows them (id, title, photo, price, advertiser). */
    private JsonObject adList(String ids, String base) {
        JsonArray ads = new JsonArray();
        for (String id : ids.split(",")) {
            JsonObject p = id.isBlank() ? null : properties.apply(id.trim());
            if (p == null) continue;
            JsonObject ad = new JsonObject();
            ad.addProperty("id", id.trim());
            ad.addProperty("subject", str(p, "title"));
            ad.addProperty("image", p.has("photos") && p.get("photos").getAsInt() > 0 ? base + "/media/" + id.trim() + "/1.png" : null);
            ad.addProperty("price", str(p, "price"));
            ad.addProperty("userId", "client-" + str(p, "clientId"));
            ads.add(ad);
        }
        JsonObject result = new JsonObject();
        result.addProperty("status", "ok");
        result.add("ads", ads);
        return result;
    }

    private List<JsonObject> mine(String user) {
        JsonObject u = users.apply(user);
        return conversations.computeIfAbsent(u != null ? u.get("uid").getAsString() : user, k -> new ArrayList<>());
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject error(String reason) {
        JsonObject e = new JsonObject();
        e.addProperty("reason", reason);
        return e;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }
}
