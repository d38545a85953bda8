// Stand-in for the app's backend, which can't be had here: the handlers of the 46 endpoints
// (api/v1/supplier/...) of the replacement server, working on the in-memory Store.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToLongFunction;
import java.util.regex.Pattern;

import static backend.Store.a;
import static backend.Store.o;
import static backend.Store.s;
import static backend.Store.toLong;

final class Api {
    static final int PAGE_SIZE = 10;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,20}$");
    private static final Pattern PRICE = Pattern.compile("^\\d{1,7}(\\.\\d{1,2})?$");

    /** An answer with a code other than "0000"; data may be null. */
    static final class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        final String code;
        final Object data;
        ApiError(String code, String message, Object data) { super(message); this.code = code; this.data = data; }
    }

    static ApiError err(String code, String message) { return new ApiError(code, message, null); }

    static final class Req {
        String method, user, token, outToken, versionCode;
        JsonElement body;
        Map<String, String> query = new HashMap<>();
        JsonObject obj() { return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(); }
        JsonArray arr() { return body != null && body.isJsonArray() ? body.getAsJsonArray() : new JsonArray(); }
        String s(String k) { return Store.s(obj(), k).trim(); }
    }

    interface Handler { Object handle(Req r) throws ApiError; }

    record Route(String method, boolean auth, Handler handler) {}

    final Map<String, Route> routes = new LinkedHashMap<>();
    private final Store st;

    private void get(String path, boolean auth, Handler h) { routes.put(path, new Route("GET", auth, h)); }
    private void post(String path, boolean auth, Handler h) { routes.put(path, new Route("POST", auth, h)); }

    Api(Store st) {
        this.st = st;
        // user, captcha, app
        post("common/static/first_api", false, this::firstApi);
        post("user/login", false, this::login);
        get("user/static/logout", false, r -> { if (r.token != null) st.tokens.remove(r.token); return null; });
        post("user/update_password", true, this::updatePassword);
        get("user/get_user_info", true, r -> userInfo(st.accounts.get(r.user)));
        get("info/get_info", true, r -> {
            Store.Account acc = st.accounts.get(r.user);
            return o("id", acc.id, "returnCommission", acc.returnCommission, "commissionRatioDesc", acc.commissionDesc);
        });
        get("version_info/static/get_one", false, r -> {
            long code = toLong(r.versionCode == null ? "" : r.versionCode);
            boolean need = code >= 0 && code < st.latestVersionCode;
            Store.StoredObject apk = st.objects.get(Store.BUCKET + "/apk/" + st.latestVersionName + ".apk");
            return o("needUpdate", need, "needForceUpdate", need && code < st.minVersionCode, "versionName", st.latestVersionName,
                    "apkUrl", need ? st.storageUrl("apk/" + st.latestVersionName + ".apk") : "",
                    "apkCode", need && apk != null ? apk.etag : "", "instruction", need ? st.latestInstruction : "");
        });
        // reference lists
        get("common/get_currency", true, r -> st.currencies);
        get("common/get_warehouse", true, r -> st.warehouses);
        get("common/get_all_country", true, r -> st.countries);
        get("common/get_spec", true, r -> st.specs);
        get("goods_brand/get_by_group_initial", true, r -> st.brands);
        get("goods_classification/get", true, r -> st.classes);
        post("express/express_list", true, r -> {
            String status = r.s("status");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : st.expresses)
                if (status.isEmpty() || toLong(status) == toLong(s(e, "status")))
                    out.add(o("id", s(e, "id"), "name", s(e, "name"), "crossBorderTax", e.get("crossBorderTax")));
            return out;
        });
        // goods
        post("goods/get", true, this::goodsList);
        post("goods/get_by_spu_id", true, r -> listView(goodsOf(r.s("spuId"))));
        post("goods/get_save", true, r -> editView(st, goodsOf(r.s("spuId"))));
        post("goods/save", true, r -> o("spuId", String.valueOf(saveGoods(st, r.obj()).id)));
        post("goods/get_details", true, r -> previewView(goodsOf(r.s("spuId"))));
        post("goods/get_price", true, r -> specView(goodsOf(r.s("spuId"))));
        post("goods/get_store", true, r -> specView(goodsOf(r.s("spuId"))));
        post("goods/on_sale", true, r -> shelve(r.arr(), true));
        post("goods/off_sale", true, r -> shelve(r.arr(), false));
        post("goods/update_store", true, this::updateStore);
        post("goods/get_details_str", true, r -> detailsHtml(r.arr()));
        get("goods/stat_count", true, r -> {
            int[] n = new int[4];
            for (Store.Goods g : st.goods.values()) n[Integer.parseInt(label(g))]++;
            return o("totalCount", st.goods.size(), "onSaleCount", n[1], "offSaleCount", n[2], "soldOutCount", n[3]);
        });
        // images
        post("img/get_upload_url_by_code", true, r -> {
            String code = r.s("code");
            if (!code.matches("[A-Za-z0-9_]+")) throw err("1019", "上传类型不正确");
            String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
            return o("bucketName", Store.BUCKET, "domain", st.base.substring(0, st.base.length() - 1),
                    "objectName", code + "/" + day + "/" + hex(randomBytes(12)), "watermarkExt", "");
        });
        get("img/get_sts_token", true, r -> {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            long expires = System.currentTimeMillis() + 3600_000L;
            JsonObject c = o("accessKeyId", "STS." + hex(randomBytes(8)), "accessKeySecret", hex(randomBytes(16)),
                    "securityToken", hex(randomBytes(32)), "expiration", f.format(new Date(expires)));
            c.addProperty("_expires", expires);
            st.sts.put(s(c, "securityToken"), c);
            JsonObject out = c.deepCopy();
            out.remove("_expires");
            return out;
        });
        // orders
        post("order/get_order_list_app", true, this::orderList);
        post("order/get_order_detail", true, r -> {
            JsonObject ord = orderOf(r.s("orderSn"));
            JsonObject out = strip(ord);
            out.addProperty("packageNum", String.valueOf(a(ord, "_packages").size()));
            return out;
        });
        get("order/get_homepage_stat", true, r -> {
            int paid = 0, sent = 0, cancel = 0;
            for (JsonObject ord : st.orders.values()) {
                String status = s(ord, "status");
                if (status.equals("20")) paid++;
                else if (status.equals("30")) sent++;
                else if (status.equals("0")) cancel++;
            }
            return o("totalCount", st.orders.size(), "payedCount", paid, "sendCount", sent, "cancelCount", cancel);
        });
        post("order/export_order_app", true, this::exportOrders);
        post("logistics/get_order_tracking_info", true, r -> {
            JsonObject ord = orderOf(r.s("orderSn"));
            return o("orderSn", s(ord, "orderSn"), "packageList", a(ord, "_packages").deepCopy(), "expressList", expressNames());
        });
        post("logistics/send", true, this::sendLogistics);
        post("logistics/order_tracking_info", true, this::trackingInfo);
        // supply-price applications
        post("goods_change_price/add", true, this::addPrice);
        post("goods_change_price/edit", true, this::editPrice);
        post("goods_change_price/delete", true, r -> {
            JsonObject app = priceOf(r.s("id"));
            if (s(app, "auditStatus").equals("10")) throw err("1015", "已审核通过的申请不可删除");
            st.priceApps.remove(toLong(s(app, "id")));
            return null;
        });
        post("goods_change_price/list", true, this::priceList);
        post("goods_change_price/detail", true, r -> {
            JsonObject app = priceOf(r.s("id"));
            JsonObject out = priceView(app);
            out.addProperty("remark", s(app, "remark"));
            out.addProperty("auditReason", s(app, "auditReason"));
            out.add("currencyList", Store.json(st.currencies));
            return out;
        });
        get("goods_change_price/statistics_data", true, r -> {
            int pending = 0, effective = 0, ineffective = 0, rejected = 0;
            for (JsonObject app : st.priceApps.values()) {
                switch (s(app, "auditStatus")) {
                    case "0" -> pending++;
                    case "10" -> { if (inEffect(app)) effective++; else ineffective++; }
                    default -> rejected++;
                }
            }
            return o("totalNum", st.priceApps.size(), "beAuditedNum", pending, "effectiveNum", effective,
                    "ineffectiveNum", ineffective, "rejectedNum", rejected);
        });
        // messages
        post("message/list", true, r -> {
            long pageNum = Math.max(1, toLong(r.s("pageNum")));
            List<JsonObject> all = new ArrayList<>(st.messages.values());
            all.sort((x, y) -> Long.compare(toLong(s(y, "sendTime")), toLong(s(x, "sendTime"))));
            int from = (int) Math.min(all.size(), (pageNum - 1) * PAGE_SIZE);
            return page(all, from, JsonObject::deepCopy);
        });
        post("message/read_message", true, r -> {
            JsonObject m = st.messages.get(toLong(r.s("id")));
            if (m == null) throw err("1020", "消息不存在");
            m.addProperty("readStatus", true);
            return null;
        });
        get("message/del_all", true, r -> { st.messages.clear(); return null; });
        get("message/get_unread_message_nums", true, r -> {
            int n = 0;
            for (JsonObject m : st.messages.values()) if (!m.get("readStatus").getAsBoolean()) n++;
            return o("nums", String.valueOf(n), "readStatus", n == 0);
        });
    }

    // ---- user ----------------------------------------------------------------------------------

    private Object firstApi(Req r) {
        long now = System.currentTimeMillis();
        st.challenges.values().removeIf(t -> now - t > 600_000L);
        String challenge = hex(randomBytes(16));
        st.challenges.put(challenge, now);
        return o("success", 1, "challenge", challenge, "gt", st.gtId, "gtServerStatus", "1");
    }

    private Object login(Req r) throws ApiError {
        String challenge = r.s("challenge"), validate = r.s("validate"), secCode = r.s("secCode");
        Long issued = st.challenges.remove(challenge);   // single use, whatever the outcome
        // The captcha stand-in answers validate = challenge reversed, seccode = validate + "|jordan".
        if (issued == null || System.currentTimeMillis() - issued > 600_000L
                || !validate.equals(new StringBuilder(challenge).reverse().toString())
                || !secCode.equals(validate + "|jordan") || !r.s("gtServerStatus").equals("1"))
            throw err("1003", "安全验证未通过，请重新验证");
        Store.Account acc = st.accounts.get(r.s("username"));
        if (acc == null || !acc.password.equals(Store.s(r.obj(), "password")))
            throw err("1001", "用户名或密码错误");
        String token = hex(randomBytes(24));
        st.tokens.put(token, acc.username);
        r.outToken = token;
        return userInfo(acc);
    }

    private Object updatePassword(Req r) throws ApiError {
        Store.Account acc = st.accounts.get(r.user);
        String old = Store.s(r.obj(), "oldPassword"), pw = Store.s(r.obj(), "password");
        if (!acc.password.equals(old)) throw err("1005", "原密码错误");
        if (!PASSWORD.matcher(pw).matches()) throw err("1004", "新密码需为6-20位字母和数字的组合");
        if (pw.equals(old)) throw err("1004", "新密码不能与原密码相同");
        acc.password = pw;
        st.tokens.values().removeIf(acc.username::equals);   // every session of the account ends
        return null;
    }

    private static JsonObject userInfo(Store.Account acc) {
        return o("id", acc.id, "supplierName", acc.name, "email", acc.email, "avatar", acc.avatar,
                "supplierType", acc.supplierType, "priceControl", acc.priceControl);
    }

    // ---- goods ---------------------------------------------------------------------------------

    private Store.Goods goodsOf(String spuId) throws ApiError {
        Store.Goods g = st.goods.get(toLong(spuId));
        if (g == null) throw err("1013", "商品不存在");
        return g;
    }

    static int stock(Store.Goods g) {
        int n = 0;
        for (JsonElement e : a(g.data, "goodsProducts")) n += (int) toLong(s(e.getAsJsonObject(), "storeCount"));
        return n;
    }

    /** "1" on sale, "2" in the warehouse, "3" sold out (on sale with no stock). */
    static String label(Store.Goods g) { return !g.onShelves ? "2" : stock(g) == 0 ? "3" : "1"; }

    private static String firstImage(Store.Goods g) {
        JsonArray imgs = a(g.data, "imageUrls");
        return imgs.size() > 0 ? imgs.get(0).getAsString() : "";
    }

    private static JsonObject listView(Store.Goods g) {
        JsonArray skus = a(g.data, "goodsProducts");
        BigDecimal min = null, max = null;
        for (JsonElement e : skus) {
            String p = s(e.getAsJsonObject(), "price");
            if (p.isEmpty()) continue;
            BigDecimal v = new BigDecimal(p);
            if (min == null || v.compareTo(min) < 0) min = v;
            if (max == null || v.compareTo(max) > 0) max = v;
        }
        String sym = s(g.data, "currencySymbol");
        String priceStr = min == null ? "" : sym + Store.money(min) + (max.compareTo(min) > 0 ? "~" + sym + Store.money(max) : "");
        String id = String.valueOf(g.id);
        return o("spuId", id, "skuId", skus.size() > 0 ? s(skus.get(0).getAsJsonObject(), "skuId") : "",
                "saleCount", String.valueOf(g.saleCount), "freezeCount", String.valueOf(g.freezeCount),
                "name", s(g.data, "name"), "firstImageUrl", firstImage(g), "statusLabel", label(g),
                "storeCount", String.valueOf(stock(g)), "price", min == null ? "" : Store.money(min), "priceStr", priceStr,
                "onShelves", g.onShelves, "hasSpec", a(g.data, "goodsSpecs").size() > 0, "lastId", id);
    }

    static JsonObject editView(Store st, Store.Goods g) {
        JsonObject out = g.data.deepCopy();
        out.addProperty("status", g.onShelves ? "10" : "0");
        out.addProperty("version", String.valueOf(g.version));
        out.addProperty("imagePrefix", st.storageUrl(""));
        out.addProperty("videoPrefix", st.storageUrl(""));
        for (JsonElement e : a(out, "goodsProducts")) e.getAsJsonObject().addProperty("saved", true);
        return out;
    }

    private JsonObject skuView(Store.Goods g, JsonObject sku, boolean isDefault) {
        JsonArray vals = new JsonArray();
        String image = "";
        for (JsonElement e : a(sku, "specValues")) {
            JsonObject v = e.getAsJsonObject();
            vals.add(o("specName", s(v, "specName"), "specValue", s(v, "specValue")));
            for (JsonElement sp : a(g.data, "goodsSpecs"))
                for (JsonElement it : a(sp.getAsJsonObject(), "goodsSpecItems"))
                    if (image.isEmpty() && s(it.getAsJsonObject(), "specValueId").equals(s(v, "specValueId")))
                        image = s(it.getAsJsonObject(), "imageUrl");
        }
        String w = s(sku, "weight");
        return o("spuId", String.valueOf(g.id), "skuId", s(sku, "skuId"), "name", s(g.data, "name"),
                "weight", w, "weightStr", w.isEmpty() ? "" : w + "g", "price", s(sku, "price"),
                "currencySymbol", s(g.data, "currencySymbol"), "storeCount", s(sku, "storeCount"),
                "specValues", vals, "isDefault", isDefault, "barCode", s(sku, "barCode"),
                "supplierSkuCode", s(sku, "supplierSkuCode"), "imageUrl", image.isEmpty() ? firstImage(g) : image,
                "status", g.onShelves ? "1" : "0");
    }

    private JsonArray skuViews(Store.Goods g) {
        JsonArray out = new JsonArray();
        for (JsonElement e : a(g.data, "goodsProducts")) out.add(skuView(g, e.getAsJsonObject(), out.size() == 0));
        return out;
    }

    private JsonArray specViews(Store.Goods g) {
        JsonArray out = new JsonArray();
        for (JsonElement e : a(g.data, "goodsSpecs")) {
            JsonObject sp = e.getAsJsonObject();
            out.add(o("specId", s(sp, "specId"), "specName", s(sp, "specName"), "goodsSpecItems", a(sp, "goodsSpecItems").deepCopy()));
        }
        return out;
    }

    private JsonObject specView(Store.Goods g) {
        return o("goodsProducts", skuViews(g), "goodsSpecs", specViews(g), "currencyList", Store.json(st.currencies),
                "currencyCode", s(g.data, "currencyCode"));
    }

    private JsonObject previewView(Store.Goods g) throws ApiError {
        String deliver = String.join(" ", s(g.data, "warehouseName"), s(g.data, "expressName")).trim();
        return o("goodsProducts", skuViews(g), "goodsSpecs", specViews(g), "name", s(g.data, "name"),
                "deliverDetails", deliver, "supplierRemark", s(g.data, "supplierRemark"),
                "goodsDetailsStr", detailsHtml(a(g.data, "goodsDetails")), "imageUrls", a(g.data, "imageUrls").deepCopy());
    }

    private Object goodsList(Req r) {
        String label = r.s("statusLabel"), q = r.s("searchContent").toLowerCase();
        List<Store.Goods> all = new ArrayList<>();
        for (Store.Goods g : st.goods.values()) {
            if (!label.isEmpty() && !label.equals(label(g))) continue;
            if (!q.isEmpty() && !matches(g, q)) continue;
            all.add(g);
        }
        return pageAfter(all, g -> g.id, r.s("lastId"), Api::listView);
    }

    private static boolean matches(Store.Goods g, String q) {
        if (s(g.data, "name").toLowerCase().contains(q) || String.valueOf(g.id).equals(q)) return true;
        for (JsonElement e : a(g.data, "goodsProducts")) {
            JsonObject sku = e.getAsJsonObject();
            if (s(sku, "supplierSkuCode").equalsIgnoreCase(q) || s(sku, "barCode").equalsIgnoreCase(q)) return true;
        }
        return false;
    }

    private Object shelve(JsonArray ids, boolean on) throws ApiError {
        if (ids.size() == 0) throw err("1016", "请选择商品");
        List<Store.Goods> list = new ArrayList<>();
        for (JsonElement e : ids) list.add(goodsOf(e.isJsonPrimitive() ? e.getAsString() : ""));
        for (Store.Goods g : list) {
            if (on && (s(g.data, "name").isEmpty() || a(g.data, "goodsProducts").size() == 0))
                throw err("1016", "商品信息不完整，无法上架");
        }
        for (Store.Goods g : list) g.onShelves = on;
        return null;
    }

    private JsonObject skuById(String skuId, Store.Goods[] owner) {
        for (Store.Goods g : st.goods.values())
            for (JsonElement e : a(g.data, "goodsProducts"))
                if (s(e.getAsJsonObject(), "skuId").equals(skuId)) { owner[0] = g; return e.getAsJsonObject(); }
        return null;
    }

    private Object updateStore(Req r) throws ApiError {
        JsonArray rows = r.arr();
        if (rows.size() == 0) throw err("1016", "请填写库存");
        List<JsonObject> skus = new ArrayList<>();
        List<String> counts = new ArrayList<>();
        for (JsonElement e : rows) {
            JsonObject row = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            JsonObject sku = skuById(s(row, "skuId"), new Store.Goods[1]);
            if (sku == null) throw err("1013", "商品规格不存在");
            String count = s(row, "storeCount").trim();
            if (!count.matches("\\d{1,5}")) throw err("1016", "库存需为0-99999的整数");
            String orig = s(row, "originalStoreCount").trim();
            if (!orig.isEmpty() && toLong(orig) != toLong(s(sku, "storeCount")))
                throw err("1014", "库存已发生变化，请刷新后重试");
            skus.add(sku);
            counts.add(String.valueOf(Long.parseLong(count)));
        }
        for (int i = 0; i < skus.size(); i++) skus.get(i).addProperty("storeCount", counts.get(i));
        return null;
    }

    /** Builds the detail HTML from blocks {type "1" image url | "2" text, content}. */
    static String detailsHtml(JsonArray blocks) throws ApiError {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>body{margin:0;padding:8px}img{max-width:100%;display:block;margin:4px 0}p{margin:4px 0}</style>"
                + "</head><body>");
        for (JsonElement e : blocks) {
            JsonObject blk = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            String type = s(blk, "type"), content = s(blk, "content");
            if (type.equals("1")) b.append("<img src=\"").append(escape(content)).append("\"/>");
            else if (type.equals("2")) b.append("<p>").append(escape(content).replace("\n", "<br/>")).append("</p>");
            else throw err("1016", "商品详情类型不正确");
        }
        return b.append("</body></html>").toString();
    }

    static String escape(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Stores a goods item sent in the shape of GoodsForEditEntity, new (blank spuId) or edited. */
    static Store.Goods saveGoods(Store st, JsonObject in) throws ApiError {
        String spuId = s(in, "spuId").trim();
        Store.Goods g = null;
        if (!spuId.isEmpty()) {
            g = st.goods.get(toLong(spuId));
            if (g == null) throw err("1013", "商品不存在");
            String v = s(in, "version").trim();
            if (!v.isEmpty() && !v.equals(String.valueOf(g.version))) throw err("1006", "商品已被修改，请刷新后重试");
        }
        String name = s(in, "name").trim();
        if (name.isEmpty()) throw err("1016", "请填写商品名称");
        JsonArray skusIn = a(in, "goodsProducts");
        if (skusIn.size() == 0) throw err("1016", "请至少填写一个SKU");
        boolean onSale = s(in, "status").equals("10");

        JsonObject d = new JsonObject();
        for (String k : new String[]{"name", "goodsLabel", "goodsClassificationCode", "goodsBrandId", "warehouseId",
                "currencyCode", "source", "weiXinText", "sourceCountryCode", "supplierRemark", "expressId",
                "crossBorderTaxRatio", "commissionTemplateId"})
            d.addProperty(k, s(in, k).trim());
        d.addProperty("commission", in.has("commission") && in.get("commission").isJsonPrimitive() && in.get("commission").getAsBoolean());
        d.addProperty("goodsBrandName", lookup(st.brandsFlat(), s(d, "goodsBrandId"), "id", "name", "品牌"));
        JsonObject cls = st.classByCode.get(s(d, "goodsClassificationCode"));
        if (!s(d, "goodsClassificationCode").isEmpty() && (cls == null || !cls.get("lastStage").getAsBoolean()))
            throw err("1018", "商品分类不存在");
        d.addProperty("goodsClassificationName", cls == null ? "" : s(cls, "name"));
        d.addProperty("warehouseName", lookup(st.warehouses, s(d, "warehouseId"), "id", "name", "仓库"));
        d.addProperty("currencyName", lookup(st.currencies, s(d, "currencyCode"), "code", "name", "币种"));
        d.addProperty("currencySymbol", lookup(st.currencies, s(d, "currencyCode"), "code", "symbol", "币种"));
        d.addProperty("sourceCountryName", lookup(st.countriesFlat(), s(d, "sourceCountryCode"), "code", "name", "原产地"));
        d.addProperty("expressName", lookup(st.expresses, s(d, "expressId"), "id", "name", "配送方式"));
        JsonObject ex = Store.byId(st.expresses, "id", s(d, "expressId"));
        d.addProperty("crossBorderTax", ex != null && toLong(s(ex, "crossBorderTax")) != 0);

        JsonArray imgs = new JsonArray();
        for (JsonElement e : a(in, "imageUrls")) if (e.isJsonPrimitive() && !e.getAsString().isBlank()) imgs.add(e.getAsString());
        if (onSale && imgs.size() == 0) throw err("1016", "请上传商品图片");
        d.add("imageUrls", imgs);
        JsonArray details = new JsonArray();
        for (JsonElement e : a(in, "goodsDetails")) {
            JsonObject blk = e.getAsJsonObject();
            if (!s(blk, "type").equals("1") && !s(blk, "type").equals("2")) throw err("1016", "商品详情类型不正确");
            details.add(o("type", s(blk, "type"), "content", s(blk, "content")));
        }
        d.add("goodsDetails", details);

        // specs: keep given ids, take default spec ids by name, mint the rest
        Map<String, String> valueIds = new HashMap<>();
        JsonArray specs = new JsonArray();
        for (JsonElement e : a(in, "goodsSpecs")) {
            JsonObject sp = e.getAsJsonObject();
            String specName = s(sp, "specName").trim();
            if (specName.isEmpty()) throw err("1016", "请填写规格名称");
            String specId = s(sp, "specId").trim();
            JsonObject def = Store.byId(st.specs, "name", specName);
            if (specId.isEmpty()) specId = def != null ? s(def, "id") : "S" + st.next();
            JsonArray items = new JsonArray();
            for (JsonElement ie : a(sp, "goodsSpecItems")) {
                JsonObject it = ie.getAsJsonObject();
                String value = s(it, "specValue").trim();
                if (value.isEmpty()) throw err("1016", "请填写规格值");
                String vid = s(it, "specValueId").trim();
                if (vid.isEmpty()) vid = "V" + st.next();
                valueIds.put(specName + "\u0000" + value, vid);
                items.add(o("specValueId", vid, "specValue", value, "imageUrl", s(it, "imageUrl")));
            }
            specs.add(o("specId", specId, "specName", specName, "goodsSpecItems", items,
                    "hasImage", sp.has("hasImage") && sp.get("hasImage").getAsBoolean()));
        }
        d.add("goodsSpecs", specs);

        Set<String> oldSkuIds = new HashSet<>();
        if (g != null) for (JsonElement e : a(g.data, "goodsProducts")) oldSkuIds.add(s(e.getAsJsonObject(), "skuId"));
        JsonArray skus = new JsonArray();
        for (JsonElement e : skusIn) {
            JsonObject sku = e.getAsJsonObject();
            String price = first(sku, "price", "supplyPrice"), count = first(sku, "storeCount", "stock");
            if (!price.isEmpty() && !PRICE.matcher(price).matches()) throw err("1016", "供货价格式不正确");
            if (onSale && (price.isEmpty() || new BigDecimal(price).signum() <= 0)) throw err("1016", "请填写供货价");
            if (count.isEmpty()) count = "0";
            if (!count.matches("\\d{1,7}")) throw err("1016", "库存需为非负整数");
            JsonArray vals = new JsonArray();
            for (JsonElement ve : a(sku, "specValues")) {
                JsonObject v = ve.getAsJsonObject();
                String vid = valueIds.get(s(v, "specName").trim() + "\u0000" + s(v, "specValue").trim());
                if (vid == null) throw err("1016", "SKU规格值与商品规格不符");
                vals.add(o("specName", s(v, "specName").trim(), "specValue", s(v, "specValue").trim(), "specValueId", vid));
            }
            if (vals.size() != specs.size()) throw err("1016", "SKU规格值与商品规格不符");
            String skuId = s(sku, "skuId").trim();
            // a single-spec goods is sent with an empty SKU id: its one stored SKU keeps its id
            if (skuId.isEmpty() && specs.size() == 0 && skusIn.size() == 1 && oldSkuIds.size() == 1) skuId = oldSkuIds.iterator().next();
            if (!oldSkuIds.contains(skuId)) skuId = String.valueOf(st.next());
            JsonObject out = o("skuId", skuId, "weight", s(sku, "weight"), "specValues", vals,
                    "price", price.isEmpty() ? "" : Store.money(new BigDecimal(price)),
                    "storeCount", String.valueOf(Long.parseLong(count)), "onSale", true);
            for (String k : new String[]{"barCode", "supplierSkuCode", "unifiedPrice", "commissionRatio"})
                if (!s(sku, k).isEmpty()) out.addProperty(k, s(sku, k));
            skus.add(out);
        }
        d.add("goodsProducts", skus);

        if (g == null) {
            g = new Store.Goods();
            g.id = st.next();
            st.goods.put(g.id, g);
        }
        d.addProperty("spuId", String.valueOf(g.id));
        g.data = d;
        g.onShelves = onSale;
        g.version++;
        return g;
    }

    private static String first(JsonObject o, String k1, String k2) {
        String v = s(o, k1).trim();
        return v.isEmpty() ? s(o, k2).trim() : v;
    }

    private static String lookup(List<JsonObject> list, String id, String idKey, String field, String what) throws ApiError {
        if (id.isEmpty()) return "";
        JsonObject e = Store.byId(list, idKey, id);
        if (e == null) throw err("1018", what + "不存在");
        return s(e, field);
    }

    // ---- orders --------------------------------------------------------------------------------

    private JsonObject orderOf(String orderSn) throws ApiError {
        JsonObject ord = st.findOrder(orderSn);
        if (ord == null) throw err("1010", "订单不存在");
        return ord;
    }

    /** A copy without the internal "_" fields. */
    private static JsonObject strip(JsonObject o) {
        JsonObject out = o.deepCopy();
        for (String k : new ArrayList<>(out.keySet())) if (k.startsWith("_")) out.remove(k);
        return out;
    }

    private Object orderList(Req r) {
        String status = r.s("status"), q = r.s("keywords").toLowerCase();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject ord : st.orders.values()) {
            if (!status.isEmpty() && !status.equals(s(ord, "status"))) continue;
            if (!q.isEmpty() && !orderMatches(ord, q)) continue;
            all.add(ord);
        }
        return pageAfter(all, ord -> toLong(s(ord, "id")), r.s("lastId"), ord -> {
            int count = 0;
            for (JsonElement e : a(ord, "orderSupplierGoodsList")) count += (int) toLong(s(e.getAsJsonObject(), "num"));
            return o("id", s(ord, "id"), "orderSn", s(ord, "orderSn"), "status", s(ord, "status"),
                    "createTime", s(ord, "createTime"), "goodsCount", String.valueOf(count),
                    "supplierAmountStr", "¥" + s(ord, "_amount"), "orderSupplierGoodsList", a(ord, "orderSupplierGoodsList").deepCopy());
        });
    }

    private static boolean orderMatches(JsonObject ord, String q) {
        if (s(ord, "orderSn").toLowerCase().contains(q) || s(ord, "receiverName").toLowerCase().contains(q)
                || s(ord, "receiverMobile").contains(q)) return true;
        for (JsonElement e : a(ord, "orderSupplierGoodsList"))
            if (s(e.getAsJsonObject(), "name").toLowerCase().contains(q)) return true;
        return false;
    }

    private List<String> expressNames() {
        List<String> names = new ArrayList<>();
        for (JsonObject e : st.expresses) names.add(s(e, "name"));
        return names;
    }

    private Object sendLogistics(Req r) throws ApiError {
        JsonObject ord = orderOf(r.s("orderSn"));
        String status = s(ord, "status");
        if (!status.equals("20") && !status.equals("30")) throw err("1011", "当前订单状态不可发货");
        JsonArray in = a(r.obj(), "packageList");
        if (in.size() == 0) throw err("1012", "请填写运单信息");
        List<String> names = expressNames();
        Set<String> numbers = new HashSet<>();
        JsonArray packages = new JsonArray();
        for (JsonElement e : in) {
            JsonObject p = e.getAsJsonObject();
            String company = s(p, "companyName").trim(), number = s(p, "trackingNumber").trim(), url = s(p, "trackingUrl").trim();
            if (company.isEmpty()) throw err("1012", "请选择快递公司");
            if (!number.matches("[A-Za-z0-9-]{4,40}")) throw err("1012", "运单号格式不正确");
            if (!numbers.add(company + "/" + number)) throw err("1012", "运单号重复");
            if (!names.contains(company) && !url.matches("(?i)https?://\\S+")) throw err("1012", "请填写物流查询网址");
            String id = s(p, "trackingId").trim();
            packages.add(o("trackingId", id.isEmpty() ? String.valueOf(st.next()) : id, "trackingNumber", number,
                    "companyName", company, "trackingUrl", url, "idCardUploadUrl", s(p, "idCardUploadUrl").trim()));
        }
        ord.add("_packages", packages);
        if (status.equals("20")) ord.addProperty("shippingTime", String.valueOf(System.currentTimeMillis()));
        ord.addProperty("status", "30");
        return null;
    }

    private Object trackingInfo(Req r) throws ApiError {
        JsonObject ord = orderOf(r.s("orderSn"));
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long ship = toLong(s(ord, "shippingTime")), finish = toLong(s(ord, "finishTime")), now = System.currentTimeMillis();
        JsonArray out = new JsonArray();
        for (JsonElement e : a(ord, "_packages")) {
            JsonObject p = e.getAsJsonObject();
            String company = s(p, "companyName");
            List<JsonObject> steps = new ArrayList<>();
            if (ship > 0) {
                steps.add(0, o("time", f.format(new Date(ship)), "context", "【" + company + "】快件已揽收", "status", "揽收"));
                if (now - ship > 6 * 3600_000L)
                    steps.add(0, o("time", f.format(new Date(ship + 6 * 3600_000L)), "context", "快件运输中，已到达转运中心", "status", "在途"));
                if (finish > 0)
                    steps.add(0, o("time", f.format(new Date(finish)), "context", "快件已签收，签收人：" + s(ord, "receiverName"), "status", "签收"));
            }
            out.add(o("trackingNumber", s(p, "trackingNumber"), "companyName", company,
                    "finishFlg", finish > 0 ? "1" : "0", "trackingStateInfo", steps));
        }
        return out;
    }

    private Object exportOrders(Req r) throws ApiError {
        JsonObject b = r.obj();
        long start = toLong(s(b, "startTime")), end = toLong(s(b, "endTime"));
        if (start <= 0 || end <= 0) throw err("1008", "请选择导出的起止日期");
        if (end < start) throw err("1008", "开始日期不能晚于结束日期");
        if (end - start > 180 * Store.DAY) throw err("1008", "导出时间范围不能超过180天");
        String email = s(b, "email").trim();
        if (!EMAIL.matcher(email).matches()) throw err("1008", "请填写正确的邮箱地址");
        String status = s(b, "status");
        // the end date counts as a whole day
        long endOfDay = LocalDate.ofInstant(new Date(end).toInstant(), ZoneId.systemDefault()).plusDays(1)
                .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        int count = 0;
        for (JsonObject ord : st.orders.values()) {
            long t = toLong(s(ord, "createTime"));
            if (t >= start && t < endOfDay && (status.isEmpty() || status.equals(s(ord, "status")))) count++;
        }
        st.exports.add(o("email", email, "status", status, "startTime", start, "endTime", end, "count", count));
        return o("count", count);
    }

    // ---- supply-price applications ------------------------------------------------------------

    private JsonObject priceOf(String id) throws ApiError {
        JsonObject app = st.priceApps.get(toLong(id));
        if (app == null) throw err("1021", "申请不存在");
        return app;
    }

    private static boolean inEffect(JsonObject app) {
        return s(app, "auditStatus").equals("10") && toLong(s(app, "changeTime")) <= System.currentTimeMillis();
    }

    private static JsonObject priceView(JsonObject app) {
        return o("id", s(app, "id"), "platformSkuCode", s(app, "platformSkuCode"), "name", s(app, "name"),
                "specInfoStr", s(app, "specInfoStr"), "currencyAfter", s(app, "currencyAfter"),
                "symbolAfter", s(app, "symbolAfter"), "supplyPriceAfter", s(app, "supplyPriceAfter"),
                "changeTime", s(app, "changeTime"), "auditStatus", s(app, "auditStatus"),
                "imageUrl", s(app, "imageUrl"), "effectiveFlag", inEffect(app) ? "1" : "0");
    }

    static JsonObject addPriceApp(Store st, Store.Goods g, JsonObject sku, String currency, String price,
                                  long changeTime, String remark, String status, String reason) {
        StringBuilder spec = new StringBuilder();
        for (JsonElement e : a(sku, "specValues")) {
            JsonObject v = e.getAsJsonObject();
            if (spec.length() > 0) spec.append(';');
            spec.append(s(v, "specName")).append(':').append(s(v, "specValue"));
        }
        JsonObject cur = st.currency(currency);
        long id = st.next();
        JsonObject app = o("id", String.valueOf(id), "platformSkuCode", "P" + s(sku, "skuId"), "name", s(g.data, "name"),
                "specInfoStr", spec.toString(), "currencyAfter", currency, "symbolAfter", cur == null ? "" : s(cur, "symbol"),
                "supplyPriceAfter", Store.money(new BigDecimal(price)), "changeTime", String.valueOf(changeTime),
                "remark", remark, "auditStatus", status, "auditReason", reason, "imageUrl", firstImage(g),
                "_skuId", s(sku, "skuId"), "_spuId", String.valueOf(g.id));
        st.priceApps.put(id, app);
        return app;
    }

    /** Checks currency, price and date (today .. today+7); returns the change time. */
    private long checkPrice(JsonObject b) throws ApiError {
        if (st.currency(s(b, "currencyAfter")) == null) throw err("1016", "请选择币种");
        String price = s(b, "supplyPriceAfter").trim();
        if (!PRICE.matcher(price).matches() || new BigDecimal(price).signum() <= 0) throw err("1016", "请填写正确的供货价");
        long t = toLong(s(b, "changeTime"));
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        if (t < today || t >= today + 8 * Store.DAY) throw err("1016", "生效日期需在今天起7天内");
        return t;
    }

    private List<String> pendingConflicts(Set<String> skuIds, String exceptId) {
        List<String> out = new ArrayList<>();
        for (JsonObject app : st.priceApps.values())
            if (s(app, "auditStatus").equals("0") && skuIds.contains(s(app, "_skuId")) && !s(app, "id").equals(exceptId))
                out.add(s(app, "specInfoStr").isEmpty() ? s(app, "name") : s(app, "specInfoStr"));
        return out;
    }

    private Object addPrice(Req r) throws ApiError {
        JsonObject b = r.obj();
        Store.Goods g = goodsOf(s(b, "spuId"));
        JsonArray ids = a(b, "skuIdList");
        if (ids.size() == 0) throw err("1016", "请选择规格");
        long t = checkPrice(b);
        List<JsonObject> skus = new ArrayList<>();
        Set<String> skuIds = new HashSet<>();
        for (JsonElement e : ids) {
            Store.Goods[] owner = new Store.Goods[1];
            JsonObject sku = skuById(e.getAsString(), owner);
            if (sku == null || owner[0] != g) throw err("1013", "商品规格不存在");
            if (skuIds.add(e.getAsString())) skus.add(sku);
        }
        List<String> conflicts = pendingConflicts(skuIds, null);
        if (!conflicts.isEmpty())
            throw new ApiError("1007", "以下规格已有待审核的改价申请：" + String.join("、", conflicts), conflicts);
        for (JsonObject sku : skus)
            addPriceApp(st, g, sku, s(b, "currencyAfter"), s(b, "supplyPriceAfter").trim(), t, s(b, "remark"), "0", "");
        return null;
    }

    private Object editPrice(Req r) throws ApiError {
        JsonObject b = r.obj();
        JsonObject app = priceOf(s(b, "id"));
        if (s(app, "auditStatus").equals("10")) throw err("1015", "已审核通过的申请不可修改");
        long t = checkPrice(b);
        List<String> conflicts = pendingConflicts(Set.of(s(app, "_skuId")), s(app, "id"));
        if (!conflicts.isEmpty())
            throw new ApiError("1007", "该规格已有待审核的改价申请：" + String.join("、", conflicts), conflicts);
        JsonObject cur = st.currency(s(b, "currencyAfter"));
        app.addProperty("currencyAfter", s(cur, "code"));
        app.addProperty("symbolAfter", s(cur, "symbol"));
        app.addProperty("supplyPriceAfter", Store.money(new BigDecimal(s(b, "supplyPriceAfter").trim())));
        app.addProperty("changeTime", String.valueOf(t));
        app.addProperty("remark", s(b, "remark"));
        app.addProperty("auditStatus", "0");
        app.addProperty("auditReason", "");
        return null;
    }

    private Object priceList(Req r) {
        String tab = r.s("tabFlag");
        Predicate<JsonObject> keep = switch (tab) {
            case "0" -> app -> s(app, "auditStatus").equals("0");
            case "1" -> app -> s(app, "auditStatus").equals("10") && !inEffect(app);
            case "2" -> Api::inEffect;
            case "3" -> app -> s(app, "auditStatus").equals("20") || s(app, "auditStatus").equals("30");
            default -> app -> true;
        };
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject app : st.priceApps.values()) if (keep.test(app)) all.add(app);
        return pageAfter(all, app -> toLong(s(app, "id")), r.s("lastId"), Api::priceView);
    }

    // ---- paging and small helpers -------------------------------------------------------------

    /** Items are newest first; the page starts after the item whose id is lastId (or lower ids). */
    static <T> JsonObject pageAfter(List<T> items, ToLongFunction<T> id, String lastId, Function<T, JsonObject> view) {
        int from = 0;
        if (!lastId.isEmpty()) {
            long last = toLong(lastId);
            while (from < items.size() && id.applyAsLong(items.get(from)) >= last) from++;
        }
        return page(items, from, view);
    }

    static <T> JsonObject page(List<T> items, int from, Function<T, JsonObject> view) {
        int to = Math.min(items.size(), from + PAGE_SIZE);
        JsonArray list = new JsonArray();
        for (T t : items.subList(from, to)) list.add(view.apply(t));
        int total = items.size();
        return o("list", list, "pageNum", from / PAGE_SIZE + 1, "pageSize", PAGE_SIZE,
                "pages", (total + PAGE_SIZE - 1) / PAGE_SIZE, "total", total, "hasNext", to < total);
    }

    static byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        RANDOM.nextBytes(b);
        return b;
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static byte[] md5(byte[] data) {
        try { return MessageDigest.getInstance("MD5").digest(data); }
        catch (Exception e) { throw new IllegalStateException(e); }
    }

    static byte[] utf8(String s) { return s.getBytes(StandardCharsets.UTF_8); }
}
