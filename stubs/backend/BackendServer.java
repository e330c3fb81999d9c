// Stand-in for the app's own backend server (area directory and driver API), in memory, on 127.0.0.1.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DateTimeException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 司机端后台的替身：区域目录（POST /api/url/apiUrl）和司机接口（POST /api/driver.index/&lt;path&gt;），
 * 状态保存在内存中。用法：{@code BackendServer server = BackendServer.start();} ... {@code server.stop();}
 */
public class BackendServer {

    /** System property LoginFragment reads for its area-directory URL. */
    public static final String AREA_URL_PROPERTY = "fenrenix.areaUrl";

    private static final String AREA_PATH = "/api/url/apiUrl";
    private static final String API_PATH = "/api/driver.index/";
    private static final String UPLOADS = "uploads/";
    private static final String PAGES = "page/";
    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final Pattern TIME_IN = Pattern.compile(
            "\\s*(\\d{4})-(\\d{1,2})-(\\d{1,2})(?:[ T]+(\\d{1,2}):(\\d{1,2})(?::(\\d{1,2}))?)?\\s*");

    /** 版本（与安装包一致，不提示更新） */
    private static final String VERSION_CODE = "1";
    private static final String VERSION_NAME = "1.0";

    /** 计费规则 */
    private static final double START_FEE = 10.0;
    private static final double PER_KM = 2.0;
    private static final double PER_MINUTE = 0.4;
    private static final double FREE_WAIT_MINUTES = 5;
    private static final double PER_WAIT_MINUTE = 0.5;
    private static final double LOW_SPEED = 2.0;          // m/s
    private static final double PER_LOW_MINUTE = 0.3;
    private static final double REMOTE_FROM_KM = 30;
    private static final double PER_REMOTE_KM = 1.0;
    private static final double DRIVE_SPEED = 30 / 3.6;   // m/s, for the remaining-time estimate

    /** 4x4 PNG used for the seeded pictures. */
    private static final String SEED_PNG =
            "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEUlEQVR4nGPwmvAIjhiI4wAAyFIbwcAdOK4AAAAASUVORK5CYII=";

    private static final Set<String> ENDPOINTS = new HashSet<>(Arrays.asList(
            "login", "getVersion", "setHeadImg", "changePassword", "getMessage", "addFeedback",
            "setWithdrawPass", "logout",
            "index", "onWork", "track", "addBind", "WorkType",
            "getNearOrder", "orderList", "orderDetail", "doOrder", "arrivalStartPlace", "receiptOrder",
            "startOrder", "endOrder", "getOrderFee", "cancelOrder", "sureFee", "getHidePhone",
            "getLeftDistance", "getTrackByOrder", "getPush", "getWaitTime",
            "addOil", "listOil", "viewOil",
            "addCard", "getBlance", "cardList", "delCard",
            "addWithdraw", "listWithdraw",
            "getWebPage"));

    private static final String[] ORDER_STATE_NAMES = {"", "待审批", "已批准", "已拒绝", "待用车", "已派车", "接驾中",
            "已到达出发地", "已到达目的地", "待支付", "待评价", "已完成", "已取消", "已终止", "无效"};
    private static final String[] CAR_TYPES = {"", "", "优选型", "舒适型", "豪华型"};
    private static final String[] WEB_TITLES = {"", "服务协议", "帮助中心", "计费规则", "银行卡说明", "提现说明"};

    /** 常用地点：名称、经度、纬度 */
    private static final Object[][] PLACES = {
            {"北京站", 116.427287, 39.903030},
            {"首都机场T3航站楼", 116.603039, 40.080525},
            {"国贸", 116.461322, 39.909160},
            {"中关村", 116.316833, 39.983424},
            {"北京西站", 116.322056, 39.894910},
            {"望京", 116.481488, 40.002347},
            {"北京南站", 116.378517, 39.865246},
            {"天安门", 116.397428, 39.909230},
    };

    private final HttpServer mHttp;
    private final ExecutorService mExecutor;
    private final AtomicInteger mServing = new AtomicInteger();
    private volatile long mLastServed;
    private final String mRoot;
    private final Gson mGson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Map<String, Driver> mDrivers = new LinkedHashMap<>();
    private final Map<Integer, Order> mOrders = new TreeMap<>();
    private final Map<String, Driver> mTokens = new HashMap<>();
    private final Map<String, Driver> mSupersededTokens = new HashMap<>();
    private final Map<String, byte[]> mFiles = new HashMap<>();
    /** Endpoints whose next call is refused as by a busy server (failNext). */
    private final Set<String> mFailNext = new HashSet<>();
    private int mNextOrderId = 301;
    private int mNextCardId = 1;
    private int mNextWithdrawId = 1;
    private int mNextMessageId = 1;
    private int mNextOilId = 1;
    private int mNextFileId = 1;
    private int mNextPlace = 0;

    // ------------------------------------------------------------------------------------------
    // Start, stop and the few members tests use
    // ------------------------------------------------------------------------------------------

