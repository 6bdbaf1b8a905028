/*
 * Downloads a web page in the background and builds a LinkInfo preview from it: final link, title,
 * description, image, first address opened and host. doInBackground validates the address.
 * fetchDocument then opens it, follows Location headers, retries an empty page with a www host and
 * then https, refetches when the page declares a different charset, and lets og:url replace the
 * link used. Along the way fetchDocument rewrites the shared fields url, charset and
 * redirectedUrl, and the finders read url afterwards. The result, or null on invalid input or
 * failure, goes on the main thread first to the constructor callback and then to each added
 * listener.
 */
package com.soldeno.lysn.tools;

import android.os.AsyncTask;
import android.util.Patterns;
import android.webkit.URLUtil;

import com.soldeno.lysn.moim.domain.LinkInfo;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class LinkPreviewTask extends AsyncTask<String, Void, LinkInfo> {
    /**
     * Starts as the requested address. fetchDocument overwrites it with each address opened, a
     * redirect target or the page's og:url, and the last value becomes the reported link and the
     * base for relative image paths.
     */
    private String url;
    private ArrayList<LinkInfoListener> listeners;
    LinkInfoListener callback;
    /**
     * Used as both the connect timeout and the read timeout.
     */
    private static int timeoutMillis = 5000;
    /**
     * Sent as the User-Agent header after "Android", "Mobile" and "Linux" are removed; it stays
     * empty with the two-argument constructor.
     */
    private String userAgent = "";
    /**
     * Charset used to parse the page. A different charset declared by the page replaces it and
     * triggers one refetch.
     */
    private String charset = "utf-8";
    /**
     * Lets only the first fetchDocument call set redirectedUrl, so that field keeps the first
     * address opened, scheme included, rather than a redirect target.
     */
    private boolean firstRequest = true;
    private String redirectedUrl = null;

    public LinkPreviewTask(String url, LinkInfoListener callback) {
        this.url = url;
        this.callback = callback;
    }

    public LinkPreviewTask(String url, String userAgent, LinkInfoListener callback) {
        this.url = url;
        this.userAgent = userAgent;
        this.callback = callback;
    }

    public interface LinkInfoListener {
        void onLinkInfo(LinkInfo linkInfo);
    }

    /**
     * Accepts anything Patterns.WEB_URL matches, such as a bare "example.com"; otherwise accepts
     * an http or https address that java.net.URL can parse.
     */
    private boolean isValidUrl(String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }

        boolean isValid = Patterns.WEB_URL.matcher(url).matches();
        if (!isValid && URLUtil.isNetworkUrl(url)) {
            try {
                new URL(url);
                isValid = true;
            } catch (MalformedURLException e) {
            }
        }
        return isValid;
    }

    private String resolveUrl(String source) {
        if (source == null) {
            return source;
        }

        try {
            source = source.replaceAll(" ", "");

            if (source.startsWith("http://") || source.startsWith("https://")) {
                return source;
            } else {
                URI baseUri = new URI(url != null ? url : source);
                baseUri = baseUri.resolve(source);
                source = baseUri.toString();

                if (source.startsWith("//")) {
                    if (url != null && url.startsWith("https")) {
                        source = "https:" + source;
                    } else {
                        source = "http:" + source;
                    }
                }

                return source;
            }
        } catch (URISyntaxException e) {
            return source;
        }
    }

    private boolean isNotBlank(String string) {
        return string != null && string.trim().length() != 0;
    }

    /**
     * Only HTTP connections are disconnected; other connection types are left as they are.
     */
    private void closeConnection(URLConnection connection) {
        if (connection instanceof HttpURLConnection) {
            ((HttpURLConnection) connection).disconnect();
        }
    }

    /**
     * Tries og:image, itemprop=image, name=image, the first img with both src and width, and then
     * the first img with src, in that order. It returns the first non-blank value, resolved to an
     * absolute address, or "" when none is found. Elements.attr reads the first matched element
     * that has the attribute.
     */
    private String findImage(Document doc) {
        Elements tags = doc.getElementsByAttributeValue("property", "og:image");
        if (tags.hasAttr("content")) {
            String imgUrl = tags.attr("content");
            if (isNotBlank(imgUrl)) {
                return resolveUrl(imgUrl);
            }
        }

        tags = doc.getElementsByAttributeValue("itemprop", "image");
        if (tags.hasAttr("content")) {
            String imgUrl = tags.attr("content");
            if (isNotBlank(imgUrl)) {
                if (!imgUrl.startsWith(this.url) && !URLUtil.isNetworkUrl(imgUrl)) {
                    return resolveUrl(this.url + imgUrl);
                }
                return resolveUrl(imgUrl);
            }
        }

        tags = doc.getElementsByAttributeValue("name", "image");
        if (tags != null && tags.hasAttr("content")) {
            String imgUrl = tags.attr("content");
            if (isNotBlank(imgUrl)) {
                return resolveUrl(imgUrl);
            }
        }

        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            if (element.hasAttr("src") && element.hasAttr("width")) {
                String imgUrl = element.attr("src");
                imgUrl = resolveUrl(imgUrl);

                if (isNotBlank(imgUrl)) {
                    return resolveUrl(imgUrl);
                }
            }
        }

        if (doc.getElementsByTag("img") != null && !doc.getElementsByTag("img").isEmpty()
        && doc.getElementsByTag("img").get(0) != null && doc.getElementsByTag("img").get(0).hasAttr("src")){
            String imgUrl = doc.getElementsByTag("img").get(0).attr("src");
            imgUrl = resolveUrl(imgUrl);
            if (isNotBlank(imgUrl)) {
                return resolveUrl(imgUrl);
            }
        }

        return "";
    }

    /**
     * Checks og:title, then a meta tag named title, then the document title. Returns "" when all
     * are blank and null once the task is cancelled.
     */
    private String findTitle(Document doc) {
        if (isCancelled()) {
            return null;
        }

        Elements tags = doc.getElementsByAttributeValue("property", "og:title");
        if (tags.hasAttr("content")) {
            String value = tags.attr("content");
            if (isNotBlank(value)) {
                return value;
            }
        }

        tags = doc.getElementsByAttributeValue("name", "title");
        if (tags.hasAttr("content")) {
            String value = tags.attr("content");
            if (isNotBlank(value)) {
                return value;
            }
        }

        String value = doc.title();
        if (isNotBlank(value)) {
            return value;
        }

        return "";
    }

    /**
     * Checks og:description, then a meta tag named description. Returns "" when both are blank and
     * null once the task is cancelled.
     */
    private String findDescription(Document doc) {
        if (isCancelled()) {
            return null;
        }

        Elements tags = doc.getElementsByAttributeValue("property", "og:description");
        if (tags.hasAttr("content")) {
            String value = tags.attr("content");
            if (isNotBlank(value)) {
                return value;
            }
        }

        tags = doc.getElementsByAttributeValue("name", "description");
        if (tags.hasAttr("content")) {
            String value = tags.attr("content");
            if (isNotBlank(value)) {
                return value;
            }
        }

        return "";
    }

    /**
     * Returns the parsed page or null, calling itself for redirects, retries and charset changes.
     * needMoreTry allows the www and https retries and the charset and og:url checks. The www
     * retry passes true, while the https and charset refetches pass false. Every address it opens
     * is stored in url.
     */
    private Document fetchDocument(String url, boolean needMoreTry) {
        if (isCancelled()) {
            return null;
        }

        URLConnection connection;
        // An address without a scheme is tried as http first. https is tried only if building or
        // opening the http connection throws, not if the server fails later.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            try {
                // FirebasePerfUrlConnection.instrument wraps the connection for Firebase
                // Performance Monitoring network tracing.
                connection = (URLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
                this.url = url;
            } catch (Exception e) {
                return null;
            }
        } else {
            String httpUrl = "http://" + url;
            try {
                connection = (URLConnection) FirebasePerfUrlConnection.instrument(new URL(httpUrl).openConnection());
                this.url = httpUrl;
            } catch (Exception ignore) {
                String httpsUrl = "https://" + url;
                try {
                    connection = (URLConnection) FirebasePerfUrlConnection.instrument(new URL(httpsUrl).openConnection());
                    this.url = httpsUrl;
                } catch (Exception ignore2) {
                    return null;
                }
            }
        }

        if (firstRequest) {
            this.redirectedUrl = this.url;
            firstRequest = false;
        }

        if (connection == null) {
            return null;
        }
        connection.setConnectTimeout(timeoutMillis);
        connection.setReadTimeout(timeoutMillis);
        connection.setRequestProperty("User-Agent", userAgent.replace("Android", "").replace("Mobile", "").replace("Linux", ""));
        // Sends only the language code of the default locale, such as "ko" or "en".
        connection.setRequestProperty("Accept-Language", Locale.getDefault().getLanguage());
        try {
            connection.connect();
            // A Location header is followed by a recursive fetch with the same needMoreTry; if
            // that yields nothing, this connection's own response is used. An IOException from
            // connect is ignored here, and the later steps then fail on their own.
            if (connection.getHeaderField("Location") != null) {
                this.url = connection.getHeaderField("Location");
                Document document = fetchDocument(this.url, needMoreTry);
                if (document != null) {
                    closeConnection(connection);
                    return document;
                }
            }
        } catch (IOException e) {
        }

        // Only responses whose content type contains "html" are parsed; for example, "text/html;
        // charset=utf-8" passes and "image/png" returns null.
        String type = connection.getContentType();
        if (type == null || !type.contains("html")) {
            closeConnection(connection);
            return null;
        }

        InputStream inputStream;
        try {
            inputStream = connection.getInputStream();
        } catch (IOException e) {
            return null;
        }
        Document doc = null;
        try {
            // Parses with the current charset field and with url as the base URI, so a charset
            // refetch decodes the same bytes differently.
            doc = Jsoup.parse(inputStream, this.charset, this.url);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // A page counts as empty when neither head nor body has attributes or child nodes.
        if (doc == null || doc.head() == null || doc.body() == null || (doc.head().attributes().size() <= 0 && doc.body().attributes().size() <= 0 && doc.head().childNodeSize() <= 0 && doc.body().childNodeSize() <= 0)) {
            if (needMoreTry) {
                if (this.url.startsWith("http://") && !this.url.startsWith("http://www.")) {
                    this.url = this.url.replace("http://", "http://www.");
                    Document tmpDoc = fetchDocument(this.url, true);
                    if (tmpDoc != null) {
                        return tmpDoc;
                    }
                } else if (this.url.startsWith("http://www.")) {
                    this.url = this.url.replace("http://www.", "https://");
                    Document tmpDoc = fetchDocument(this.url, false);
                    if (tmpDoc != null) {
                        return tmpDoc;
                    }
                }
            } else {
                return null;
            }
        } else if (needMoreTry) {
            // Charset comes from the first content attribute containing "charset=", otherwise from
            // the first charset attribute. For example, "text/html; charset=euc-kr" gives
            // "euc-kr"; the name may contain letters, digits, hyphens and underscores.
            String findCharset = "";
            // only the first content attribute mentioning a charset is examined
            for (Element element : doc.getElementsByAttribute("content")) {
                String meta = element.attributes().get("content").toString();

                if (meta.contains("charset=")) {
                    Pattern pattern = Pattern.compile("charset=\"?[a-zA-Z0-9][a-zA-Z0-9_\\-]*\"?");
                    Matcher matcher = pattern.matcher(meta);
                    if (matcher.find(0)) {
                        findCharset = meta.substring(matcher.start(), matcher.end());
                        findCharset = findCharset.replace("charset=", "").replace("\"", "");
                    }
                    break;
                }
            }

            if (findCharset.isEmpty()) {
                // Falls back to elements with a charset attribute, matching against their HTML
                // text; for example, <meta charset="euc-kr"> gives "euc-kr". Only the first
                // element whose text mentions charset is examined.
                for (Element element : doc.getElementsByAttribute("charset")) {
                    String meta = element.toString();

                    if (meta.contains("charset")) {
                        Pattern pattern = Pattern.compile("charset=\"?[a-zA-Z0-9][a-zA-Z0-9_\\-]*\"?");
                        Matcher matcher = pattern.matcher(meta);
                        if (matcher.find(0)) {
                            findCharset = meta.substring(matcher.start(), matcher.end());
                            findCharset = findCharset.replace("charset=", "").replace("\"", "");
                        }
                        break;
                    }
                }
            }

            String findUrl = "";
            // Takes the first non-blank og:url that differs from url, with spaces removed and
            // resolved to an absolute address.
            for (Element element : doc.getElementsByAttributeValue("property", "og:url")) {
                String meta = element.attr("content").replace(" ", "");

                if (isNotBlank(meta) && !url.equals(meta)) {
                    findUrl = resolveUrl(meta);
                    break;
                }
            }

            // With neither a new og:url nor a different charset, this document is final. An empty
            // findCharset never equals charset, so pages that declare no charset continue below
            // and are returned at the end.
            if (findUrl.isEmpty() && charset.equals(findCharset)) {
                return doc;
            }

            // A new og:url only changes the reported link and the address used by a refetch; on
            // its own it triggers no new request.
            if (!findUrl.isEmpty()) {
                this.url = findUrl;
            }

            // A different declared charset, for example euc-kr while parsing used utf-8, makes one
            // refetch of url (the og:url if one was found), decoded with the new charset and
            // without retries. If that refetch fails, the document already parsed is kept.
            if (!findCharset.isEmpty() && !charset.equals(findCharset)) {
                charset = findCharset;
                if (!findCharset.isEmpty()) {
                    Document tmpDoc = fetchDocument(this.url, false);
                    if (tmpDoc != null) {
                        return tmpDoc;
                    } else {
                        return doc;
                    }
                }
            }
        } else {
            return doc;
        }

        return doc;
    }

    /**
     * Reads only the first argument. Returns null for an invalid address, a failed fetch or
     * cancellation; exceptions thrown while fetching are printed and treated as a failed fetch.
     */
    @Override
    protected LinkInfo doInBackground(String... voids) {
        String url = voids[0];
        if (url == null || url.isEmpty() || !isValidUrl(url)) {
            return null;
        }

        Document document = null;
        try {
            document = fetchDocument(url, true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (isCancelled()) {
            return null;
        }

        LinkInfo linkInfo = new LinkInfo();
        if (document != null) {
            // The document's base URI is reset to the address as requested, not the final url.
            document.setBaseUri(url);
            // The link is the last address reached, after redirects and og:url, while the full URL
            // is the first one opened; this.url is the fallback when no first address was
            // recorded.
            linkInfo.setLink(this.url);
            linkInfo.setTitle(findTitle(document));
            linkInfo.setDescription(findDescription(document));
            linkInfo.setImage(findImage(document));

            if (redirectedUrl != null && !redirectedUrl.isEmpty()) {
                linkInfo.setFullUrl(redirectedUrl);
            } else {
                linkInfo.setFullUrl(this.url);
            }

            try {
                // A host that cannot be parsed leaves the domain unset.
                URL urlObject = new URL(this.url);
                linkInfo.setDomain(urlObject.getHost());
            } catch (Exception ignore) {
            }

            return linkInfo;
        } else {
            return null;
        }
    }

    @Override
    protected void onCancelled(LinkInfo linkInfo) {
        super.onCancelled(linkInfo);
    }

    /**
     * Runs on the main thread. A null result is delivered as well, so the callback and listeners
     * receive null on failure.
     */
    @Override
    protected void onPostExecute(LinkInfo linkInfo) {
        super.onPostExecute(linkInfo);

        if (callback != null) {
            callback.onLinkInfo(linkInfo);
        }

        if (listeners != null) {
            for (LinkInfoListener listener : listeners) {
                listener.onLinkInfo(linkInfo);
            }
        }
    }

    /**
     * Listeners added after the result is delivered are not called; the list is created on first
     * use.
     */
    public void addListener(LinkInfoListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }

        listeners.add(listener);
    }

    /**
     * Runs on BackgroundExecutor's shared pool with the constructor's address and returns this for
     * chaining. Like any AsyncTask, it can be started only once.
     */
    public LinkPreviewTask start() {
        executeOnExecutor(BackgroundExecutor.executor, url);
        return this;
    }

    public LinkPreviewTask startLoading() { return start(); }
}
