// Stand-in for the app's backend, which can't be had here: the in-memory data store of the
// replacement server (one supplier account, reference lists, goods, orders, supply-price
// applications, messages, uploaded objects), seeded at start with a small plain set.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** All state of the stand-in backend. Callers synchronize on the instance. */
public final class Store {
    public static final String USERNAME = "supplier01";
    public static final String PASSWORD = "abc123456";
    static final String BUCKET = "supplier-images";
    static final long DAY = 24L * 3600 * 1000;
    static final Gson GSON = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();

    /** http://127.0.0.1:PORT/ */
    final String base;
    private long seq = 1000;

    static final class Account {
        String id, username, password, name, email, avatar, supplierType, priceControl, returnCommission, commissionDesc;
    }

    static final class Goods {
        long id;
        JsonObject data;      // the item in the shape of the app's GoodsForEditEntity
        boolean onShelves;
        int saleCount, freezeCount, version;
    }

    static final class StoredObject {
        byte[] bytes;
        String contentType, etag;
        long modified;
    }

    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();          // token -> username
    final Map<String, Long> challenges = new HashMap<>();        // captcha challenge -> issue time
    final Map<String, JsonObject> sts = new HashMap<>();         // security token -> credential
    final Map<String, StoredObject> objects = new HashMap<>();   // "bucket/key" -> bytes
    final String gtId = "5a7f0c1d9b3e4f2a8c6d0e1f2a3b4c5d";

    final List<JsonObject> currencies = new ArrayList<>();
    final List<JsonObject> warehouses = new ArrayList<>();
    final List<JsonObject> expresses = new ArrayList<>();
    final List<JsonObject> specs = new ArrayList<>();
    final List<JsonObject> brands = new ArrayList<>();
    final List<JsonObject> countries = new ArrayList<>();
    final JsonArray classes = new JsonArray();
    final Map<String, JsonObject> classByCode = new HashMap<>();

    // Keyed by numeric id, iterated newest first.
    final TreeMap<Long, Goods> goods = new TreeMap<>(java.util.Collections.reverseOrder());
    final TreeMap<Long, JsonObject> orders = new TreeMap<>(java.util.Collections.reverseOrder());
    final TreeMap<Long, JsonObject> priceApps = new TreeMap<>(java.util.Collections.reverseOrder());
    final TreeMap<Long, JsonObject> messages = new TreeMap<>(java.util.Collections.reverseOrder());
    final List<JsonObject> exports = new ArrayList<>();

    int latestVersionCode = 10201;
    String latestVersionName = "1.2.1";
    int minVersionCode = 0;               // versions below it must update (forced)
    String latestInstruction = "修复已知问题，提升稳定性";

    Store(String base) {
        this.base = base;
        seed();
    }

    synchronized long next() { return ++seq; }

    String storageUrl(String key) { return base + BUCKET + "/" + key; }

    // ---- small accessors for tests ----------------------------------------------------------

    /** The password currently held for a user name, or null. */
    public synchronized String password(String username) {
        Account a = accounts.get(username);
        return a == null ? null : a.password;
    }

    /** Ends every session of a user, as the server does when it puts the user out. */
    public synchronized void endSessions(String username) {
        tokens.values().removeIf(username::equals);
    }

    /** Publishes a new app version: its APK is stored where get_one points; versions below minCode must update. */
    public synchronized void publishVersion(int code, String name, int minCode, String instruction, byte[] apk) {
        StoredObject so = new StoredObject();
        so.bytes = apk.clone();
        so.contentType = "application/vnd.android.package-archive";
        so.etag = Api.hex(Api.md5(so.bytes)).toUpperCase();
        so.modified = System.currentTimeMillis();
        objects.put(BUCKET + "/apk/" + name + ".apk", so);
        latestVersionCode = code;
        latestVersionName = name;
        minVersionCode = minCode;
        latestInstruction = instruction;
    }

    /** A copy of a goods item as goods/get_save returns it, or null. */
    public synchronized JsonObject goods(String spuId) {
        Goods g = goods.get(toLong(spuId));
        return g == null ? null : Api.editView(this, g);
    }

    /** Copies of the goods items as goods/get_save returns them, newest first. */
    public synchronized List<JsonObject> goodsItems() {
        List<JsonObject> out = new ArrayList<>();
        for (Goods g : goods.values()) out.add(Api.editView(this, g));
        return out;
    }

    /** A copy of an order with its internal fields (status, _packages), or null. */
    public synchronized JsonObject order(String orderSn) {
        JsonObject o = findOrder(orderSn);
        return o == null ? null : o.deepCopy();
    }