    /**
     * Starts a seeded server on 127.0.0.1 and a free port, and points LoginFragment's area
     * directory at it (system property {@value #AREA_URL_PROPERTY}).
     */
    public static BackendServer start() {
        try {
            BackendServer server = new BackendServer();
            System.setProperty(AREA_URL_PROPERTY, server.mRoot + "api/url/");
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
    }

    private BackendServer() throws IOException {
        mHttp = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }
        });
        mHttp.setExecutor(mExecutor);
        mHttp.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                mServing.incrementAndGet();
                try {
                    serve(exchange);
                } finally {
                    mLastServed = System.currentTimeMillis();
                    mServing.decrementAndGet();
                }
            }
        });
        mRoot = "http://127.0.0.1:" + mHttp.getAddress().getPort() + "/";
        seed();
        mHttp.start();
    }

    /** The server root, "http://127.0.0.1:PORT/". */
    public String url() {
        return mRoot;
    }

    public void stop() {
        mHttp.stop(0);
        mExecutor.shutdownNow();
        if ((mRoot + "api/url/").equals(System.getProperty(AREA_URL_PROPERTY))) {
            System.clearProperty(AREA_URL_PROPERTY);
        }
    }

    /**
     * Creates an order dispatched to the driver (state 5, already assigned) and queues it, so the
     * driver's next getPush hands it out once. Returns the order id.
     */
    public synchronized int queuePush(String phone) {
        Driver d = driver(phone);
        Object[] from = PLACES[mNextPlace % PLACES.length];
        Object[] to = PLACES[(mNextPlace + 1) % PLACES.length];
        mNextPlace++;
        LocalDateTime plan = LocalDateTime.now().plusMinutes(30).truncatedTo(ChronoUnit.MINUTES);
        Order o = addOrder(mNextOrderId++, 5, d, plan, from, to, "王先生", "13912345678");
        o.notice = "您有新的派单，从" + o.departure + "到" + o.destination;
        d.pushes.add(o.id);
        addMessage(d, 1, "派单通知", o.notice + "，用车时间" + TIME.format(plan), o.id);
        return o.id;
    }

    /** The order's current state (OrderStatus id). */
    public synchronized int orderState(int orderId) {
        return order(orderId).state;
    }

    /**
     * Back-office move of an order, e.g. the passenger pays (9 to 10, which credits the driver's
     * balance with the order's driver money) or rates (10 to 11).
     */
    public synchronized void setOrderState(int orderId, int state) {
        Order o = order(orderId);
        if (o.state == 9 && state == 10 && o.driver != null && o.fee != null) {
            o.driver.balance = round2(o.driver.balance + o.driverMoney());
        }
        o.state = state;
    }

    /** Back-office move of an order's planned time (the lists' time ranges go by it). */
    public synchronized void setOrderPlan(int orderId, LocalDateTime plan) {
        order(orderId).planTime = plan.withNano(0);
    }

    /** Drops the driver's current token: its next call gets 406. */
    public synchronized void expireToken(String phone) {
        Driver d = driver(phone);
        if (d.token != null) {
            mTokens.remove(d.token);
            d.token = null;
        }
    }

    /** The next call of the endpoint is refused (code 0, a busy server's message); later ones are served. */
    public synchronized void failNext(String endpoint) {
        mFailNext.add(endpoint);
    }

    /** Logs the driver in as from another device: the app's token is superseded (index answers 405). */
    public synchronized void loginElsewhere(String phone) {
        issueToken(driver(phone));
    }

    public synchronized double balance(String phone) {
        return driver(phone).balance;
    }

    /** The driver's work_state: 4 off duty, 1 on duty. */
    public synchronized int workState(String phone) {
        return driver(phone).workState;
    }

    private Driver driver(String phone) {
        Driver d = mDrivers.get(phone);
        if (d == null) {
            throw new IllegalArgumentException("no driver " + phone);
        }
        return d;
    }

    private Order order(int orderId) {
        Order o = mOrders.get(orderId);
        if (o == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        return o;
    }

    // ------------------------------------------------------------------------------------------
    // Seed
    // ------------------------------------------------------------------------------------------

    private void seed() {
        byte[] png = Base64.getDecoder().decode(SEED_PNG);
        LocalDate today = LocalDate.now();
        LocalDateTime now = LocalDateTime.now().withNano(0);

        Driver d1 = addDriver(1, "13800000001", "123456", "666666", "张师傅", "大众", "京A12345", "帕萨特",
                "98%", "4.9", "5.0", 500.00, 4, png);
        Driver d2 = addDriver(2, "13800000002", "123456", null, "李师傅", "丰田", "京B67890", "凯美瑞",
                "95%", "4.8", "4.9", 120.50, 1, png);
        d2.onDutySince = now;

        addCard(d1, "张师傅", "13800000001", "6222020012345678901", "工商银行");
        addCard(d1, "张师傅", "13800000001", "6217000012345678902", "建设银行");

        addWithdraw(d1, 100.00, 1, now.minusDays(3), now.minusDays(2), 1);
        addWithdraw(d1, 30.00, 2, now.minusDays(2), null, 2);
        addWithdraw(d1, 50.00, 1, now.minusDays(1), null, 0);

        for (int i = 12; i >= 1; i--) {
            Oil oil = new Oil();
            oil.id = mNextOilId++;
            oil.driverName = d1.name;
            oil.station = i % 2 == 0 ? "中石化加油站" : "中石油加油站";
            oil.oilLevel = 1 + i % 4;
            oil.addCount = String.valueOf(30 + i);
            oil.carMeter = 12000 - i * 150;
            oil.addMoney = money((30 + i) * 7.5);
            oil.addr = (String) PLACES[i % PLACES.length][0];
            oil.createTime = now.minusDays(i * 2L);
            oil.oilPic = storeFile("oil_" + oil.id, png);
            oil.carPic = storeFile("car_" + oil.id, png);
            d1.oils.add(0, oil);
        }

        LocalDateTime t = today.atStartOfDay();
        addOrder(101, 4, null, t.plusHours(10), PLACES[0], PLACES[1], "赵女士", "13900000101");
        addOrder(102, 4, null, t.plusDays(1).plusHours(9).plusMinutes(30), PLACES[2], PLACES[3], "钱先生", "13900000102");
        addOrder(103, 4, null, t.plusDays(2).plusHours(14), PLACES[4], PLACES[5], "孙女士", "13900000103");
        addOrder(104, 5, d1, t.plusHours(16), PLACES[6], PLACES[2], "周先生", "13900000104");
        addOrder(105, 5, d1, t.plusDays(1).plusHours(8), PLACES[3], PLACES[1], "吴女士", "13900000105");

        Order running = addOrder(106, 7, d1, t.plusHours(9), PLACES[7], PLACES[3], "郑先生", "13900000106");
        running.startTime = now.minusMinutes(40);
        running.arriveTime = now.minusMinutes(25);
        running.goTime = now.minusMinutes(20);
        running.startMile = "11980";
        running.startPic = storeFile("order_106_start", png);

        finishSeeded(addOrder(107, 9, d1, t.plusHours(8), PLACES[0], PLACES[2], "冯女士", "13900000107"),
                now.minusHours(3), "11950", "11962", png);
        finishSeeded(addOrder(108, 11, d1, t.minusDays(1).plusHours(15), PLACES[4], PLACES[7], "陈先生", "13900000108"),
                now.minusDays(1), "11900", "11915", png);
        addOrder(109, 12, d1, t.minusDays(3).plusHours(18), PLACES[5], PLACES[0], "褚女士", "13900000109");
        addOrder(110, 2, d1, t.plusDays(2).plusHours(10), PLACES[1], PLACES[6], "卫先生", "13900000110");

        addOrder(201, 5, d2, t.plusHours(11), PLACES[3], PLACES[7], "蒋先生", "13900000201");
        Order driving = addOrder(202, 6, d2, t.plusHours(13), PLACES[2], PLACES[4], "沈女士", "13900000202");
        driving.startTime = now.minusMinutes(10);
        addOrder(203, 4, null, t.plusHours(17), PLACES[5], PLACES[6], "韩先生", "13900000203");

        for (int i = 0; i < 10; i++) {
            addMessage(d1, 1, "派单通知", "您有新的派单，订单 " + (104 + i % 5), 104 + i % 5);
        }
        addMessage(d1, 1, "派单通知", "您有新的派单，从北京南站到国贸", 104);
        addMessage(d1, 2, "订单取消", "订单 109 已被乘客取消", 109);
        addMessage(d2, 1, "派单通知", "您有新的派单，从中关村到天安门", 201);
    }

    private Driver addDriver(int id, String phone, String password, String withdrawPassword, String name,
                             String carBrand, String carNo, String carModel, String receiveRate, String xing,
                             String server, double balance, int workState, byte[] head) {
        Driver d = new Driver();
        d.id = id;
        d.phone = phone;
        d.password = password;
        d.withdrawPassword = withdrawPassword;
        d.name = name;
        d.carBrand = carBrand;
        d.carNo = carNo;
        d.carModel = carModel;
        d.receiveRate = receiveRate;
        d.xing = xing;
        d.server = server;
        d.balance = balance;
        d.workState = workState;
        d.headImg = mRoot + storeFile("head_" + id, head);
        d.lon = (Double) PLACES[7][1];
        d.lat = (Double) PLACES[7][2];
        mDrivers.put(phone, d);
        return d;
    }

    private Order addOrder(int id, int state, Driver d, LocalDateTime plan, Object[] from, Object[] to,
                           String passenger, String passengerPhone) {
        Order o = new Order();
        o.id = id;
        o.no = "D" + DAY.format(plan) + id;
        o.state = state;
        o.driver = d;
        o.planTime = plan.withNano(0);
        o.orderTime = o.planTime.minusHours(2);
        o.orderType = plan.isAfter(LocalDateTime.now().plusHours(1)) ? 2 : 1;
        o.useType = 1 + id % 2;
        o.bookingType = String.valueOf(1 + id % 2);
        o.carTypeId = 2 + id % 3;
        o.departure = (String) from[0];
        o.fromLon = (Double) from[1];
        o.fromLat = (Double) from[2];
        o.destination = (String) to[0];
        o.toLon = (Double) to[1];
        o.toLat = (Double) to[2];
        o.passengerName = passenger;
        o.passengerPhone = passengerPhone;
        o.notice = "您有新的订单，从" + o.departure + "到" + o.destination;
        mOrders.put(id, o);
        return o;
    }

    /** Gives a seeded finished order its times, mileage, photos, track and fee. */
    private void finishSeeded(Order o, LocalDateTime end, String startMile, String endMile, byte[] png) {
        o.startTime = end.minusMinutes(45);
        o.arriveTime = end.minusMinutes(35);
        o.goTime = end.minusMinutes(28);
        o.endTime = end;
        o.startMile = startMile;
        o.endMile = endMile;
        o.startPic = storeFile("order_" + o.id + "_start", png);
        o.endPic = storeFile("order_" + o.id + "_end", png);
        long t0 = o.goTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long t1 = end.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        for (int i = 0; i <= 10; i++) {
            Point p = new Point();
            p.lon = o.fromLon + (o.toLon - o.fromLon) * i / 10;
            p.lat = o.fromLat + (o.toLat - o.fromLat) * i / 10;
            p.time = t0 + (t1 - t0) * i / 10;
            p.speed = i == 0 ? 0 : (float) (distance(o.track.get(i - 1).lon, o.track.get(i - 1).lat, p.lon, p.lat)
                    / Math.max(1, (t1 - t0) / 10000.0));
            p.bearing = 45;
            o.track.add(p);
        }
        computeFee(o);
    }

    private void addCard(Driver d, String realName, String bindPhone, String number, String bankName) {
        Card c = new Card();
        c.id = mNextCardId++;
        c.realName = realName;
        c.bindPhone = bindPhone;
        c.number = number;
        c.bankName = bankName;
        d.cards.add(c);
    }

    private Withdraw addWithdraw(Driver d, double price, int cardId, LocalDateTime apply, LocalDateTime pay, int state) {
        Withdraw w = new Withdraw();
        w.id = mNextWithdrawId++;
        w.number = "W" + STAMP.format(apply) + w.id;
        w.price = price;
        w.cardId = cardId;
        w.applyDate = apply;
        w.payDate = pay;
        w.state = state;
        d.withdraws.add(0, w);
        return w;
    }

    private void addMessage(Driver d, int type, String title, String content, int orderId) {
        Message m = new Message();
        m.id = mNextMessageId++;
        m.type = type;
        m.title = title;
        m.content = content;
        m.orderId = orderId;
        m.createTime = LocalDateTime.now().withNano(0);
        d.messages.add(0, m);
    }

    /** Keeps the picture in memory and returns its path relative to the server root. */
    private String storeFile(String name, byte[] bytes) {
        String path = UPLOADS + name + "_" + (mNextFileId++) + (isPng(bytes) ? ".png" : ".jpg");
        mFiles.put(path, bytes);
        return path;
    }

    // ------------------------------------------------------------------------------------------
    // HTTP
    // ------------------------------------------------------------------------------------------

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            path = URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
            if (path.startsWith("/" + UPLOADS)) {
                byte[] bytes;
                synchronized (this) {
                    bytes = mFiles.get(path.substring(1));
                }
                if (bytes == null) {
                    send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
                } else {
                    send(exchange, 200, bytes, isPng(bytes) ? "image/png" : "image/jpeg");
                }
                return;
            }
            if (path.startsWith("/" + PAGES)) {
                Integer type = toInt(path.substring(PAGES.length() + 1).replace(".html", ""));
                if (type == null || type < 1 || type >= WEB_TITLES.length) {
                    send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
                } else {
                    send(exchange, 200, webContent(type).getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
                }
                return;
            }
            Map<String, String> params = params(exchange);
            Object reply;
            synchronized (this) {
                if (path.equals(AREA_PATH)) {
                    reply = areas();
                } else if (path.startsWith(API_PATH)) {
                    reply = api(path.substring(API_PATH.length()).trim(), params);
                } else {
                    reply = null;
                }
            }
            if (reply == null) {
                send(exchange, 404, mGson.toJson(fail(404, "接口不存在")).getBytes(StandardCharsets.UTF_8),
                        "application/json; charset=utf-8");
            } else {
                send(exchange, 200, mGson.toJson(reply).getBytes(StandardCharsets.UTF_8),
                        "application/json; charset=utf-8");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, mGson.toJson(fail(500, "服务器错误")).getBytes(StandardCharsets.UTF_8),
                    "application/json; charset=utf-8");
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Query string, then urlencoded or multipart body fields (a body field wins over the query). */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseUrlEncoded(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0 && type != null) {
            String lower = type.toLowerCase(Locale.ROOT);
            if (lower.startsWith("multipart/")) {
                Matcher m = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(type);
                if (m.find()) {
                    parseMultipart(body, m.group(1).trim(), params);
                }
            } else if (lower.startsWith("application/x-www-form-urlencoded")) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8), params);
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseUrlEncoded(String text, Map<String, String> into) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(key, value);
        }
    }

    /** Every part is a UTF-8 text field named by its Content-Disposition. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> into) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Pattern namePattern = Pattern.compile("(?i)(?:^|;)\\s*name=\"([^\"]*)\"");
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') {
                start += 2;
            }
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end - 2 >= start && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            }
            int headers = indexOf(body, headerEnd, start);
            if (headers >= 0 && headers + 4 <= end + 2) {
                String head = new String(body, start, headers - start, StandardCharsets.UTF_8);
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) {
                        Matcher m = namePattern.matcher(line.substring(line.indexOf(':') + 1));
                        if (m.find()) {
                            int valueStart = headers + 4;
                            into.put(m.group(1), valueStart >= end ? ""
                                    : new String(body, valueStart, end - valueStart, StandardCharsets.UTF_8));
                        }
                    }
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------------------------------
    // Area directory and API dispatch
    // ------------------------------------------------------------------------------------------

    private Map<String, Object> areas() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String zone : new String[]{"北京", "天津"}) {
            Map<String, Object> area = new LinkedHashMap<>();
            area.put("zone", zone);
            area.put("url", mRoot);
            list.add(area);
        }
        return ok("ok", list);
    }

    private Map<String, Object> api(String name, Map<String, String> p) {
        if (!ENDPOINTS.contains(name)) {
            return null;
        }
        if (name.equals("login")) {
            return login(p);
        }
        if (name.equals("getWebPage")) {
            return webPage(p);
        }
        String token = p.get("dtoken");
        Driver d = token == null ? null : mTokens.get(token);
        if (d == null) {
            if (token != null && mSupersededTokens.containsKey(token) && name.equals("index")) {
                return fail(405, "您的账号已在其他设备登录，请重新登录");
            }
            return fail(406, "登录已失效");
        }
        if (mFailNext.remove(name)) {
            return fail(0, "服务器繁忙，请稍后再试");
        }
        switch (name) {
            case "getVersion": return version();
            case "setHeadImg": return setHeadImg(d, p);
            case "changePassword": return changePassword(d, p);
            case "getMessage": return messages(d, p);
            case "addFeedback": return addFeedback(d, p);
            case "setWithdrawPass": return setWithdrawPass(d, p);
            case "logout": return logout(d);
            case "index": return index(d);
            case "onWork": return onWork(d, p);
            case "track": return track(d, p);
            case "addBind": return addBind(d, p);
            case "WorkType": return workType(d, p);
            case "getNearOrder": return nearOrders(d, p);
            case "orderList": return orderList(d, p);
            case "orderDetail": return orderDetail(d, p);
            case "doOrder": return doOrder(d, p);
            case "arrivalStartPlace": return arrivalStartPlace(d, p);
            case "receiptOrder": return receiptOrder(d, p);
            case "startOrder": return startOrder(d, p);
            case "endOrder": return endOrder(d, p);
            case "getOrderFee": return orderFee(d, p);
            case "cancelOrder": return cancelOrder(d, p);
            case "sureFee": return sureFee(d, p);
            case "getHidePhone": return hidePhone(d, p);
            case "getLeftDistance": return leftDistance(p);
            case "getTrackByOrder": return trackByOrder(d, p);
            case "getPush": return push(d);
            case "getWaitTime": return waitTime(d, p);
            case "addOil": return addOil(d, p);
            case "listOil": return listOil(d, p);
            case "viewOil": return viewOil(d, p);
            case "addCard": return addCard(d, p);
            case "getBlance": return balance(d);
            case "cardList": return cardList(d);
            case "delCard": return delCard(d, p);
            case "addWithdraw": return addWithdraw(d, p);
            case "listWithdraw": return listWithdraw(d, p);
            default: return null;
        }
    }

    private static Map<String, Object> ok(String msg, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", 1);
        reply.put("msg", msg);
        reply.put("data", data);
        return reply;
    }

    private static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("data", null);
        return reply;
    }

    // ------------------------------------------------------------------------------------------
    // User
    // ------------------------------------------------------------------------------------------

    private Map<String, Object> login(Map<String, String> p) {
        String phone = p.get("phone");
        String password = p.get("password");
        if (isBlank(phone) || isBlank(password)) {
            return fail(0, "请输入手机号和密码");
        }
        Driver d = mDrivers.get(phone.trim());
        if (d == null || !d.password.equals(password)) {
            return fail(0, "手机号或密码错误");
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("driver_id", d.id);
        user.put("phone", d.phone);
        user.put("driver_name", d.name);
        user.put("head_img", d.headImg);
        user.put("work_state", d.workState);
        Map<String, Object> reply = ok("登录成功", user);
        // A login while the driver's session is current continues it (the app logs in again on
        // every 406 while its retry is already under way); only another device supersedes it.
        reply.put("dtoken", d.token != null ? d.token : issueToken(d));
        return reply;
    }

    /** A new login supersedes the driver's previous token. */
    private String issueToken(Driver d) {
        if (d.token != null) {
            mTokens.remove(d.token);
            mSupersededTokens.put(d.token, d);
        }
        d.token = UUID.randomUUID().toString().replace("-", "");
        mTokens.put(d.token, d);
        return d.token;
    }

    private Map<String, Object> logout(Driver d) {
        mTokens.remove(d.token);
        d.token = null;
        return ok("退出成功", null);
    }

    private String mVersionCode = VERSION_CODE;
    private String mVersionName = VERSION_NAME;

    /** Publishes a new app version: getVersion answers with it from now on. */
    public synchronized void publishVersion(String code, String name) {
        mVersionCode = code;
        mVersionName = name;
    }

    private Map<String, Object> version() {
        Map<String, Object> reply = ok("ok", null);
        reply.put("id", 1);
        reply.put("time", (int) (System.currentTimeMillis() / 1000));
        reply.put("app_type", "driver");
        reply.put("android_name", "司机端");
        reply.put("android_version", mVersionCode);
        reply.put("android_version_name", mVersionName);
        reply.put("android_download_path", mRoot + "app/driver.apk");
        reply.put("url", mRoot + "app/driver.apk");
        reply.put("oss_url", "");
        reply.put("base_url", mRoot);
        reply.put("update_time", TIME.format(LocalDate.now().atStartOfDay()));
        reply.put("update_desc", "当前版本 " + mVersionName);
        return reply;
    }

    private Map<String, Object> setHeadImg(Driver d, Map<String, String> p) {
        byte[] image = decodeImage(p.get("head_img"));
        if (image == null) {
            return fail(0, "头像图片有误");
        }
        d.headImg = mRoot + storeFile("head_" + d.id, image);
        return ok("修改成功", null);
    }

    private Map<String, Object> changePassword(Driver d, Map<String, String> p) {
        String old = p.get("old_password");
        String fresh = p.get("new_password");
        if (old == null || !old.equals(d.password)) {
            return fail(0, "原密码错误");
        }
        if (fresh == null || fresh.length() < 6) {
            return fail(0, "新密码不能少于6位");
        }
        d.password = fresh;
        return ok("修改成功", null);
    }

    private Map<String, Object> setWithdrawPass(Driver d, Map<String, String> p) {
        String old = p.get("old_password");
        String fresh = p.get("withdraw_password");
        if (d.withdrawPassword != null && (old == null || !old.equals(d.withdrawPassword))) {
            return fail(0, "原提现密码错误");
        }
        if (fresh == null || !fresh.matches("\\d{6}")) {
            return fail(0, "提现密码须为6位数字");
        }
        d.withdrawPassword = fresh;
        return ok("设置成功", null);
    }

    private Map<String, Object> messages(Driver d, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (Message m : page(d.messages, p)) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("message_id", m.id);
            info.put("type", m.type);
            info.put("title", m.title);
            info.put("content", m.content);
            info.put("order_id", m.orderId);
            info.put("create_time", TIME.format(m.createTime));
            list.add(info);
        }
        return ok("ok", list);
    }

    private Map<String, Object> addFeedback(Driver d, Map<String, String> p) {
        String content = p.get("content");
        if (isBlank(content)) {
            return fail(0, "请输入反馈内容");
        }
        d.feedbacks.add(content);
        return ok("提交成功", null);
    }

    // ------------------------------------------------------------------------------------------
    // Driver
    // ------------------------------------------------------------------------------------------

    private Map<String, Object> index(Driver d) {
        LocalDate today = LocalDate.now();
        int count = 0;
        double money = 0;
        for (Order o : mOrders.values()) {
            if (o.driver == d && o.state >= 9 && o.state <= 11 && o.planTime.toLocalDate().equals(today)) {
                count++;
                money += o.driverMoney();
            }
        }
        long seconds = d.onlineSeconds;
        if (d.onDutySince != null) {
            seconds += Duration.between(d.onDutySince, LocalDateTime.now()).getSeconds();
        }
        Map<String, Object> reply = ok("ok", null);
        reply.put("driver_id", d.id);
        reply.put("driver_name", d.name);
        reply.put("phone", d.phone);
        reply.put("head_img", d.headImg);
        reply.put("car_brand", d.carBrand);
        reply.put("car_no", d.carNo);
        reply.put("car_model", d.carModel);
        reply.put("receive_rate", d.receiveRate);
        reply.put("xing", d.xing);
        reply.put("server", d.server);
        reply.put("orders", count);
        reply.put("money", money(money));
        reply.put("online_time", String.format(Locale.ROOT, "%.1f", seconds / 3600.0));
        reply.put("withdraw_password", d.withdrawPassword == null ? "" : "******");
        reply.put("work_state", d.workState);
        return reply;
    }

    private Map<String, Object> onWork(Driver d, Map<String, String> p) {
        Integer status = toInt(p.get("status"));
        if (status == null || (status != 0 && status != 1)) {
            return fail(0, "状态有误");
        }
        setPosition(d, p.get("lon"), p.get("lat"));
        LocalDateTime now = LocalDateTime.now();
        if (status == 0) {
            d.workState = 1;
            if (d.onDutySince == null) {
                d.onDutySince = now;
            }
            return ok("上班成功", null);
        }
        d.workState = 4;
        if (d.onDutySince != null) {
            d.onlineSeconds += Duration.between(d.onDutySince, now).getSeconds();
            d.onDutySince = null;
        }
        return ok("下班成功", null);
    }

    /** Stores the points; they go to the driver's running orders (states 6 and 7) as their track. */
    private Map<String, Object> track(Driver d, Map<String, String> p) {
        String text = p.get("json_array");
        if (text == null) {
            return fail(0, "没有轨迹数据");
        }
        d.trackTexts.add(text);
        List<Point> points = parsePoints(text);
        d.track.addAll(points);
        for (Order o : mOrders.values()) {
            if (o.driver == d && (o.state == 6 || o.state == 7)) {
                o.track.addAll(points);
            }
        }
        if (!points.isEmpty()) {
            Point last = points.get(points.size() - 1);
            d.lon = last.lon;
            d.lat = last.lat;
        }
        return ok("上传成功", null);
    }

    /** True once no request has been in hand for the given time: the app's answers have all gone out. */
    public boolean quietFor(long millis) {
        return mServing.get() == 0 && System.currentTimeMillis() - mLastServed >= millis;
    }

    /** The json_array texts the driver's track uploads carried, oldest first. */
    public synchronized List<String> trackUploads(String phone) {
        return new ArrayList<>(driver(phone).trackTexts);
    }

    private Map<String, Object> addBind(Driver d, Map<String, String> p) {
        d.bind.clear();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!e.getKey().equals("dtoken")) {
                d.bind.put(e.getKey(), e.getValue());
            }
        }
        return ok("绑定成功", null);
    }

    /** The parts of the driver's last push binding (addBind). */
    public synchronized Map<String, String> pushBinding(String phone) {
        return new LinkedHashMap<>(driver(phone).bind);
    }

    private Map<String, Object> workType(Driver d, Map<String, String> p) {
        Integer goType = toInt(p.get("go_type"));
        if (goType == null || (goType != 1 && goType != 2)) {
            return fail(0, "听单模式有误");
        }
        String stime = p.get("stime");
        String etime = p.get("etime");
        if ((stime != null && parseTime(stime) == null) || (etime != null && parseTime(etime) == null)) {
            return fail(0, "时间格式有误");
        }
        if (goType == 2 && stime == null) {
            return fail(0, "请选择开始时间");
        }
        d.listen.clear();
        d.listen.put("listen_type", p.get("listen_type"));
        d.listen.put("go_type", String.valueOf(goType));
        d.listen.put("stime", stime);
        d.listen.put("etime", etime);
        return ok("设置成功", null);
    }

    /** The listening model the driver last set by WorkType (listen_type, go_type, stime, etime). */
    public synchronized Map<String, String> listenModel(String phone) {
        return new LinkedHashMap<>(driver(phone).listen);
    }

    // ------------------------------------------------------------------------------------------
    // Orders
    // ------------------------------------------------------------------------------------------

    private Map<String, Object> nearOrders(final Driver d, Map<String, String> p) {
        Integer type = toInt(p.get("type"));
        List<Order> list = new ArrayList<>();
        for (Order o : mOrders.values()) {
            if (o.driver == null && o.state == 4 && (type == null || type <= 0 || o.orderType == type)) {
                list.add(o);
            }
        }
        Collections.sort(list, new Comparator<Order>() {
            @Override
            public int compare(Order a, Order b) {
                return Double.compare(distance(d.lon, d.lat, a.fromLon, a.fromLat),
                        distance(d.lon, d.lat, b.fromLon, b.fromLat));
            }
        });
        return ok("ok", orderInfos(page(list, p)));
    }

    /** start_time <= plan_time < end_time, order_state in the csv, car type = typeid; by plan_time. */
    private Map<String, Object> orderList(Driver d, Map<String, String> p) {
        LocalDateTime from = null;
        LocalDateTime to = null;
        if (!isBlank(p.get("start_time"))) {
            from = parseTime(p.get("start_time"));
            if (from == null) {
                return fail(0, "开始时间格式有误");
            }
        }
        if (!isBlank(p.get("end_time"))) {
            to = parseTime(p.get("end_time"));
            if (to == null) {
                return fail(0, "结束时间格式有误");
            }
        }
        Set<Integer> states = null;
        if (!isBlank(p.get("order_state"))) {
            states = new HashSet<>();
            for (String s : p.get("order_state").split(",")) {
                Integer state = toInt(s);
                if (state == null) {
                    return fail(0, "订单状态有误");
                }
                states.add(state);
            }
        }
        Integer typeId = isBlank(p.get("typeid")) ? null : toInt(p.get("typeid"));
        List<Order> list = new ArrayList<>();
        for (Order o : mOrders.values()) {
            boolean visible = o.driver == d || (o.driver == null && o.state == 4);
            if (visible
                    && (from == null || !o.planTime.isBefore(from))
                    && (to == null || o.planTime.isBefore(to))
                    && (states == null || states.contains(o.state))
                    && (typeId == null || o.carTypeId == typeId)) {
                list.add(o);
            }
        }
        Collections.sort(list, new Comparator<Order>() {
            @Override
            public int compare(Order a, Order b) {
                int c = a.planTime.compareTo(b.planTime);
                return c != 0 ? c : Integer.compare(a.id, b.id);
            }
        });
        return ok("ok", orderInfos(page(list, p)));
    }

    private Map<String, Object> orderDetail(Driver d, Map<String, String> p) {
        Order o = visibleOrder(d, p);
        if (o == null) {
            return fail(0, "订单不存在");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("order_id", o.id);
        info.put("order_no", o.no);
        info.put("order_state", o.state);
        info.put("order_state_text", ORDER_STATE_NAMES[o.state]);
        info.put("go_time", format(o.goTime));
        info.put("passenger_name", o.passengerName);
        info.put("passenger_phone", o.passengerPhone);
        info.put("head_portrait", "");
        info.put("departure", o.departure);
        info.put("destination", o.destination);
        info.put("from_addr", o.departure);
        info.put("to_addr", o.destination);
        info.put("use_time", TIME.format(o.planTime));
        info.put("car_type_text", CAR_TYPES[o.carTypeId]);
        info.put("car_number", o.driver == null ? "" : o.driver.carNo);
        info.put("driver_money", money(o.driverMoney()));
        info.put("from_lat", o.fromLat);
        info.put("from_lon", o.fromLon);
        info.put("to_lat", o.toLat);
        info.put("to_lon", o.toLon);
        info.put("start_mile", o.startMile);
        info.put("end_mile", o.endMile);
        return ok("ok", info);
    }

    private Map<String, Object> receiptOrder(Driver d, Map<String, String> p) {
        Order o = visibleOrder(d, p);
        if (o == null) {
            return fail(0, "订单不存在");
        }
        if (o.state != 4 || o.driver != null) {
            return fail(0, "该订单已被接走或不可接单");
        }
        o.driver = d;
        o.state = 5;
        return ok("接单成功", null);
    }

    private Map<String, Object> startOrder(Driver d, Map<String, String> p) {
        Order o = myOrder(d, p);
        if (o == null) {
            return fail(0, "订单不存在");
        }
        if (o.state != 5) {
            return fail(0, "订单当前状态为" + ORDER_STATE_NAMES[o.state] + "，不能开始");
        }
        setPosition(d, p.get("lon"), p.get("lat"));
        o.state = 6;
        o.startTime = LocalDateTime.now().withNano(0);
        return ok("已出发", null);
    }

    private Map<String, Object> arrivalStartPlace(Driver d, Map<String, String> p) {
        Order o = myOrder(d, p);
        if (o == null) {
            return fail(0, "订单不存在");
        }
        if (o.state != 6) {
            return fail(0, "订单当前状态为" + ORDER_STATE_NAMES[o.state] + "，不能到达出发地");
        }
        if (toDouble(p.get("start_mile")) == null) {
            return fail(0, "请填写开始里程");
        }
        byte[] photo = decodeImage(p.get("start_pic"));
        if (photo == null) {
            return fail(0, "请上传开始里程照片");
        }
        setPosition(d, p.get("lon"), p.get("lat"));
        o.state = 7;
        o.goTime = null;
        o.arriveTime = LocalDateTime.now().withNano(0);
        o.startMile = p.get("start_mile").trim();
        o.startPic = storeFile("order_" + o.id + "_start", photo);
        return ok("已到达出发地", null);
    }

    private Map<String, Object> doOrder(Driver d, Map<String, String> p) {
        Order o = myOrder(d, p);
        if (o == null) {
            return fail(0, "订单不存在");
        }
        if (o.state != 7 || o.goTime != null) {
            return fail(0, "订单当前状态不能开始行程");
        }
        setPosition(d, p.get("lon"), p.get("lat"));
        Integer wait = toInt(p.get("wait_time"));
        o.waitTimeSent = wait == null ? 0 : wait;
        o.goTime = LocalDateTime.now().withNano(0);
        return ok("行程开始", null);
    }

    private Map<String, Object> endOrder(Driver d, Map<String, String> p) {
        Order o = myOrder(d, p);
        if (o == null) {
            return fail(0, "订单不存在");
        }
        if (o.state != 7 || o.goTime == null) {
            return fail(0, "订单当前状态不能结束");
        }
        Double endMile = toDouble(p.get("end_mile"));
        if (endMile == null) {
            return fail(0, "请填写结束里程");
        }
        Double startMile = toDouble(o.startMile);
        if (startMile != null && endMile < startMile) {
            return fail(0, "结束里程不能小于开始里程");
        }
        byte[] photo = decodeImage(p.get("end_pic"));
        if (photo == null) {
            return fail(0, "请上传结束里程照片");
        }
        setPosition(d, p.get("lon"), p.get("lat"));
        o.endMile = p.get("end_mile").trim();
        o.endPic = storeFile("order_" + o.id + "_end", photo);
        o.endTime = LocalDateTime.now().withNano(0);
        o.state = 8;
        computeFee(o);
        return ok("行程结束", feeInfo(o));
    }

    private Map<String, Object> orderFee(Driver d, Map<String, String> p) {
        Order o = myOrder(d, p);
        if (o == null) {
            return fail(0, "订单不存在");
        }
        if (o.fee == null) {
            if (o.state < 12) {
                return fail(0, "订单尚未结束，暂无费用");
            }
            o.fee = new LinkedHashMap<>();
        }
        return ok("ok", feeInfo(o));
    }

    private Map<String, Object> sureFee(Driver d, Map<String, String> p) {
        Order o = myOrder(d, p);
        if (o == null) {
            return fail(0, "订单不存在");
        }
        if (o.state != 8 || o.fee == null) {
            return fail(0, "订单当前状态不能确认费用");
        }
        String[] keys = {"high_fee", "toll", "park_fee", "other_fee"};
        double[] values = new double[keys.length];
        for (int i = 0; i < keys.length; i++) {
            String text = p.get(keys[i]);
            Double value = isBlank(text) ? Double.valueOf(0) : toDouble(text);
            if (value == null || value < 0 || value.isNaN() || value.isInfinite()) {
                return fail(0, "费用格式有误");
            }
            values[i] = value;
        }
        for (int i = 0; i < keys.length; i++) {
            o.fee.put(keys[i], money(values[i]));
        }
        o.fee.put("other_note", p.get("other_note") == null ? "" : p.get("other_note"));
        o.fee.put("driver_money", money(o.baseMoney + values[0] + values[1] + values[2] + values[3]));
        o.state = 9;
        return ok("费用已确认", null);
    }

    /** The driver declines an assigned order (state 5): it is cancelled. */
    private Map<String, Object> cancelOrder(Driver d, Map<String, String> p) {
        Order o = myOrder(d, p);
        if (o == null) {
            return fail(0, "订单不存在");
        }
        if (o.state != 5) {
            return fail(0, "订单当前状态为" + ORDER_STATE_NAMES[o.state] + "，不能取消");
        }
        o.state = 12;
        d.pushes.remove(o.id);
        addMessage(d, 2, "订单取消", "订单 " + o.no + " 已取消", o.id);
        return ok("取消成功", null);
    }

    private Map<String, Object> hidePhone(Driver d, Map<String, String> p) {
        Order o = myOrder(d, p);
        if (o == null) {
            return fail(0, "订单不存在");
        }
        String phone = isBlank(p.get("phone1")) ? o.passengerPhone : p.get("phone1").trim();
        return ok("ok", phone);
    }

    private Map<String, Object> leftDistance(Map<String, String> p) {
        double[] from = lonLat(p.get("from_str"));
        double[] to = lonLat(p.get("to_str"));
        if (from == null || to == null) {
            return fail(0, "坐标有误");
        }
        long meter = Math.round(distance(from[0], from[1], to[0], to[1]));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("meter", meter);
        data.put("time", Math.round(meter / DRIVE_SPEED));
        return ok("ok", data);
    }

    private Map<String, Object> trackByOrder(Driver d, Map<String, String> p) {
        Order o = myOrder(d, p);
        if (o == null) {
            return fail(0, "订单不存在");
        }
        List<Object> list = new ArrayList<>();
        for (Point point : o.track) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("longitude", point.lon);
            info.put("latitude", point.lat);
            info.put("speed", point.speed);
            info.put("bearing", point.bearing);
            info.put("time", point.time);
            list.add(info);
        }
        return ok("ok", list);
    }

    /** Hands out the driver's next queued dispatch once; null when none is waiting. */
    private Map<String, Object> push(Driver d) {
        Integer id;
        while ((id = d.pushes.poll()) != null) {
            Order o = mOrders.get(id);
            if (o != null && o.driver == d && o.state == 5) {
                return ok("您有新的派单", orderInfo(o));
            }
        }
        return ok("暂无派单", null);
    }

    private Map<String, Object> waitTime(Driver d, Map<String, String> p) {
        Order o = myOrder(d, p);
        if (o == null) {
            return fail(0, "订单不存在");
        }
        if (o.arriveTime == null || o.state < 7) {
            return fail(0, "尚未到达出发地");
        }
        LocalDateTime until = o.goTime != null ? o.goTime : LocalDateTime.now();
        Map<String, Object> reply = ok("ok", null);
        reply.put("wait", Math.max(0, Duration.between(o.arriveTime, until).getSeconds()));
        return reply;
    }

    private Order myOrder(Driver d, Map<String, String> p) {
        Integer id = toInt(p.get("orderid"));
        Order o = id == null ? null : mOrders.get(id);
        return o != null && o.driver == d ? o : null;
    }

    private Order visibleOrder(Driver d, Map<String, String> p) {
        Integer id = toInt(p.get("orderid"));
        Order o = id == null ? null : mOrders.get(id);
        return o != null && (o.driver == d || (o.driver == null && o.state == 4)) ? o : null;
    }

    private List<Object> orderInfos(List<Order> orders) {
        List<Object> list = new ArrayList<>();
        for (Order o : orders) {
            list.add(orderInfo(o));
        }
        return list;
    }

    private Map<String, Object> orderInfo(Order o) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("order_id", o.id);
        info.put("order_no", o.no);
        info.put("order_state", o.state);
        info.put("order_type", o.orderType);
        info.put("order_type_text", o.orderType == 1 ? "实时订单" : "预约订单");
        info.put("use_type", o.useType);
        info.put("use_type_text", o.useType == 1 ? "接送机" : "市内用车");
        info.put("booking_type", o.bookingType);
        info.put("booking_type_text", o.bookingType.equals("1") ? "本人用车" : "代人叫车");
        info.put("car_type_id", o.carTypeId);
        info.put("car_type_text", CAR_TYPES[o.carTypeId]);
        info.put("departure", o.departure);
        info.put("destination", o.destination);
        info.put("from_addr", o.departure);
        info.put("from_lon", o.fromLon);
        info.put("from_lat", o.fromLat);
        info.put("to_addr", o.destination);
        info.put("to_lon", o.toLon);
        info.put("to_lat", o.toLat);
        info.put("plan_time", TIME.format(o.planTime));
        info.put("go_time", format(o.goTime));
        info.put("order_time", TIME.format(o.orderTime));
        info.put("notice", o.notice);
        return info;
    }

    /** Distance from the mileage readings (or the track), time from go_time to the end. */
    private void computeFee(Order o) {
        Double start = toDouble(o.startMile);
        Double end = toDouble(o.endMile);
        double km;
        if (start != null && end != null && end >= start) {
            km = end - start;
        } else {
            km = 0;
            for (int i = 1; i < o.track.size(); i++) {
                km += distance(o.track.get(i - 1).lon, o.track.get(i - 1).lat, o.track.get(i).lon, o.track.get(i).lat) / 1000;
            }
        }
        double useMinutes = minutes(o.goTime, o.endTime);
        double waitMinutes = minutes(o.arriveTime, o.goTime);
        double lowMinutes = 0;
        for (int i = 1; i < o.track.size(); i++) {
            if (o.track.get(i).speed < LOW_SPEED) {
                lowMinutes += Math.max(0, o.track.get(i).time - o.track.get(i - 1).time) / 60000.0;
            }
        }
        double remoteKm = Math.max(0, km - REMOTE_FROM_KM);
        double travelFee = round2(km * PER_KM);
        double timeFee = round2(useMinutes * PER_MINUTE);
        double waitFee = round2(Math.max(0, waitMinutes - FREE_WAIT_MINUTES) * PER_WAIT_MINUTE);
        double lowFee = round2(lowMinutes * PER_LOW_MINUTE);
        double remoteFee = round2(remoteKm * PER_REMOTE_KM);
        o.baseMoney = round2(START_FEE + travelFee + timeFee + waitFee + lowFee + remoteFee);

        Map<String, String> fee = new LinkedHashMap<>();
        fee.put("driver_money", money(o.baseMoney));
        fee.put("start_fee", money(START_FEE));
        fee.put("meter", String.format(Locale.ROOT, "%.2f", km));
        fee.put("travel_fee", money(travelFee));
        fee.put("use_time", String.format(Locale.ROOT, "%.1f", useMinutes));
        fee.put("time_fee", money(timeFee));
        fee.put("low_time", String.format(Locale.ROOT, "%.1f", lowMinutes));
        fee.put("low_fee", money(lowFee));
        fee.put("remote_meter", String.format(Locale.ROOT, "%.2f", remoteKm));
        fee.put("remote_fee", money(remoteFee));
        fee.put("wait_time", String.format(Locale.ROOT, "%.1f", waitMinutes));
        fee.put("wait_fee", money(waitFee));
        fee.put("high_fee", "0");
        fee.put("toll", "0");
        fee.put("park_fee", "0");
        fee.put("other_fee", "0");
        fee.put("other_note", "");
        fee.put("cancel_fee", "0");
        o.fee = fee;
    }

    private Map<String, Object> feeInfo(Order o) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("order_id", o.id);
        String[] keys = {"driver_money", "start_fee", "meter", "travel_fee", "use_time", "time_fee", "low_time",
                "low_fee", "remote_meter", "remote_fee", "wait_time", "wait_fee", "high_fee", "toll", "park_fee",
                "other_fee", "other_note", "cancel_fee"};
        for (String key : keys) {
            String value = o.fee.get(key);
            info.put(key, value != null ? value : key.equals("other_note") ? "" : "0");
        }
        return info;
    }

    // ------------------------------------------------------------------------------------------
    // Fuel-up records
    // ------------------------------------------------------------------------------------------

    private Map<String, Object> addOil(Driver d, Map<String, String> p) {
        Double count = toDouble(p.get("add_count"));
        Double money = toDouble(p.get("add_money"));
        Integer meter = toInt(p.get("car_meter"));
        Integer level = toInt(p.get("oil_level"));
        if (count == null || count <= 0) {
            return fail(0, "加油量有误");
        }
        if (money == null || money <= 0) {
            return fail(0, "加油金额有误");
        }
        if (meter == null || meter < 0) {
            return fail(0, "里程数有误");
        }
        if (level == null || level < 0) {
            return fail(0, "油表指针有误");
        }
        if (isBlank(p.get("station"))) {
            return fail(0, "请填写加油站");
        }
        byte[] oilPic = decodeImage(p.get("oil_pic"));
        byte[] carPic = decodeImage(p.get("car_pic"));
        if (oilPic == null || carPic == null) {
            return fail(0, "图片有误，请重新选择");
        }
        Oil oil = new Oil();
        oil.id = mNextOilId++;
        oil.driverName = d.name;
        oil.station = p.get("station").trim();
        oil.oilLevel = level;
        oil.addCount = p.get("add_count").trim();
        oil.carMeter = meter;
        oil.addMoney = p.get("add_money").trim();
        oil.addr = p.get("addr");
        oil.createTime = LocalDateTime.now().withNano(0);
        oil.oilPic = storeFile("oil_" + oil.id, oilPic);
        oil.carPic = storeFile("car_" + oil.id, carPic);
        d.oils.add(0, oil);
        return ok("提交成功", null);
    }

    private Map<String, Object> listOil(Driver d, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (Oil oil : page(d.oils, p)) {
            list.add(oilInfo(oil));
        }
        return ok("ok", list);
    }

    private Map<String, Object> viewOil(Driver d, Map<String, String> p) {
        Integer id = toInt(p.get("car_oil_id"));
        for (Oil oil : d.oils) {
            if (id != null && oil.id == id) {
                return ok("ok", oilInfo(oil));
            }
        }
        return fail(0, "记录不存在");
    }

    private static Map<String, Object> oilInfo(Oil oil) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("car_oil_id", oil.id);
        info.put("driver_name", oil.driverName);
        info.put("station", oil.station);
        info.put("oil_level", oil.oilLevel);
        info.put("add_count", oil.addCount);
        info.put("car_meter", oil.carMeter);
        info.put("add_money", oil.addMoney);
        info.put("oil_pic", oil.oilPic);
        info.put("car_pic", oil.carPic);
        info.put("addr", oil.addr);
        info.put("create_time", TIME.format(oil.createTime));
        return info;
    }

    // ------------------------------------------------------------------------------------------
    // Wallet and withdraws
    // ------------------------------------------------------------------------------------------

    private Map<String, Object> addCard(Driver d, Map<String, String> p) {
        String realName = p.get("real_name");
        String bindPhone = p.get("bind_phone");
        String number = p.get("bank_number");
        String bankName = p.get("bank_name");
        if (isBlank(realName) || isBlank(bindPhone) || isBlank(number) || isBlank(bankName)) {
            return fail(0, "请填写完整的银行卡信息");
        }
        number = number.replace(" ", "");
        if (!number.matches("\\d{16,19}")) {
            return fail(0, "银行卡号有误");
        }
        for (Card c : d.cards) {
            if (c.number.equals(number)) {
                return fail(0, "该银行卡已绑定");
            }
        }
        addCard(d, realName.trim(), bindPhone.trim(), number, bankName.trim());
        return ok("添加成功", null);
    }

    private Map<String, Object> balance(Driver d) {
        Map<String, Object> reply = ok("ok", null);
        reply.put("balance", round2(d.balance));
        return reply;
    }

    private Map<String, Object> cardList(Driver d) {
        List<Object> list = new ArrayList<>();
        for (Card c : d.cards) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("driver_card_id", c.id);
            info.put("bank_name", c.bankName);
            info.put("bank_number", c.number);
            info.put("real_name", c.realName);
            info.put("bind_phone", c.bindPhone);
            list.add(info);
        }
        return ok("ok", list);
    }

    private Map<String, Object> delCard(Driver d, Map<String, String> p) {
        Integer id = toInt(p.get("driver_card_id"));
        for (Card c : d.cards) {
            if (id != null && c.id == id) {
                d.cards.remove(c);
                return ok("删除成功", null);
            }
        }
        return fail(0, "银行卡不存在");
    }

    private Map<String, Object> addWithdraw(Driver d, Map<String, String> p) {
        Double price = toDouble(p.get("price"));
        String password = p.get("password");
        Integer cardId = toInt(p.get("car_id"));
        if (d.withdrawPassword == null) {
            return fail(0, "请先设置提现密码");
        }
        if (password == null || !password.equals(d.withdrawPassword)) {
            return fail(0, "提现密码错误");
        }
        Card card = null;
        for (Card c : d.cards) {
            if (cardId != null && c.id == cardId) {
                card = c;
            }
        }
        if (card == null) {
            return fail(0, "请选择银行卡");
        }
        if (price == null || price.isNaN() || price <= 0) {
            return fail(0, "提现金额有误");
        }
        double amount = round2(price);
        if (amount > round2(d.balance)) {
            return fail(0, "余额不足");
        }
        d.balance = round2(d.balance - amount);
        addWithdraw(d, amount, card.id, LocalDateTime.now().withNano(0), null, 0);
        return ok("提现申请已提交", null);
    }

    private Map<String, Object> listWithdraw(Driver d, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (Withdraw w : page(d.withdraws, p)) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("withdrawals_record_id", w.id);
            info.put("number", w.number);
            info.put("price", money(w.price));
            info.put("apply_date", TIME.format(w.applyDate));
            info.put("pay_date", w.payDate == null ? "" : TIME.format(w.payDate));
            info.put("withdrawals_state", w.state);
            list.add(info);
        }
        return ok("ok", list);
    }

    // ------------------------------------------------------------------------------------------
    // Web pages
    // ------------------------------------------------------------------------------------------

    private Map<String, Object> webPage(Map<String, String> p) {
        Integer type = toInt(p.get("type"));
        if (type == null || type < 1 || type >= WEB_TITLES.length) {
            return fail(0, "页面不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("type", type);
        data.put("title", WEB_TITLES[type]);
        data.put("url", mRoot + PAGES + type + ".html");
        data.put("content", webContent(type));
        return ok("ok", data);
    }

    private static String webContent(int type) {
        StringBuilder body = new StringBuilder();
        switch (type) {
            case 1:
                body.append("<p>司机在使用本平台接单服务前，应仔细阅读本协议。</p>")
                        .append("<p>司机须持有效驾驶证件，按订单约定的时间和地点提供用车服务，如实填写里程与费用。</p>")
                        .append("<p>平台按计费规则结算订单费用，司机可将余额提现至本人绑定的银行卡。</p>");
                break;
            case 2:
                body.append("<p>上班后首页每5秒刷新订单并接收派单。</p>")
                        .append("<p>订单流程：开始 → 到达出发地（拍摄开始里程）→ 开始行程 → 结束（拍摄结束里程）→ 填写费用。</p>")
                        .append("<p>加油记录需上传小票和仪表盘两张照片。</p>");
                break;
            case 3:
                body.append(String.format(Locale.ROOT, "<p>起步价：%.2f 元</p>", START_FEE))
                        .append(String.format(Locale.ROOT, "<p>里程费：%.2f 元/公里（按开始、结束里程计算）</p>", PER_KM))
                        .append(String.format(Locale.ROOT, "<p>时长费：%.2f 元/分钟</p>", PER_MINUTE))
                        .append(String.format(Locale.ROOT, "<p>等候费：到达后 %.0f 分钟内免费，超出 %.2f 元/分钟</p>",
                                FREE_WAIT_MINUTES, PER_WAIT_MINUTE))
                        .append(String.format(Locale.ROOT, "<p>低速费：%.2f 元/分钟</p>", PER_LOW_MINUTE))
                        .append(String.format(Locale.ROOT, "<p>远途费：超过 %.0f 公里的部分 %.2f 元/公里</p>",
                                REMOTE_FROM_KM, PER_REMOTE_KM))
                        .append("<p>高速费、路桥费、停车费及其他费用按实际发生填写。</p>");
                break;
            case 4:
                body.append("<p>仅可绑定司机本人名下的银行卡，卡号为16至19位数字。</p>")
                        .append("<p>同一张银行卡不能重复绑定。</p>");
                break;
            default:
                body.append("<p>提现前请先设置6位数字提现密码。</p>")
                        .append("<p>提现金额不能超过账户余额，申请后金额从余额中扣除，审核通过后转入所选银行卡。</p>");
                break;
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + WEB_TITLES[type] + "</title></head><body><h3>"
                + WEB_TITLES[type] + "</h3>" + body + "</body></html>";
    }

    // ------------------------------------------------------------------------------------------
    // Helpers
    // ------------------------------------------------------------------------------------------

    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        Integer page = toInt(p.get("page"));
        int index = page == null || page < 1 ? 0 : (page - 1) * PAGE_SIZE;
        if (index >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(index, Math.min(all.size(), index + PAGE_SIZE)));
    }

    private static void setPosition(Driver d, String lon, String lat) {
        Double x = toDouble(lon);
        Double y = toDouble(lat);
        if (x != null && y != null && (x != 0 || y != 0)) {
            d.lon = x;
            d.lat = y;
        }
    }

    /** Points of a track upload: a JSON array of objects (latitude/longitude or lat/lon keys). */
    private static List<Point> parsePoints(String text) {
        List<Point> points = new ArrayList<>();
        JsonElement root;
        try {
            root = new JsonParser().parse(text);
        } catch (RuntimeException e) {
            return points;
        }
        if (!root.isJsonArray()) {
            return points;
        }
        for (JsonElement element : root.getAsJsonArray()) {
            if (!element.isJsonObject()) {
                continue;
            }
            JsonObject o = element.getAsJsonObject();
            Double lat = number(o, "latitude", "lat");
            Double lon = number(o, "longitude", "lon", "lng");
            if (lat == null || lon == null) {
                continue;
            }
            Point point = new Point();
            point.lat = lat;
            point.lon = lon;
            Double speed = number(o, "speed");
            Double bearing = number(o, "bearing");
            Double time = number(o, "time");
            point.speed = speed == null ? 0 : speed.floatValue();
            point.bearing = bearing == null ? 0 : bearing.floatValue();
            point.time = time == null ? System.currentTimeMillis() : time.longValue();
            points.add(point);
        }
        return points;
    }

    private static Double number(JsonObject o, String... keys) {
        for (String key : keys) {
            JsonElement e = o.get(key);
            if (e != null && e.isJsonPrimitive()) {
                Double value = toDouble(e.getAsString());
                if (value != null) {
                    return value;
                }
            }
        }
        return null;
    }

    /** "lon,lat" */
    private static double[] lonLat(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split(",");
        if (parts.length != 2) {
            return null;
        }
        Double lon = toDouble(parts[0]);
        Double lat = toDouble(parts[1]);
        if (lon == null || lat == null || Math.abs(lon) > 180 || Math.abs(lat) > 90) {
            return null;
        }
        return new double[]{lon, lat};
    }

    /** Great-circle distance in metres. */
    private static double distance(double lon1, double lat1, double lon2, double lat2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Base64 image text, with whitespace and an optional "data:...;base64," prefix removed. */
    private static byte[] decodeImage(String text) {
        if (text == null) {
            return null;
        }
        String s = text.trim();
        if (s.startsWith("data:")) {
            int comma = s.indexOf(',');
            s = comma < 0 ? "" : s.substring(comma + 1);
        }
        s = s.replaceAll("\\s+", "");
        if (s.isEmpty()) {
            return null;
        }
        try {
            return Base64.getDecoder().decode(s);
        } catch (IllegalArgumentException e) {
            try {
                return Base64.getUrlDecoder().decode(s);
            } catch (IllegalArgumentException again) {
                return null;
            }
        }
    }

    private static boolean isPng(byte[] bytes) {
        return bytes.length > 4 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
    }

    /** Lenient: yyyy-M-d, yyyy-M-d H:m and yyyy-M-d H:m:s. */
    private static LocalDateTime parseTime(String text) {
        if (text == null) {
            return null;
        }
        Matcher m = TIME_IN.matcher(text);
        if (!m.matches()) {
            return null;
        }
        try {
            return LocalDateTime.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)),
                    Integer.parseInt(m.group(3)),
                    m.group(4) == null ? 0 : Integer.parseInt(m.group(4)),
                    m.group(5) == null ? 0 : Integer.parseInt(m.group(5)),
                    m.group(6) == null ? 0 : Integer.parseInt(m.group(6)));
        } catch (DateTimeException e) {
            return null;
        }
    }

    private static String format(LocalDateTime time) {
        return time == null ? null : TIME.format(time);
    }

    private static double minutes(LocalDateTime from, LocalDateTime to) {
        if (from == null || to == null || to.isBefore(from)) {
            return 0;
        }
        return Duration.between(from, to).getSeconds() / 60.0;
    }

    private static Integer toInt(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Double toDouble(String text) {
        if (text == null) {
            return null;
        }
        try {
            double value = Double.parseDouble(text.trim());
            return Double.isNaN(value) || Double.isInfinite(value) ? null : value;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static double round2(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    // ------------------------------------------------------------------------------------------
    // State
    // ------------------------------------------------------------------------------------------

    private static class Driver {
        int id;
        String phone;
        String password;
        String withdrawPassword;
        String name;
        String headImg;
        String carBrand;
        String carNo;
        String carModel;
        String receiveRate;
        String xing;
        String server;
        int workState;
        LocalDateTime onDutySince;
        long onlineSeconds;
        double balance;
        double lon;
        double lat;
        String token;
        final List<Card> cards = new ArrayList<>();
        final List<Withdraw> withdraws = new ArrayList<>();
        final List<Message> messages = new ArrayList<>();
        final List<Oil> oils = new ArrayList<>();
        final List<String> feedbacks = new ArrayList<>();
        final List<String> trackTexts = new ArrayList<>();
        final List<Point> track = new ArrayList<>();
        final Map<String, String> bind = new LinkedHashMap<>();
        final Map<String, String> listen = new LinkedHashMap<>();
        final Deque<Integer> pushes = new ArrayDeque<>();
    }

    private static class Order {
        int id;
        String no;
        int state;
        Driver driver;
        int orderType;
        int useType;
        String bookingType;
        int carTypeId;
        String departure;
        String destination;
        double fromLon;
        double fromLat;
        double toLon;
        double toLat;
        String passengerName;
        String passengerPhone;
        String notice;
        LocalDateTime planTime;
        LocalDateTime orderTime;
        LocalDateTime startTime;
        LocalDateTime arriveTime;
        LocalDateTime goTime;
        LocalDateTime endTime;
        String startMile;
        String endMile;
        String startPic;
        String endPic;
        int waitTimeSent;
        double baseMoney;
        Map<String, String> fee;
        final List<Point> track = new ArrayList<>();

        double driverMoney() {
            if (fee == null || fee.get("driver_money") == null) {
                return 0;
            }
            return Double.parseDouble(fee.get("driver_money"));
        }
    }

    private static class Point {
        double lon;
        double lat;
        float speed;
        float bearing;
        long time;
    }

    private static class Card {
        int id;
        String realName;
        String bindPhone;
        String number;
        String bankName;
    }

    private static class Withdraw {
        int id;
        String number;
        double price;
        int cardId;
        LocalDateTime applyDate;
        LocalDateTime payDate;
        int state;
    }

    private static class Message {
        int id;
        int type;
        String title;
        String content;
        int orderId;
        LocalDateTime createTime;
    }

    private static class Oil {
        int id;
        String driverName;
        String station;
        int oilLevel;
        String addCount;
        int carMeter;
        String addMoney;
        String addr;
        String oilPic;
        String carPic;
        LocalDateTime createTime;
    }
}
