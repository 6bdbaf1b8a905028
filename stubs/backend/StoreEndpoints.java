package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Store calls of the backend stand-in (see BackendServer), in memory: the products a server sells,
 * each user's coins, orders and live items.
 * <ul>
 * <li>StoreOrderApi: POST /client/setOrder/tempOrder makes an order (dStoreOrderID) for a product
 * and answers the product's Play id (OSID); /client/setOrder/confirmOrder confirms it once, when
 * the Play purchase it carries names that order and product, and credits its coins;
 * /client/setOrder/checkPlayStoreOrder confirms the unconfirmed orders among the purchases listed
 * and answers their Play order ids; /client/setOrder/setAppStoreRestoreOrder/ the same for
 * subscriptions.</li>
 * <li>LiveStoreApi: GET /live/store/{liveID}/coin-list and /item-list, POST
 * /dontalkshop/live/checkForLiveItemBuying and /orderLiveItem (takes the item's price in coins),
 * /dontalkshop/startalk/enterLobby and /passLobby (a queue of buyers, in force while a buyer
 * is queued; queueBuyer puts one there); the player's GET
 * /live/store/{liveID}/item-authority and POST /live/store/{liveID}/item-subtract (items held).</li>
 * <li>Emoticon packages (addEmoticonPackage): POST /client/getPackage/packageInfo/{packageID}
 * answers the package with its items and downloadUrl, GET /emoticon/{packageID}.zip the package's
 * files, GET /emoticon/{itemFileName} one of them; their art is a placeholder, one solid square an
 * item. The packages are free: a user holds a package once its zip is downloaded from the downloadUrl that
 * the package's info answered that user (asking for the info alone holds nothing).
 * /client/getAvailablePackage/idInfoList lists the packages the user holds (downloadStatus 1, or 0
 * once deleted with deleteID), emoticonList recommends the packages the user does not hold.</li>
 * <li>Web pages (plain HTML) at the paths the web views load: the web store under /webstore
 * (products with buttons that call the page's bridge dontalkStoreJS.purchaseProduct, packages with
 * dontalkStoreJS.downloadPackage), notices, FAQ, Q&amp;A, policies, company info, postcode search,
 * the moim pages and the artist's auto-message settings. A WebView under Robolectric loads none of
 * them: a test makes the bridge call the page would make.</li>
 * </ul>
 * Store answers carry code "success" or a failure code and contents; live answers code 0 and data.
 */
public class StoreEndpoints {
    static final String CODE_NOT_ENOUGH_COIN = "10011";
    static final String CODE_UNKNOWN_PRODUCT = "100011";
    static final String CODE_ORDER_FAILED = "100007";

    private static class Product {
        String productID, osid, name, price;
        int coins;
    }

    private static class Order {
        String dStoreOrderID, useridx, productID, playOrderId;
        boolean confirmed;
    }

    private final BackendServer server;
    private final Map<String, Product> products = java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>());
    private final Map<String, JsonObject> packages = new ConcurrentHashMap<>();
    /** The packages each user holds, by useridx: packageId to its downloadStatus (1, or 0 once deleted). */
    private final Map<String, Map<String, Integer>> heldPackages = new ConcurrentHashMap<>();
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final Map<String, Integer> coins = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> liveItems = new ConcurrentHashMap<>();
    /** Items a user holds in a live: key useridx + "/" + liveID + "/" + productID + "/" + optionID. */
    private final Map<String, Integer> heldItems = new ConcurrentHashMap<>();
    private final List<String> lobby = new CopyOnWriteArrayList<>();
    private final List<String[]> notices = new CopyOnWriteArrayList<>();

    StoreEndpoints(BackendServer server) {
        this.server = server;
    }

    /** Puts a coin product on sale: its Play product id (OSID), name, coins and shown price. */
    public void addCoinProduct(String productID, String osid, String name, int coinAmount, String price) {
        Product product = new Product();
        product.productID = productID;
        product.osid = osid;
        product.name = name;
        product.coins = coinAmount;
        product.price = price;
        products.put(productID, product);
    }

    /** Offers an emoticon package with those emoticons, each a file packageId_name.png. */
    public void addEmoticonPackage(String packageId, String packageName, String... emoticons) {
        JsonObject info = new JsonObject();
        info.addProperty("packageId", packageId);
        info.addProperty("packageName", packageName);
        // Stickers (PackageInfo.PACKAGE_ITEM_TYPE_STICON), package and items.
        info.addProperty("itemType", "1");
        info.addProperty("downloadUrl", server.url() + "/emoticon/" + packageId + ".zip");
        JsonArray items = new JsonArray();
        for (String name : emoticons) items.add(packageItem(packageId, name));
        info.add("itemList", items);
        info.add("packageIconOn", packageItem(packageId, "icon_on"));
        info.add("packageIconOff", packageItem(packageId, "icon_off"));
        packages.put(packageId, info);
    }

    private static JsonObject packageItem(String packageId, String name) {
        JsonObject item = new JsonObject();
        item.addProperty("itemId", packageId + "_" + name);
        item.addProperty("itemName", name);
        item.addProperty("itemType", "1");
        item.addProperty("itemFileName", packageId + "_" + name + ".png");
        item.addProperty("packageId", packageId);
        return item;
    }

    /** The package's file items: its emoticons, then its two icons. */
    private static java.util.List<JsonElement> packageFiles(JsonObject info) {
        java.util.List<JsonElement> files = new java.util.ArrayList<>();
        info.getAsJsonArray("itemList").forEach(files::add);
        files.add(info.get("packageIconOn"));
        files.add(info.get("packageIconOff"));
        return files;
    }

    /** The package's files as a zip: a placeholder image (a solid square) for each of its file names. */
    private byte[] packageZip(JsonObject info) throws IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            java.util.List<JsonElement> files = packageFiles(info);
            for (int i = 0; i < files.size(); i++) {
                zip.putNextEntry(new java.util.zip.ZipEntry(files.get(i).getAsJsonObject().get("itemFileName").getAsString()));
                square(i, files.size(), zip);
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /** Writes the placeholder of the i-th of n files: a solid square, each in its own colour, as PNG. */
    private static void square(int i, int n, OutputStream out) throws IOException {
        java.awt.image.BufferedImage square = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = square.createGraphics();
        g.setColor(java.awt.Color.getHSBColor(i / (float) n, 0.6f, 0.9f));
        g.fillRect(0, 0, 48, 48);
        g.dispose();
        javax.imageio.ImageIO.write(square, "png", out);
    }

    /** The packages the user holds, as the available-package list names them. */
    private JsonArray availablePackages(String useridx) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> held : heldPackages.getOrDefault(useridx, Map.of()).entrySet()) {
            JsonObject info = packages.get(held.getKey());
            JsonObject available = new JsonObject();
            available.add("packageId", info.get("packageId"));
            available.add("packageName", info.get("packageName"));
            available.add("productName", info.get("packageName"));
            available.add("itemType", info.get("itemType"));
            available.add("productEmoticonIDOn", info.getAsJsonObject("packageIconOn").get("itemId"));
            available.add("productEmoticonIDOff", info.getAsJsonObject("packageIconOff").get("itemId"));
            available.addProperty("downloadStatus", held.getValue());
            list.add(available);
        }
        return list;
    }

    /** The emoticon panel's recommendations: the packages the user does not hold, each with its icon. */
    private JsonObject recommended(String useridx) {
        JsonArray list = new JsonArray();
        for (JsonObject info : packages.values()) {
            if (heldPackages.getOrDefault(useridx, Map.of()).getOrDefault(info.get("packageId").getAsString(), 0) == 1) continue;
            JsonObject item = new JsonObject();
            item.add("emoticonID", info.get("packageId"));
            item.add("emoticonName", info.get("packageName"));
            item.addProperty("emoticonType", 1);
            item.addProperty("emoticonPrice", "Free");
            item.addProperty("emoticonPriceType", 0);
            item.addProperty("ribbonStatus", 0);
            item.addProperty("emoticonImageDownloadURL", server.url() + "/emoticon/"
                    + info.getAsJsonObject("packageIconOn").get("itemFileName").getAsString());
            list.add(item);
        }
        JsonObject recommend = new JsonObject();
        recommend.addProperty("titleName", "Recommended");
        recommend.addProperty("titleDescription", "Emoticons from the store");
        recommend.add("emoticonList", list);
        return recommend;
    }

    /** Puts an item (an option of the live's product) on sale in a live, for that many coins. */
    public void addLiveItem(String liveID, String productID, String productName, String optionID, String optionName, int salePrice) {
        JsonObject item = new JsonObject();
        item.addProperty("productID", productID);
        item.addProperty("optionID", optionID);
        item.addProperty("productName", productName);
        item.addProperty("optionName", optionName);
        item.addProperty("salePrice", salePrice);
        liveItems.computeIfAbsent(liveID, k -> new CopyOnWriteArrayList<>()).add(item);
    }

    /** Queues a buyer in the live store's lobby, as a buyer ahead of the others. */
    public void queueBuyer(String useridx) {
        if (!lobby.contains(useridx)) lobby.add(useridx);
    }

    /** Posts a notice that the notices page lists. */
    public void addNotice(String title, String text) {
        notices.add(new String[]{title, text});
    }

    /** Coins the user was given (as an earlier charge would have credited them). */
    public void giveCoins(String useridx, int amount) {
        coins.merge(useridx, amount, Integer::sum);
    }

    /** The user's coins (none for a call that names no user). */
    public int coinsOf(String useridx) {
        return useridx == null ? 0 : coins.getOrDefault(useridx, 0);
    }

    /** Whether the user holds the package (downloaded, not deleted). */
    public boolean holdsPackage(String useridx, String packageId) {
        return heldPackages.getOrDefault(useridx, Map.of()).getOrDefault(packageId, 0) == 1;
    }

    /** The items the user holds in the live, of all its products. */
    public int itemsHeld(String useridx, String liveID) {
        int held = 0;
        for (Map.Entry<String, Integer> item : heldItems.entrySet()) if (item.getKey().startsWith(useridx + "/" + liveID + "/")) held += item.getValue();
        return held;
    }

    /** How many of the user's orders the server has confirmed. */
    public int confirmedOrders(String useridx) {
        int count = 0;
        for (Order order : orders.values()) if (order.confirmed && order.useridx.equals(useridx)) count++;
        return count;
    }

    /** The answer to that call, or null when it is no store call. */
    JsonObject handle(HttpExchange exchange, String path, JsonObject request) {
        String useridx = server.useridxOf(exchange);
        String[] parts = path.split("/");
        switch (path) {
            case "/client/setOrder/tempOrder": {
                Product product = products.get(string(request, "productID"));
                if (useridx == null) return store(CODE_ORDER_FAILED, "Please sign in again.", null);
                if (product == null) return store(CODE_UNKNOWN_PRODUCT, "There is no such product.", null);
                Order order = new Order();
                order.dStoreOrderID = UUID.randomUUID().toString();
                order.useridx = useridx;
                order.productID = product.productID;
                orders.put(order.dStoreOrderID, order);
                return store("success", null, purchaseInfo(order, product));
            }
            case "/client/setOrder/confirmOrder": {
                Order order = orders.get(string(request, "dStoreOrderID"));
                if (order == null || !order.useridx.equals(useridx) || !order.productID.equals(string(request, "productID"))
                        || !confirm(order, JsonParser.parseString(string(request, "inAppData")).getAsJsonObject())) {
                    return store(CODE_ORDER_FAILED, "The order could not be confirmed.", null);
                }
                return store("success", null, purchaseInfo(order, products.get(order.productID)));
            }
            case "/client/setOrder/checkPlayStoreOrder":
            case "/client/setOrder/setAppStoreRestoreOrder/": {
                JsonArray confirmed = new JsonArray();
                for (JsonElement entry : JsonParser.parseString(string(request, "inAppDataList")).getAsJsonArray()) {
                    JsonObject purchase = JsonParser.parseString(entry.getAsJsonObject().get("mOriginalJson").getAsString()).getAsJsonObject();
                    Order order = orders.get(string(purchase, "obfuscatedAccountId"));
                    if (order != null && order.useridx.equals(useridx) && confirm(order, purchase)) confirmed.add(order.playOrderId);
                }
                return store("success", null, confirmed);
            }
            case "/dontalkshop/startalk/enterLobby": {
                // The lobby is in force (enable) only while others are queued before this buyer.
                if (!lobby.isEmpty() && !lobby.contains(useridx)) lobby.add(useridx);
                JsonObject wait = new JsonObject();
                wait.addProperty("waiting", Math.max(0, lobby.indexOf(useridx)));
                wait.addProperty("enable", lobby.indexOf(useridx) > 0);
                return store("success", null, wait);
            }
            case "/dontalkshop/startalk/passLobby": {
                JsonObject pass = new JsonObject();
                pass.addProperty("pass", !lobby.isEmpty() && lobby.get(0).equals(useridx));
                if (pass.get("pass").getAsBoolean()) lobby.remove(useridx);
                return store("success", null, pass);
            }
            case "/dontalkshop/live/checkForLiveItemBuying":
            case "/dontalkshop/live/orderLiveItem": {
                String liveID = string(request, "liveID");
                JsonObject item = null;
                for (Map.Entry<String, List<JsonObject>> live : liveItems.entrySet()) {
                    for (JsonObject candidate : live.getValue()) {
                        if (candidate.get("productID").getAsString().equals(string(request, "productID"))
                                && candidate.get("optionID").getAsString().equals(string(request, "optionID"))
                                && (liveID == null || liveID.equals(live.getKey()))) {
                            item = candidate;
                            if (liveID == null) liveID = live.getKey();
                        }
                    }
                }
                int price = item == null ? 0 : item.get("salePrice").getAsInt();
                String held = useridx + "/" + liveID + "/" + string(request, "productID") + "/" + string(request, "optionID");
                boolean enough = coinsOf(useridx) >= price;
                if (path.endsWith("orderLiveItem")) {
                    if (item == null) return store(CODE_UNKNOWN_PRODUCT, "This item is not on sale.", null);
                    if (!enough) return store(CODE_NOT_ENOUGH_COIN, "Not enough coins.", null);
                    coins.merge(useridx, -price, Integer::sum);
                    heldItems.merge(held, 1, Integer::sum);
                }
                JsonObject info = new JsonObject();
                info.addProperty("isBlockUser", false);
                // Subscriptions are not kept by this stand-in: every viewer counts as subscribed.
                info.addProperty("isSubscribedArtist", true);
                info.addProperty("isSaleProduct", item != null);
                info.addProperty("isEnoughCoin", enough);
                if (path.endsWith("orderLiveItem")) info.addProperty("availableItemCnt", heldItems.getOrDefault(held, 0) > 0);
                else info.addProperty("availableItemCnt", heldItems.getOrDefault(held, 0));
                return store("success", null, info);
            }
            default:
        }
        if (path.startsWith("/client/getPackage/packageInfo/")) {
            JsonObject info = packages.get(path.substring("/client/getPackage/packageInfo/".length()));
            if (info == null) return store(CODE_UNKNOWN_PRODUCT, "There is no such package.", null);
            JsonObject answer = info.deepCopy();
            if (useridx != null) answer.addProperty("downloadUrl", info.get("downloadUrl").getAsString() + "?useridx=" + useridx);
            return store("success", null, answer);
        }
        if (path.equals("/client/getAvailablePackage/idInfoList")) return store("success", null, availablePackages(useridx));
        if (path.equals("/client/getAvailablePackage/emoticonList")) return store("success", null, recommended(useridx));
        if (path.equals("/client/getAvailablePackage/deleteID")) {
            String packageId = string(request, "packageId");
            Map<String, Integer> held = heldPackages.getOrDefault(useridx, Map.of());
            if (!held.containsKey(packageId)) return store(CODE_UNKNOWN_PRODUCT, "There is no such package.", null);
            held.put(packageId, 0);
            return store("success", null, new com.google.gson.JsonPrimitive(packageId));
        }
        if (parts.length == 5 && path.startsWith("/live/store/")) {
            String liveID = parts[3];
            JsonObject data = new JsonObject();
            switch (parts[4]) {
                case "coin-list": {
                    JsonArray list = new JsonArray();
                    for (Product product : products.values()) {
                        JsonObject coin = new JsonObject();
                        coin.addProperty("productID", product.productID);
                        coin.addProperty("productName", product.name);
                        coin.addProperty("coinPoint", product.coins);
                        coin.addProperty("price", product.price);
                        list.add(coin);
                    }
                    data.addProperty("monetaryUnit", "KRW");
                    data.add("coinList", list);
                    break;
                }
                case "item-list": {
                    JsonArray list = new JsonArray();
                    for (JsonObject item : liveItems.getOrDefault(liveID, List.of())) list.add(item);
                    data.add("itemList", list);
                    // The live's product (its items are the product's options), of the artist's group.
                    data.addProperty("productName", list.isEmpty() ? "" : list.get(0).getAsJsonObject().get("productName").getAsString());
                    BackendServer.Account star = server.accountByIdx(string(request, "starUserIdx"));
                    data.addProperty("groupName", star == null ? "" : star.username);
                    data.addProperty("myTotalCoin", coinsOf(useridx));
                    break;
                }
                case "item-subtract":
                    for (Map.Entry<String, Integer> item : heldItems.entrySet()) {
                        if (item.getKey().startsWith(useridx + "/" + liveID + "/") && item.getValue() > 0) {
                            heldItems.merge(item.getKey(), -1, Integer::sum);
                            break;
                        }
                    }
                    // fall through: answers the items left
                case "item-authority":
                    data.addProperty("authority", itemsHeld(useridx, liveID));
                    break;
                default:
                    return null;
            }
            JsonObject response = new JsonObject();
            response.addProperty("code", 0);
            response.add("data", data);
            return response;
        }
        return null;
    }

    /** Confirms the order once, when the Play purchase names it and its product; credits the coins. */
    private synchronized boolean confirm(Order order, JsonObject purchase) {
        Product product = products.get(order.productID);
        if (order.confirmed || product == null || !order.dStoreOrderID.equals(string(purchase, "obfuscatedAccountId"))
                || !product.osid.equals(string(purchase, "productId"))) {
            return false;
        }
        order.confirmed = true;
        order.playOrderId = string(purchase, "orderId");
        coins.merge(order.useridx, product.coins, Integer::sum);
        return true;
    }

    private static JsonObject purchaseInfo(Order order, Product product) {
        JsonObject info = new JsonObject();
        info.addProperty("dStoreOrderID", order.dStoreOrderID);
        info.addProperty("OSID", product.osid);
        return info;
    }

    private static JsonObject store(String code, String message, JsonElement contents) {
        JsonObject response = new JsonObject();
        response.addProperty("code", code);
        if (message != null) response.addProperty("message", message);
        if (contents != null) response.add("contents", contents);
        return response;
    }

    private static String string(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The place of the file among its package's files (as in the zip) and their count, or null. */
    private int[] packageFile(String fileName) {
        for (JsonObject info : packages.values()) {
            java.util.List<JsonElement> files = packageFiles(info);
            for (int i = 0; i < files.size(); i++) {
                if (files.get(i).getAsJsonObject().get("itemFileName").getAsString().equals(fileName)) return new int[]{i, files.size()};
            }
        }
        return null;
    }

    /** Serves a web page when the path is one the web views load; tells whether it was one. */
    boolean servePage(HttpExchange exchange, String path) throws IOException {
        String title;
        StringBuilder body = new StringBuilder();
        if (path.startsWith("/webstore/")) {
            String useridx = null;
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : form.split("&")) if (pair.startsWith("useridx=")) useridx = pair.substring(8);
            title = path.startsWith("/webstore/point/") ? "Points" : "Store";
            body.append("<p>Coins: ").append(coinsOf(useridx)).append("</p><ul>");
            for (Product product : products.values()) {
                body.append("<li>").append(product.name).append(" (").append(product.price).append(")")
                        .append(" <button onclick=\"dontalkStoreJS.purchaseProduct('").append(product.productID)
                        .append("')\">Buy</button></li>");
            }
            for (JsonObject info : packages.values()) {
                body.append("<li>").append(info.get("packageName").getAsString())
                        .append(" <button onclick=\"dontalkStoreJS.downloadPackage('").append(info.get("packageId").getAsString())
                        .append("')\">Download</button></li>");
            }
            body.append("</ul>");
        } else if (path.matches("/emoticon/[^/]+\\.zip") && packages.containsKey(path.substring(10, path.length() - 4))) {
            byte[] zip = packageZip(packages.get(path.substring(10, path.length() - 4)));
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null && query.startsWith("useridx=")) {
                heldPackages.computeIfAbsent(query.substring(8), k -> new java.util.LinkedHashMap<>()).put(path.substring(10, path.length() - 4), 1);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/zip");
            exchange.sendResponseHeaders(200, zip.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(zip);
            }
            return true;
        } else if (path.matches("/emoticon/[^/]+\\.png") && packageFile(path.substring(10)) != null) {
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            int[] file = packageFile(path.substring(10));
            square(file[0], file[1], png);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                png.writeTo(out);
            }
            return true;
        } else if (path.equals("/setting/notice")) {
            title = "Notices";
            for (String[] notice : notices) body.append("<h4>").append(notice[0]).append("</h4><p>").append(notice[1]).append("</p>");
        } else if (path.equals("/starTalk/setting/")) {
            title = "Auto message";
        } else if (path.equals("/setting/faq")) {
            title = "FAQ";
        } else if (path.equals("/qna/")) {
            title = "Q&amp;A";
        } else if (path.equals("/account/companyInfo")) {
            title = "Company information";
        } else if (path.equals("/setting/messagePolicy") || path.matches("/moims/\\d+/messagePolicy/")) {
            title = "Message policy";
        } else if (path.equals("/search/postcode/")) {
            title = "Postcode search";
            body.append("<input id='postcode' placeholder='Postcode'><input id='address' placeholder='Address'>")
                    .append("<input id='detail' placeholder='Detail'><button onclick=\"dontalkCommonJS.addressSearchResult(")
                    .append("postcode.value, address.value, detail.value)\">Use this address</button>");
        } else if (path.matches("/moims/\\d+/(joinWeb|paidUserWeb)/")
                || path.matches("/moims/\\d+/(membershipInfoWeb|myBenefitsInfo)/[^/]+/")) {
            title = "Moim " + path.split("/")[2];
        } else {
            return false;
        }
        byte[] page = ("<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        exchange.sendResponseHeaders(200, page.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(page);
        }
        return true;
    }
}