    /** The goods' spu ids, newest first. */
    public synchronized List<String> goodsIds() {
        List<String> out = new ArrayList<>();
        for (Long id : goods.keySet()) out.add(String.valueOf(id));
        return out;
    }

    /** Copies of the supply-price applications with their internal fields, newest first. */
    public synchronized List<JsonObject> priceApps() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : priceApps.values()) out.add(p.deepCopy());
        return out;
    }

    /** Copies of the orders with their internal fields, newest first. */
    public synchronized List<JsonObject> orders() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders.values()) out.add(o.deepCopy());
        return out;
    }

    /** Copies of the export requests taken by order/export_order_app, oldest first. */
    public synchronized List<JsonObject> exports() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : exports) out.add(e.deepCopy());
        return out;
    }

    /** Places n new unshipped orders for the first goods item, as buyers would; the newest last. */
    public synchronized void placeOrders(int n) {
        Goods g = goods.firstEntry().getValue();
        for (int i = 0; i < n; i++) seedOrder("20", System.currentTimeMillis(), "新买家" + i, g, 0, 1, null);
    }

    /** Stocks n more single-SKU goods in the warehouse, as the supplier would save them; the newest last. */
    public synchronized void addGoods(int n) {
        for (int i = 0; i < n; i++)
            seedGoods("新品" + (goods.size() + 1), "020101", "104", "1", "CNY", "CN", "1", false, 0, "g3",
                    new String[0][], new String[][]{{"10.00", "5"}});
    }

    /** The bytes stored under bucket/key by a storage PUT, or null. */
    public synchronized byte[] object(String bucketAndKey) {
        StoredObject o = objects.get(bucketAndKey);
        return o == null ? null : o.bytes.clone();
    }

    /** The goods' list labels (1 on sale, 2 in warehouse, 3 sold out), newest first. */
    public synchronized List<String> goodsLabels() {
        List<String> out = new ArrayList<>();
        for (Goods g : goods.values()) out.add(Api.label(g));
        return out;
    }

    /** Copies of the messages, newest first as message/list sends them. */
    public synchronized List<JsonObject> messages() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : messages.values()) out.add(m.deepCopy());
        out.sort((x, y) -> Long.compare(toLong(s(y, "sendTime")), toLong(s(x, "sendTime"))));
        return out;
    }

    /** Adds an unread message about an order, as the backend does for a new order's notice. */
    public synchronized void addOrderMessage(String orderSn, long sendTime) {
        JsonObject ord = findOrder(orderSn);
        JsonObject line = a(ord, "orderSupplierGoodsList").get(0).getAsJsonObject();
        long id = next();
        messages.put(id, o("id", String.valueOf(id), "sendTime", sendTime, "thumb", s(line, "image"),
                "title", "新订单通知", "content", "您有一笔新订单，请及时发货", "goodsName", s(line, "name"),
                "receiverName", s(ord, "receiverName"), "specStr", "", "targetId", orderSn, "currencySymbol", "¥",
                "amountStr", s(ord, "_amount"), "num", s(line, "num"), "readStatus", false));
    }

    JsonObject findOrder(String orderSn) {
        for (JsonObject o : orders.values()) if (s(o, "orderSn").equals(orderSn)) return o;
        return null;
    }

    // ---- JSON helpers ----------------------------------------------------------------------

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object e : (Collection<?>) v) a.add(json(e));
            return a;
        }
        return GSON.toJsonTree(v);
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    /** A field as a string; absent or null gives "". */
    static String s(JsonObject o, String k) {
        if (o == null) return "";
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonArray a(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static long toLong(String v) {
        try { return (long) Double.parseDouble(v.trim()); } catch (RuntimeException e) { return -1; }
    }

    static String money(BigDecimal v) { return v.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    JsonObject currency(String code) {
        for (JsonObject c : currencies) if (s(c, "code").equals(code)) return c;
        return null;
    }

    List<JsonObject> brandsFlat() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : brands) for (JsonElement e : a(g, "brandList")) out.add(e.getAsJsonObject());
        return out;
    }

    List<JsonObject> countriesFlat() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : countries) for (JsonElement e : a(g, "list")) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonObject byId(List<JsonObject> list, String key, String value) {
        for (JsonObject e : list) if (s(e, key).equals(value)) return e;
        return null;
    }

    // ---- seed --------------------------------------------------------------------------------

    private void seed() {
        Account acc = new Account();
        acc.id = "10001";
        acc.username = USERNAME;
        acc.password = PASSWORD;
        acc.name = "示例供应商";
        acc.email = "supplier01@example.com";
        acc.avatar = storageUrl("seed/avatar.png");
        acc.supplierType = "1";
        acc.priceControl = "1";
        acc.returnCommission = "0.1";
        acc.commissionDesc = "默认返佣比例为10%";
        accounts.put(acc.username, acc);

        String[][] cur = {{"CNY", "人民币", "¥"}, {"USD", "美元", "$"}, {"EUR", "欧元", "€"},
                {"JPY", "日元", "JP¥"}, {"KRW", "韩元", "₩"}, {"AUD", "澳元", "A$"}, {"HKD", "港币", "HK$"}};
        for (String[] c : cur) currencies.add(o("code", c[0], "name", c[1], "symbol", c[2]));
        String[] wh = {"上海保税仓", "杭州直邮仓", "香港仓"};
        for (int i = 0; i < wh.length; i++) warehouses.add(o("id", String.valueOf(i + 1), "name", wh[i]));
        Object[][] ex = {{"顺丰速运", 0}, {"中通快递", 0}, {"圆通速递", 0}, {"EMS国际", 1}, {"韵达快递", 0}};
        for (int i = 0; i < ex.length; i++)
            expresses.add(o("id", String.valueOf(i + 1), "name", ex[i][0], "crossBorderTax", ex[i][1], "status", 1));
        String[] sp = {"颜色", "尺码", "容量", "规格", "口味"};
        for (int i = 0; i < sp.length; i++) specs.add(o("id", String.valueOf(i + 1), "name", sp[i]));
        String[][] br = {{"A", "Apex Labs", "Aurora Farm"}, {"B", "Blue Harbor"}, {"C", "Cedar & Co"},
                {"D", "Dawn Organics"}, {"N", "Northfield", "Nova Kids"}, {"S", "Sunleaf"}};
        int bid = 100;
        for (String[] g : br) {
            JsonArray list = new JsonArray();
            for (int i = 1; i < g.length; i++) list.add(o("id", String.valueOf(++bid), "name", g[i], "initial", g[0]));
            brands.add(o("initial", g[0], "brandList", list));
        }
        String[][] co = {{"A", "AU", "澳大利亚"}, {"D", "DE", "德国"}, {"F", "FR", "法国"}, {"H", "KR", "韩国"},
                {"M", "US", "美国"}, {"R", "JP", "日本"}, {"X", "NZ", "新西兰"}, {"Y", "GB", "英国"}, {"Z", "CN", "中国"}};
        for (String[] c : co)
            countries.add(o("initial", c[0], "list", List.of(o("initial", c[0], "code", c[1], "name", c[2]))));
        Object[] tree = {
                "01", "美妆个护", new Object[]{"0101", "护肤", new String[]{"010101", "面霜", "010102", "精华"},
                        "0102", "彩妆", new String[]{"010201", "口红", "010202", "粉底"}},
                "02", "食品保健", new Object[]{"0201", "保健品", new String[]{"020101", "维生素", "020102", "益生菌"},
                        "0202", "休闲零食", new String[]{"020201", "坚果", "020202", "饼干"}},
                "03", "服饰鞋包", new Object[]{"0301", "女装", new String[]{"030101", "T恤", "030102", "连衣裙"},
                        "0302", "箱包", new String[]{"030201", "双肩包"}}};
        for (int i = 0; i < tree.length; i += 3) {
            JsonArray mid = new JsonArray();
            Object[] l2 = (Object[]) tree[i + 2];
            for (int j = 0; j < l2.length; j += 3) {
                JsonArray leaves = new JsonArray();
                String[] l3 = (String[]) l2[j + 2];
                for (int k = 0; k < l3.length; k += 2) leaves.add(cls(l3[k], l3[k + 1], new JsonArray(), true));
                mid.add(cls((String) l2[j], (String) l2[j + 1], leaves, false));
            }
            classes.add(cls((String) tree[i], (String) tree[i + 1], mid, false));
        }

        // Seed images in the storage endpoint, so the seeded URLs answer.
        byte[] png = java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
        for (String k : new String[]{"seed/avatar.png", "seed/g1.png", "seed/g2.png", "seed/g3.png",
                "seed/g4.png", "seed/g5.png", "seed/idcard-front.png", "seed/idcard-back.png"}) {
            StoredObject so = new StoredObject();
            so.bytes = png;
            so.contentType = "image/png";
            so.etag = Api.hex(Api.md5(png)).toUpperCase();
            so.modified = System.currentTimeMillis();
            objects.put(BUCKET + "/" + k, so);
        }

        // Goods: on sale (multi-spec and single), in warehouse, sold out.
        Goods g1 = seedGoods("保湿修护面霜", "010101", "101", "1", "CNY", "AU", "1", true, 36, "g1",
                new String[][]{{"容量", "50ml", "100ml"}},
                new String[][]{{"89.00", "120", "50ml"}, {"159.00", "80", "100ml"}});
        Goods g2 = seedGoods("纯棉圆领T恤", "030101", "103", "2", "CNY", "CN", "2", true, 12, "g2",
                new String[][]{{"颜色", "白色", "黑色"}, {"尺码", "M", "L"}},
                new String[][]{{"39.90", "30", "白色", "M"}, {"39.90", "25", "白色", "L"},
                        {"42.90", "20", "黑色", "M"}, {"42.90", "0", "黑色", "L"}});
        Goods g3 = seedGoods("复合维生素片", "020101", "104", "3", "USD", "US", "4", true, 58, "g3",
                new String[0][], new String[][]{{"19.50", "200"}});
        Goods g4 = seedGoods("混合坚果礼盒", "020201", "105", "1", "CNY", "CN", "2", false, 0, "g4",
                new String[][]{{"口味", "原味", "盐焗"}},
                new String[][]{{"68.00", "40", "原味"}, {"72.00", "35", "盐焗"}});
        Goods g5 = seedGoods("旅行双肩包", "030201", "106", "2", "CNY", "DE", "1", true, 9, "g5",
                new String[0][], new String[][]{{"129.00", "0"}});
        g2.freezeCount = 2;

        // Orders in each status, with packages for shipped and finished ones.
        long now = System.currentTimeMillis();
        // (oldest first, so ids grow with the creation time)
        seedOrder("40", now - 10 * DAY, "孙八", g2, 2, 2, "圆通速递");
        seedOrder("0", now - 8 * DAY, "吴十", g1, 0, 1, null);
        seedOrder("0", now - 6 * DAY, "周九", g3, 0, 1, null);
        seedOrder("30", now - 4 * DAY, "钱七", g5, 0, 1, "顺丰速运");
        seedOrder("30", now - 3 * DAY, "赵六", g1, 1, 1, "中通快递");
        seedOrder("20", now - 1 * DAY, "王五", g3, 0, 3, null);
        seedOrder("20", now - 5 * 3600_000L, "李四", g2, 1, 1, null);
        seedOrder("20", now - 2 * 3600_000L, "张三", g1, 0, 2, null);

        // Supply-price applications in each status (0 pending, 10 approved, 20 refused, 30 expired).
        seedPrice(g1, 0, "95.00", now + 2 * DAY, "0", "");
        seedPrice(g2, 0, "45.00", now + 1 * DAY, "10", "");      // approved, not yet in effect
        seedPrice(g3, 0, "18.00", now - 3 * DAY, "10", "");      // approved, in effect
        seedPrice(g2, 2, "49.90", now - 2 * DAY, "20", "价格高于市场价，请调整后重新提交");
        seedPrice(g1, 1, "149.00", now - 9 * DAY, "30", "申请已过期");

        // Messages about orders, the newest unread.
        int i = 0;
        for (JsonObject ord : orders.values()) {
            if (i >= 5) break;
            JsonObject line = a(ord, "orderSupplierGoodsList").get(0).getAsJsonObject();
            StringBuilder spec = new StringBuilder();
            for (JsonElement e : a(line, "specs")) {
                if (spec.length() > 0) spec.append(';');
                spec.append(s(e.getAsJsonObject(), "specValue"));
            }
            long id = next();
            messages.put(id, o("id", String.valueOf(id), "sendTime", toLong(s(ord, "createTime")),
                    "thumb", s(line, "image"), "title", "新订单通知", "content", "您有一笔新订单，请及时发货",
                    "goodsName", s(line, "name"), "receiverName", s(ord, "receiverName"), "specStr", spec.toString(),
                    "targetId", s(ord, "orderSn"), "currencySymbol", "¥", "amountStr", s(ord, "_amount"),
                    "num", s(line, "num"), "readStatus", i >= 3));
            i++;
        }
    }

    private JsonObject cls(String code, String name, JsonArray children, boolean last) {
        JsonObject c = o("code", code, "name", name, "children", children, "lastStage", last);
        classByCode.put(code, c);
        return c;
    }

    /** Builds a request in the shape the app sends to goods/save and stores it the same way. */
    private Goods seedGoods(String name, String cls, String brand, String wh, String cur, String country,
                            String express, boolean onSale, int sales, String img, String[][] specDefs, String[][] skus) {
        JsonArray specArr = new JsonArray();
        for (String[] d : specDefs) {
            JsonArray items = new JsonArray();
            for (int i = 1; i < d.length; i++) items.add(o("specValue", d[i], "imageUrl", ""));
            specArr.add(o("specName", d[0], "goodsSpecItems", items, "hasImage", false));
        }
        JsonArray skuArr = new JsonArray();
        for (String[] r : skus) {
            JsonArray vals = new JsonArray();
            for (int i = 2; i < r.length; i++) vals.add(o("specName", specDefs[i - 2][0], "specValue", r[i]));
            skuArr.add(o("price", r[0], "storeCount", r[1], "weight", "500", "specValues", vals,
                    "supplierSkuCode", "SUP-" + (skuArr.size() + 1)));
        }
        String url = storageUrl("seed/" + img + ".png");
        JsonObject req = o("name", name, "goodsLabel", "1", "goodsClassificationCode", cls, "goodsBrandId", brand,
                "warehouseId", wh, "currencyCode", cur, "sourceCountryCode", country, "expressId", express,
                "source", "海外直采", "weiXinText", "", "supplierRemark", "",
                "imageUrls", List.of(url), "goodsSpecs", specArr, "goodsProducts", skuArr,
                "goodsDetails", List.of(o("type", "2", "content", name + "，品质之选。"), o("type", "1", "content", url)),
                "status", onSale ? "10" : "0", "commission", false);
        Goods g;
        try { g = Api.saveGoods(this, req); } catch (Api.ApiError e) { throw new IllegalStateException(e.getMessage(), e); }
        g.saleCount = sales;
        return g;
    }

    private void seedOrder(String status, long created, String receiver, Goods g, int skuIndex, int num, String company) {
        JsonObject sku = a(g.data, "goodsProducts").get(skuIndex).getAsJsonObject();
        BigDecimal price = new BigDecimal(s(sku, "price"));
        JsonArray specs = new JsonArray();
        for (JsonElement e : a(sku, "specValues")) {
            JsonObject v = e.getAsJsonObject();
            specs.add(o("specName", s(v, "specName"), "specValue", s(v, "specValue")));
        }
        long id = next();
        String sn = "SO" + (created / 1000) + id;
        JsonObject line = o("spuId", String.valueOf(g.id), "platformProductCode", "P" + s(sku, "skuId"),
                "supplierProductCode", s(sku, "supplierSkuCode"), "image", a(g.data, "imageUrls").get(0).getAsString(),
                "name", s(g.data, "name"), "num", String.valueOf(num),
                "priceStr", s(g.data, "currencySymbol") + money(price), "specs", specs, "statusStr", "");
        String amount = money(price.multiply(BigDecimal.valueOf(num)));
        JsonArray packages = new JsonArray();
        String ship = "", finish = "";
        if (company != null) {
            ship = String.valueOf(created + 3600_000L);
            packages.add(o("trackingId", String.valueOf(next()), "trackingNumber", "YT" + (7000000000L + id),
                    "companyName", company, "trackingUrl", "", "idCardUploadUrl", ""));
            if (status.equals("40")) finish = String.valueOf(created + 3 * DAY);
        }
        orders.put(id, o("id", String.valueOf(id), "orderSn", sn, "status", status,
                "createTime", String.valueOf(created), "shippingTime", ship, "finishTime", finish,
                "receiverName", receiver, "receiverMobile", "13800000000",
                "receiverAddress", "上海市浦东新区世纪大道100号", "receiverIdCardNum", "310101199001011234",
                "payName", receiver, "payIdCardNum", "310101199001011234",
                "idCardObverse", storageUrl("seed/idcard-front.png"), "idCardBack", storageUrl("seed/idcard-back.png"),
                "buyerMemo", status.equals("20") ? "请尽快发货" : "",
                "orderSupplierGoodsList", List.of(line), "_amount", amount, "_packages", packages));
    }

    private void seedPrice(Goods g, int skuIndex, String price, long changeTime, String status, String reason) {
        JsonObject sku = a(g.data, "goodsProducts").get(skuIndex).getAsJsonObject();
        Api.addPriceApp(this, g, sku, s(g.data, "currencyCode"), price, changeTime, "调整供货价", status, reason);
    }
}
